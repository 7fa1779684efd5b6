/*
 * Holds absolute endpoint URLs for register, login, recall, reminder, OTP, password reset,
 * referral and info-page calls as compile-time constants. Each is a full URL rather than a path.
 * So these URLs do not follow the system property that ApiURL reads for its base URL, and changing
 * the host means editing every entry.
 */
package com.elmenix.connectivity.network

class NetworkConstants {
    companion object {
        const val SIGNUP_URL = "https://api.backend.example/api/register"
        const val LOGIN_URL = "https://api.backend.example/api/login"
        const val FETCH_IRECALLS_URL = "https://api.backend.example/api/recall/fetch"
        const val FETCH_REMINDERS_URL = "https://api.backend.example/api/reminder/fetch"
        const val CREATE_IRECALL_URL = "https://api.backend.example/api/recall/save"
        const val CONTACT_US_URL = "https://api.backend.example/api/contactUs"
        const val ABOUT_US_URL = "https://api.backend.example/api/aboutUs"
        const val HOW_TO_USE_URL = "https://api.backend.example/api/howToUse"
        const val VIEW_IR_URL = "https://api.backend.example/api/recall/detail"
        /**
         * Despite the name, this is the combined reminder and recall fetch endpoint.
         */
        const val FETCH_ALL_MAP_PINS = "https://api.backend.example/api/reminderRecall/fetch"
        const val EDIT_RECALL_URL = "https://api.backend.example/api/recall/edit"
        const val ADD_IR_CLONE_URL = "https://api.backend.example/api/recall/clone"
        const val CREATE_REMINDER_URL = "https://api.backend.example/api/reminder/save"
        const val EDIT_REMINDER_URL = "https://api.backend.example/api/reminder/edit"
        const val DELETE_REMINDER_URL = "https://api.backend.example/api/reminder/delete"
        const val SEND_OTP_URL = "https://api.backend.example/api/sendOtp"
        const val RESET_PASSWORD_URL = "https://api.backend.example/api/resetpassword"
        const val CHECK_REFERRAL_USED_URL = "https://api.backend.example/api/user/checkreferral"
        const val GET_REFERRAL_URL = "https://api.backend.example/api/user/referral"
        /**
         * Recall and reminder deletes use separate endpoints, so pick the one that matches the
         * item's type.
         */
        const val DELETE_RECALL_URL = "https://api.backend.example/api/recall/delete"
        const val DELETE_IMAGE_VIDEO_URL = "https://api.backend.example/api/recall/deleteImageVideo"

    }
}
