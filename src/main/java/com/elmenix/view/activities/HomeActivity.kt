/*
 * Hosts a four-tab bottom bar (home, recall, reminder, settings) and swaps the matching fragment
 * in R.id.container. onCreate may first forward to another activity, either for a "date" extra or
 * for a pending referral recall. It then adds a HomeFragment, highlights the home item and asks
 * for location permission. Taps go through onClick, which uses four flags to pick the tab and
 * calls manageFragmentTransaction with one of the four tag constants. onBackPressed and the two
 * referral request methods share the same Session, and the flags must stay in step with whichever
 * bar item is drawn as active.
 */
package com.elmenix.view.activities

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

import com.elmenix.ApiService
import com.elmenix.R
import com.elmenix.Session
import com.elmenix.application.InstantRecallApplication
import com.elmenix.base.BaseActivity
import com.elmenix.dialogs.Alert
import com.elmenix.models.ForgotPasswordResponse
import com.elmenix.utils.LocationUtils
import com.elmenix.utils.Utility
import com.elmenix.view.fragments.AddInstantRecallFragment
import com.elmenix.view.fragments.AddReminderFragment
import com.elmenix.view.fragments.HomeFragment
import com.elmenix.view.fragments.InstantRecallFragment
import com.elmenix.view.fragments.ListViewFragment
import com.elmenix.view.fragments.RemindersFragment
import com.elmenix.view.fragments.SettingFragment

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class HomeActivity : BaseActivity(), View.OnClickListener {
    /**
     * Set to this activity at the start of onCreate. The click listeners, intents and referral
     * dialog use it, so nothing may read it before onCreate runs.
     */
    private lateinit var mActivity: HomeActivity
    lateinit var session : Session
    /**
     * Only one of these four flags should be true at a time, and it marks the tab drawn as active.
     * onCreate and onBackPressed set isHomeClicked directly, and onClick sets the flag for the
     * tapped tab and clears the other three.
     */
    var isHomeClicked: Boolean = false
    var isSettingsClicked:Boolean = false
    var isCreateRemClicked:Boolean = false
    var isCreateIRClicked:Boolean = false
    /**
     * Built and started in onCreate before checkPermissionRequest runs, so updates begin whatever
     * the permission state is.
     */
    var mLocationUtils: LocationUtils? = null
    /**
     * Set true by a back press on a plain screen and reset 2000 ms later by a posted runnable. A
     * second back press while it is true lets the activity close.
     */
    private var doubleBackToExitPressedOnce = false;
    /**
     * These four tags name the fragments that manageFragmentTransaction adds with replace and
     * later finds again with findFragmentByTag. onBackPressed also uses HOME_FRAG_TAG.
     */
    val HOME_FRAG_TAG:String="homeFragTag"
    val RECALL_FRAG_TAG:String="recallFragTag"
    val REMINDER_FRAG_TAG:String="reminderFragTag"
    val SETTINGS_FRAG_TAG:String="settingsFragTag"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home)
        this.mActivity=this
        session = Session(mActivity)
        mLocationUtils = LocationUtils(this)
        mLocationUtils!!.beginUpdates(this)
        // A "date" extra in the launching intent opens ViewReminderActivity on top of this one.
        // Only the literal string "date" is forwarded, not the extra's own value.
        if(intent!=null && intent.getStringExtra("date")!=null){
            var i=Intent(this,ViewReminderActivity::class.java)
            i.putExtra("date","date")
            startActivity(i)
        }
        // The pending recall is opened only when recallID is non-empty, and both session values
        // are then cleared so it opens once. If fromBranch is true but recallID is empty,
        // fromBranch stays true for the next launch.
        if (session.fromBranch) {
            if (!TextUtils.isEmpty(session.recallID)) {
                var intent = Intent(mActivity, ViewIRActivity::class.java)
                intent.putExtra("recallId", session.recallID)
                intent.putExtra("from", "referral")
                startActivity(intent)
                session.recallID = ""
                session.fromBranch = false
            }

        }

        findViewById<LinearLayout>(R.id.ll_home).setOnClickListener(mActivity)
        findViewById<LinearLayout>(R.id.ll_irecall).setOnClickListener(mActivity)
        findViewById<LinearLayout>(R.id.ll_iRem).setOnClickListener(mActivity)
        findViewById<LinearLayout>(R.id.ll_settings).setOnClickListener(mActivity)

        val fm: FragmentManager? = supportFragmentManager
        if (fm != null) {
            val fragmentTransaction: FragmentTransaction? = fm.beginTransaction()
            // This HomeFragment is added without a tag, so findFragmentByTag(HOME_FRAG_TAG) cannot
            // find it. The first time the home branch of manageFragmentTransaction runs, it
            // therefore builds a fresh HomeFragment with replace.
            fragmentTransaction?.add(R.id.container, HomeFragment())?.commit()
        }
        // This starting bar state matches the home branch of onClick. Because isHomeClicked is
        // true, a first tap on Home does nothing. For example, tapping Recall first runs the
        // recall branch, and tapping Home after that runs the home branch.
        isHomeClicked = true
        findViewById<LinearLayout>(R.id.ll_home).setBackgroundColor(resources.getColor(R.color.bottom_nav_bg_blue))
        findViewById<AppCompatTextView>(R.id.tv_home).setTextColor(resources.getColor(R.color.white))
        findViewById<ImageView>(R.id.iv_home).setImageResource(R.mipmap.ic_home_active)

        findViewById<LinearLayout>(R.id.ll_irecall).setBackgroundColor(resources.getColor(R.color.white))
        findViewById<AppCompatTextView>(R.id.tv_addrecall).setTextColor(resources.getColor(R.color.text_black))
        findViewById<ImageView>(R.id.iv_addrecall).setImageResource(R.mipmap.ic_instant_recall)

        findViewById<LinearLayout>(R.id.ll_iRem).setBackgroundColor(resources.getColor(R.color.white))
        findViewById<AppCompatTextView>(R.id.tv_addrem).setTextColor(resources.getColor(R.color.text_black))
        findViewById<ImageView>(R.id.iv_addrem).setImageResource(R.mipmap.ic_add_reminder)

        findViewById<LinearLayout>(R.id.ll_settings).setBackgroundColor(resources.getColor(R.color.white))
        findViewById<AppCompatTextView>(R.id.tv_settings).setTextColor(resources.getColor(R.color.text_black))
        findViewById<ImageView>(R.id.iv_settings).setImageResource(R.mipmap.ic_settings)
        // Runs last, after the bar is drawn, so the permission prompt appears over the home
        // screen.
        checkPermissionRequest()
    }
    /**
     * Each tab's flag stops a repeated tap from rebuilding the tab already shown. After every tap
     * the other three flags are cleared, so the next tap on a different tab goes through. v must
     * be non-null, and ids other than the four bar items are ignored.
     */
    override fun onClick(v: View?) {
        when(v!!.id){
            R.id.ll_home->{
                if (!isHomeClicked) {
                    manageFragmentTransaction(HOME_FRAG_TAG)
                    findViewById<LinearLayout>(R.id.ll_home).setBackgroundColor(resources.getColor(R.color.bottom_nav_bg_blue))
                    findViewById<AppCompatTextView>(R.id.tv_home).setTextColor(resources.getColor(R.color.white))
                    findViewById<ImageView>(R.id.iv_home).setImageResource(R.mipmap.ic_home_active)

                    findViewById<LinearLayout>(R.id.ll_irecall).setBackgroundColor(resources.getColor(R.color.white))
                    findViewById<AppCompatTextView>(R.id.tv_addrecall).setTextColor(resources.getColor(R.color.text_black))
                    findViewById<ImageView>(R.id.iv_addrecall).setImageResource(R.mipmap.ic_instant_recall)

                    findViewById<LinearLayout>(R.id.ll_iRem).setBackgroundColor(resources.getColor(R.color.white))
                    findViewById<AppCompatTextView>(R.id.tv_addrem).setTextColor(resources.getColor(R.color.text_black))
                    findViewById<ImageView>(R.id.iv_addrem).setImageResource(R.mipmap.ic_add_reminder)

                    findViewById<LinearLayout>(R.id.ll_settings).setBackgroundColor(resources.getColor(R.color.white))
                    findViewById<AppCompatTextView>(R.id.tv_settings).setTextColor(resources.getColor(R.color.text_black))
                    findViewById<ImageView>(R.id.iv_settings).setImageResource(R.mipmap.ic_settings)
                    isHomeClicked = true
                }
                isCreateIRClicked = false
                isCreateRemClicked = false
                isSettingsClicked = false
            }
            // Example: with Home active, a tap on Recall finds isCreateIRClicked false. It
            // switches to the recall fragment, highlights Recall and sets the flag. A second tap
            // on Recall finds the flag true and only re-clears the other three flags.
            R.id.ll_irecall->{
                if (!isCreateIRClicked) {
                    manageFragmentTransaction(RECALL_FRAG_TAG)
                    findViewById<LinearLayout>(R.id.ll_irecall).setBackgroundColor(resources.getColor(R.color.bottom_nav_bg_blue))
                    findViewById<AppCompatTextView>(R.id.tv_addrecall).setTextColor(resources.getColor(R.color.white))
                    findViewById<ImageView>(R.id.iv_addrecall).setImageResource(R.mipmap.ic_addir_active)

                    findViewById<LinearLayout>(R.id.ll_home).setBackgroundColor(resources.getColor(R.color.white))
                    findViewById<AppCompatTextView>(R.id.tv_home).setTextColor(resources.getColor(R.color.text_black))
                    findViewById<ImageView>(R.id.iv_home).setImageResource(R.mipmap.ic_home)

                    findViewById<LinearLayout>(R.id.ll_iRem).setBackgroundColor(resources.getColor(R.color.white))
                    findViewById<AppCompatTextView>(R.id.tv_addrem).setTextColor(resources.getColor(R.color.text_black))
                    findViewById<ImageView>(R.id.iv_addrem).setImageResource(R.mipmap.ic_add_reminder)

                    findViewById<LinearLayout>(R.id.ll_settings).setBackgroundColor(resources.getColor(R.color.white))
                    findViewById<AppCompatTextView>(R.id.tv_settings).setTextColor(resources.getColor(R.color.text_black))
                    findViewById<ImageView>(R.id.iv_settings).setImageResource(R.mipmap.ic_settings)
                    isCreateIRClicked = true
                }
                isHomeClicked = false
                isCreateRemClicked = false
                isSettingsClicked = false
            }
            R.id.ll_iRem ->{
                if (!isCreateRemClicked) {
                    manageFragmentTransaction(REMINDER_FRAG_TAG)
                    findViewById<LinearLayout>(R.id.ll_iRem).setBackgroundColor(resources.getColor(R.color.bottom_nav_bg_blue))
                    findViewById<AppCompatTextView>(R.id.tv_addrem).setTextColor(resources.getColor(R.color.white))
                    findViewById<ImageView>(R.id.iv_addrem).setImageResource(R.mipmap.ic_addrem_active)

                    findViewById<LinearLayout>(R.id.ll_irecall).setBackgroundColor(resources.getColor(R.color.white))
                    findViewById<AppCompatTextView>(R.id.tv_addrecall).setTextColor(resources.getColor(R.color.text_black))
                    findViewById<ImageView>(R.id.iv_addrecall).setImageResource(R.mipmap.ic_instant_recall)

                    findViewById<LinearLayout>(R.id.ll_home).setBackgroundColor(resources.getColor(R.color.white))
                    findViewById<AppCompatTextView>(R.id.tv_home).setTextColor(resources.getColor(R.color.text_black))
                    findViewById<ImageView>(R.id.iv_home).setImageResource(R.mipmap.ic_home)

                    findViewById<LinearLayout>(R.id.ll_settings).setBackgroundColor(resources.getColor(R.color.white))
                    findViewById<AppCompatTextView>(R.id.tv_settings).setTextColor(resources.getColor(R.color.text_black))
                    findViewById<ImageView>(R.id.iv_settings).setImageResource(R.mipmap.ic_settings)
                    isCreateRemClicked = true
                }
                isHomeClicked = false
                isCreateIRClicked = false
                isSettingsClicked = false
            }
            R.id.ll_settings ->{
                if (!isSettingsClicked) {
                    manageFragmentTransaction(SETTINGS_FRAG_TAG)
                    findViewById<LinearLayout>(R.id.ll_settings).setBackgroundColor(resources.getColor(R.color.bottom_nav_bg_blue))
                    findViewById<AppCompatTextView>(R.id.tv_settings).setTextColor(resources.getColor(R.color.white))
                    findViewById<ImageView>(R.id.iv_settings).setImageResource(R.mipmap.ic_setting_active)

                    findViewById<LinearLayout>(R.id.ll_irecall).setBackgroundColor(resources.getColor(R.color.white))
                    findViewById<AppCompatTextView>(R.id.tv_addrecall).setTextColor(resources.getColor(R.color.text_black))
                    findViewById<ImageView>(R.id.iv_addrecall).setImageResource(R.mipmap.ic_instant_recall)

                    findViewById<LinearLayout>(R.id.ll_home).setBackgroundColor(resources.getColor(R.color.white))
                    findViewById<AppCompatTextView>(R.id.tv_home).setTextColor(resources.getColor(R.color.text_black))
                    findViewById<ImageView>(R.id.iv_home).setImageResource(R.mipmap.ic_home)

                    findViewById<LinearLayout>(R.id.ll_iRem).setBackgroundColor(resources.getColor(R.color.white))
                    findViewById<AppCompatTextView>(R.id.tv_addrem).setTextColor(resources.getColor(R.color.text_black))
                    findViewById<ImageView>(R.id.iv_addrem).setImageResource(R.mipmap.ic_add_reminder)
                    isSettingsClicked = true
                }
                isHomeClicked = false
                isCreateIRClicked = false
                isCreateRemClicked = false
            }


        }
    }

    /**
     * Sends the "check" action for a referral code. A 200 status shows the downline dialog with
     * the returned name, and any message in the body is shown as a toast whatever its status. A
     * non-2xx HTTP reply only hides the progress bar, and a transport failure shows a generic
     * toast.
     */
    fun hitCheckReferrelUsedAPI(referrelCode: String) {
        showProgressBar()
        var apiServices = ApiService.Factory.init()
        // The auth header is "Bearer " followed by the value Utility.getLong gives for "token".
        // The !! means a stored token is required, and this line runs after the progress bar is
        // already shown.
        apiServices.checkReferralUsed("check",referrelCode, "Bearer " + Utility.getLong("token", InstantRecallApplication.instance)!!)
            .enqueue(object : Callback<ForgotPasswordResponse> {
                override fun onResponse(
                    call: Call<ForgotPasswordResponse>,
                    response: Response<ForgotPasswordResponse>
                ) {
                    Log.e("POST RESPONSE  DATA ", "" + response.body())
                    // Hidden before the body is checked, so every HTTP reply, good or bad, removes
                    // the progress bar.
                    hideProgressBar()
                    if (response.isSuccessful()) {
                        val responseBody: ForgotPasswordResponse? = response.body()
                        // Both the body being present and its own status field being 200 are
                        // required. An HTTP 200 whose body reports another status skips the dialog
                        // but can still toast its message below.
                        if(responseBody!=null && responseBody.status == 200){
                            Alert.showDownLineReferralMessageDialog(mActivity,responseBody.data.name, referrelCode)
                        }

                        responseBody?.status
                        responseBody?.let {
                            it.message?.let { it1 ->
                                Utility.showToast(
                                    it1
                                )
                            }
                        }
                    }
                }

                override fun onFailure(call: Call<ForgotPasswordResponse>, t: Throwable) {
                    hideProgressBar()
                    Utility.showToast("Opps something went wrong..")
                }
            })
    }

    /**
     * Sets the session's referral flag to "yes". It stores the same value for any code passed in.
     */
    fun updateSessionValues(referrelCode:String){
        session.referralUsed="yes"
    }
    /**
     * Sends the "apply" action for the code, with the same auth header rule as
     * hitCheckReferrelUsedAPI. A body status of 200 records the referral as used in the session,
     * the same way updateSessionValues does. Unlike the check request, a transport failure here
     * only hides the progress bar and shows no toast.
     */
    fun hitApplyReferrelUsedAPI(referrelCode: String) {
        showProgressBar()
        var apiServices = ApiService.Factory.init()
        apiServices.applyReferralUsed("apply",referrelCode, "Bearer " + Utility.getLong("token", InstantRecallApplication.instance)!!)
            .enqueue(object : Callback<ForgotPasswordResponse> {
                override fun onResponse(
                    call: Call<ForgotPasswordResponse>,
                    response: Response<ForgotPasswordResponse>
                ) {
                    Log.e("POST RESPONSE  DATA ", "" + response.body())
                    hideProgressBar()
                    if (response.isSuccessful()) {
                        val responseBody: ForgotPasswordResponse? = response.body()
                        if(responseBody!=null && responseBody.status == 200){
                            session.referralUsed="yes"
                        }

                        // The server's message is toasted for any successful HTTP reply, whether
                        // the referral was recorded or not.
                        responseBody?.let {
                            it.message?.let { it1 ->
                                Utility.showToast(
                                    it1
                                )
                            }
                        }
                    }
                }

                override fun onFailure(call: Call<ForgotPasswordResponse>, t: Throwable) {
                    hideProgressBar()
                }
            })
    }
    /**
     * All four branches share one shape. If a fragment with the chosen tag is registered, it is
     * shown in its own transaction. Otherwise a new one replaces the container's contents under
     * that tag. Each of the other three tagged fragments is then hidden in its own transaction if
     * it is registered. A tag that matches none of the constants changes nothing. Every commit is
     * queued and the queued transactions run in the order they were committed, so the show or
     * replace runs before the hides.
     */
    fun manageFragmentTransaction(selectedFrag: String) {
        val fragmentManager = supportFragmentManager
        if (selectedFrag.equals(HOME_FRAG_TAG)) {
            if (fragmentManager.findFragmentByTag(HOME_FRAG_TAG) != null) {
                val fragmentTransaction = fragmentManager.beginTransaction()
                fragmentTransaction.show(fragmentManager.findFragmentByTag(HOME_FRAG_TAG)!!).commit()
            } else {
                val fragmentTransaction = supportFragmentManager.beginTransaction()
                // replace takes every fragment then in the container out of it, including the
                // untagged HomeFragment from onCreate. commitAllowingStateLoss lets this one
                // commit go through even after the activity's state is saved.
                fragmentTransaction
                    .replace(R.id.container, HomeFragment(), HOME_FRAG_TAG)
                    .commitAllowingStateLoss()
            }
            // Hiding only the fragments found by tag leaves the chosen one as the single visible
            // child of the container.
            if (fragmentManager.findFragmentByTag(RECALL_FRAG_TAG) != null) {
                val fragmentTransaction = fragmentManager.beginTransaction()
                fragmentTransaction.hide(fragmentManager.findFragmentByTag(RECALL_FRAG_TAG)!!)
                    .commit()
            }
            if (fragmentManager.findFragmentByTag(REMINDER_FRAG_TAG) != null) {
                val fragmentTransaction = fragmentManager.beginTransaction()
                fragmentTransaction.hide(fragmentManager.findFragmentByTag(REMINDER_FRAG_TAG)!!)
                    .commit()
            }
            if (fragmentManager.findFragmentByTag(SETTINGS_FRAG_TAG) != null) {
                val fragmentTransaction = fragmentManager.beginTransaction()
                fragmentTransaction.hide(fragmentManager.findFragmentByTag(SETTINGS_FRAG_TAG)!!)
                    .commit()
            }
        }
        else if (selectedFrag.equals(RECALL_FRAG_TAG)) {
            if (fragmentManager.findFragmentByTag(RECALL_FRAG_TAG) != null) {
                val fragmentTransaction = fragmentManager.beginTransaction()
                fragmentTransaction.show(fragmentManager.findFragmentByTag(RECALL_FRAG_TAG)!!).commit()
            } else {
                val fragmentTransaction = supportFragmentManager.beginTransaction()
                fragmentTransaction
                    .replace(R.id.container, AddInstantRecallFragment(), RECALL_FRAG_TAG)
                    .commitAllowingStateLoss()
            }
            if (fragmentManager.findFragmentByTag(HOME_FRAG_TAG) != null) {
                val fragmentTransaction = fragmentManager.beginTransaction()
                fragmentTransaction.hide(fragmentManager.findFragmentByTag(HOME_FRAG_TAG)!!)
                    .commit()
            }
            if (fragmentManager.findFragmentByTag(REMINDER_FRAG_TAG) != null) {
                val fragmentTransaction = fragmentManager.beginTransaction()
                fragmentTransaction.hide(fragmentManager.findFragmentByTag(REMINDER_FRAG_TAG)!!)
                    .commit()
            }
            if (fragmentManager.findFragmentByTag(SETTINGS_FRAG_TAG) != null) {
                val fragmentTransaction = fragmentManager.beginTransaction()
                fragmentTransaction.hide(fragmentManager.findFragmentByTag(SETTINGS_FRAG_TAG)!!)
                    .commit()
            }
        }
        else if (selectedFrag.equals(REMINDER_FRAG_TAG)) {
            if (fragmentManager.findFragmentByTag(REMINDER_FRAG_TAG) != null) {
                val fragmentTransaction = fragmentManager.beginTransaction()
                fragmentTransaction.show(fragmentManager.findFragmentByTag(REMINDER_FRAG_TAG)!!).commit()
            } else {
                val fragmentTransaction = supportFragmentManager.beginTransaction()
                fragmentTransaction
                    .replace(R.id.container, AddReminderFragment(), REMINDER_FRAG_TAG)
                    .commitAllowingStateLoss()
            }
            if (fragmentManager.findFragmentByTag(HOME_FRAG_TAG) != null) {
                val fragmentTransaction = fragmentManager.beginTransaction()
                fragmentTransaction.hide(fragmentManager.findFragmentByTag(HOME_FRAG_TAG)!!)
                    .commit()
            }
            if (fragmentManager.findFragmentByTag(RECALL_FRAG_TAG) != null) {
                val fragmentTransaction = fragmentManager.beginTransaction()
                fragmentTransaction.hide(fragmentManager.findFragmentByTag(RECALL_FRAG_TAG)!!)
                    .commit()
            }
            if (fragmentManager.findFragmentByTag(SETTINGS_FRAG_TAG) != null) {
                val fragmentTransaction = fragmentManager.beginTransaction()
                fragmentTransaction.hide(fragmentManager.findFragmentByTag(SETTINGS_FRAG_TAG)!!)
                    .commit()
            }
        }
        else if (selectedFrag.equals(SETTINGS_FRAG_TAG)) {
            if (fragmentManager.findFragmentByTag(SETTINGS_FRAG_TAG) != null) {
                val fragmentTransaction = fragmentManager.beginTransaction()
                fragmentTransaction.show(fragmentManager.findFragmentByTag(SETTINGS_FRAG_TAG)!!).commit()
            } else {
                val fragmentTransaction = supportFragmentManager.beginTransaction()
                fragmentTransaction
                    .replace(R.id.container, SettingFragment(), SETTINGS_FRAG_TAG)
                    .commitAllowingStateLoss()
            }
            if (fragmentManager.findFragmentByTag(HOME_FRAG_TAG) != null) {
                val fragmentTransaction = fragmentManager.beginTransaction()
                fragmentTransaction.hide(fragmentManager.findFragmentByTag(HOME_FRAG_TAG)!!)
                    .commit()
            }
            if (fragmentManager.findFragmentByTag(RECALL_FRAG_TAG) != null) {
                val fragmentTransaction = fragmentManager.beginTransaction()
                fragmentTransaction.hide(fragmentManager.findFragmentByTag(RECALL_FRAG_TAG)!!)
                    .commit()
            }
            if (fragmentManager.findFragmentByTag(REMINDER_FRAG_TAG) != null) {
                val fragmentTransaction = fragmentManager.beginTransaction()
                fragmentTransaction.hide(fragmentManager.findFragmentByTag(REMINDER_FRAG_TAG)!!)
                    .commit()
            }
        }
    }

    /**
     * Resets the recall, reminder and settings items to their inactive look. It does not touch the
     * home item, the fragments or any of the four flags.
     */
    fun loadHomeFrag() {
        findViewById<LinearLayout>(R.id.ll_irecall).setBackgroundColor(resources.getColor(R.color.white))
        findViewById<AppCompatTextView>(R.id.tv_addrecall).setTextColor(resources.getColor(R.color.text_black))
        findViewById<ImageView>(R.id.iv_addrecall).setImageResource(R.mipmap.ic_instant_recall)

        findViewById<LinearLayout>(R.id.ll_iRem).setBackgroundColor(resources.getColor(R.color.white))
        findViewById<AppCompatTextView>(R.id.tv_addrem).setTextColor(resources.getColor(R.color.text_black))
        findViewById<ImageView>(R.id.iv_addrem).setImageResource(R.mipmap.ic_add_reminder)

        findViewById<LinearLayout>(R.id.ll_settings).setBackgroundColor(resources.getColor(R.color.white))
        findViewById<AppCompatTextView>(R.id.tv_settings).setTextColor(resources.getColor(R.color.text_black))
        findViewById<ImageView>(R.id.iv_settings).setImageResource(R.mipmap.ic_settings)
    }
    /**
     * Back behaves in one of three ways, decided by the fragment findFragmentById returns for the
     * container. The add and settings screens and ListViewFragment go back to home.
     * InstantRecallFragment and RemindersFragment pop the back stack. Anything else needs two
     * presses to exit.
     */
    override fun onBackPressed() {

        val frag = supportFragmentManager.findFragmentById(R.id.container)
        if (frag is SettingFragment || frag is AddInstantRecallFragment || frag is AddReminderFragment || frag is ListViewFragment) {
            val fragmentManager = supportFragmentManager
            if (fragmentManager != null) {
                val fragmentTransaction = fragmentManager.beginTransaction()
                // A tagged HomeFragment replaces the container, so a later home tap can find it by
                // HOME_FRAG_TAG. The styling and flag changes below match the home branch of
                // onClick, keeping the bar and flags in step.
                fragmentTransaction?.replace(R.id.container, HomeFragment(), HOME_FRAG_TAG)?.commit()
            }
            isHomeClicked = true
            findViewById<LinearLayout>(R.id.ll_home).setBackgroundColor(resources.getColor(R.color.bottom_nav_bg_blue))
            findViewById<AppCompatTextView>(R.id.tv_home).setTextColor(resources.getColor(R.color.white))
            findViewById<ImageView>(R.id.iv_home).setImageResource(R.mipmap.ic_home_active)

            findViewById<LinearLayout>(R.id.ll_irecall).setBackgroundColor(resources.getColor(R.color.white))
            findViewById<AppCompatTextView>(R.id.tv_addrecall).setTextColor(resources.getColor(R.color.text_black))
            findViewById<ImageView>(R.id.iv_addrecall).setImageResource(R.mipmap.ic_instant_recall)

            findViewById<LinearLayout>(R.id.ll_iRem).setBackgroundColor(resources.getColor(R.color.white))
            findViewById<AppCompatTextView>(R.id.tv_addrem).setTextColor(resources.getColor(R.color.text_black))
            findViewById<ImageView>(R.id.iv_addrem).setImageResource(R.mipmap.ic_add_reminder)

            findViewById<LinearLayout>(R.id.ll_settings).setBackgroundColor(resources.getColor(R.color.white))
            findViewById<AppCompatTextView>(R.id.tv_settings).setTextColor(resources.getColor(R.color.text_black))
            findViewById<ImageView>(R.id.iv_settings).setImageResource(R.mipmap.ic_settings)
            isCreateIRClicked = false
            isCreateRemClicked = false
            isSettingsClicked = false
        } else if (frag is InstantRecallFragment || frag is RemindersFragment) {
            val fragmentManager = supportFragmentManager
            // This relies on a back stack entry made when these fragments were shown. If the stack
            // is empty, popBackStack does nothing and the press has no visible effect.
            fragmentManager.popBackStack()
        }
        else {
            // Example: a press at 0 s shows the toast and sets the flag. A press at 1.5 s reaches
            // super.onBackPressed and leaves. A press at 2.5 s finds the flag already reset and
            // shows the toast again.
            if (doubleBackToExitPressedOnce) {
                super.onBackPressed()
                return
            }

            this.doubleBackToExitPressedOnce = true
            showToast(getString(R.string.back_to_exit))

            // The no-argument Handler posts to the current thread's looper, which here is the UI
            // thread, so the reset runs on the same thread that reads the flag.
            Handler().postDelayed(
                { doubleBackToExitPressedOnce = false }, 2000
            )
        }
    }

    //region location utilitils
    private fun checkPermissionRequest() {
        // Permission is requested only when neither fine nor coarse location is granted. Holding
        // either one skips the prompt. Request code 1010 ties the request to the check in
        // onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION),1010)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 1010) {
            // Only the first result is read, which is the fine-location grant because it comes
            // first in the requested array. A granted fine location does nothing more here. A
            // denied fine location, or an empty result when the prompt is dismissed, shows the
            // alert even if coarse location was granted.
            if (grantResults.isNotEmpty() && grantResults[0] ==
                PackageManager.PERMISSION_GRANTED) {

            } else {

                Alert.show(this,getString(R.string.app_name),"Please enable permission to get near by Deals");

            }
        }

    }

    //endregion

    companion object
}
