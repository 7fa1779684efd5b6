/*
 * Same shape as ReferralData1, but its mutable list holds ReferralData4 entries.
 */
package com.elmenix.models

import java.util.ArrayList

data class ReferralData3(val name: String, val level: Int, val points: String, val id: String, var referral : ArrayList<ReferralData4>)
