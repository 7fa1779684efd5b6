/*
 * Holds a referral entry whose mutable list nests ReferralData2 entries beneath it.
 */
package com.elmenix.models

import java.util.ArrayList

data class ReferralData1(val name: String, val level: Int, val points: String, val id: String, var referral : ArrayList<ReferralData2>)
