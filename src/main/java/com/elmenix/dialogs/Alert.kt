package com.elmenix.dialogs

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView

import com.elmenix.R
import com.elmenix.utils.Utility
import com.elmenix.view.activities.HomeActivity
import com.elmenix.view.fragments.MapViewFragmentVikas

/**
 * The app's card dialogs. The referral ones run in HomeActivity, whose API calls they start:
 * code dialog -> hitCheckReferrelUsedAPI -> showDownLineReferralMessageDialog -> hitApplyReferrelUsedAPI.
 */
object Alert {

    fun show(activity: Activity, title: String, message: String) {
        val view = LayoutInflater.from(activity).inflate(R.layout.dialog, null)
        view.findViewById<TextView>(R.id.txt_heading).text = title
        view.findViewById<TextView>(R.id.txt_message).text = message
        val dialog = showCard(activity, view)
        view.findViewById<View>(R.id.okBtn).setOnClickListener { dialog.dismiss() }
    }

    /**
     * Asks for a referral code. Apply with an empty field only shows a toast; otherwise the dialog
     * closes and HomeActivity checks the code with the server.
     */
    fun showReferralCodeApplyDialog(activity: Activity) {
        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_referral_code, null)
        view.findViewById<TextView>(R.id.txt_heading).text = "Add referral code"
        val etCode = view.findViewById<EditText>(R.id.et_referrelcode)
        val dialog = showCard(activity, view)
        view.findViewById<View>(R.id.iv_cancel).setOnClickListener { dialog.dismiss() }
        view.findViewById<View>(R.id.tv_apply).setOnClickListener {
            val code = etCode.text.toString().trim()
            if (code.isEmpty()) {
                Utility.showToast("Please enter referral code")
            } else if (Utility.isNetworkAvailable(activity)) {
                dialog.dismiss()
                (activity as HomeActivity).hitCheckReferrelUsedAPI(code)
            }
        }
    }

    /** Names the owner of a checked code; yes applies it. */
    fun showDownLineReferralMessageDialog(activity: HomeActivity, name: String, referralCode: String) {
        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_referral_msg, null)
        view.findViewById<TextView>(R.id.txt_heading).text = "Referral code"
        view.findViewById<TextView>(R.id.txt_message).text =
            "This referral code belongs to $name. Do you want to apply it?"
        val dialog = showCard(activity, view)
        view.findViewById<View>(R.id.tv_no).setOnClickListener { dialog.dismiss() }
        view.findViewById<View>(R.id.tv_yes).setOnClickListener {
            dialog.dismiss()
            activity.hitApplyReferrelUsedAPI(referralCode)
        }
    }

    /** Shown while the user has applied no referral code; yes opens the code dialog. */
    fun showReferralMessageDialog(activity: Activity, userName: String) {
        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_referral_msg_no, null)
        view.findViewById<TextView>(R.id.txt_heading).text = "Hi $userName"
        view.findViewById<TextView>(R.id.txt_message).text =
            "Were you referred by a friend? Add their referral code and both of you earn points."
        val tvYes = view.findViewById<TextView>(R.id.tv_yes)
        tvYes.text = "Add referral code"
        val dialog = showCard(activity, view)
        dialog.setCanceledOnTouchOutside(true)
        tvYes.setOnClickListener {
            dialog.dismiss()
            showReferralCodeApplyDialog(activity)
        }
    }

    /** Without location permission the map has no pins; turn on asks for it through the fragment. */
    fun showLocationAccessPopUp(activity: Activity, fragment: MapViewFragmentVikas) {
        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_location_access, null)
        view.findViewById<TextView>(R.id.txt_heading).text = "Location access"
        view.findViewById<TextView>(R.id.txt_message).text =
            "Allow location access to see your recalls and reminders on the map."
        val dialog = showCard(activity, view)
        view.findViewById<View>(R.id.tv_nothanks).setOnClickListener { dialog.dismiss() }
        view.findViewById<View>(R.id.tv_turnon).setOnClickListener {
            dialog.dismiss()
            fragment.checkPermission()
        }
    }

    /**
     * Shows the card on a transparent, wrap-sized window, as Utility.showDialog does. Outside
     * touches are ignored; back still closes it.
     */
    fun showCard(context: Context, view: View): AlertDialog {
        val dialog = AlertDialog.Builder(context).setView(view).create()
        dialog.show()
        dialog.window!!.setLayout(
            WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )
        dialog.window!!.setGravity(Gravity.CENTER_HORIZONTAL)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }
}
