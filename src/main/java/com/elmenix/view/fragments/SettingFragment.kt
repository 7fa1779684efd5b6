/*
 * Settings screen that routes taps on six text rows through a single click handler. Depending on
 * the row, it opens the about or how-to page in LoadUrlActivity, starts an email app, shows a
 * share chooser, opens the referral-code dialog, or asks to confirm logout. The session is built
 * in onActivityCreated, and both the share and logout paths read it, so they depend on that step
 * having run. On confirmed logout, showLogoutDialog removes stored values and the reminder
 * preferences, then calls gotoLoginScreen, which clears the session and replaces the task with
 * LoginActivity.
 */
package com.elmenix.view.fragments

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import com.elmenix.R
import com.elmenix.Session
import com.elmenix.application.InstantRecallApplication
import com.elmenix.dialogs.Alert
import com.elmenix.utils.AppConstants
import com.elmenix.utils.Utility
import com.elmenix.view.activities.LoadUrlActivity
import com.elmenix.view.activities.LoginActivity

class SettingFragment : Fragment(), View.OnClickListener {
    /**
     * Kept as a field so the yes/no listeners created inside showLogoutDialog can dismiss it, and
     * each call to that method overwrites it.
     */
    var mAlertDialog: AlertDialog? = null
    /**
     * Lateinit and set in onActivityCreated, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var session:Session

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        return inflater.inflate(R.layout.fragment_setting, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Every row uses this fragment as its listener, and onClick tells the rows apart by view
        // id.
        requireView().findViewById<AppCompatTextView>(R.id.tv_logout).setOnClickListener(this)
        requireView().findViewById<AppCompatTextView>(R.id.tv_aboutus).setOnClickListener(this)
        requireView().findViewById<AppCompatTextView>(R.id.tv_contactus).setOnClickListener(this)
        requireView().findViewById<AppCompatTextView>(R.id.tv_sharewith).setOnClickListener(this)
        requireView().findViewById<AppCompatTextView>(R.id.tv_howtouse).setOnClickListener(this)
        requireView().findViewById<AppCompatTextView>(R.id.tv_addreferral).setOnClickListener(this)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The !! throws if the fragment has no activity at this point.
        session = activity?.let { Session(it.application) }!!
    }

    override fun onClick(v: View?) {
        // The !! throws when a null view is passed, and ids not matched below are ignored.
        when (v!!.id) {

            R.id.tv_logout -> {
                showLogoutDialog()
            }

            R.id.tv_aboutus -> {
                val intent = Intent(requireActivity(), LoadUrlActivity::class.java)
                // The extra carries the resolved, localized string text rather than a resource id.
                intent.putExtra("loadType",resources.getString(R.string.about_us))
                startActivity(intent)
            }

            R.id.tv_contactus -> {
                val emailIntent = Intent(Intent.ACTION_VIEW)
                // ACTION_VIEW with a mailto URI is handed to whichever installed app handles mail
                // links.
                emailIntent.data = Uri.parse("mailto:support@contact.example")
                startActivity(emailIntent)
            }

            R.id.tv_howtouse -> {
                val intent = Intent(requireActivity(), LoadUrlActivity::class.java)
                intent.putExtra("loadType",resources.getString(R.string.how_to_use))
                startActivity(intent)
            }

            R.id.tv_sharewith -> {
                val sharingIntent = Intent(Intent.ACTION_SEND)
                sharingIntent.type = "text/plain"
                // No separator is inserted between the link constant and "referral_Code=", so the
                // constant's own ending decides how the query string reads.
                val shareBody = "Please use this link either to download Instant Recall, Earn Points or both. " +
                        "Tap on this link ${AppConstants.BRANCH_LINK}referral_Code=${session.referralCode}"
                sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody)
                // Wrapping the intent in createChooser makes the app picker appear every time
                // rather than reusing a default.
                startActivity(Intent.createChooser(sharingIntent, "Share via"))
            }

            R.id.tv_addreferral->{
                Alert.showReferralCodeApplyDialog(requireActivity())
            }
        }


    }

    fun showLogoutDialog() {
        // Inflated with a null root because the dialog supplies the parent once setView is
        // applied.
        val LayoutView = LayoutInflater.from(requireContext()).inflate(R.layout.layout_confirmation_dialog, null)
        val dialogBuilder = AlertDialog.Builder(requireContext())
        dialogBuilder.setView(LayoutView)
        val tv_message_info =
            LayoutView.findViewById<View>(R.id.txtTitle) as TextView

        mAlertDialog = dialogBuilder.create()

        val tv_yes = LayoutView.findViewById<View>(R.id.tv_yes) as TextView
        val tv_no = LayoutView.findViewById<View>(R.id.tv_no) as TextView

        mAlertDialog!!.show()
        // Window sizing and background are set after show() so that they replace the dialog's
        // default window attributes.
        mAlertDialog!!.window!!.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT)
        mAlertDialog!!.window!!.setGravity(Gravity.CENTER_HORIZONTAL)
        mAlertDialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Touching outside the dialog no longer dismisses it, though the back key can still cancel
        // it.
        mAlertDialog!!.setCanceledOnTouchOutside(false)

        tv_yes.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                Utility.removeLong("id", InstantRecallApplication.instance)
                Utility.removeLong("token", InstantRecallApplication.instance)
                // If context is null the safe calls skip clearing these preferences, while the
                // removals above still run through the application instance.
                val settings = context?.getSharedPreferences("ReminderRepository", Context.MODE_PRIVATE)
                val editor = settings?.edit()
                editor?.clear()
                editor?.apply()
                Utility.removeLong("GEO_REMINDERS", InstantRecallApplication.instance)
                // Dismissed before navigating so the dialog is not left attached to a finishing
                // activity.
                mAlertDialog!!.dismiss()
                gotoLoginScreen()
            }

        })

        tv_no.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                mAlertDialog!!.dismiss()
            }

        })
    }

    fun gotoLoginScreen() {
        // The session is cleared before LoginActivity starts, so the login screen opens with no
        // stored session data.
        session.clearAll()
        val intent = Intent(
            requireActivity(),
            LoginActivity::class.java
        )
        // CLEAR_TASK together with NEW_TASK empties the back stack, so Back cannot return to the
        // logged-in screens.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
        activity?.finish()
    }

}
