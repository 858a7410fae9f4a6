/*
 * Binds each wish-list entry to a hotel card row: it shows the first hotel image or a placeholder,
 * the name, address, star count and rating texts. It also registers the heart and check-hotel
 * buttons as child clicks. BaseQuickAdapter calls convert for each row, and convert hands the work
 * to convertDataHolder.
 */
package com.elnerel.profile.profile.wishlist

import android.content.res.Resources
import android.widget.ImageView
import com.elnerel.accommodation.domain.HotelsUtils
import com.elnerel.common.utils.ImageUtils
import com.elnerel.common.utils.UiUtils
import com.elnerel.model.profile.WishList
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.squareup.picasso.Picasso
import com.newtravel.R

class WishListAdapter(private val resources: Resources) :
    BaseQuickAdapter<WishList, BaseViewHolder>(R.layout.layout_hotel_data_wishlist) {

    /**
     * Stays null until the first row is bound, then convert sets it to an empty list.
     */
    var items: ArrayList<WishList>? = null

    /**
     * A null item returns at once, so the row keeps whatever its views showed before.
     */
    private fun convertDataHolder(holder: BaseViewHolder, item: WishList?) {
        if (item == null) return
        holder.setVisible(R.id.ivHeart, true)
        // These views then report taps through the adapter's child-click callback, not as
        // whole-row clicks.
        holder.addOnClickListener(R.id.ivHeart)
        holder.addOnClickListener(R.id.btnCheckHotel)

        // Only the first image is shown, built as base URL plus that image's uid. With no base URL
        // or no images, a pending load is cancelled and the placeholder is shown.
        if (item.content?.baseImgUrl != null && item.content?.images != null && item.content?.images?.isNotEmpty() == true) {
            ImageUtils.load(
                item.content?.baseImgUrl + item.content?.images?.get(
                    0
                )?.uid, holder.getView(R.id.ivHotelImage)
            )
        } else {
            // A recycled row may still have a Picasso load pending for an earlier item, so it is
            // cancelled before the placeholder is set.
            Picasso.get().cancelRequest(holder.getView<ImageView>(R.id.ivHotelImage))
            holder.setImageResource(R.id.ivHotelImage, R.drawable.ic_place_holder)
        }

        holder.setText(R.id.tvHotelName, item.content?.name)
        holder.setText(R.id.tvHotelAddress, item.content?.address)
        // The star bar is left as it was when there is no rating.
        if (item.content != null && item.content?.starRating != null)
            UiUtils.setNumStars(holder.getView(R.id.rbHotelStars), item.content?.starRating!!)

        // Kotlin turns a null rating into the text "null" here, so HotelsUtils receives that
        // string when starRating is missing.
        holder.setText(R.id.tvRatingValue, HotelsUtils.getRatingValue("" + item.content?.starRating) )
        holder.setText(
            R.id.tvRating,
            HotelsUtils.getRatingString(resources, "" + item.content?.starRating)
        )

    }

    public override fun convert(helper: BaseViewHolder, item: WishList?) {
        if (items == null) {
            items = ArrayList()
        }
        convertDataHolder(helper, item)
    }

}
