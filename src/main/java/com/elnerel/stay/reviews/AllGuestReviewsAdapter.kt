/*
 * Recycler adapter for the full guest review list that inflates one review row per data item.
 * convert ignores the item and fills every row with the same fixed title, guest name, date, body
 * and stay length text.
 */
package com.elnerel.stay.reviews

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.newtravel.R

class AllGuestReviewsAdapter(data: List<Any>) :
    BaseQuickAdapter<Any, BaseViewHolder>(R.layout.layout_all_guest_reviews_item, data) {
    /**
     * When helper is null, every setText call is skipped.
     */
    override fun convert(helper: BaseViewHolder?, item: Any?) {
        helper?.setText(R.id.tvReviewTitle,"5/5 Excellent")
        helper?.setText(R.id.tvGuestName,"Jordan P.")
        helper?.setText(R.id.tvReviewDate,"Nov 1, 2021")
        helper?.setText(R.id.tvReviewBody,"Apartment is situated in a very nice area. It was clean and everything was like on the photos. Easy communication, strongly recommend")
        helper?.setText(R.id.tvGuestStayDuration,"Stayed for 4 nights in October 2021")
    }
}
