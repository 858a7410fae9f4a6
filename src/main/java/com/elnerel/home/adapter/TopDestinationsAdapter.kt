/*
 * Binds each Destination to a tile that shows the city name, a formatted price and a hotel count.
 * An image URL is joined from a base part and a feature part. The price and count views are shown
 * only when their values are positive, but their text is written in every case.
 */
package com.elnerel.home.adapter

import com.elnerel.common.PriceManager
import com.elnerel.common.utils.ImageUtils
import com.elnerel.common.utils.StringUtils
import com.elnerel.model.home.destinations.Destination
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.newtravel.R

class TopDestinationsAdapter(data: List<Destination>?) :
        BaseQuickAdapter<Destination, BaseViewHolder>(R.layout.layout_top_destination_item, data) {
    override fun convert(holder: BaseViewHolder, destination: Destination) {
        // When body is null, this call leaves tvName untouched.
        destination.body?.apply {
            holder.setText(R.id.tvName, cityName)
        }
        // A price of 0 or less hides the whole container, so a zero price is never displayed.
        holder.setVisible(R.id.llPriceContainer, destination.price > 0)
        holder.setText(R.id.tvPrice, PriceManager.formatPriceWithBase(destination.price ))
        // The count text is still formatted below even when the view is hidden, so a count of 0 is
        // set but not visible.
        holder.setVisible(R.id.tvHotelsCount, destination.numOfHotels > 0)
            holder.setText(
                R.id.tvHotelsCount,
                StringUtils.formatIntForDisplay(
                    destination.numOfHotels,
                    mContext.resources.getString(R.string.top_destination_number_of_hotel)
                )
            )
        // The image loads only when both URL parts are non-empty. Otherwise the row falls back to
        // the placeholder.
        if (!StringUtils.isEmpty(destination.baseImageUrl)
            && StringUtils.isNotEmpty(destination.featureImageUrl))
            ImageUtils.load(
                destination.baseImageUrl + destination.featureImageUrl,
                holder.getView(R.id.ivImage),
                R.drawable.ic_place_holder
            )
        else
            holder.setImageResource(
                R.id.ivImage,
                R.drawable.ic_place_holder
            )

    }
}
