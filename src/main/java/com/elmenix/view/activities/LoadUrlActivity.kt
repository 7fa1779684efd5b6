/*
 * Loads one HTML page from the server and shows it in a WebView. The page is chosen by the
 * "loadType" extra and fetched through LoadUrlViewModel. The outcome comes back through one of
 * three LiveData streams: page text, a failure message, or a server error. Each stream hides the
 * progress bar and then shows either the page or a dialog.
 */
package com.elmenix.view.activities

import android.os.Bundle

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.elmenix.R
import com.elmenix.base.BaseActivity
import com.elmenix.utils.Utility
import com.elmenix.viewmodel.LoadUrlViewModel
import kotlinx.android.synthetic.main.activity_load_url.*

/**
 * Shows the server's HTML page for the "loadType" extra: the about_us or how_to_use string, which
 * also becomes the title. Any other value loads the contact page.
 */
class LoadUrlActivity : BaseActivity() {
    private lateinit var loadUrlViewModel: LoadUrlViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_load_url)
        // A missing extra leaves this null, which gives an empty title and then falls to the
        // contact page in the when below.
        val loadType = intent.getStringExtra("loadType")
        title = loadType
        tv_title.text = loadType
        loadUrlViewModel = ViewModelProviders.of(this).get(LoadUrlViewModel::class.java)
        // The observers are attached before any request starts, so whichever stream answers also
        // hides the progress bar shown below.
        setObserver()
        if (Utility.isNetworkAvailable(this)) {
            showProgressBar()
            // The extra is compared with the localized strings, so openers must pass exactly
            // getString(R.string.about_us) or getString(R.string.how_to_use).
            when (loadType) {
                getString(R.string.about_us) -> loadUrlViewModel.aboutUsApiCall()
                getString(R.string.how_to_use) -> loadUrlViewModel.howToUseApiCall()
                else -> loadUrlViewModel.contactUsApiCall()
            }
        } else {
            // Offline, no request is made and the progress bar is never shown, so there is nothing
            // to hide.
            Utility.showDialog(getString(R.string.please_check_internet), this)
        }
    }

    fun setObserver() {
        loadUrlViewModel.mLoadUrlResponseSuccess.observe(this, Observer<String> {
            hideProgressBar()
            // The reply is HTML text rather than a URL, so it is loaded as data with no base URL.
            webview.loadDataWithBaseURL(null, it, "text/html", "UTF-8", null)
        })
        // A status other than 200 carries the server's message, which may be null.
        loadUrlViewModel.mLoadUrlResponseFailure.observe(this, Observer<String> {
            hideProgressBar()
            Utility.showDialog(it ?: getString(R.string.something_went_wrong), this)
        })
        loadUrlViewModel.mServerError.observe(this, Observer<String> {
            hideProgressBar()
            // Unlike the failure stream, the error text is passed to the dialog as it is, with no
            // fallback.
            Utility.showDialog(it, this)
        })
    }
}
