/*
 * Binds each NearbyPlace into a row with its name, an icon and a distance label that switches
 * between meter and kilometer format strings at 1000 meters.
 */
package com.elnerel.accommodation.details.hotelDetails.adapter

import com.elnerel.common.utils.ImageUtils
import com.elnerel.model.accommodation.NearbyPlace
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.newtravel.R

class HotelNearbyPlacesAdapter(data: List<NearbyPlace>?) :
    BaseQuickAdapter<NearbyPlace, BaseViewHolder?>(R.layout.layout_hotel_nearby_places, data) {
    override fun convert(helper: BaseViewHolder?, item: NearbyPlace?) {
        helper?.setText(R.id.tvNearbyPlace, item?.name)
        ImageUtils
            .load(item?.icon, helper?.getView(R.id.ivNearbyPlaceIcon), R.drawable.faq, null, R.drawable.faq)

        // distance is truncated to whole meters before formatting
        val distanceMeters = item?.distanceFromHotelInMeters?.toInt()?.toDouble()
        // With no distance the label is cleared, so a reused row doesn't keep an old value.
        if (distanceMeters == null) {
            helper?.setText(R.id.tvNearbyPlaceDistance, "")
        } else {
            // At 1000 or more the value is divided down to kilometers, e.g. 1530.7 becomes 1530.0
            // and then 1.53 with distance_in_km, while 850.9 stays 850.0 with distance_in_meter.
            val distanceKm = if (distanceMeters >= 1000) distanceMeters / 1000 else distanceMeters
            val formatResId =
                if (distanceMeters >= 1000) {
                    R.string.distance_in_km
                } else {
                    R.string.distance_in_meter
                }
            helper?.setText(R.id.tvNearbyPlaceDistance, mContext.getString(formatResId, distanceKm))
        }
    }
}
