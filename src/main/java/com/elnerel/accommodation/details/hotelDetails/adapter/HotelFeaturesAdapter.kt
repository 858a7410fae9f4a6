/*
 * Binds each Facility into a layout_hotel_feature row: its name becomes the title, and its id
 * picks the amenity icon through AmenitiesUtils.
 */
package com.elnerel.accommodation.details.hotelDetails.adapter

import com.elnerel.common.AmenitiesUtils
import com.elnerel.model.accommodation.Facility
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.newtravel.R

class HotelFeaturesAdapter(data: List<Facility>?) :
    BaseQuickAdapter<Facility, BaseViewHolder?>(R.layout.layout_hotel_feature, data) {
    override fun convert(helper: BaseViewHolder?, item: Facility?) {
        helper?.setText(R.id.tvHotelFeatureTitle, item?.name)
        // A null item or id still gives the string "null" here, because Kotlin's toString on a
        // nullable value does not skip, so the lookup always runs.
        AmenitiesUtils.loadAmenities(
            item?.id.toString(),
            helper?.getView(R.id.ivHotelFeatureIcon),
            R.drawable.ic_room_sub_amenity,
            R.drawable.ic_room_sub_amenity
        )
    }
}
