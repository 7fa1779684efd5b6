package com.app.moodmi.utils

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.os.Bundle

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * Asks for two runtime permissions and reports whether both are held. The answer to the system
 * dialog comes back through a headless fragment, so the calling activity needs no
 * onRequestPermissionsResult of its own.
 */
class PermissionUtil {
    companion object {
        const val FINE_LOCATION = Manifest.permission.ACCESS_FINE_LOCATION
        const val COARSE_LOCATION = Manifest.permission.ACCESS_COARSE_LOCATION
        private const val REQUEST_CODE = 4321
        private const val FRAGMENT_TAG = "PermissionUtil"

        interface PermissionListener {
            fun onPermissionResult(isPermission: Boolean)
        }

        /**
         * Calls listener at once with true when both permissions are held. Otherwise it asks for
         * them and calls listener with the user's answer; an activity that cannot host the asking
         * fragment gets false at once.
         */
        fun askPermissions(activity: Activity, permission: String, otherPermission: String, listener: PermissionListener) {
            val permissions = arrayOf(permission, otherPermission)
            if (permissions.all { ContextCompat.checkSelfPermission(activity, it) == PackageManager.PERMISSION_GRANTED }) {
                listener.onPermissionResult(true)
                return
            }
            val fragmentManager = (activity as? FragmentActivity)?.supportFragmentManager
            if (fragmentManager == null || fragmentManager.isStateSaved) {
                listener.onPermissionResult(false)
                return
            }
            val fragment = RequestFragment()
            fragment.permissions = permissions
            fragment.listener = listener
            fragmentManager.beginTransaction().add(fragment, FRAGMENT_TAG).commitNow()
        }
    }

    /** Asks once when added, hands the answer to the listener, then removes itself. */
    class RequestFragment : Fragment() {
        var permissions: Array<String> = emptyArray()
        var listener: Companion.PermissionListener? = null

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            // Recreated after a configuration change without a listener, it has no one to answer.
            if (listener == null) {
                parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
            } else {
                requestPermissions(permissions, REQUEST_CODE)
            }
        }

        override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
            if (requestCode != REQUEST_CODE) return
            val granted = grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }
            listener?.onPermissionResult(granted)
            listener = null
            parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
        }
    }
}
