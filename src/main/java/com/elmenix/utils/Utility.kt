/*
 * Gathers app-wide helpers in a companion object so callers need no instance: toasts and a message
 * dialog, string values in the default shared preferences, date and time pickers that write
 * formatted text into an EditText, Glide loading variants, and conversions between UTC and
 * device-zone date strings. The message dialog is kept in the shared mAlertDialog field, so
 * dismissProgressLoadingBar only has something to close after showDialog has run. Login state is
 * read from preferences: isUserLoggedIn relies on getLong returning "0" when "id" is absent, and
 * removeLong brings that back. Each picker that takes a given value parses text in the same format
 * its own listener writes.
 */
package com.elmenix.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.preference.PreferenceManager
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.DatePicker
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.elmenix.R
import com.elmenix.application.InstantRecallApplication
import com.elmenix.view.fragments.c
import com.elmenix.view.fragments.day
import com.elmenix.view.fragments.hour
import com.elmenix.view.fragments.minute
import com.elmenix.view.fragments.month
import com.elmenix.view.fragments.mTimePicker
import com.elmenix.view.fragments.year

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class Utility {
    companion object {
        /**
         * Requires a leading letter followed by at least one letter, digit, dot, underscore or
         * space, so a one-character name does not match.
         */
        var namePattern = "^[a-zA-Z][a-zA-Z0-9._ ]+$"
        /**
         * Has no anchors. After the @ it accepts only lowercase letters, then one or more dots,
         * then lowercase letters.
         */
        var emailPattern = "[a-zA-Z0-9._-]+@[a-z]+\\.+[a-z]+"

        /**
         * Null until showDialog first runs. After that it holds the last dialog shown.
         */
        var mAlertDialog: AlertDialog? = null


        /**
         * Uses the application instance as the Context, so callers pass none. The toast shows for
         * the short duration.
         */
        fun showToast(message: String) {
            Toast.makeText(
                InstantRecallApplication.instance,
                message,
                Toast.LENGTH_SHORT
            ).show()
        }

        /**
         * Same as showToast, but with the long duration.
         */
        fun showLongToast(message: String) {
            val toast = Toast.makeText(
                InstantRecallApplication.instance,
                message,
                Toast.LENGTH_LONG
            )
            toast.show()
        }


        fun showDialog(message: String, context: Context) {

            val inflater = LayoutInflater.from(context)
            // The layout is inflated with no parent, so its root layout params are not applied.
            // The window size is set explicitly further down.
            val subView = inflater.inflate(R.layout.message_dialog, null)
            val mBuilder = AlertDialog.Builder(context)
            mBuilder.setView(subView)

            val textViewMessage = subView.findViewById<View>(R.id.tv_msg) as TextView
            textViewMessage.text = message;
            val ok = subView.findViewById<TextView>(R.id.tv_ok)
            // The dialog is held in one shared field. Each call replaces it, so
            // dismissProgressLoadingBar closes only the most recent one; its own ok button closes each.
            val dialog = mBuilder.create()
            mAlertDialog = dialog
            mAlertDialog!!.show()
            // Wraps the window to the content. The transparent background set below leaves only
            // the custom layout visible.
            mAlertDialog!!.window!!.setLayout(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            mAlertDialog!!.window!!.setGravity(Gravity.CENTER_HORIZONTAL)

            mAlertDialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // A touch outside does not close the dialog. It closes through its ok button or
            // dismissProgressLoadingBar.
            mAlertDialog!!.setCanceledOnTouchOutside(false)

            ok.setOnClickListener {
                dialog.dismiss()
            }
        }

        /**
         * The field is never reset, so later calls dismiss the same last dialog again.
         */
        fun dismissProgressLoadingBar()
        {

            if (mAlertDialog!=null) {
                mAlertDialog?.dismiss()
            }

        }



        /**
         * apply() writes to disk in the background. A getPref right after sees the new value.
         */
        fun putPref(key: String, value: String, context: Context) {
            val editor =
                PreferenceManager.getDefaultSharedPreferences(context).edit()
            editor.putString(key, value)
            editor.apply()
        }

        /**
         * Stores the value as a String, exactly as putPref does. getLong reads it back.
         */
        fun putLong(key: String, value: String, context: Context) {
            val editor =
                PreferenceManager.getDefaultSharedPreferences(context).edit()
            editor.putString(key, value)
            editor.apply()
        }
        /**
         * After removal getLong returns "0" for this key. With "id", isUserLoggedIn then reports
         * false.
         */
        fun removeLong(key: String,context: Context) {
            val editor =
                PreferenceManager.getDefaultSharedPreferences(context).edit()

            editor.remove(key)
            editor.apply()
        }



        /**
         * Returns null when the key was never stored.
         */
        fun getPref(key: String, context: Context): String? {
            return PreferenceManager.getDefaultSharedPreferences(context)
                .getString(key, null)
        }

        /**
         * Returns "0" when the key is absent. isUserLoggedIn treats that as logged out.
         */
        fun getLong(key: String, context: Context): String? {
            return PreferenceManager.getDefaultSharedPreferences(context)
                .getString(key, "0")
        }



        /** Shows the picker; the picked date goes into [editText] and, as MM/dd/yy, to [onDateSet]. */
        fun showDatePicker(editText: EditText, context: Context, onDateSet: (String) -> Unit) {
            val dialog = DatePickerDialog(
                    context, R.style.MySpinnerDatePickerStyle,
                    DatePickerDialog.OnDateSetListener { _, year, month, day ->
                        val str = String.format("%02d/%02d/%2d", month + 1, day, year)
                        @SuppressLint("SimpleDateFormat") val outputFormat = SimpleDateFormat("dd/MMM/yyyy")
                        // Re-parsed and shown as dd/MMM/yyyy in the default locale, e.g.
                        // "05/Mar/2024" in English.
                        val outputDateStr: String = outputFormat.format(SimpleDateFormat("MM/dd/yyyy").parse(str))
                        // Shadows the year parameter with its two-digit text, "24" for 2024. The
                        // callback then receives "03/05/24".
                        @SuppressLint("SimpleDateFormat") val year = SimpleDateFormat("yy").format(Date(str))
                        onDateSet(String.format("%02d/%02d", month + 1, day)+"/"+year)
                        editText.setText(outputDateStr)

                    }, year, month, day
                )
            dialog.datePicker.minDate = c.timeInMillis
            dialog.show()
        }
        /**
         * Only day and month are set, so the year is the current one. Calendar is lenient by
         * default, so 12 rolls over to January.
         */
        fun getMonthNameFromMonthInt(monthNum: Int, locale: Locale = Locale.getDefault(Locale.Category.FORMAT)): String {
            val cal: Calendar = Calendar.getInstance()
            @SuppressLint("SimpleDateFormat") val format =
                SimpleDateFormat("MMM", locale)
            // The month is 0-based: 0 gives the short name of January in the given locale. Day 1
            // keeps a short month from rolling over into the next one.
            cal[Calendar.DAY_OF_MONTH] = 1
            cal[Calendar.MONTH] = monthNum
            return format.format(cal.time)


        }


        /**
         * Turns the picker's 24-hour values into 12-hour text. Hour 0 gives "12:mm AM", 1 to 11
         * keep AM, 12 gives "12:mm PM", and 13 to 23 drop 12 with PM, so 18:05 becomes "06:05 PM".
         * The dialog opens at the imported hour and minute, and false selects the 12-hour display.
         */
        fun showTimePicker(editText: EditText,context: Context) {

            mTimePicker = TimePickerDialog(context, R.style.MySpinnerTimePickerStyle,
                TimePickerDialog.OnTimeSetListener { _, hourOfDay, minuteOfHour ->
                    val formattedTime: String
                    if (hourOfDay in 0..11) {
                        formattedTime = if (hourOfDay == 0){
                            "12:" + String.format("%02d", minuteOfHour) + " AM"

                        } else{
                            String.format("%02d", hourOfDay) + ":" + String.format("%02d", minuteOfHour) + " AM"
                        }
                    } else {
                        formattedTime = if (hourOfDay == 12){
                            "12:" + String.format("%02d", minuteOfHour) + " PM"
                        } else{
                            String.format("%02d", hourOfDay - 12) + ":" + String.format(
                                "%02d",
                                minuteOfHour
                            ) + " PM"
                        }
                    }
                    editText.setText(formattedTime)

                }, hour, minute, false
            )

            // mTimePicker was assigned just above, so the !! holds here.
            mTimePicker!!.show()

        }



        /**
         * Reads the "hh:mm AM" text written by these pickers, so "06:05 PM" gives hour 6, minute 5
         * and "PM". Text without a ':' or a space before the meridian throws when indexed, and
         * non-digits throw in toInt.
         */
        fun showTimePickerDialogGivenTime(editText: EditText,context: Context,time:String) {
            //00:00 AM

            val timeSplit=time.split(":")

            val hour=timeSplit[0].trim().toInt()
            val minuteMeridian=timeSplit[1].split(" ")
            val minute=minuteMeridian[0].trim().toInt()
            Log.d("time","$hour $minute ${minuteMeridian[1]}")



           TimePickerDialog(context, R.style.MySpinnerTimePickerStyle,
                TimePickerDialog.OnTimeSetListener { _, hourOfDay, minuteOfHour ->
                    val formattedTime: String
                    if (hourOfDay in 0..11) {
                        formattedTime = if (hourOfDay == 0){
                            "12:" + String.format("%02d", minuteOfHour) + " AM"

                        } else{
                            String.format("%02d", hourOfDay) + ":" + String.format("%02d", minuteOfHour) + " AM"
                        }
                    } else {
                        formattedTime = if (hourOfDay == 12){
                            "12:" + String.format("%02d", minuteOfHour) + " PM"
                        } else{
                            String.format("%02d", hourOfDay - 12) + ":" + String.format(
                                "%02d",
                                minuteOfHour
                            ) + " PM"
                        }
                    }
                    editText.setText(formattedTime)

                }, hour % 12 + (if (minuteMeridian[1].trim() == "PM") 12 else 0), minute, false
            ).show()

        }

        fun showDatePickerGivenDate(editText: EditText, context: Context,date:String) {
            // MM/dd/yy


            val dateParts=date.split("/")

            // Expects MM/dd/yy as this method's listener writes it. The month is lowered by one
            // below for the 0-based picker.
            val givenMonth=dateParts[0].trim().toInt()
            val givenDay=dateParts[1].toInt()
            // Prefixes the century, so "24" becomes "20"+24, which is 2024.
            val givenYear=("20"+dateParts[2].toInt()).toInt()
            Log.d("date","$givenMonth $givenDay $givenYear")

            val dateSetListener = object : DatePickerDialog.OnDateSetListener {
                override fun onDateSet(view: DatePicker?, year: Int, monthOfYear: Int, dayOfMonth: Int) {
                    val str = String.format("%02d/%02d/%2d", monthOfYear + 1, dayOfMonth, year)
                    val year = SimpleDateFormat("yy").format(Date(str))
                    // Writes MM/dd/yy, e.g. "03/05/24", the same shape this method parses on its
                    // next call.
                    val date = String.format("%02d/%02d",monthOfYear+1,dayOfMonth)+"/"+year
                    editText.setText(date)
                }
            }
            val c=Calendar.getInstance()
            val dialog = DatePickerDialog(
                    context, R.style.MySpinnerDatePickerStyle,dateSetListener,givenYear,givenMonth-1,givenDay
                )

            // minDate is read before add moves this local c forward. The range therefore runs from
            // now to 50 years ahead.
            dialog.datePicker.minDate = c.timeInMillis

            c.add(Calendar.YEAR,50)

            dialog.datePicker.maxDate=c.timeInMillis
            dialog.show()

        }

        /**
         * Caches on disk at every stage, centre-crops, and shows ic_placeholder while loading. An
         * empty path leaves the view as it is. A null path or context throws at !!.
         */
        fun setImageGlide(context: Context?, view: ImageView, path: String?) {
            val requestOptions = RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
            if (path!!.isNotEmpty())
            {

                Glide.with(context!!).load(path).centerCrop()
                    .apply(requestOptions)
                    .placeholder(R.mipmap.ic_placeholder)
                    .into(view)

            } }
        /**
         * Same as setImageGlide, but fitCenter keeps the whole image visible inside the view.
         */
        fun setViewImageGlide(context: Context?, view: ImageView, path: String?) {
            val requestOptions = RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
            if (path!!.isNotEmpty())
            {

                Glide.with(context!!).load(path).fitCenter()
                    .apply(requestOptions)
                    .placeholder(R.mipmap.ic_placeholder)
                    .into(view)

            } }
        /**
         * Decodes at 50 by 50 pixels and uses dummy_image as the placeholder.
         */
        fun setMapImageGlide(context: Context?, view: ImageView, path: String?) {
            val requestOptions = RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .override(50, 50);
            if (path!!.isNotEmpty())
            {

                Glide.with(context!!).load(path).centerCrop()
                    .apply(requestOptions)
                    .placeholder(R.drawable.dummy_image)
                    .into(view)

            } }

        /**
         * Decodes at 100 by 100 pixels with fitCenter and sets no placeholder.
         */
        fun setVideoImageGlide(context: Context?, view: ImageView, path: String?) {
            val requestOptions = RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .override(100, 100)
            if (path!!.isNotEmpty())
            {

                Glide.with(context!!).load(path).fitCenter()
                    .apply(requestOptions)
                    .into(view)

            } }




        /**
         * A stored "id" of anything but "0" counts as logged in. A missing key reads as "0".
         */
        fun isUserLoggedIn(context: Context): Boolean {
            return getLong("id", context) != "0"
        }

        /**
         * activeNetworkInfo is null when there is no default network. The false branch shows the
         * toast itself, so callers only check the result.
         */
        fun isNetworkAvailable(context: Context): Boolean {
            val connectivityManager =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val network_info = connectivityManager.activeNetworkInfo
            if (network_info != null && network_info.isConnected) {
                return true
            } else {
                showToast(context.getString(R.string.please_check_internet))
                return false
            }
        }

        /**
         * Follows the baseContext chain until an Activity appears. It returns null for a null
         * input or for a chain that ends without one, such as the application context.
         */
        fun getActivity(context: Context?): Activity? {
            var contextCopy = context
            while (contextCopy is ContextWrapper) {
                if (contextCopy is Activity) {
                    return contextCopy
                }
                contextCopy = contextCopy.baseContext
            }
            return null
        }


        /**
         * Parses a fixed UTC time and prints it re-formatted in the device's default zone. It
         * takes no input and returns nothing.
         */
        fun formateDateInLocal() {
            try {
                var sdf = SimpleDateFormat("yyyy-MM-dd hh:mm a")
                sdf.timeZone = TimeZone.getTimeZone("UTC")
                val date = sdf.parse("2021-10-24 11:30 PM")
                println("2021-10-24 11:30 PM")
                println("Print==> " + SimpleDateFormat("yyyy-MM-dd hh:mm a").format(date))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }


        /**
         * Reads "yyyy-MM-dd hh:mm a" as UTC and shows it in the device zone. "2024-03-05 11:30 PM"
         * in UTC+2 becomes "2024-03-06 01:30 AM". Null, empty or unparsable input ends in the
         * catch and clears the text.
         */
        fun formateDateInLocale(date: String?,textView: TextView) {
            try {
                if (date.isNullOrEmpty()){
                    textView.text = ""
                }
                var sdf = SimpleDateFormat("yyyy-MM-dd hh:mm a")
                sdf.timeZone = TimeZone.getTimeZone("UTC")
                val date = sdf.parse(date)
                val localFormat = SimpleDateFormat("yyyy-MM-dd hh:mm a")
                localFormat.timeZone = TimeZone.getDefault()
                val localDate = localFormat.format(date)
                println("DATE final  $localDate")
                textView.text = localDate
            } catch (e: Exception) {
                e.printStackTrace()
                textView.text = ""
            }
        }

        /**
         * A reminder's date ("MMM dd, yyyy") and time ("hh:mm a") as the server keeps them, in UTC,
         * read back in the device zone, in English whatever the device's language. Input that does
         * not parse comes back as it is.
         */
        fun reminderInLocale(date: String?, time: String?): Pair<String?, String?> {
            try {
                // Date and time are joined with one space to fit this pattern. The output
                // formatters use the device zone, so "Mar 05, 2024" and "11:30 PM" in UTC+2 give
                // "Mar 06, 2024" and "01:30 AM".
                val utc = SimpleDateFormat("MMM dd, yyyy hh:mm a", Locale.ENGLISH)
                utc.timeZone = TimeZone.getTimeZone("UTC")
                val parsedDate = utc.parse("$date $time")!!
                return Pair(SimpleDateFormat("MMM dd, yyyy", Locale.ENGLISH).format(parsedDate), SimpleDateFormat("hh:mm a", Locale.ENGLISH).format(parsedDate))
            } catch (e: Exception) {
                return Pair(date, time)
            }
        }

        /**
         * Parses "MMMM d, yyyy hh:mm a" in the device zone and locale, then writes UTC with '#'
         * between the date and the time. "March 5, 2024 01:30 AM" in UTC+2 gives "March 4,
         * 2024#11:30 PM". Empty, null or unparsable input returns "".
         */
        fun formateDateUZ(date: String?):String {
            try {
                if (date.isNullOrEmpty()){
                   return ""
                }
                val parsedDate = SimpleDateFormat("MMMM d, yyyy hh:mm a").parse(date)
                @SuppressLint("SimpleDateFormat") val sdf = SimpleDateFormat("MMMM d, yyyy#hh:mm a")
                sdf.timeZone = TimeZone.getTimeZone("UTC")
               return sdf.format(parsedDate)

            } catch (e: Exception) {
                e.printStackTrace()
            }
            return ""
        }
    }
}
