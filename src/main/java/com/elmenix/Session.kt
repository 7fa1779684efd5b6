package com.elmenix

import android.content.Context
import android.content.SharedPreferences

/**
 * User fields kept between launches in their own preferences file. The id and token stay in the
 * default preferences (Utility.putLong), so clearAll leaves them to the caller.
 */
class Session(context: Context) {
    private val prefs: SharedPreferences =
        context.applicationContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)

    /** The user's own code after sign-in; before it, the code a referral link carried. */
    var referralCode: String
        get() = prefs.getString(KEY_REFERRAL_CODE, "") ?: ""
        set(value) = prefs.edit().putString(KEY_REFERRAL_CODE, value).apply()

    var userName: String
        get() = prefs.getString(KEY_USER_NAME, "") ?: ""
        set(value) = prefs.edit().putString(KEY_USER_NAME, value).apply()

    /** "yes" or "no" as the server sends it; "no" makes the map offer the referral dialog. */
    var referralUsed: String
        get() = prefs.getString(KEY_REFERRAL_USED, "") ?: ""
        set(value) = prefs.edit().putString(KEY_REFERRAL_USED, value).apply()

    /** The points text of the last map pins reply, e.g. "120"; null when the reply had none. */
    var points: String?
        get() = prefs.getString(KEY_POINTS, "")
        set(value) = prefs.edit().putString(KEY_POINTS, value).apply()

    /** True while a link that opened the app still has a recall to show. */
    var fromBranch: Boolean
        get() = prefs.getBoolean(KEY_FROM_BRANCH, false)
        set(value) = prefs.edit().putBoolean(KEY_FROM_BRANCH, value).apply()

    /** The recall id a link carried, cleared once HomeActivity has opened it. */
    var recallID: String
        get() = prefs.getString(KEY_RECALL_ID, "") ?: ""
        set(value) = prefs.edit().putString(KEY_RECALL_ID, value).apply()

    fun clearAll() {
        prefs.edit().clear().apply()
    }

    companion object {
        private const val PREF_NAME = "ElmenixSession"
        private const val KEY_REFERRAL_CODE = "referralCode"
        private const val KEY_USER_NAME = "userName"
        private const val KEY_REFERRAL_USED = "referralUsed"
        private const val KEY_POINTS = "points"
        private const val KEY_FROM_BRANCH = "fromBranch"
        private const val KEY_RECALL_ID = "recallID"
    }
}
