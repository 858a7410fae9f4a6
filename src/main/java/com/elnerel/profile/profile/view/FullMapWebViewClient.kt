/*
 * Calls the loaded map page's setupCountry function once the page finishes loading, passing the
 * country array and four quoted colour strings.
 */
package com.elnerel.profile.profile.view

import android.webkit.WebView
import android.webkit.WebViewClient

class FullMapWebViewClient(
    private val webView: WebView,
    private val formattedArray: String,
    private val mapColor: String,
    private val fillColor: String,
    private val backgroundColor: String,
    private val strokeColor: String
) : WebViewClient() {
    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        // Escape so the color cannot end the single-quoted JS string
        val safeMapColor = mapColor.replace("\\", "\\\\").replace("'", "\\'")
        // The other three colours get the same escaping as the map colour, backslashes first and
        // then single quotes, so a'b becomes a\'b; the reverse order would double the backslash
        // just added for each quote.
        val javascriptCode =
            "javascript:setupCountry($formattedArray,'$safeMapColor','${fillColor.replace("\\", "\\\\").replace("'", "\\'")}','${backgroundColor.replace("\\", "\\\\").replace("'", "\\'")}','${strokeColor.replace("\\", "\\\\").replace("'", "\\'")}')"
        webView.evaluateJavascript(javascriptCode, null)
    }
}
