/*
 * Binds each Offer to one of two row layouts, picked once by isHomeViewCard in the constructor.
 * For every row it shows the offer's thumbnail, or the placeholder drawable when mobileThumbnail
 * is empty.
 */
package com.elnerel.home.adapter

import com.elnerel.common.utils.ImageUtils
import com.elnerel.common.utils.StringUtils
import com.elnerel.model.offer.Offer
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.newtravel.R

class OffersAdapter(data: List<Offer>?, isHomeViewCard: Boolean) :
    BaseQuickAdapter<Offer, BaseViewHolder>(
        if (isHomeViewCard) R.layout.layout_home_offer_item else R.layout.layout_offers_fragment_item,
        data
    ) {
    override fun convert(holder: BaseViewHolder, offer: Offer) {
        // The emptiness check reads mobileThumbnail, but the URL handed to ImageUtils comes from
        // getThumbnail().
        if (!StringUtils.isEmpty(offer.mobileThumbnail)) {
            ImageUtils.load(
                offer.getThumbnail(),
                holder.getView(R.id.ivImage),
                R.drawable.ic_place_holder
            )
        } else
            holder.setImageResource(
                R.id.ivImage,
                R.drawable.ic_place_holder
            )
    }
}
