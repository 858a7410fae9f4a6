/*
 * Bottom sheet that shows a gift description in a WebView. The constructor text is passed to
 * UiUtils once the dialog view exists, and isCancellable reports true.
 */
package com.elnerel.profile.profile.giftCenter.views

import android.view.View
import android.webkit.WebView
import com.elnerel.common.utils.UiUtils
import com.elnerel.mvp.BaseBottomSheet
import com.newtravel.R

class GiftDescriptionBottomSheet(private val description: String = "") : BaseBottomSheet() {

    override fun onDialogCreated(view: View) {
        UiUtils.initWebViewWithData(view.findViewById<WebView>(R.id.webView), description)
    }

    override fun setTitle() = getString(R.string.gift_info)

    override fun getLayoutId(): Int = R.layout.layout_gift_info

    override fun isCancellable(): Boolean = true
}
