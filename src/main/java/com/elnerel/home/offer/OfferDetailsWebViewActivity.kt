/*
 * Shows an offer as a web page instead of native views, and creates no presenter. The address
 * joins the current locale, the offer id from the intent and a fixed query flag. The custom client
 * reveals the search button only when a page finishes while the web view is visible, and it logs
 * load errors.
 */
package com.elnerel.home.offer

import android.annotation.TargetApi
import android.os.Build
import android.os.Bundle
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.elnerel.common.utils.LocalUtils
import com.elnerel.common.utils.Logger
import com.elnerel.common.utils.UiUtils
import com.elnerel.databinding.ActivityOfferDetailsWebviewBinding
import com.elnerel.home.offer.intent.OfferDetailsIntentBuilder
import com.elnerel.mvp.BaseActivity
import com.elnerel.mvp.BasePresenter
import com.elnerel.mvp.BaseView
import com.newtravel.R

class OfferDetailsWebViewActivity : BaseActivity<BasePresenter<BaseView>, ActivityOfferDetailsWebviewBinding>() {

 override fun getActivityTitle(): String {
 return ""
 }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        setUpActionBar(binding?.toolbar, R.drawable.ic_close_toolbar)

        UiUtils.initWebView(
            binding?.webContents, "https://travel.example/" + LocalUtils.getLocal() + "/travel-offers/"
                    + OfferDetailsIntentBuilder.toOfferDetails(intent) + "?m=true", binding?.progressBar
        )

        // Assigned after initWebView, so this client replaces any client that call installed.
        binding?.webContents?.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                if (view.visibility == WebView.VISIBLE) {
                    binding?.btnSearch?.visibility= View.VISIBLE
                }
            }

            override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
                Logger.logE(
                    "web_view_failed_loading: " + "error coed = " + errorCode + " " + description + " \n " + failingUrl
                )
            }

            // On API level M and above, the request-based callback forwards to the older overload,
            // so both produce the same log line with the request URL as the failing address.
            @TargetApi(Build.VERSION_CODES.M)
            override fun onReceivedError(view: WebView, req: WebResourceRequest, rerr: WebResourceError) {
                onReceivedError(
                    view,
                    rerr.errorCode,
                    rerr.description.toString(),
                    req.url.toString()
                )
            }
        }
    }

    /**
     * Drops the web view's back-navigation history.
     */
    override fun clean() {
        binding?.webContents?.clearHistory()
    }

    override fun getViewBinding() = ActivityOfferDetailsWebviewBinding.inflate(layoutInflater)

}
