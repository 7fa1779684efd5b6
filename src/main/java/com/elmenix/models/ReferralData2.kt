/*
 * Holds a leaf referral entry with no nested list; points stored as text.
 */
package com.elmenix.models

data class ReferralData2(val name: String, val level: Int, val points: String, val id: String)
