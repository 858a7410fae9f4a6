/*
 * Binds a list of term strings to rows of service_terms_item_view, rendering each as HTML into its
 * TextView; the text is read from the adapter's data at the holder's layout position.
 */
package com.elnerel.flight.checkout.selectService

import android.widget.TextView
import com.elnerel.common.utils.StringUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.newtravel.R

class ServiceTermsAdapter(data: List<String>) :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.service_terms_item_view, data) {

    override fun convert(helper: BaseViewHolder?, item: String?) {
        helper?.getView<TextView?>(R.id.textView)?.run {
            text = StringUtils.fromHtml(data[helper.layoutPosition])
        }
    }
}
