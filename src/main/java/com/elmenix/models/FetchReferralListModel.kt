/*
 * Holds a ReferralData1 list under referral, plus message and status.
 */
package com.elmenix.models

import java.util.ArrayList

data class FetchReferralListModel(
    var referral: ArrayList<ReferralData1>,
    var message: String,
    var status: Int
)
