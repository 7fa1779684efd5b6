package com.elmenix.utils

object AppConstants {
    /**
     * Start of every shared link. Callers append one query parameter, "referral_Code=<code>" or
     * "ir_id=<recall id>", which the launcher reads back when the link opens the app.
     */
    const val BRANCH_LINK = "https://share.recall.example/open?"

    /** Intent extra under which LocationActivity returns the chosen address. */
    const val SELECTEDLOCATION = "selectedLocation"
}
