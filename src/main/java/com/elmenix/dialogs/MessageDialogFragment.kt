/*
 * Shows a modal message dialog whose OK button puts a fresh HomeFragment in the host's container
 * and restyles HomeActivity's bottom navigation so the home tab looks selected. newInstance stores
 * the text in the arguments and in a companion field. onViewCreated reads the arguments first and
 * falls back to that field.
 */
package com.elmenix.dialogs

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.DialogFragment
import com.elmenix.R
import com.elmenix.view.activities.HomeActivity
import com.elmenix.view.fragments.HomeFragment

class MessageDialogFragment : DialogFragment() {

    companion object {
        const val TAG = "SimpleDialog"
        private const val KEY_TITLE = "KEY_TITLE"
        /**
         * Shared by every instance, and each newInstance call overwrites it, so it holds only the
         * latest message.
         */
        var msg : String = ""

        fun newInstance(
                message: String
        ): MessageDialogFragment {
            val args = Bundle().apply {
                putString(KEY_TITLE, message)
            }
            this.msg = message
            return MessageDialogFragment().apply {
                arguments = args
            }
        }
    }


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireContext())
        dialog.setContentView(R.layout.message_dialog)
        // The transparent background and wrap-content size keep the window no larger than the
        // inflated layout.
        if (dialog.window != null) {
            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.window!!.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        // Only taps outside the dialog are blocked; the back button can still cancel it.
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    /**
     * DialogFragment puts this returned view in the dialog, so onViewCreated finds tv_msg and
     * tv_ok here.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.message_dialog,container,false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupClickListeners(view)
        // Takes its text from the arguments, which a restored dialog keeps too.
        view.findViewById<AppCompatTextView>(R.id.tv_msg).text = arguments?.getString(KEY_TITLE) ?: msg
    }

    private fun setupClickListeners(view:View) {

        view.findViewById<AppCompatTextView>(R.id.tv_ok).setOnClickListener {
            // Navigation runs before dismiss, while fragmentManager and activity are still
            // reachable.
            goToHomeScreen()
            dismiss()
        }
    }
    /**
     * The host must be a HomeActivity or the casts throw ClassCastException, and fragmentManager!!
     * throws once the fragment is detached.
     */
    private fun goToHomeScreen() {
        val fragment = HomeFragment()
        // The replace is not added to the back stack. The home tab then gets a blue background,
        // white text and the active icon. The recall, reminder and settings tabs are reset to
        // white with black text. isHomeClicked is set and the other three click flags are cleared.
        fragmentManager!!.beginTransaction().replace(R.id.container,fragment).commit()
        (activity as HomeActivity).isHomeClicked = true
        (activity as HomeActivity).findViewById<LinearLayout>(R.id.ll_home).setBackgroundColor(resources.getColor(R.color.bottom_nav_bg_blue))
        (activity as HomeActivity).findViewById<AppCompatTextView>(R.id.tv_home).setTextColor(resources.getColor(R.color.white))
        (activity as HomeActivity).findViewById<ImageView>(R.id.iv_home).setImageResource(R.mipmap.ic_home_active)
        (activity as HomeActivity).findViewById<LinearLayout>(R.id.ll_irecall).setBackgroundColor(resources.getColor(R.color.white))
        (activity as HomeActivity).findViewById<AppCompatTextView>(R.id.tv_addrecall).setTextColor(resources.getColor(R.color.text_black))
        (activity as HomeActivity).findViewById<ImageView>(R.id.iv_addrecall).setImageResource(R.mipmap.ic_instant_recall)
        (activity as HomeActivity).findViewById<LinearLayout>(R.id.ll_iRem).setBackgroundColor(resources.getColor(R.color.white))
        (activity as HomeActivity).findViewById<AppCompatTextView>(R.id.tv_addrem).setTextColor(resources.getColor(R.color.text_black))
        (activity as HomeActivity).findViewById<ImageView>(R.id.iv_addrem).setImageResource(R.mipmap.ic_add_reminder)
        (activity as HomeActivity).findViewById<LinearLayout>(R.id.ll_settings).setBackgroundColor(resources.getColor(R.color.white))
        (activity as HomeActivity).findViewById<AppCompatTextView>(R.id.tv_settings).setTextColor(resources.getColor(R.color.text_black))
        (activity as HomeActivity).findViewById<ImageView>(R.id.iv_settings).setImageResource(R.mipmap.ic_settings)
        (activity as HomeActivity).isSettingsClicked = false
        (activity as HomeActivity).isCreateIRClicked = false
        (activity as HomeActivity).isCreateRemClicked = false
    }

}
