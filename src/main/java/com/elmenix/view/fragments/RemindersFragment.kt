/*
 * Shows the user's reminders in a vertical RecyclerView, or a "no reminders" label when there are
 * none, with data supplied by RemindersViewModel through LiveData. onViewCreated sets the toolbar
 * from the "mFrom" argument, gets the view model and starts a fetch when a network is available.
 * It then attaches the adapter and observers, and onResume fetches again on each return. The
 * observers copy fetched items into remindersDataList, which the adapter's click handler indexes
 * by row position. Row clicks open the view or edit screen, or a confirmation dialog that asks the
 * view model to delete and removes the row at once.
 */
package com.elmenix.view.fragments

import android.app.AlertDialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.elmenix.Helper.SwipeHelper
import com.elmenix.R
import com.elmenix.adapters.RemindersRecyclerAdapter
import com.elmenix.base.BaseFragment
import com.elmenix.models.FetchRemindersModel
import com.elmenix.models.RemindersData
import com.elmenix.utils.Utility
import com.elmenix.view.activities.EditReminderActivity
import com.elmenix.view.activities.ViewReminderActivity
import com.elmenix.viewmodel.RemindersViewModel

import kotlinx.android.synthetic.main.fragment_reminders.*
import kotlinx.android.synthetic.main.fragment_reminders.view.*

class RemindersFragment : BaseFragment() {

    // Assigned in onViewCreated; onResume uses it safely only because, in the fragment lifecycle,
    // onResume runs after onViewCreated.
    private lateinit var remindersViewModel: RemindersViewModel
    // Handed to the adapter and changed in place by the observer, never reassigned; the click
    // handler looks items up here by adapter position.
    private var remindersDataList = ArrayList<RemindersData>()
    var remindersRecyclerAdapter: RemindersRecyclerAdapter? = null

