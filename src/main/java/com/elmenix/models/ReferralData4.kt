/*
 * Leaf referral entry nested under ReferralData3; it carries no further list.
 */
package com.elmenix.models

data class ReferralData4(val name: String, val level: Int, val points: String, val id: String)
