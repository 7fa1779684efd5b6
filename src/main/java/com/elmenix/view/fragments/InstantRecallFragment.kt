/*
 * Shows the signed-in user's recalls in a RecyclerView and lets each row be viewed, edited,
 * shared, copied into a new recall or deleted. onViewCreated sets the toolbar from the "mFrom"
 * argument, gets InstantRecallViewModel, starts a fetch when a network is present, then builds the
 * adapter and the LiveData observers. onResume fetches again each time the fragment resumes. Fetch
 * results are copied into iRecallsDataList, the list the adapter also holds, and switch the screen
 * between the list and the empty-state text. Every row click reaches the single `click` listener,
 * which turns the view's tag into a list index and acts on that row.
 */
package com.elmenix.view.fragments

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager

import com.elmenix.R
import com.elmenix.adapters.IRecallsRecyclerAdapter
import com.elmenix.base.BaseFragment
import com.elmenix.models.FetchRecallsModel
import com.elmenix.models.RecallsData
import com.elmenix.utils.AppConstants
import com.elmenix.utils.Utility
import com.elmenix.view.activities.AddIRActivity
import com.elmenix.view.activities.EditRecallActivity
import com.elmenix.view.activities.ViewIRActivity
import com.elmenix.viewmodel.InstantRecallViewModel

import kotlinx.android.synthetic.main.fragment_instant_recall.view.*

import java.io.Serializable

/**
 * The adapter must be built before the fetch observer can run, because that observer calls
 * notifyDataSetChanged through the adapter with !!.
 */
class InstantRecallFragment : BaseFragment() {
    /**
     * Assigned in onViewCreated; onResume and the row clicks use it later, so they rely on that
     * assignment having happened.
     */
    private lateinit var instantRecallViewModel: InstantRecallViewModel
    /**
     * Null until setRecyclerAdapter runs; observers and click handlers dereference it with !!, so
     * they throw if it has not been built.
     */
    var iRecallsRecyclerAdapter: IRecallsRecyclerAdapter? = null
    /**
     * The same instance is handed to the adapter, so it is changed in place with clear and addAll
     * and never reassigned; a new list would leave the adapter showing stale rows.
     */
    private var iRecallsDataList = ArrayList<RecallsData>()
    /**
     * Only the value "add_ir" shows the toolbar; any other value hides it, and with no arguments
     * at all the layout's default visibility is kept.
     */
    var mFrom: String? = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_instant_recall, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The back arrow only pops this fragment's back stack, through onBackPressed below.
        requireView().iv_back.setOnClickListener(object : View.OnClickListener{
            override fun onClick(p0: View?) {
               onBackPressed()
            }

        })

        if(arguments != null){
            mFrom = arguments!!.getString("mFrom")
            // Kotlin's equals on a nullable String returns false for null, so a missing "mFrom"
            // key takes the GONE branch.
            if(mFrom.equals("add_ir")){
                requireView().toolbar.visibility = View.VISIBLE
            }
            else{

                requireView().toolbar.visibility = View.GONE
            }
        }
        // Scoped to the fragment rather than its view, so the same view model and its LiveData
        // outlive a destroyed and recreated view.
        instantRecallViewModel =
                ViewModelProviders.of(this).get(InstantRecallViewModel::class.java)

