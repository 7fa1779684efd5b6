/*
 * Shows one recall fetched from the server by the id in the intent, and lets the user share, edit,
 * delete or copy it into their own recalls. onCreate wires the view model's delete and error
 * observers and the click listeners, then reads the intent, which starts the fetch. The fetch
 * callback fills the text fields, the rating, the video preview and the horizontal preview list,
 * and keeps the response in mViewIRResponse for the edit menu item. Deleting goes through the view
 * model, and the screen closes when its success event fires. Copying calls the API directly and
 * opens the home screen on success.
 */
package com.elmenix.view.activities

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.elmenix.ApiService
import com.elmenix.R
import com.elmenix.Session
import com.elmenix.adapters.AddedImagesPreviewAdapter
import com.elmenix.application.InstantRecallApplication
import com.elmenix.base.BaseActivity
import com.elmenix.dialogs.Alert
import com.elmenix.models.CommonResponseModel
import com.elmenix.models.FetchMapPinsModel
import com.elmenix.models.ImagesData
import com.elmenix.models.SliderImagesModel
import com.elmenix.models.VideoData
import com.elmenix.utils.AppConstants
import com.elmenix.utils.Utility
import com.elmenix.viewmodel.InstantRecallViewModel
import kotlinx.android.synthetic.main.activity_view_i_r.*
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.Serializable