    // Only the value "add_ir" shows the toolbar; a missing key gives null, and the null-safe
    // equals then hides it.
    var mFrom: String? = ""


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_reminders, container, false)
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, including the first one straight after onViewCreated, so the first
        // display issues two fetch calls when online.
        if (Utility.isNetworkAvailable(context!!)) {
            remindersViewModel.fetchReminders()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The toolbar back arrow goes through onBackPressed, which pops the fragment back stack.
        requireView().iv_back.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                onBackPressed()
            }
        })

        // Without arguments the toolbar keeps the visibility set in the layout.
        if (arguments != null) {
            mFrom = arguments!!.getString("mFrom")

            if (mFrom.equals("add_ir")) {
                requireView().toolbar.visibility = View.VISIBLE
            } else {
                requireView().toolbar.visibility = View.GONE
            }
        }


        // Scoped to this fragment, so the same view model and its LiveData outlive configuration
        // changes of the fragment.
        remindersViewModel =
            ViewModelProviders.of(this).get(RemindersViewModel::class.java)

        // The adapter and observers are set up even without a network, so the fetches from
        // onResume reach them once it returns.
        if (Utility.isNetworkAvailable(context!!)) {
            // The spinner is shown only when a fetch starts; the response, fetch-failure and
            // server-error observers all hide it.
            showProgressBar()
            remindersViewModel.fetchReminders()
        }
        setRecyclerAdapter()
        setObserver()
    }

    fun setObserver() {
        // Observers are bound to the view's lifecycle, so a recreated view does not add a second
        // set.
        remindersViewModel.mFetchRemindersResponse.observe(viewLifecycleOwner, Observer {
            var model = it as FetchRemindersModel
            hideProgressBar()
            // A non-empty response replaces the contents in place and shows the list; an empty one
            // only switches to the "no reminders" label.
            if (model.data.size > 0) {
                reminders_reycler.visibility = View.VISIBLE
                tv_noreminders.visibility = View.GONE
                // Clearing before addAll keeps repeated fetches from stacking: two fetches that
                // each return 3 reminders still leave 3 rows.
                remindersDataList.clear()
                remindersDataList.addAll(model.data)

                remindersRecyclerAdapter!!.notifyDataSetChanged()

            } else {
                hideProgressBar()
                reminders_reycler.visibility = View.GONE
                tv_noreminders.visibility = View.VISIBLE
            }
        })

        remindersViewModel.mFetchRemindersFailure.observe(viewLifecycleOwner, Observer {

            hideProgressBar()
            showToast(resources.getString(R.string.something_went_wrong))
        })

        // The row was already removed at confirmation time, so success only has to switch to the
        // empty label once the list holds no items.
        remindersViewModel.mDeleteReminderSuccess.observe(viewLifecycleOwner, Observer {

            if (remindersDataList.size == 0) {

                reminders_reycler.visibility = View.GONE
                tv_noreminders.visibility = View.VISIBLE
            }
        })

        remindersViewModel.mDeleteReminderFailure.observe(viewLifecycleOwner, Observer {
            showToast(it.toString())
            hideProgressBar()
        })

        remindersViewModel.mServerError.observe(viewLifecycleOwner, Observer {
            hideProgressBar()
            showToast(it.toString())
        })
    }

    fun setRecyclerAdapter() {

        // One listener serves every clickable view in a row; the row's position must be stored as
        // an Int in view.tag, or the cast at the next step throws.
        remindersRecyclerAdapter = RemindersRecyclerAdapter(remindersDataList, activity!!,
            object : View.OnClickListener {
                override fun onClick(view: View) {
                    var position = view.tag as Int
                    val clickedReminder: RemindersData = remindersDataList[position]

                    // The clicked view's id picks the action: ll_rem opens the reminder, iv_delete
                    // asks for confirmation, left_view opens the editor, and any other id does
                    // nothing.
                    if (view.id == R.id.ll_rem) {

                        // The view and edit paths send the same six extras under the same keys, so
                        // a new reminder field must be added to both.
                        var intent = Intent(context, ViewReminderActivity::class.java)
                        intent.putExtra("reminderId", clickedReminder.reminderId)
                        intent.putExtra("address", clickedReminder.placeName)
                        intent.putExtra("time", clickedReminder.time)
                        intent.putExtra("date", clickedReminder.date)
                        intent.putExtra("description", clickedReminder.description)
                        intent.putExtra("title", clickedReminder.title)
                        startActivity(intent)

                    } else if (view.id == R.id.iv_delete) {

                        // The dialog uses a custom layout whose tv_yes and tv_no views act as the
                        // buttons in place of the builder's own buttons.
                        lateinit var mAlertDialog: AlertDialog
                        val mLayout = LayoutInflater.from(this@RemindersFragment.context).
                                inflate(R.layout.dialog_delete_confirmation, null)
                        val mBuilder = AlertDialog.Builder(this@RemindersFragment.context)
                        mBuilder.setView(mLayout)
                        val tv_message = mLayout.findViewById<TextView>(R.id.tv_msg)
                        tv_message.text = resources.getString(R.string.delete_reminder_confirmation)

                        mAlertDialog = mBuilder.create()
                        val tv_ok = mLayout.findViewById<TextView>(R.id.tv_yes)
                        val tv_cancel = mLayout.findViewById<TextView>(R.id.tv_no)
                        // Window size, gravity and the transparent background are set after
                        // show(), once the dialog's window is in place.
                        mAlertDialog.show()
                        mAlertDialog.window!!.setLayout(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                        mAlertDialog.window!!.setGravity(Gravity.CENTER_HORIZONTAL)
                        mAlertDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                        // Tapping outside does not close the dialog, so it closes through its Yes
                        // or No views, or the system back key.
                        mAlertDialog.setCanceledOnTouchOutside(false)

                        tv_ok.setOnClickListener(object : View.OnClickListener {
                            override fun onClick(p0: View?) {
                                // The server delete is only requested here; the row is removed
                                // from the list at once, without waiting for
                                // mDeleteReminderSuccess or mDeleteReminderFailure. The position
                                // used is the one captured when the delete icon was tapped.
                                remindersViewModel.deleteReminder(clickedReminder.reminderId)
                                remindersRecyclerAdapter!!.removeItem(position)
                                remindersRecyclerAdapter!!.notifyItemRemoved(position)
                                remindersRecyclerAdapter!!.notifyDataSetChanged()

                                mAlertDialog.dismiss()
                            }

                        })

                        tv_cancel.setOnClickListener(object : View.OnClickListener {
                            override fun onClick(p0: View?) {
                                mAlertDialog.dismiss()
                            }

                        })
                    } else if (view.id == R.id.left_view) {

                        var intent = Intent(context, EditReminderActivity::class.java)
                        intent.putExtra("reminderId", clickedReminder.reminderId)
                        intent.putExtra("address", clickedReminder.placeName)
                        intent.putExtra("time", clickedReminder.time)
                        intent.putExtra("date", clickedReminder.date)
                        intent.putExtra("description", clickedReminder.description)
                        intent.putExtra("title", clickedReminder.title)
                        startActivity(intent)
                    }
                }

            })
        // Vertical and not reversed, so the first item in remindersDataList appears at the top.
        reminders_reycler.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        reminders_reycler.adapter = remindersRecyclerAdapter
    }

    // With an empty back stack nothing is popped and only a toast is shown; otherwise the top
    // fragment transaction is reversed.
    fun onBackPressed() {

        if (fragmentManager!!.getBackStackEntryCount() == 0) {
            showToast("g")
        } else {
            fragmentManager!!.popBackStack()
        }
    }

    // Builds a SwipeHelper on the reminders list that, per swiped row, adds one "Delete" underlay
    // button in orange (#FF9502) with a callback that receives the row position. The helper is
    // kept only in a local variable.
    fun swipeItem() {

        var swipe = object : SwipeHelper(context, requireView().reminders_reycler) {
            override fun instantiateUnderlayButton(
                viewHolder: RecyclerView.ViewHolder,
                underlayButtons: MutableList<SwipeHelper.UnderlayButton>
            ) {
                underlayButtons.add(
                    SwipeHelper.UnderlayButton(
                        "Delete",
                        0,
                        Color.parseColor("#FF9502"),
                        object :
                            SwipeHelper.UnderlayButtonClickListener {
                            override fun onClick(pos: Int) {

                            }
                        })
                )
            }

        }
    }

    // Builds the same swipe setup as swipeItem, but its single underlay button is labelled "Share"
    // and has the same orange colour and position callback.
    fun swipeItemm() {

        var swipe = object : SwipeHelper(context, requireView().reminders_reycler) {
            override fun instantiateUnderlayButton(
                viewHolder: RecyclerView.ViewHolder,
                underlayButtons: MutableList<SwipeHelper.UnderlayButton>
            ) {
                underlayButtons.add(
                    SwipeHelper.UnderlayButton(
                        "Share",
                        0,
                        Color.parseColor("#FF9502"),
                        object :
                            SwipeHelper.UnderlayButtonClickListener {
                            override fun onClick(pos: Int) {

                            }
                        })
                )
            }

        }
    }
}
