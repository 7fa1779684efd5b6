package com.elmenix.view.activities

import android.os.Bundle

import com.elmenix.R
import com.elmenix.base.BaseActivity
import com.elmenix.utils.Utility
import kotlinx.android.synthetic.main.activity_view_reminder.*

/**
 * Shows one reminder from the extras its openers put: "title", "address", "date", "time" and
 * "description" ("reminderId" is passed too). A missing extra leaves its field empty.
 */
class ViewReminderActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_view_reminder)
        tv_ttl.text = intent.getStringExtra("title")
        tv_address.text = intent.getStringExtra("address")
        // The server's date and time are UTC; they show in the device zone.
        val (date, time) = Utility.reminderInLocale(intent.getStringExtra("date"), intent.getStringExtra("time"))
        tv_date.text = date
        tv_time.text = time
        tv_desc.setText(intent.getStringExtra("description"))
        // The description is shown, not edited, on this screen.
        tv_desc.keyListener = null
    }
}
