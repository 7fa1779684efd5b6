/*
 * Lets the user change an existing reminder and send the change to the server. onCreate reads the
 * reminder from intent extras, converts its date and time to local, fills the form and attaches
 * live character counters. onClick opens the date and time pickers and starts a save. editReminder
 * validates the form, converts the local date and time to UTC and passes them to
 * RemindersViewModel, whose LiveData results, watched in setObserver, close the screen or show a
 * toast. dateToSend is shared by onCreate, the date picker and editReminder, and it survives
 * recreation through onSaveInstanceState.
 */
package com.elmenix.view.activities

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.elmenix.R
import com.elmenix.base.BaseActivity
import com.elmenix.utils.Utility
import com.elmenix.view.fragments.c as addReminderCalendar
import com.elmenix.viewmodel.RemindersViewModel
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class EditReminderActivity : BaseActivity(), View.OnClickListener {
    var mTimePicker: TimePickerDialog? = null
    /**
     * Shared calendar: onClick later overwrites its time with the reminder's date, so year, month,
     * day, hour and minute below hold only the moment the activity was built.
     */
    val c: Calendar = Calendar.getInstance()
    val year = c.get(Calendar.YEAR)
    val month = c.get(Calendar.MONTH)
    val day = c.get(Calendar.DAY_OF_MONTH)

    var hour = c.get(Calendar.HOUR_OF_DAY)
    var minute = c.get(Calendar.MINUTE)

    private var reminderId = ""
    private var address = ""
    private var date = ""
    private var time = ""
    private var description = ""
    private var title = ""
    /**
     * Date in "MMM/dd/yyyy" form that save sends, while the date field's text is what editReminder
     * validates; onCreate and the date picker set both so they stay in step.
     */
    private var dateToSend = ""
    private var datetoCheck = ""


    private lateinit var remindersViewModel: RemindersViewModel
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_reminder)

        val tvTitle: AppCompatTextView = findViewById(R.id.tv_title)
        tvTitle.text = resources.getString(R.string.edit_reminder)

        val intent: Intent = intent
        // Each extra is required: a missing one makes !! throw and onCreate fails before any view
        // is filled.
        reminderId = intent.getStringExtra("reminderId")!!

        date = intent.getStringExtra("date")!!

        time = intent.getStringExtra("time")!!

        address = intent.getStringExtra("address")!!

        description = intent.getStringExtra("description")!!

        title = intent.getStringExtra("title")!!

        // The server keeps reminders in UTC: the form shows and edits the device's local date and
        // time.
        val local = Utility.reminderInLocale(date, time)
        date = local.first!!
        time = local.second!!

        val inFormat =
            SimpleDateFormat("MMM dd, yyyy", Locale.ENGLISH)
        val outFormat =
            SimpleDateFormat("MMM/dd/yyyy", Locale.ENGLISH)
        // The date extra must be in "MMM dd, yyyy" form, with English month names whatever the
        // device's language, or parse throws. The result seeds dateToSend, so saving without
        // picking a date resends the original date: "Jan 05, <year>" becomes "Jan/05/<year>". A
        // date picked before the screen was recreated is kept, as the date field keeps it.
        val inputDate: Date = inFormat.parse(date)
        val outDateString = outFormat.format(inputDate)
        dateToSend = savedInstanceState?.getString("dateToSend") ?: outDateString

        val etTime: AppCompatEditText = findViewById(R.id.et_select_time)
        etTime.setText(time)

        val et_date: AppCompatEditText = findViewById(R.id.et_add_date)
        et_date.setText(date)

        val tv_fav_address: AppCompatTextView = findViewById(R.id.tv_address)
        tv_fav_address.setText(address)

        val et_desc: AppCompatEditText = findViewById(R.id.et_desc)
        et_desc.setText(description)

        val et_title: AppCompatEditText = findViewById(R.id.et_title)
        et_title.setText(title)

        val desc_length: Int = description.length
        val title_length: Int = title.length

        val tv_desc_count: AppCompatTextView = findViewById(R.id.tv_desc_count)
        // The counters only show the length against 100 and 25.
        tv_desc_count.setText("${desc_length} / 100")

        val tv_title_count: AppCompatTextView = findViewById(R.id.tv_title_count)
        tv_title_count.setText("${title_length} /25")

        val desc: AppCompatEditText = findViewById(R.id.et_desc)

        // afterTextChanged runs after onTextChanged for the same edit, so the counter ends at the
        // text's real length.
        desc.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                val desc: AppCompatEditText = findViewById(R.id.et_desc)
                var desc_text = desc.text!!
                val tv_desc_count: AppCompatTextView = findViewById(R.id.tv_desc_count)
                tv_desc_count.setText("${desc_text.length + 1} / 100")
            }

            override fun afterTextChanged(s: Editable) {
                val desc: AppCompatEditText = findViewById(R.id.et_desc)
                var desc_text = desc.text!!
                val tv_desc_count: AppCompatTextView = findViewById(R.id.tv_desc_count)
                tv_desc_count.setText("${desc_text.length} / 100")
            }
        })


        val titleEditText: AppCompatEditText = findViewById(R.id.et_title)
        titleEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                val desc: AppCompatEditText = findViewById(R.id.et_desc)
                var desc_text = desc.text!!
                val tv_title_count: AppCompatTextView = findViewById(R.id.tv_title_count)
                tv_title_count.setText("${desc_text.length + 1} / 25")
            }

            override fun afterTextChanged(s: Editable) {
                val title: AppCompatEditText = findViewById(R.id.et_title)
                var title_temp = title.text!!
                val title_length = title_temp.length
                val tv_title_count: AppCompatTextView = findViewById(R.id.tv_title_count)
                tv_title_count.setText("${title_length} / 25")
            }

        })


        // The view model is kept across configuration changes, so a save that is still running
        // reports to the recreated screen.
        remindersViewModel = ViewModelProviders.of(this).get(RemindersViewModel::class.java)

        et_date.setOnClickListener(this)

        val et_time: AppCompatEditText = findViewById(R.id.et_select_time)
        et_time.setOnClickListener(this)

        val tv_save: AppCompatTextView = findViewById(R.id.tv_save)
        tv_save.setOnClickListener(this)

        val iv_back: ImageView = findViewById(R.id.iv_back)
        iv_back.setOnClickListener(this)

        // Must come after remindersViewModel is assigned above, since setObserver reads that
        // lateinit property and would throw otherwise.
        setObserver()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Same key that onCreate reads, so a picked date outlives rotation.
        outState.putString("dateToSend", dateToSend)
    }


    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_back -> {
                onBackPressed()
            }
            R.id.tv_save -> {
                // Without a network the tap does nothing here: no dialog and no progress bar.
                if (Utility.isNetworkAvailable(this)) {
                    editReminder(
                        findViewById<AppCompatEditText>(R.id.et_add_date).text.toString(),
                        findViewById<AppCompatEditText>(R.id.et_select_time).text.toString(),
                        findViewById<AppCompatEditText>(R.id.et_desc).text.toString(),
                        findViewById<AppCompatEditText>(R.id.et_title).text.toString()
                    )
                }
            }
            R.id.et_select_time -> {
                val et_select_time: AppCompatEditText = findViewById(R.id.et_select_time)
                // The field's current text is passed as the time the picker starts from.
                Utility.showTimePickerDialogGivenTime(
                    et_select_time,
                    this,
                    et_select_time.text.toString()
                )
            }
            R.id.et_add_date -> {
                // Parses the date property, the reminder's local date set in onCreate, not the
                // field's text, so the picker opens on that date and not on a date picked earlier.
                var reminderDate =
                    SimpleDateFormat("MMM d, yyyy", Locale.ENGLISH).parse(date)

                println(date)
                c.time = reminderDate
                val year = c.get(Calendar.YEAR)
                val month = c.get(Calendar.MONTH)
                val day = c.get(Calendar.DAY_OF_MONTH)
                val datePickerDialog = DatePickerDialog(
                    this, R.style.MySpinnerDatePickerStyle,
                    DatePickerDialog.OnDateSetListener { view, year, monthOfYear, dayOfMonth ->
                        val date = String.format("%02d/%02d/%2d", monthOfYear + 1, dayOfMonth, year)
                        val year_to_add = SimpleDateFormat("yy").format(
                            Date(
                                date
                            )
                        )
                        // Slash-separated English month name, two-digit day and full year, the same
                        // shape built in onCreate.
                        dateToSend = "${String.format(
                            "%s/%02d",
                            Utility.getMonthNameFromMonthInt(monthOfYear, Locale.ENGLISH),
                            dayOfMonth
                        )}/${year}"
                        datetoCheck = "${String.format(
                            "%02d/%02d",
                            monthOfYear + 1,
                            dayOfMonth
                        )}/${year_to_add}"
                        // Writes the "MMM d, yyyy" shape, for example "Jan 5, <year>", which
                        // editReminder parses back with dateFormatodDate.
                        findViewById<AppCompatEditText>(R.id.et_add_date)
                            .setText("${Utility.getMonthNameFromMonthInt(monthOfYear, Locale.ENGLISH)} ${dayOfMonth}, ${year}")

                    }, year, month, day
                )
                datePickerDialog.datePicker.minDate = addReminderCalendar.timeInMillis
                datePickerDialog.show()
            }
        }
    }

    fun setObserver() {
        // Success closes the screen, then hides the progress bar and toasts the message the view
        // model posted; failure and server error below keep the form open so the user can retry.
        remindersViewModel.mEditReminderSuccess.observe(this,
            Observer<String> { response ->
                onBackPressed()
                hideProgressBar()
                showToast(remindersViewModel.mEditReminderSuccess.value.toString())
            })

        remindersViewModel.mEditReminderFailure.observe(this,
            Observer<String> { response ->
                hideProgressBar()
                showToast(response.toString())
            })


        remindersViewModel.mServerError.observe(this,
            Observer<String> { response ->
                hideProgressBar()
                showToast(response.toString())
            })
    }


    /**
     * Checks the time, then the date, title and description, and shows a dialog for the first one
     * that fails. A date text that is not in "MMM d, yyyy" form makes parse throw the declared
     * ParseException.
     */
    @Throws(ParseException::class)
    fun editReminder(date: String, time: String, desc: String, title: String) {
        val systemTimeCalendar = Calendar.getInstance()
        // Zero-padded 24-hour text, so plain string comparison with timeToCompare orders times
        // correctly: "09:05" sorts before "14:15".
        val simpleDateFormat = SimpleDateFormat("HH:mm")
        val dateFormatodDate = SimpleDateFormat("MMM d, yyyy", Locale.ENGLISH)
        val formattedCurrentTime = simpleDateFormat.format(systemTimeCalendar.time)
        // For example, "02:15 PM" becomes "14:15". A time that is empty or not in "hh:mm a" form
        // gives null and the time dialog below.
        val timeToCompare = try {
            SimpleDateFormat("HH:mm").format(SimpleDateFormat("hh:mm a", Locale.ENGLISH).parse(time))
        } catch (e: ParseException) {
            null
        }
        if (timeToCompare == null) {
            Utility.showDialog(resources.getString(R.string.select_time), this)
        }
        else if(date == ""){
            Utility.showDialog(resources.getString(R.string.select_date),this)
        }
        else if (title == "") {
            Utility.showDialog(resources.getString(R.string.please_add_title), this)
        } else if (desc == "") {
            Utility.showDialog(resources.getString(R.string.please_enter_description), this)
        } else {
            val parsedDate: Date = dateFormatodDate.parse(date)
            // Formatting then parsing drops the time of day, giving local midnight today, so
            // before() below tests whole days.
            val today: Date = dateFormatodDate.parse(dateFormatodDate.format(Date()))
            // Only reminders set in the future are accepted: an earlier day, or today at a time
            // already gone, is refused.
            if (parsedDate.before(today) || formattedCurrentTime.compareTo(timeToCompare) >= 0 && Date().after(parsedDate)) {
                Utility.showDialog(resources.getString(R.string.future_time_only), this)
            } else {
                showProgressBar()
                // Sent in UTC, as AddReminderFragment does: "MMM/dd/yyyy" and "hh:mm a".
                val sdfh = SimpleDateFormat("MMM/dd/yyyy#hh:mm a", Locale.ENGLISH)
                sdfh.timeZone = TimeZone.getTimeZone("UTC")
                // "$dateToSend $time" is parsed in the device's time zone and formatted in UTC,
                // and "#" splits the date from the time. At UTC+2, "02:15 PM" becomes "12:15 PM";
                // near midnight the UTC date part can differ from the local one.
                val utcDateTime = sdfh.format(SimpleDateFormat("MMM/dd/yyyy hh:mm a", Locale.ENGLISH).parse("$dateToSend $time")).split("#")
                remindersViewModel.editReminder(
                    reminderId, utcDateTime[0],
                    utcDateTime[1], desc, title
                )
            }
        }
    }
}
