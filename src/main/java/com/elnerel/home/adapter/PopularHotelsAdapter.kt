/*
 * Binds each HotelData to a top-hotel row. Each row shows the nested hotel's name, its star rating
 * and its address, plus an image built from two URL parts. Every field is read through safe calls,
 * so a HotelData with a null hotel still binds, with empty text and zero stars.
 */
package com.elnerel.home.adapter

import android.widget.RatingBar
import com.elnerel.common.utils.ImageUtils
import com.elnerel.common.utils.StringUtils
import com.elnerel.common.utils.UiUtils
import com.elnerel.model.home.hotels.HotelData
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.newtravel.R

class PopularHotelsAdapter(data: List<HotelData>?) :
    BaseQuickAdapter<HotelData, BaseViewHolder>(
        R.layout.layout_top_hotel_item,
        data
    ) {
    override fun convert(holder: BaseViewHolder, hotel: HotelData) {
        val hotelData = hotel.hotel
        holder.setText(R.id.tvLocationName, hotelData?.name)
        holder.getView<RatingBar>(R.id.rbHotelStars).let {
            // starRating is a string. Text that isn't numeric, such as "4.5", or a null rating
            // falls back to 0 stars, while "4" gives 4.
            UiUtils.setNumStars(it, hotel.hotel?.starRating?.toIntOrNull() ?: 0)
        }
        holder.setText(R.id.tvLocationCountry, hotel.hotel?.address)
        // Both parts must be non-empty. For example, "img/" plus "a.jpg" loads "img/a.jpg". If
        // either part is missing, the view gets the placeholder instead of a half-built URL.
        if (StringUtils.isNotEmpty(hotel.baseImageUrl) && StringUtils.isNotEmpty(hotel.featureImageUrl))
            ImageUtils.load(
                hotel.baseImageUrl + hotel.featureImageUrl,
                holder.getView(R.id.ivHotelImage),
                R.drawable.ic_place_holder
            )
        else
            holder.setImageResource(
                R.id.ivHotelImage,
                R.drawable.ic_place_holder
            )
    }
}
