/*
 * Calls the loaded map page's setupCountry function once the page finishes loading, passing one
 * tab's country array and four colour strings.
 */
package com.elnerel.profile.profile.view

import android.webkit.WebView
import android.webkit.WebViewClient

class MapWebViewClient(
    private val webView: WebView,
    private val tab: Int,
    private val visitsJs: String,
    private val wishlistJs: String,
    private val strokeColor: String,
    private val mapColor: String,
    private val fillColor: String,
    private val backgroundColor: String
) : WebViewClient() {
    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        // Tab 0 selects the visits array, and any other value selects the wishlist array.
        val selectedJsArrayString = if (tab == 0) visitsJs else wishlistJs
        // Escape so the color cannot end the single-quoted JS string
        val safeMapColor = mapColor.replace("\\", "\\\\").replace("'", "\\'")
        // The array string goes into the call unquoted, as a JavaScript literal.
        val javascriptCode =
            "javascript:setupCountry($selectedJsArrayString,'$safeMapColor','$fillColor','$backgroundColor','$strokeColor')"
        webView.evaluateJavascript(javascriptCode, null)
    }
}
