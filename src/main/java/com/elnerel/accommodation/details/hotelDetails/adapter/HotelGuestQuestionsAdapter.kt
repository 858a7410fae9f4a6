/*
 * Binds each GuestQuestion into a layout_hotel_guest_question row, putting its question and answer
 * into two text views; a null item sets both to null.
 */
package com.elnerel.accommodation.details.hotelDetails.adapter

import com.elnerel.model.accommodation.GuestQuestion
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.newtravel.R

class HotelGuestQuestionsAdapter(data: List<GuestQuestion>?) :
    BaseQuickAdapter<GuestQuestion, BaseViewHolder?>(R.layout.layout_hotel_guest_question, data) {
    override fun convert(helper: BaseViewHolder?, item: GuestQuestion?) {
        helper?.setText(R.id.tvQuestion, item?.question)
        helper?.setText(R.id.tvAnswer, item?.answer)
    }
}
