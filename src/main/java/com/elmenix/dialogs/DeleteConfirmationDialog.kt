/*
 * Shows a yes/no confirmation and, on yes, calls back the target fragment with the item id and
 * list position passed to newInstance. Those values, the message text and the listener live in
 * companion fields. They are shared by every instance, so the most recent newInstance call decides
 * what a later yes reports. The listener is taken from targetFragment in onCreate and cleared in
 * onDestroy. The dialog also fetches the host activity's InstantRecallViewModel into a shared
 * field.
 */
package com.elmenix.dialogs

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProviders
import com.elmenix.R
import com.elmenix.models.RecallsData
import com.elmenix.view.activities.HomeActivity
import com.elmenix.view.fragments.InstantRecallFragment
import com.elmenix.viewmodel.InstantRecallViewModel

class DeleteConfirmationDialog : DialogFragment() {

    /* The target fragment of this dialog must implement this interface
     * in order to receive the delete callback. */
    interface DeleteItemDialogListener {
        fun onDeleteClicked( value: Int?,id:String,position:Int)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The target fragment receives the delete callback
        try {
            // A null target gives a null listener; a target of any other type is rethrown as a
            // ClassCastException with a clearer message.
            listener = targetFragment as DeleteItemDialogListener?
        } catch (e: ClassCastException) {
            throw ClassCastException("Calling Fragment must implement DeleteItemDialogListener")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The shared listener holds the target fragment: let it go with the dialog.
        listener = null
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        val dialog = Dialog(requireContext())
            .apply {
                setContentView(R.layout.dialog_delete_confirmation)
                // Requires the dialog's context to be HomeActivity. The view model is scoped to
                // that activity, so it is the same instance that other users of that scope get.
                recallsViewModel = (this@DeleteConfirmationDialog.context as HomeActivity).let { ViewModelProviders.of(it).get(InstantRecallViewModel::class.java) }
            }

        if (dialog.window != null) {
            // A transparent window background and wrap-content size let the layout's own shape and
            // dimensions show.
            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.window!!.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT)
        }
        dialog.setCanceledOnTouchOutside(false)

        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // DialogFragment sets this returned view as the dialog's content. The click listeners
        // attached in onViewCreated therefore act on this inflation, not the one from
        // onCreateDialog.
        return inflater.inflate(R.layout.dialog_delete_confirmation, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupClickListeners(view)
        view.findViewById<AppCompatTextView>(R.id.tv_msg).text=msg

    }

    private fun setupClickListeners(view: View) {
        view.findViewById<AppCompatTextView>(R.id.tv_yes).setOnClickListener(object: View.OnClickListener{
            override fun onClick(view: View) {
                // The value passed is always 1; the id and position come from the shared companion
                // fields.
                listener!!.onDeleteClicked(1, g_id,position)
                dismiss()

            }

        })
        view.findViewById<AppCompatTextView>(R.id.tv_no).setOnClickListener(object:View.OnClickListener{
            override fun onClick(view: View) {
                dismiss()
            }

        })
    }

    private fun reloadFragment(){
        childFragmentManager.beginTransaction().replace(R.id.fragment_container, InstantRecallFragment())
            .commit()
    }

    companion object {


        const val TAG = "SimpleDialog"
        private const val KEY_TITLE = "KEY_TITLE"
        var msg: String =  "Delete";
        var g_id: String =  "";
        var position:Int=0
        lateinit var recallsViewModel: InstantRecallViewModel
        lateinit var list:List<RecallsData>
        private var listener: DeleteItemDialogListener? = null

        // This "factory" method allows us to create new
        // instances of this DialogFragment
        fun newInstance(id:String, position:Int): DeleteConfirmationDialog {
            // The bundle carries nothing. The id and position are written to the shared companion
            // fields instead, overwriting any earlier call's values.
            val args = Bundle()
            g_id=id
            this.position=position
            val fragment = DeleteConfirmationDialog()
            fragment.arguments = args
            return fragment
        }
    }

}
