/*
 * Collects a reminder's title, description, date, time and place, and submits it through
 * RemindersViewModel. Taps on the fields open date and time pickers or LocationActivity, whose
 * result fills the coordinates, place name and, through Geocoder, city, state and pincode. Saving
 * turns the picked local date and time into UTC, then createReminder runs field checks in a fixed
 * order and rejects a past time before calling the view model. onViewCreated must obtain the view
 * model before setObserver wires the success, failure and server-error LiveData; a success
 * rebuilds the form from scratch.
 */
package com.elmenix.view.fragments

import android.app.Activity
import android.app.DatePickerDialog
import android.content.Intent
import android.location.Geocoder
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.elmenix.R
import com.elmenix.base.BaseFragment
import com.elmenix.dialogs.MessageDialogFragment
import com.elmenix.utils.AppConstants
import com.elmenix.utils.Utility
import com.elmenix.view.activities.LocationActivity
import com.elmenix.viewmodel.RemindersViewModel
import kotlinx.android.synthetic.main.fragment_add_reminder.*
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class AddReminderFragment : BaseFragment(), View.OnClickListener {

    /**
     * Set in onViewCreated; setObserver and createReminder must not run before that.
     */
    private lateinit var remindersViewModel: RemindersViewModel
    /**
     * Filled from the location screen's result; until a place is chosen these stay 0.0 and reach
     * the view model as the text "0.0".
     */
    private var lat: Float? = 0.0f
    private var longitude: Float? = 0.0f
    /**
     * Cleared on each location result and filled from the first geocoder match; they stay empty
     * when geocoding throws or a field is null.
     */
    private var city: String = ""
    private var state: String = ""
    private var pincode: String = ""
    private var placename: String = ""
    /**
     * Set only in the date picker callback; in this class createReminder reads it just to tell
     * whether a date has been picked.
     */
    var dateToSend = ""
    /**
     * Picked date as two-digit month, day and year ("MM/dd/yy"), the form createReminder parses
     * for its past-time check.
     */
    var toCheckDate = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_add_reminder, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        remindersViewModel = ViewModelProviders.of(this).get(RemindersViewModel::class.java)
        et_add_date.setOnClickListener(this)
        et_select_time.setOnClickListener(this)
        tv_save.setOnClickListener(this)
        tv_address.setOnClickListener(this)
        tv_my_rem.setOnClickListener(this)

        // Counters start at zero before any typing; the 25 and 100 are only displayed here, and
        // this code does not enforce them.
        tv_desc_count.text = "0 / 100"
        tv_title_count.text = "0 / 25"

        et_title.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

                val length = et_title.text!!.length
                tv_title_count.text = "" + length + " / " + 25 + ""

            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {

                // Shows length plus one; afterTextChanged, which TextWatcher calls after this for
                // the same edit, then replaces it with the actual length.
                val counts = et_title.text!!.length + 1
                tv_title_count.text = "" + counts + " / " + 25 + ""

            }

        })
        et_desc.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

                val length = et_desc.text!!.length
                tv_desc_count.text = "" + length + " / " + 100 + ""

            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {

                val counts = et_desc.text!!.length + 1
                tv_desc_count.text = "" + counts + " / " + 100 + ""

            }

        })
        // Observers are attached once per view creation, after remindersViewModel has been
        // assigned.
        setObserver()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // 212 is the request code used when tv_address opens LocationActivity; a cancel or any
        // other code leaves the earlier place untouched.
        if (requestCode == 212 && resultCode == Activity.RESULT_OK) {
            val location = data!!.getStringExtra(AppConstants.SELECTEDLOCATION)
            // Missing coordinate extras fall back to 0.0.
            lat = data.getFloatExtra("lat", 0.0f)
            longitude = data.getFloatExtra("long", 0.0f)
            placename = data.getStringExtra("name")!!
            tv_address.text = location


            // Geocoder can throw, for example when no backend is available. The exception is
            // logged, and city, state and pincode stay empty rather than keep an earlier place's.
            city = ""
            state = ""
            pincode = ""
            try {
                val geocoder = Geocoder(requireContext(), Locale.getDefault())
                val addresses = geocoder.getFromLocation(lat!!.toDouble(), longitude!!.toDouble(), 1)
                // Only the first match is used. A null field stays empty.
                if (addresses != null && addresses.size > 0) {
                    if (addresses[0].locality != null) city = addresses[0].locality
                    if (addresses[0].adminArea != null) state = addresses[0].adminArea
                    if (addresses[0].postalCode != null) pincode = addresses[0].postalCode
                }
            } catch (e: Exception) {
                Log.e("Exception", e.toString())
            }

        }
    }

    override fun onClick(view: View) {
        when (view.id) {

            // With no network, the tap does nothing and shows no message.
            R.id.tv_save ->
                if (Utility.isNetworkAvailable(requireContext())) {
                    try {
                        val textDate = et_add_date.text.toString()
                        val time = et_select_time.text
                        val date = "$textDate $time"
                        // Parses the picker texts in the device zone. If either field is empty,
                        // parse throws and the catch below reports the first missing field.
                        val sdf = SimpleDateFormat("MMMM d, yyyy hh:mm a")
                        sdf.timeZone = TimeZone.getDefault()
                        val gmt = sdf.parse(date) as Date
                        // Re-format in UTC, with '#' separating date from time, in English as the
                        // server reads it whatever the device's language
                        val sdfh = SimpleDateFormat("MMM/dd/yyyy#hh:mm a", Locale.ENGLISH)
                        sdfh.timeZone = TimeZone.getTimeZone("UTC")
                        // Example: in a UTC+05:30 zone a picked 02:00 AM formats as 08:30 PM of
                        // the previous day, so the date part can shift too.
                        val reqDateString = sdfh.format(gmt)
                        // The pattern's only '#' is the separator, so the split yields exactly two
                        // parts: date, then time.
                        val utcDateTime = reqDateString.split("#")
                        val utcDate = utcDateTime[0]
                        val utcTime = utcDateTime[1]
                        println("date time $utcDateTime")
                        val location = tv_address.text.toString()
                        val desc = et_desc.text.toString()
                        val title = et_title.text.toString()
                        // createReminder sends the UTC date and time from here.
                        createReminder(location, utcDate, utcTime, desc, title)
                    } catch (e: Exception) {
                        // The fallback still runs createReminder's checks, passing the time text
                        // as typed and an empty date.
                        e.printStackTrace()
                        createReminder(tv_address.text.toString(), "", et_select_time.text.toString(), et_desc.text.toString(), et_title.text.toString())
                    }
                }
            R.id.et_select_time ->
                if (et_select_time.text!!.isEmpty()) {
                    Utility.showTimePicker(et_select_time, requireContext())
                } else Utility.showTimePickerDialogGivenTime(
                    et_select_time,
                    requireContext(),
                    et_select_time.text.toString()
                )
            R.id.et_add_date -> {
                DatePickerDialog(
                    requireContext(),
                    R.style.MySpinnerDatePickerStyle,
                    { _, y, m, d ->
                        val sdfy = SimpleDateFormat("yy")
                        val shortYear = sdfy.format(Date(String.format("%02d/%02d/%2d", m + 1, d, y)))
                        val selectedDate =
                            String.format("%s/%02d", Utility.getMonthNameFromMonthInt(m), d)
                        // dateToSend, toCheckDate and the field's text are all rebuilt from the
                        // same y, m, d on each pick.
                        dateToSend = "$selectedDate/$y"
                        toCheckDate = String.format("%02d/%02d", m + 1, d) + "/" + shortYear
                        et_add_date.setText(
                            "${
                                Utility.getMonthNameFromMonthInt(
                                    m
                                )
                            } $d, $y"
                        )
                    }, year, month, day
                ).apply { datePicker.minDate = c.timeInMillis }.show()

            }
            R.id.tv_address -> {
                val intent = Intent(requireActivity(), LocationActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                intent.putExtra("title", resources.getString(R.string.add_reminder))
                // The result returns through onActivityResult under this same code 212.
                startActivityForResult(intent, 212)
            }
            R.id.tv_my_rem -> {
                val bundle = Bundle()
                bundle.putString("mFrom", "add_ir")
                val remindersFragment: Fragment = RemindersFragment()
                remindersFragment.arguments = bundle
                // The list is added over the container, not replacing this form, and put on the
                // back stack so Back returns here; "mFrom" is handed over unchanged.
                fragmentManager!!.beginTransaction()
                    .add(R.id.container, remindersFragment)
                    .addToBackStack(null)
                    .commit()

            }
            else -> {
            }
        }
    }

    fun setObserver() {
        // Each observer hides the progress bar shown by createReminder before reporting the
        // outcome.
        remindersViewModel.mCreateReminderSuccess.observe(this,
            Observer {
                hideProgressBar()
                // The form is swapped for a new instance, clearing all inputs; the dialog goes
                // through the activity's fragment manager, not this fragment's.
                reloadFragment()
                val ft: FragmentTransaction = requireActivity().supportFragmentManager.beginTransaction()
                val dialogFragment = MessageDialogFragment.newInstance(remindersViewModel.mCreateReminderSuccess.value.toString())
                dialogFragment.show(ft, "TAG")
            })

        remindersViewModel.mCreateReminderFailure.observe(this,
            Observer {
                hideProgressBar()
                // The failure message is read from the LiveData's current value rather than the
                // observer's argument.
                Utility.showDialog(remindersViewModel.mCreateReminderFailure.value.toString(), requireContext())
            })

        remindersViewModel.mServerError.observe(this,
            Observer {
                hideProgressBar()
                Utility.showDialog(it.toString(), requireContext())
            })
    }

    @Throws(ParseException::class)
    fun createReminder(
        location: String,
        date: String,
        time: String,
        desc: String,
        title: String
    ) {
        // currentTime is the device-zone time now, as zero-padded 24-hour "HH:mm".
        val c = Calendar.getInstance()
        val simpl = SimpleDateFormat("HH:mm")
        val simpl1 = SimpleDateFormat("MM/dd/yy")
        val currentTime = simpl.format(c.time)

        val sdf = SimpleDateFormat("HH:mm")
        val sdfh = SimpleDateFormat("hh:mm a")

        // Checks run in this order and only the first failing one shows its message; note the date
        // check reads dateToSend, not the date parameter.
        if (location == "") {
            Utility.showDialog(resources.getString(R.string.please_select_location), requireContext())
        } else if (title==""){
            Utility.showDialog(resources.getString(R.string.please_add_title), requireContext())
        }else if (time == "") {
            Utility.showDialog(resources.getString(R.string.select_time), requireContext())
        } else if (dateToSend == "") {
            Utility.showDialog(resources.getString(R.string.select_date), requireContext())
        } else if (desc == "") {
            Utility.showDialog(resources.getString(R.string.please_enter_description), requireContext())
        } else {
            // Parsing "MM/dd/yy" gives midnight at the start of the picked day in the device zone.
            val date2 = simpl1.parse(toCheckDate)
            // The shown 12-hour text, such as "09:30 PM", becomes "21:30" for the comparison.
            val time24 = sdf.format(sdfh.parse(et_select_time.text.toString())!!)
            // Both values are zero-padded 24-hour "HH:mm" in the device zone, so comparing them
            // as strings orders them by time.
            if (currentTime.compareTo(time24) >= 0 && Date().after(date2)) {
                Utility.showDialog(resources.getString(R.string.future_time_only), requireContext())
            } else {
                showProgressBar()
                // date and time are the UTC values built in onClick; coordinates go as their float
                // text.
                remindersViewModel.createReminder(
                    location,
                    lat.toString(),
                    longitude.toString(),
                    date,
                    time,
                    placename,
                    city,
                    state,
                    pincode,
                    desc,
                    title
                )
            }
        }
    }

    /**
     * Replaced without a back-stack entry, so Back does not return to the filled-in form.
     */
    fun reloadFragment() {
        run {
            fragmentManager!!.beginTransaction()
                .replace(R.id.container, AddReminderFragment())
                .commit()
        }
    }
}
