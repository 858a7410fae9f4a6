/*
 * Binds each Experience into a layout_hotel_experience row for the list, showing its name and
 * loading its icon.
 */
package com.elnerel.accommodation.details.hotelDetails.adapter

import com.elnerel.common.utils.ImageUtils
import com.elnerel.model.accommodation.Experience
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.newtravel.R

class HotelExperiencesAdapter(data: List<Experience>?) :
    BaseQuickAdapter<Experience, BaseViewHolder?>(R.layout.layout_hotel_experience, data) {
    /**
     * A null helper skips all binding through the safe calls, while a null item still passes a
     * null name and icon on.
     */
    override fun convert(helper: BaseViewHolder?, item: Experience?) {
        helper?.setText(R.id.tvExperienceName, item?.name)
        ImageUtils.load(
            item?.icon,
            helper?.getView(R.id.ivExperienceIcon),
            R.drawable.faq,
            null,
            R.drawable.faq
        )
    }
}
