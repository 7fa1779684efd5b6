/*
 * Shared base for fragments hosted by a BaseActivity, offering activity launches for a result,
 * toasts, a progress dialog, a long snackbar and a prompt to open location settings. onAttach
 * stores the host, which launchActivityForResult and showLocationSettingsAlert then read, so those
 * two work only after attachment. Its progress dialog is separate from the host activity's.
 */
package com.elmenix.base

import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.provider.Settings
import android.view.ViewGroup
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.google.android.material.snackbar.Snackbar
import com.elmenix.R

open class BaseFragment : Fragment() {
    private lateinit var activity: BaseActivity
    private var progressDialog: ProgressDialog? = null
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws ClassCastException when the host is not a BaseActivity.
        this.activity = context as BaseActivity
    }

    protected fun launchActivityForResult(reqCode: Int, bundle: Bundle?, activityClass: Class<out BaseActivity>) {
        val intent = Intent(activity, activityClass)
        if (bundle != null) {
            intent.putExtras(bundle)
        }
        // The fragment's own startActivityForResult is used, so the result comes back to this
        // fragment's onActivityResult with reqCode.
        startActivityForResult(intent, reqCode)
    }

    fun showToast(msg: String) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
    }

    fun showProgressBar() {
        // There is no isShowing check here: each call builds a new dialog and replaces the
        // reference, so hideProgressBar dismisses only the latest one.
        progressDialog = ProgressDialog.show(context, "", "", true)
        progressDialog!!.setCanceledOnTouchOutside(false)
        progressDialog!!.setContentView(R.layout.progress_layout)
        progressDialog!!.window!!.setBackgroundDrawable(ColorDrawable(0))
    }

    fun hideProgressBar() {
        if (progressDialog != null) {
            progressDialog!!.dismiss()
        }
    }

    fun toastDisplayForLong(activity: Activity?, message: String?) {
        if (message != null && message != "" && activity != null) {
            val snackBar = Snackbar.make(activity.findViewById(android.R.id.content), message, Snackbar.LENGTH_LONG)
            val snackBarView = snackBar.view as ViewGroup
            snackBarView.minimumHeight = 100
            snackBarView.setBackgroundColor(ContextCompat.getColor(activity, R.color.colorPrimary))
            snackBar.duration = 4000
            snackBar.show()
        }
    }

    fun showLocationSettingsAlert() {
        // LENGTH_INDEFINITE keeps the snackbar up until it is dismissed or its action is tapped;
        // the action opens the system location settings only while the fragment is still added.
        Snackbar.make(activity.findViewById(android.R.id.content), resources.getString(R.string.please_turn_on_your_location), Snackbar.LENGTH_INDEFINITE)
                .setAction("TURN ON") {
                    if (isAdded && activity != null) {
                        val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                        startActivity(intent)
                    }
                }
                .show()
    }
}
