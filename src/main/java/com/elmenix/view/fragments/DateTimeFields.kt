package com.elmenix.view.fragments

import android.app.TimePickerDialog

import java.util.Calendar

/**
 * The current date and time for the date and time pickers. Each read takes a fresh Calendar, so a
 * picker opened later in the day starts at that moment, and minDate never lies in the past.
 */
val c: Calendar
    get() = Calendar.getInstance()
val year: Int
    get() = c.get(Calendar.YEAR)
val month: Int
    get() = c.get(Calendar.MONTH)
val day: Int
    get() = c.get(Calendar.DAY_OF_MONTH)
val hour: Int
    get() = c.get(Calendar.HOUR_OF_DAY)
val minute: Int
    get() = c.get(Calendar.MINUTE)

/** The time picker Utility.showTimePicker opened last. */
var mTimePicker: TimePickerDialog? = null