class ViewIRActivity : BaseActivity(), View.OnClickListener {
    lateinit var session: Session
    /**
     * Set from the required intent extra and used in the share text, the edit extras, the delete
     * call and both API requests.
     */
    private var recallId = ""
    var videoId = ""
    private var ratings = ""
    private var comment = ""
    /**
     * Stays empty until the fetch succeeds, so sharing before then sends an empty title.
     */
    private var title = ""
    private var userName = ""
    private var recallViewModel: InstantRecallViewModel? = null
    var addedImagesPreviewAdapter: AddedImagesPreviewAdapter? = null
    /**
     * The edit menu item reads this, so a fetch must have succeeded first; reading it before that
     * throws.
     */
    private lateinit var mViewIRResponse: FetchMapPinsModel
    lateinit var dotsMenu: ImageView
    /**
     * Both lists are replaced by the fetch result and then turned into preview entries by
     * setRecyclerAdapter.
     */
    var getImagesList = ArrayList<ImagesData>()
    var getVideoListData = ArrayList<VideoData>()
    var videoStr = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_view_i_r)
        // The rating bar only displays the server's rating, so every way of changing it by touch
        // is turned off.
        ratingBar.setClearRatingEnabled(false);
        ratingBar.setFocusable(false)
        ratingBar.setClickable(false)
        ratingBar.setScrollable(false)
        session = Session(this)
        recallViewModel = ViewModelProviders.of(this).get(InstantRecallViewModel::class.java)
        // The confirm button in the delete dialog showed the progress bar, so each of these
        // observers hides it.
        recallViewModel!!.mDeleteRecallsSuccess.observe(this, Observer {
            hideProgressBar()
            finish()
        })
        recallViewModel!!.mDeleteRecallsFailure.observe(this, Observer {
            hideProgressBar()
            showToast(it.toString())
        })
        recallViewModel!!.mServerError.observe(this, Observer {
            hideProgressBar()
            showToast(it.toString())
        })
        // getIntentData starts the network request, so it runs last, after the observers and
        // listeners are in place.
        initViews()
        getIntentData()
    }

    override fun onClick(v: View?) {
        // Only the four views registered in initViews use this listener; any other id matches no
        // branch.
        when (v!!.id) {
            R.id.iv_back -> {
                onBackPressed()
            }
            R.id.iv_dots_menu -> {
                showDropDown()
            }
            R.id.tv_addtomyir -> {
                hitAddToMyIRAPI()
            }
            R.id.iv_share -> {
                val share = Intent(Intent.ACTION_SEND)
                share.type = "text/plain"
                // The link ends with the recall id as the ir_id parameter, so the receiver can
                // open this same recall.
                share.putExtra(
                    Intent.EXTRA_TEXT, session.userName + " is sharing "
                            + title + " with you via Instant Recall App. Looks like he had a great time here. Check it out!" + AppConstants.BRANCH_LINK + "ir_id=" + recallId
                )
                startActivity(Intent.createChooser(share, "Share via"))
            }
        }
    }

    fun getIntentData() {
        val intent = intent
        // Both extras are required, and the !! throws if either is missing.
        recallId = intent.getStringExtra("recallId")!!
        val from = intent.getStringExtra("from")
        // The add button stays visible only when the screen was opened with from equal to
        // "referral".
        if (!from!!.contentEquals("referral")) {
            tv_addtomyir.visibility = View.GONE
        }
        hitViewRecallAPI()
    }

    fun initViews() {
        cv_vprev.setCardBackgroundColor(Color.TRANSPARENT)
        cv_vprev.cardElevation = 0.0f
        tv_title.text = resources.getString(R.string.view_instant_recall)
        // Kept as the anchor under which the popup menu drops down.
        dotsMenu = findViewById<ImageView>(R.id.iv_dots_menu)
        iv_back.setOnClickListener(this)
        iv_dots_menu.setOnClickListener(this)
        tv_addtomyir.setOnClickListener(this)
        iv_share.setOnClickListener(this)
    }

    /**
     * Each image becomes an "image" entry, and the first video, if any, one "video" entry at the
     * end. For example, two images and three videos give three entries: image, image, video.
     */
    fun setRecyclerAdapter(){
        val imagesPrevList = ArrayList<SliderImagesModel>()
        for (i in 0 until getImagesList.size) {
            val imagesModel = SliderImagesModel()
            imagesModel.type = "image"
            imagesModel.image = getImagesList.get(i).image
            imagesPrevList.add(imagesModel)

        }
        if (getVideoListData.size!=0){
            val imagesModel = SliderImagesModel()
            imagesModel.type = "video"
            imagesModel.image = getVideoListData.get(0)!!.video
            imagesPrevList.add(imagesModel)
        }
        // The adapter gets the "view" mode, the raw image list as well, and a click listener that
        // does nothing.
        addedImagesPreviewAdapter =
            AddedImagesPreviewAdapter("view",imagesPrevList, getImagesList, this,
                View.OnClickListener { })
        prev_recycler!!.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        prev_recycler!!.adapter = addedImagesPreviewAdapter
    }

    /**
     * A new popup is inflated on every tap of the dots icon, with share, edit and delete items.
     */
    fun showDropDown() {

        // inflate the layout of the popup window
        val popupView = LayoutInflater.from(this).inflate(R.layout.popup_layout, null)

        // create the popup window
        val width = LinearLayout.LayoutParams.WRAP_CONTENT
        val height = LinearLayout.LayoutParams.WRAP_CONTENT
        val popupWindow = PopupWindow(popupView, width, height)

        // dismiss the popup window when touched
        popupWindow.isOutsideTouchable = true
        // Focusable and outside-touchable together let a tap outside the popup close it.
        popupWindow.isFocusable = true
        popupWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT));
        val llShare = popupView.findViewById<View>(R.id.ll_share) as LinearLayout
        val llEdit = popupView.findViewById<View>(R.id.rl_edit) as LinearLayout
        val llDelete = popupView.findViewById<View>(R.id.ll_delete) as LinearLayout
        val ivDel = popupView.findViewById<View>(R.id.iv_menu_delete) as ImageView
        ivDel.setBackgroundResource(R.drawable.ic_del)
        // Sharing reuses the share icon's click handling, so both build the same share text.
        llShare.setOnClickListener {
            iv_share.performClick()
            popupWindow.dismiss()
        }
        llEdit.setOnClickListener {
            // The same extras as InstantRecallFragment's edit.
            val data = mViewIRResponse.data.get(0)
            val intent = Intent(this, EditRecallActivity::class.java)
            intent.putExtra("recallId", recallId)
            intent.putExtra("comment", data.comment)
            intent.putExtra("rating", data.rating)
            intent.putExtra("bName", data.businessName)
            intent.putExtra("photosList", data.images as Serializable)
            intent.putExtra("videoList", data.video as Serializable)
            intent.putExtra("title", data.title)
            startActivity(intent)
            popupWindow.dismiss()
        }
        llDelete.setOnClickListener {
            val alertLayout = LayoutInflater.from(this).inflate(R.layout.dialog_delete_confirmation, null)
            alertLayout.findViewById<TextView>(R.id.tv_msg).text = resources.getString(R.string.delete_ir_confirmation)
            val alertDialog = Alert.showCard(this, alertLayout)
            alertLayout.findViewById<TextView>(R.id.tv_yes).setOnClickListener {
                // The screen closes once the server has deleted the recall.
                showProgressBar()
                // The progress bar stays up until the success or failure observer set in onCreate
                // fires.
                recallViewModel!!.deleteRecall(recallId)
                alertDialog.dismiss()
            }
            alertLayout.findViewById<TextView>(R.id.tv_no).setOnClickListener { alertDialog.dismiss() }
            // The menu closes at once while the confirmation dialog stays open.
            popupWindow.dismiss()
        }
        popupWindow.showAsDropDown(dotsMenu)
    }
    /**
     * The authorization header is "Bearer " followed by the value stored under the key "token".
     */
    private fun hitViewRecallAPI() {
        showProgressBar()
        var apiService: ApiService = ApiService.Factory.init()
        apiService.viewRecall(
            recallId,
            "Bearer " + Utility.getLong(
                "token",
                InstantRecallApplication.instance
            )!!
        ).enqueue(object : Callback<FetchMapPinsModel> {
            override fun onResponse(
                call: Call<FetchMapPinsModel>,
                response: Response<FetchMapPinsModel>
            ) {
                Log.e("POST RESPONSE  DATA ", "" + response.body())
                hideProgressBar()

                // A non-2xx response only hides the progress bar and shows nothing else.
                if (response.isSuccessful) {
                    mViewIRResponse = response.body()!!
                    if (mViewIRResponse != null) {
                        // Any status other than 200 leaves the screen empty.
                        if (mViewIRResponse.status == 200 && mViewIRResponse!=null) {
                            // Only the first data entry is shown, so the code expects the list to
                            // hold at least one.
                            title = mViewIRResponse.data.get(0).title
                            getImagesList =
                                mViewIRResponse.data.get(0).images!!
                            getVideoListData = mViewIRResponse.data.get(0).video!!
                            tv_ttl.text = mViewIRResponse.data.get(0).title
                            tv_location.setText(mViewIRResponse.data.get(0).address)
                            tv_comment.setText((mViewIRResponse.data.get(0).comment))
                            ratingBar.setRating(mViewIRResponse.data.get(0).rating.toFloat())
                            // The preview and play icon appear only when there is at least one
                            // video, and only the first one is shown and played.
                            if (getVideoListData.size != 0) {
                                iv_vprev.visibility = View.VISIBLE
                                iv_play_button.visibility = View.VISIBLE
                                Utility.setVideoImageGlide(
                                    this@ViewIRActivity,
                                    iv_vprev,
                                    getVideoListData.get(0)!!.video!!
                                )
                                iv_vprev.setOnClickListener(object : View.OnClickListener {

                                    override fun onClick(v: View?) {
                                        val intent = Intent(
                                            this@ViewIRActivity,
                                            ViewVideoActivity::class.java
                                        )
                                        // The viewer gets the video's URL, read from the list when
                                        // tapped.
                                        intent.putExtra("videoUrl",getVideoListData.get(0).video)
                                        startActivity(intent)
                                    }

                                })
                                videoId = getVideoListData.get(0).videoId
                            }
                            // Runs after both lists are replaced, so the preview list matches the
                            // fetched recall.
                            setRecyclerAdapter()
                        }
                    }
                }
            }

            override fun onFailure(call: Call<FetchMapPinsModel>, t: Throwable) {
                hideProgressBar()
                // A network failure only shows the generic message.
                showToast(resources.getString(R.string.something_went_wrong))
            }
        })


    }
    /**
     * Copies the shown recall into the user's own recalls, using the same token header as the
     * fetch.
     */
    private fun hitAddToMyIRAPI() {
        showProgressBar()
        var apiService: ApiService = ApiService.Factory.init()
        apiService.addReferralRecall(
            recallId,
            "Bearer " + Utility.getLong(
                "token",
                InstantRecallApplication.instance
            )!!
        ).enqueue(object : Callback<CommonResponseModel> {
            override fun onResponse(
                call: Call<CommonResponseModel>,
                response: Response<CommonResponseModel>
            ) {
                Log.e("POST RESPONSE  DATA ", "" + response.body())
                hideProgressBar()
                // The body's status tells a copy from a refusal (for example a recall that is
                // already the user's), whose message is shown.
                if (response.isSuccessful && response.body()?.status == 200) {
                    val homeIntent = Intent(this@ViewIRActivity, HomeActivity::class.java)
                    startActivity(homeIntent)
                    // This screen is finished so that Back from the home screen does not return to
                    // it.
                    finish()
                } else {
                    // Retrofit gives no body for error responses, so the generic message is shown
                    // in that case.
                    showToast(response.body()?.message ?: resources.getString(R.string.something_went_wrong))
                }
            }

            // A network failure only hides the progress bar, with no message.
            override fun onFailure(call: Call<CommonResponseModel>, t: Throwable) {
                hideProgressBar()
            }
        })


    }

}
