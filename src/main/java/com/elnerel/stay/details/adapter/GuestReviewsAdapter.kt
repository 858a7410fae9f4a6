/*
 * Fills every row with the same fixed review title, guest name, date and body, ignoring the item;
 * the layout id passed to the base class is 0.
 */
package com.elnerel.stay.details.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.newtravel.R

class GuestReviewsAdapter protected constructor() : BaseQuickAdapter<Any, BaseViewHolder>(0) {
    override fun convert(helper: BaseViewHolder?, item: Any?) {
        helper?.setText(R.id.tvReviewTitle, "5/5 Excellent")
        helper?.setText(R.id.tvGuestName, "Jordan P.")
        helper?.setText(R.id.tvReviewDate, "Nov 1, 2021")
        helper?.setText(R.id.tvReviewBody, "Apartment is situated in a very nice area. It was clean and everything was like on the photos. Easy communication, strongly recommend")
    }
}
