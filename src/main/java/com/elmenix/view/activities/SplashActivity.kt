package com.elmenix.view.activities

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper

import com.elmenix.R
import com.elmenix.Session
import com.elmenix.base.BaseActivity
import com.elmenix.utils.Utility

import io.branch.referral.Branch

/**
 * The launcher. A referral link (AppConstants.BRANCH_LINK + "referral_Code=..." or "ir_id=...")
 * leaves its code or recall id in the session, where RegisterActivity and HomeActivity read them.
 * After SPLASH_TIME the signed-in user goes to HomeActivity, anyone else to LoginActivity.
 */
class SplashActivity : BaseActivity() {
    private val SPLASH_TIME: Long = 2000
    lateinit var session: Session

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        session = Session(this)
        // The link opened with ACTION_VIEW is read here as well, because Branch only answers once
        // its servers have resolved the link.
        val data: Uri? = intent?.data
        if (data != null && data.isHierarchical) {
            storeLinkData(data.getQueryParameter("referral_Code"), data.getQueryParameter("ir_id"))
        }
        Handler(Looper.getMainLooper()).postDelayed({
            val next = if (Utility.isUserLoggedIn(this)) HomeActivity::class.java else LoginActivity::class.java
            gotoFinish(Intent(this, next))
        }, SPLASH_TIME)
    }

    override fun onStart() {
        super.onStart()
        Branch.sessionBuilder(this).withCallback(Branch.BranchReferralInitListener { referringParams, error ->
            // The link's query parameters come back as keys of the referring params.
            if (error == null && referringParams != null) {
                storeLinkData(referringParams.optString("referral_Code"), referringParams.optString("ir_id"))
            }
        }).withData(intent?.data).init()
    }

    /**
     * Empty values change nothing, so an app opened without a link keeps what the session holds.
     * fromBranch tells HomeActivity that a linked recall is waiting to be opened.
     */
    private fun storeLinkData(referralCode: String?, recallId: String?) {
        if (!referralCode.isNullOrEmpty()) {
            session.referralCode = referralCode
        }
        if (!recallId.isNullOrEmpty()) {
            session.recallID = recallId
            session.fromBranch = true
        }
    }
}
