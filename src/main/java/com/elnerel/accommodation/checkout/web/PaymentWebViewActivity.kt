/*
 * Shows a payment page in a WebView and closes as soon as a URL starting with the checkout
 * callback scheme string is reached, returning that URL as result data with RESULT_OK.
 * onActivityCreated reads the URL from the intent, finishing if there is none, checks the URL
 * itself, then configures the WebView. Both WebViewClient overrides route through checkPayment.
 * The WebChromeClient grants permission requests only from the starting URL's scheme, host and
 * port, and drives the progress bar. It opens an image picker for file inputs, keeping the
 * callback in filePathCallback until onIntentResult hands back the chosen URIs.
 */
package com.elnerel.accommodation.checkout.web

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.PermissionRequest
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebViewClient
import android.widget.ProgressBar
import com.elnerel.common.intent.PaymentFlowIntentBuilder
import com.elnerel.common.utils.StringUtils
import com.elnerel.common.utils.UiUtils
import com.elnerel.databinding.ActivityWebViewBinding
import com.elnerel.mvp.BaseActivity
import com.elnerel.mvp.BasePresenter
import com.elnerel.mvp.BaseView
import com.newtravel.R

class PaymentWebViewActivity : BaseActivity<BasePresenter<BaseView>, ActivityWebViewBinding>() {

    /**
     * Kept between onShowFileChooser and onIntentResult, and nulled once answered so each picker
     * request gets one reply.
     */
    private var filePathCallback: ValueCallback<Array<Uri>>? = null
    /**
     * Request code that onIntentResult matches to recognise the image picker's result.
     */
    val REQUEST_STORAGE = 101

    override fun clean() {
        destroyWebView()
    }

    override fun getViewBinding(): ActivityWebViewBinding {
        return ActivityWebViewBinding.inflate(layoutInflater)
    }

    override fun getActivityTitle(): String {
        return resources.getString(R.string.payment_confirmation_title)
    }

    private fun destroyWebView() {}

    @SuppressLint("SetJavaScriptEnabled")
    fun initWebView(webView: android.webkit.WebView?, url: String?, progressBar: ProgressBar?) {
        webView?.settings?.apply {
            javaScriptEnabled = true
            domStorageEnabled = true
            loadsImagesAutomatically = true
            // MIXED_CONTENT_NEVER_ALLOW blocks HTTP subresources on an HTTPS page.
            mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
            mediaPlaybackRequiresUserGesture = false
            allowFileAccess = true
            setSupportZoom(true)
            allowContentAccess = true
            domStorageEnabled = true
        }
        url?.let { webView?.loadUrl(it) }
        // Captured by the chrome client for origin checks; when url is null this is null and every
        // permission request is denied.
        val paymentUri: Uri? = url?.let { Uri.parse(it) }

        webView?.webChromeClient = object : WebChromeClient() {
            override fun onPermissionRequest(request: PermissionRequest) {
                if (isSameOrigin(request.origin, paymentUri)) {
                    request.grant(request.resources)
                } else {
                    request.deny()
                }
            }

            // Every progress update hides the page and shows the bar; only at 100 are they swapped
            // back. Without a progress bar the WebView's visibility is left alone.
            override fun onProgressChanged(view: android.webkit.WebView, newProgress: Int) {
                progressBar?.let {
                    webView?.visibility = View.INVISIBLE
                    UiUtils.setVisible(it, true)
                    if (newProgress == 100) {
                        UiUtils.setVisible(it, false)
                        webView?.visibility = View.VISIBLE
                    }
                }
            }

            override fun onShowFileChooser(
                webView: android.webkit.WebView?,
                filePathCallback: ValueCallback<Array<Uri>>?,
                fileChooserParams: FileChooserParams?
            ): Boolean {
                // Returning true tells the WebView this callback will be answered, which
                // onIntentResult does.
                this@PaymentWebViewActivity.filePathCallback = filePathCallback
                openImageChooser()
                return true
            }

            private fun openImageChooser() {
                val intent = Intent(Intent.ACTION_GET_CONTENT)
                intent.addCategory(Intent.CATEGORY_OPENABLE)
                intent.type = "image/*"
                // The picker's result is handled in onIntentResult, which matches it by
                // REQUEST_STORAGE.
                startIntentForResult(Intent.createChooser(intent, "Image Chooser"), REQUEST_STORAGE)
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        if (binding != null) {
            setUpActionBar(binding?.toolbar)
        }
        // The run block finishes and returns from onActivityCreated, so nothing below runs without
        // a URL.
        val url: String =
            PaymentFlowIntentBuilder.toWebViewActivityIntent(intent)
                ?: run {
                    finish()
                    return
                }

        // Checked directly because shouldOverrideUrlLoading is not called for loadUrl, so a
        // starting URL that is already the callback still ends the activity with a result.
        checkPayment(url)
        initWebView(binding?.webView, url, binding?.progressBar)
        binding?.webView?.webViewClient = object : WebViewClient() {

            // Returning true cancels the navigation for callback URLs; this overload and the
            // String one both use the same check.
            override fun shouldOverrideUrlLoading(view: android.webkit.WebView, request: WebResourceRequest): Boolean {
                return checkPayment(request)
            }

            override fun shouldOverrideUrlLoading(view: android.webkit.WebView, url: String): Boolean {
                return checkPayment(url)
            }
        }
    }

    /**
     * A cancelled or empty pick still answers with an empty array. When both clip data and a data
     * string are present, the data string replaces the list and is the only URI returned.
     */
    override fun onIntentResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == REQUEST_STORAGE && filePathCallback != null) {
            var results: MutableList<Uri> = mutableListOf()
            if (resultCode == Activity.RESULT_OK && data != null) {
                val dataString = data.dataString
                val clipData = data.clipData
                if (clipData != null) {
                    results = mutableListOf()
                    val itemCount = clipData.itemCount
                    for (i in 0 until itemCount) {
                        val item = clipData.getItemAt(i)
                        results.add(item.uri)
                    }
                }
                if (dataString != null) {
                    results = mutableListOf()
                    results.add(Uri.parse(dataString))
                }
            }
            filePathCallback?.onReceiveValue(results.toTypedArray())
            filePathCallback = null
        }
    }

    private fun checkPayment(webResourceRequest: WebResourceRequest?): Boolean {
        // A missing request or URL yields false, letting the WebView load normally.
        val url = webResourceRequest?.takeIf { it.url != null }?.url?.toString()
        return url?.let { checkPayment(it) } == true
    }

    /**
     * The WebView is hidden before finishing, and the callback URL becomes the result's data URI.
     */
    private fun checkPayment(url: String): Boolean {
        return if (isValidScheme(url)) {
            binding?.webView?.visibility = View.INVISIBLE
            val intent = Intent()
            intent.data = Uri.parse(url)
            setResult(Activity.RESULT_OK, intent)
            finish()
            true
        } else false
    }

    private fun isSameOrigin(origin: Uri?, paymentUri: Uri?): Boolean {
        // Without a host on the payment URI nothing can match, so the request is denied.
        if (origin == null || paymentUri == null || paymentUri.host.isNullOrEmpty()) return false
        return origin.scheme.equals(paymentUri.scheme, ignoreCase = true) &&
            origin.host.equals(paymentUri.host, ignoreCase = true) &&
            origin.port == paymentUri.port
    }

    /**
     * Null or empty URLs are never treated as the callback.
     */
    private fun isValidScheme(url: String?): Boolean {
        return url?.let { validUrl ->
            StringUtils.isNotEmpty(validUrl) && validUrl.startsWith(getString(R.string.checkout_ui_callback_scheme))
        } == true
    }
}
