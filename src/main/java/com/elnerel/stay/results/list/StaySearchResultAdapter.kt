/*
 * Binds each stay search result into one row of layout_stay_search_item, filling name, address, up
 * to five slider images, star rating, stay summary, total price and payment-option labels. The
 * night and guest counts live on the adapter rather than on the item and are applied to every row;
 * setRequestDetails changes them for rows bound afterwards.
 */
package com.elnerel.stay.results.list

import com.elnerel.accommodation.domain.HotelsUtils
import com.elnerel.common.MtaarApp
import com.elnerel.common.PriceManager
import com.elnerel.common.utils.StringUtils
import com.elnerel.model.stay.StaySearchResult.Stay
import com.elnerel.stay.details.view.ApartmentDetailsSlider
import com.elnerel.stay.view.ApartmentRatingView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.newtravel.R
import kotlin.math.min

class StaySearchResultAdapter(
    private val viewType: Int,
    var nights: Int,
    var guests: Int,
    private var callback: Callback
) : BaseQuickAdapter<Stay, BaseViewHolder>(R.layout.layout_stay_search_item) {


    companion object

    /**
     * Null items return before touching the holder, leaving whatever a recycled row last showed.
     */
    private fun convertDataHolder(helper: BaseViewHolder, item: Stay?) {
        if (item == null) return
        helper.setGone(R.id.tvrecommendedlabel, item.recommended)
        helper.setText(
            R.id.tvrecommendedlabel,
            mContext.getString(R.string.matar_recomended)
        )
        helper.setGone(R.id.llRankView, false)
        val sliderView = helper.getView<ApartmentDetailsSlider>(R.id.stayDetailsSlider)
        // Takes at most the first five links: eight links give indexes 0 to 4, three give all
        // three, and a null list leaves the slider unbound.
        val images = item.imageLinks?.subList(0, min(5, item.imageLinks?.size ?: 0))
        if (null != images) sliderView.bindImages(images)
        sliderView.addItemClickListener(callback, item)
        helper.setText(R.id.tvApartmentName, item.stayName)
        helper.setText(R.id.tvApartmentAddress, item.location?.address)
        // Each plural form is chosen by its count, e.g. 1 night versus 3 nights, and both texts
        // are then joined with " , " and lowercased as one string.
        val numberOfNightsText = StringUtils.formatWith(
            mContext.resources.getQuantityString(R.plurals.numberOfNights, nights),
            nights
        )

        val numberOfGuests = StringUtils.formatWith(
            mContext.resources.getQuantityString(R.plurals.numberOfGuests, guests),
            guests
        )
        val nightPrice = "$numberOfNightsText , $numberOfGuests".lowercase()
        helper.setText(R.id.tvNightPrice, nightPrice)
        item.starRating?.name?.let {
            helper.getView<ApartmentRatingView>(R.id.apartmentRatingView)
                .bindData(it)
        }

        helper.setText(
            R.id.tvRating,
            HotelsUtils.getRatingString(mContext.resources, "4.4")
        )
        helper.setText(
            R.id.tvReviews,
            mContext.getString(
                R.string.hotel_details_reviews,
                StringUtils.formatDecimal("255".toDouble())
            )
        )
        // A missing total price is formatted as 0.
        val totalPrice = PriceManager.formatPrice(
            item.totalPrice?.total ?: 0f,
            item.currencyCode.toString()
        )
        helper.setText(
            R.id.tvTotalPrice,
            mContext.getString(R.string.stay_total_price, totalPrice)
        )

        helper.setText(R.id.tvApartmentDetails, item.getStayConfig())

        // Both payment labels depend on the total price; when paymentOptionsManager is null they
        // get false.
        helper.setGone(
            R.id.tvInstallments,
            MtaarApp.paymentOptionsManager?.validateInstallments(
                item.totalPrice?.total ?: 0f
            ) ?: false
        )
        helper.setGone(
            R.id.tvLater,
            MtaarApp.paymentOptionsManager
                ?.validateLater(item.totalPrice?.total ?: 0f) ?: false
        )

    }

    /**
     * Only updates the fields; nothing is redrawn here, so rows already bound keep the old counts
     * until they are converted again.
     */
    fun setRequestDetails(nights: Int, guests: Int) {
        this.guests = guests
        this.nights = nights
    }

    override fun convert(holder: BaseViewHolder, item: Stay?) {
        convertDataHolder(holder, item)
    }

    /**
     * Implemented by ResultsListFragment; the image slider receives it together with each item.
     */
    interface Callback {
        fun onItemClicked(staySearchResult: Stay?)
    }

}