        // The adapter and all observers are set up even without a network, so the fetches from
        // onResume reach them once it returns.
        if (Utility.isNetworkAvailable(requireContext())) {
            // The progress bar is hidden again by the fetch, fetch-failure, delete-failure and
            // server-error observers.
            showProgressBar()
            instantRecallViewModel.fetchIRecalls()
        }
        setRecyclerAdapter()
        setObserver()

    }

    /**
     * On first display this runs after onViewCreated, so with a network the list is requested
     * twice; later resumes, such as returning from the add, edit or view screens, refresh it.
     */
    override fun onResume() {
        super.onResume()

        if (Utility.isNetworkAvailable(requireContext())) {
            // With no network nothing is requested and the current rows stay on screen.
            instantRecallViewModel!!.fetchIRecalls()
        }
    }


    /**
     * All five observers are tied to viewLifecycleOwner, so each stops receiving once the view is
     * destroyed and only the latest view gets results.
     */
    fun setObserver() {
        // Bound to the view's lifecycle, so a recreated view does not add a second set.
        instantRecallViewModel!!.mFetchRecallsResponse.observe(
            viewLifecycleOwner,
            Observer<FetchRecallsModel> { response ->
                hideProgressBar()
                // A non-empty result replaces the whole list; for example, 3 rows on screen and a
                // response of 5 leaves exactly those 5 rows and rebinds them all.
                if (response.data!!.size > 0) {
                    requireView().irecalls_recycler.visibility = View.VISIBLE
                    requireView().tv_norecalls.visibility = View.GONE
                    iRecallsDataList!!.clear()
                    iRecallsDataList!!.addAll(response.data!!)
                    iRecallsRecyclerAdapter!!.notifyDataSetChanged()
                }
                else
                {
                    // An empty result hides the recycler and shows the "no recalls" text instead.
                    requireView().irecalls_recycler.visibility = View.GONE
                    requireView().tv_norecalls.visibility = View.VISIBLE
                }
            })
        instantRecallViewModel!!.mFetchRecallsFailure.observe(
            viewLifecycleOwner,
            Observer<String> { s ->
                hideProgressBar()
                // The failure text from the view model is not shown; a fixed string resource is
                // used.
                showToast(resources.getString(R.string.something_went_wrong))
            })
        // A successful delete does not refetch; the row was already removed locally, so this only
        // switches to the empty view once no rows remain in the fragment's list.
        instantRecallViewModel!!.mDeleteRecallsSuccess.observe(viewLifecycleOwner,
            Observer<String> { s ->
                if (iRecallsDataList!!.size == 0) {
                    requireView().irecalls_recycler.visibility = View.GONE
                    requireView().tv_norecalls.visibility = View.VISIBLE
                }
            })
        instantRecallViewModel!!.mDeleteRecallsFailure.observe(viewLifecycleOwner,
            Observer<String> { s ->
                hideProgressBar()
                // Delete failures show the view model's own message.
                showToast(s.toString())
            })
        instantRecallViewModel!!.mServerError.observe(viewLifecycleOwner,
            Observer<String> { s ->
                hideProgressBar()
                // Server errors also show the view model's message and end any progress bar.
                showToast(s.toString())
            })
    }


    /**
     * One listener is shared by every row; each branch reads the clicked view's tag as an Int
     * position set by the adapter, and the cast throws if the tag is not an Int.
     */
    private var click = object :View.OnClickListener{
        override fun onClick(view: View?) {
            // Swipe delete asks for confirmation in a custom dialog before anything is removed.
            if (view!!.getId() == R.id.iv_swipe_delete) {
                val pos: Int = view.getTag() as Int
                val data = iRecallsDataList.get(pos)

                var alertDialog: AlertDialog? = null
                val alertLayout = LayoutInflater.from(requireContext()).inflate(
                    R.layout.dialog_delete_confirmation,
                    null
                )
                val builder: AlertDialog.Builder = AlertDialog.Builder(requireContext())
                builder.setView(alertLayout)

                var txtContent = alertLayout.findViewById(R.id.tv_msg) as TextView
                txtContent.text = resources.getString(R.string.delete_ir_confirmation)


                alertDialog = builder.create()
                val confirm_button =
                    alertLayout.findViewById(R.id.tv_yes) as TextView
                val cancel_button =
                    alertLayout.findViewById(R.id.tv_no) as TextView

                // The window size, gravity and background are set after show(), when the dialog's
                // window is in use; the transparent background leaves only the custom layout
                // visible.
                alertDialog!!.show()
                alertDialog!!.window!!.setLayout(
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.WRAP_CONTENT
                )
                alertDialog!!.window!!.setGravity(Gravity.CENTER_HORIZONTAL)
                alertDialog!!.window!!
                    .setBackgroundDrawable(
                        ColorDrawable(Color.TRANSPARENT)
                    )
                // Touches outside do not close the dialog, so it ends through the yes or no
                // buttons or the back key.
                alertDialog!!.setCanceledOnTouchOutside(false)

                confirm_button.setOnClickListener {

                    // The server delete is requested and the row removed at once, without waiting
                    // for the reply; pos is the index captured when the dialog opened, and a null
                    // recallId throws here.
                    instantRecallViewModel.deleteRecall(data.recallId!!)
                    iRecallsRecyclerAdapter!!.removeItem(pos)
                    iRecallsRecyclerAdapter!!.notifyItemRemoved(pos)
                    alertDialog!!.dismiss()
                }
                cancel_button.setOnClickListener {
                    alertDialog!!.dismiss()
                }

            } else if (view!!.getId() == R.id.iv_swipe_share) {

                // Swipe share sends plain text built from the row's userName and title plus a
                // constant from AppConstants; createChooser shows the app picker.
                val pos: Int = view!!.getTag() as Int
                val data = iRecallsDataList.get(pos)
                val share = Intent(Intent.ACTION_SEND)
                share.setType("text/plain")
                share.putExtra(
                    Intent.EXTRA_TEXT,
                    iRecallsDataList.get(pos).userName.toString() + " is sharing " + iRecallsDataList.get(
                        pos
                    ).title.toString() + " with you via Instant Recall App. Looks like they had a great time here. Check it out! " + AppConstants.BRANCH_LINK
                )
                startActivity(Intent.createChooser(share, "Share via"))
            } else if (view!!.getId() == R.id.iv_add) {
                // Opens AddIRActivity pre-filled with this row's place fields, so a new recall can
                // be made for the same place.
                val pos: Int = view!!.getTag() as Int
                val data = iRecallsDataList.get(pos)
                val intent = Intent(requireContext(), AddIRActivity::class.java)

                intent.putExtra("address", data.address)
                intent.putExtra("latitude", data.latitude)
                intent.putExtra("longitude", data.longitude)
                intent.putExtra("state", data.state)
                intent.putExtra("city", data.city)
                intent.putExtra("pincode", data.pincode)
                intent.putExtra("placeName", data.placeName)
                intent.putExtra("businessName", data.businessName)
                startActivity(intent)
            } else if (view!!.getId() == R.id.iv_edit) {
                // Both casts to Serializable throw if images or video are null or not Serializable
                // at runtime, so these fields must be set before this branch runs.
                val pos: Int = view!!.getTag() as Int
                val data = iRecallsDataList.get(pos)
                val intent = Intent(requireContext(), EditRecallActivity::class.java)
                intent.putExtra("recallId", data.recallId)
                intent.putExtra("comment", data.comment)
                intent.putExtra("rating", data.rating)
                intent.putExtra("bName", data.businessName)
                intent.putExtra("photosList", data.images as Serializable)
                intent.putExtra("videoList", data.video as Serializable)
                intent.putExtra("title", data.title)
                startActivity(intent)

            }

            // Each view has one id, so at most one of these checks matches, even though this is a
            // separate if rather than part of the else-if chain.
            if (view!!.getId() == R.id.iv_dots_menu) {
                val pos: Int = view!!.getTag() as Int
                val data = iRecallsDataList.get(pos)

                val popupView: View = LayoutInflater.from(requireContext()).inflate(
                    R.layout.popup_layout,
                    null
                )
                val popupWindow: PopupWindow = PopupWindow(
                    popupView,
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.WRAP_CONTENT
                )
                // Outside-touchable plus focusable with a background drawable lets a tap outside
                // or the back key close the popup.
                popupWindow.setOutsideTouchable(true)
                popupWindow.setFocusable(true)
                popupWindow.setBackgroundDrawable(
                    ColorDrawable(
                        Color.TRANSPARENT
                    )
                )

                var ll_edit = popupView.findViewById<View>(R.id.rl_edit) as LinearLayout
                var ll_share = popupView.findViewById<View>(R.id.ll_share) as LinearLayout
                // The object implements both listener interfaces, but setOnClickListener only
                // calls the View callback; the dialog callback stays empty.
                ll_share!!.setOnClickListener(object :View.OnClickListener, DialogInterface.OnClickListener{
                    override fun onClick(p0: DialogInterface?, p1: Int) {
                    }

                    override fun onClick(p0: View?) {
                        // Unlike swipe share, this sends a fixed invitation text with no data from
                        // the row.
                        val share = Intent(Intent.ACTION_SEND)
                        share.setType("text/plain")
                        share.putExtra(
                            Intent.EXTRA_TEXT,
                            "Hey there ! Check out this awesome app named Instant Recall. Tap on this link  " + " https://play.google.com/store" +
                                    " to view my Instant Recall"
                        )
                        startActivity(Intent.createChooser(share, "Share via"))
                        popupWindow.dismiss()
                    }
                })
                var ll_delete = popupView.findViewById<View>(R.id.ll_delete) as LinearLayout
                var iv_menu_delete = popupView.findViewById<View>(R.id.iv_menu_delete) as ImageView
                iv_menu_delete!!.setBackgroundResource(R.drawable.ic_del)


                // Opens the edit screen with the same extras as the iv_edit branch, then closes
                // the popup.
                ll_edit!!.setOnClickListener(object :View.OnClickListener, DialogInterface.OnClickListener{
                    override fun onClick(p0: DialogInterface?, p1: Int) {

                    }

                    override fun onClick(p0: View?) {
                        val intent = Intent(requireContext(), EditRecallActivity::class.java)
                        intent.putExtra("recallId", data.recallId)
                        intent.putExtra("comment", data.comment)
                        intent.putExtra("rating", data.rating)
                        intent.putExtra("bName", data.businessName)
                        intent.putExtra("photosList", data.images as Serializable)
                        intent.putExtra("videoList", data.video as Serializable)
                        intent.putExtra("title", data.title)
                        startActivity(intent)
                        popupWindow.dismiss()
                    }
                })
                // Mirrors swipe delete: the same confirmation dialog and the same immediate local
                // removal at pos; the popup closes as soon as the dialog is shown.
                ll_delete!!.setOnClickListener(object :View.OnClickListener, DialogInterface.OnClickListener{
                    override fun onClick(p0: DialogInterface?, p1: Int) {

                    }

                    override fun onClick(view: View?) {

                        var alertDialog: AlertDialog? = null
                        val alertLayout = LayoutInflater.from(requireContext()).inflate(
                            R.layout.dialog_delete_confirmation,
                            null
                        )
                        val builder: AlertDialog.Builder = AlertDialog.Builder(requireContext())
                        builder.setView(alertLayout)

                        var txtContent = alertLayout.findViewById(R.id.tv_msg) as TextView
                        txtContent.text = resources.getString(R.string.delete_ir_confirmation)

                        alertDialog = builder.create()
                        val confirm_button =
                            alertLayout.findViewById(R.id.tv_yes) as TextView
                        val cancel_button =
                            alertLayout.findViewById(R.id.tv_no) as TextView

                        alertDialog!!.show()
                        alertDialog!!.window!!.setLayout(
                            WindowManager.LayoutParams.WRAP_CONTENT,
                            WindowManager.LayoutParams.WRAP_CONTENT
                        )
                        alertDialog!!.window!!.setGravity(Gravity.CENTER_HORIZONTAL)
                        alertDialog!!.window!!
                            .setBackgroundDrawable(
                                ColorDrawable(Color.TRANSPARENT)
                            )
                        alertDialog!!.setCanceledOnTouchOutside(false)

                        confirm_button.setOnClickListener {

                            instantRecallViewModel.deleteRecall(data.recallId!!)
                            iRecallsRecyclerAdapter!!.removeItem(pos)
                            iRecallsRecyclerAdapter!!.notifyItemRemoved(pos)
                            alertDialog!!.dismiss()
                        }
                        cancel_button.setOnClickListener {
                            alertDialog!!.dismiss()
                        }
                        popupWindow.dismiss()
                    }
                })
                //show the popup window
                popupWindow.showAsDropDown(view.findViewById<ImageView>(R.id.iv_dots_menu))
            }
            // Tapping the row body opens the read-only view screen, adding "from" set to "Home"
            // and the row's userName to the extras the edit screen gets.
            if (view!!.getId() == R.id.ll_ir) {
                val pos: Int = view!!.getTag() as Int
                val data = iRecallsDataList.get(pos)

                val intent = Intent(requireContext(), ViewIRActivity::class.java)
                intent.putExtra("from", "Home")
                intent.putExtra("recallId", data.recallId)
                intent.putExtra("comment", data.comment)
                intent.putExtra("rating", data.rating)
                intent.putExtra("bName", data.businessName)
                intent.putExtra("photosList", data.images as Serializable)
                intent.putExtra("videoList", data.video as Serializable)
                intent.putExtra("title", data.title)
                intent.putExtra("userName", data.userName)
                startActivity(intent)
            }
        }

    }

    /**
     * Runs once per created view, so a recreated view gets a new adapter over the same list; rows
     * are laid out vertically in normal order.
     */
    fun setRecyclerAdapter() {
        iRecallsRecyclerAdapter = IRecallsRecyclerAdapter(iRecallsDataList,requireContext(),click)
        requireView().irecalls_recycler.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        requireView().irecalls_recycler.adapter  = iRecallsRecyclerAdapter
    }

    /**
     * fragmentManager!! throws if the fragment is detached; with an empty back stack the back
     * arrow does nothing.
     */
    fun onBackPressed(){
        var fragmentManager: FragmentManager = this.fragmentManager!!
        if (fragmentManager.getBackStackEntryCount() != 0) {
            fragmentManager.popBackStack()
        }
    }
}
