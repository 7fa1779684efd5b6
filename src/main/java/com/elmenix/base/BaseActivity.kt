/*
 * Shared base for the app's screens, giving subclasses activity navigation, fragment placement,
 * and user feedback through snackbars, toasts, keyboard hiding and a modal progress dialog. The
 * shorter replaceFragment overloads funnel into the eight-argument version, which, like
 * addFragment, builds one fragment transaction tagged with the fragment's simple class name and
 * records the fragment in currentFragment and its tag in fragmentTag. The progress dialog lives in
 * one field shared by showProgressBar and hideProgressBar, so a show is closed by a hide on the
 * same activity.
 */
package com.elmenix.base

import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

import com.google.android.material.snackbar.Snackbar
import com.elmenix.R

open class BaseActivity  : AppCompatActivity() {
    /**
     * Set to this in onCreate; because it is lateinit, reading it earlier throws.
     */
    private lateinit var activity: BaseActivity
    private var progressDialog: ProgressDialog? = null
    /**
     * Updated only when a transaction is actually committed, not when a call returns early.
     */
    private var currentFragment: BaseFragment? = null
    /**
     * Holds the tag of the last fragment passed in, even if that call then returned without
     * committing.
     */
    private var fragmentTag: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity = this
    }

    /**
     * Request code 1 doubles as the marker for a plain start, so no result can come back for code
     * 1; any other value, e.g. 42, goes to startActivityForResult and returns to onActivityResult
     * with 42.
     */
    fun Activity.goto(intent: Intent, rq: Int = 1) {
        if (rq == 1)
            startActivity(intent)
        else
            startActivityForResult(intent, rq)
    }


    fun Activity.gotoFinish(intent: Intent, rq: Int = 1) {
        if (rq == 1)
            startActivity(intent)
        else
            startActivityForResult(intent, rq)
        // finish runs right after the launch is requested, so this activity leaves the back stack.
        finish()
    }

    /**
     * Both short forms end in the eight-argument replaceFragment; this one adds no back-stack
     * entry.
     */
    @JvmOverloads
    fun replaceFragment(containerId: Int, fragment: BaseFragment, bundle: Bundle? = null) {
        replaceFragment(containerId, fragment, false, bundle)
    }

    @JvmOverloads
    fun replaceFragment(containerId: Int, fragment: BaseFragment, isNextFragmentNeedsTobeAdded: Boolean, bundle: Bundle? = null) {
        // Zero for all four animation ids means no custom transition animations.
        replaceFragment(containerId, fragment, 0, 0, 0, 0, isNextFragmentNeedsTobeAdded, bundle)
    }

    fun replaceFragment(containerId: Int, fragment: BaseFragment?, enter: Int, exit: Int, enterPop: Int, exitPop: Int, isNextFragmentNeedsTobeAdded: Boolean, bundle: Bundle?) {
        val fm = supportFragmentManager
        if (fm != null) {
            val fragmentTransaction = fm.beginTransaction()
            // A null fragment returns before anything is committed, leaving the begun transaction
            // unused.
            if (fragment == null) {
                return
            }
            fragmentTransaction.setCustomAnimations(enter, exit, enterPop, exitPop)
            // The simple class name is the tag, so two instances of one fragment class share a tag
            // and a back-stack name.
            fragmentTag = fragment.javaClass.simpleName
            if (isNextFragmentNeedsTobeAdded) {
                 fragmentTransaction.addToBackStack(fragmentTag)
            }
            // Arguments are set before the isAdded check, so a bundle is applied even when the
            // call then returns.
            if (bundle != null) {
                fragment.arguments = bundle
            }
            // When the fragment is already added, nothing is committed and currentFragment keeps
            // its earlier value.
            if (fragment.isAdded) {
                return
            }
            currentFragment = fragment
            fragmentTransaction.replace(containerId, fragment, fragmentTag)
            // commit is asynchronous; the fragment is in place only after the fragment manager
            // runs the transaction.
            fragmentTransaction.commit()

        }
    }

    /**
     * Same steps as replaceFragment, but add places the fragment over whatever is already in the
     * container instead of removing it.
     */
    fun addFragment(containerId: Int, fragment: BaseFragment?, enter: Int, exit: Int, enterPop: Int, exitPop: Int, isNextFragmentNeedsTobeAdded: Boolean, bundle: Bundle?) {
        val fm = supportFragmentManager
        if (fm != null) {
            val fragmentTransaction = fm.beginTransaction()
            if (fragment == null) {
                return
            }
            fragmentTransaction.setCustomAnimations(enter, exit, enterPop, exitPop)
            fragmentTag = fragment.javaClass.simpleName
            if (isNextFragmentNeedsTobeAdded) {
                fragmentTransaction.addToBackStack(fragmentTag)
            }
            if (bundle != null) {
                fragment.arguments = bundle
            }
            if (fragment.isAdded) {
                return
            }
            currentFragment = fragment
            fragmentTransaction.add(containerId, fragment, fragmentTag)
            fragmentTransaction.commit()
        }
    }

    /**
     * Nothing shows when v is null; the 3000 ms duration overrides LENGTH_LONG.
     */
    fun showMessage(context: Context, v: View?, message: String) {
        if (v != null) {
            val snackbar = Snackbar.make(v, message, Snackbar.LENGTH_LONG)
            snackbar.duration = 3000
            snackbar.show()
        }
    }

    fun showToast(msg: String) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
    }

    fun hideKeyboard() {
        // The window token comes from the focused view, so with no focus the keyboard is left as
        // is.
        val view = currentFocus
        if (view != null) {
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    fun showProgressBar() {
        // One dialog at a time: while it shows, another call keeps it, so hideProgressBar closes it.
        if (progressDialog?.isShowing == true) return
        // Title and message are empty because setContentView below replaces the dialog's layout;
        // true makes it indeterminate.
        progressDialog = ProgressDialog.show(this, "", "", true)
        progressDialog!!.setCanceledOnTouchOutside(false)
        progressDialog!!.setContentView(R.layout.progress_layout)
        // Color 0 is fully transparent, so only progress_layout shows, not the dialog frame.
        progressDialog!!.window!!.setBackgroundDrawable(ColorDrawable(0))
    }

    fun hideProgressBar() {
        if (progressDialog != null) {
            // dismiss keeps the reference; the next showProgressBar sees isShowing false and
            // builds a new dialog.
            progressDialog!!.dismiss()
        }
    }

    fun toastDisplayForLong(activity: Activity?, message: String?) {
        // Skipped for a null or empty message or a null activity; the snackbar attaches to the
        // content root, gets a minimum height of 100 pixels and the primary color, and stays 4000
        // ms.
        if (message != null && message != "" && activity != null) {
            val snackBar = Snackbar.make(activity.findViewById(android.R.id.content), message, Snackbar.LENGTH_LONG)
            val snackBarView = snackBar.view as ViewGroup
            snackBarView.minimumHeight = 100
            snackBarView.setBackgroundColor(ContextCompat.getColor(activity, R.color.colorPrimary))
            snackBar.duration = 4000
            snackBar.show()
        }
    }
}
