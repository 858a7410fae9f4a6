/*
 * Shows a cancellable bottom sheet with a title from string resources and a WebView in its layout,
 * which is loaded with the description string passed to the constructor.
 */
package com.elnerel.accommodation.qatarNote.views

import android.view.View
import android.webkit.WebView
import com.elnerel.common.utils.UiUtils
import com.elnerel.mvp.BaseBottomSheet
import com.newtravel.R

class QatarDescriptionBottomSheet(val description: String = "") : BaseBottomSheet()
{
    override fun getLayoutId(): Int =R.layout.layout_qatar_info

    override fun onDialogCreated(view: View)
    {
        UiUtils.instance.initWebViewWithData(view.findViewById<WebView>(R.id.webView), description)
    }

    override fun setTitle(): String
    {
        return getString(R.string.qatar_info_title)
    }
    override fun isCancellable(): Boolean = true
}
