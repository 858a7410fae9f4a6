/*
 * Shows a stay's price block: the total formatted in "SAR", a lowercase nights (or nights and
 * guests) label, and the installments and pay-later rows, which are shown only when the app-wide
 * paymentOptionsManager approves the total. Each bindData overload takes a different source: a
 * Room (its first price detail), a single PriceDetails, or StayBasicData plus dates and a guest
 * count. The info icon forwards the price, tax details and nights count to a CallBack. For
 * StayBasicData that click handler comes from setPriceViewClickListener, because that bindData
 * sets none.
 */
package com.elnerel.stay.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.elnerel.common.MtaarApp
import com.elnerel.common.PriceManager
import com.elnerel.common.utils.CalendarUtils
import com.elnerel.common.utils.StringUtils
import com.elnerel.databinding.LayoutStayPriceViewBinding
import com.elnerel.model.stay.PricePackage
import com.elnerel.model.stay.Room
import com.elnerel.model.stay.StayBasicData
import com.elnerel.model.stay.TaxDetails
import com.newtravel.R
import org.joda.time.LocalDate

class ApartmentDetailsPriceView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Implemented by the host screen to open a price summary. taxDetails may arrive null from the
     * Room and PriceDetails paths.
     */
    interface CallBack {
        fun showSummaryPackagePrice(totalPrice: PricePackage?, taxDetails: TaxDetails?, nightsCount: Int)
    }

    /**
     * Inflated and attached to this view during construction, so every child exists before any
     * bindData call.
     */
    var binding: LayoutStayPriceViewBinding = LayoutStayPriceViewBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Shows the lowest-price label and swaps the container background. None of the bind methods
     * here hide the label again.
     */
    private fun showLowestPrice() {
        binding.tvLowestPrice.visibility = View.VISIBLE
        binding.llPriceContainerView.setBackgroundResource(R.drawable.corner_grey_lowest_price)
    }

    /**
     * When fromDetails is set, the stars are hidden and the lowest-price marker is shown. The
     * marker is left as it was otherwise.
     */
    fun bindData(room: Room?, guestNights: String, nightsCount: Int, fromDetails: Boolean, callBack: CallBack?) {
        if (fromDetails) {
            binding.rbApartmentStars.visibility = View.GONE
            showLowestPrice()
        }
        binding.tvPriceBeforeDiscount.visibility = View.VISIBLE

        binding.ivInfoPrice.visibility = View.VISIBLE
        binding.ivInfoPrice.setOnClickListener {
            // Only the first price detail is used, both for the summary and for the displayed
            // total; an empty list opens no summary.
            room?.priceDetails?.firstOrNull()?.let { details ->
                callBack?.showSummaryPackagePrice(details.price, details.taxDetails, nightsCount)
            }
        }
        // With no price details, or no price on the first one, the total is shown as 0 formatted
        // in SAR rather than left blank.
        binding.tvTotalPrice.text = PriceManager.formatPrice(room?.priceDetails?.firstOrNull()?.price?.total ?: 0F, "SAR")
        binding.tvNightPrice.text = guestNights.lowercase()

        binding.tvPriceBeforeDiscount.visibility = View.GONE
        // This returns before the payment rows are touched, so without a total they keep whatever
        // visibility an earlier bind gave them.
        val total = room?.priceDetails?.firstOrNull()?.price?.total ?: return

        // A null manager counts as not approved, so the row is hidden.
        if (MtaarApp.paymentOptionsManager?.validateInstallments(total) == true) binding.llTamaraContainer.installments.visibility = View.VISIBLE
        else binding.llTamaraContainer.installments.visibility = View.GONE

        if (MtaarApp.paymentOptionsManager?.validateLater(total) == true) binding.llTamaraContainer.later.visibility = View.VISIBLE
        else binding.llTamaraContainer.later.visibility = View.GONE
    }

    /**
     * Stars are always hidden here, and lowestPrice alone decides the marker. The caller supplies
     * the nights label ready-made, as in the Room variant.
     */
    fun bindData(priceDetails: Room.PriceDetails?, guestNights: String, nightsCount: Int, lowestPrice: Boolean, callBack: CallBack?) {
        if (lowestPrice) showLowestPrice()
        binding.rbApartmentStars.visibility = View.GONE
        binding.tvPriceBeforeDiscount.visibility = View.VISIBLE

        binding.ivInfoPrice.visibility = View.VISIBLE
        binding.ivInfoPrice.setOnClickListener {
            // The summary opens only when a total exists.
            if (priceDetails?.price?.total != null) callBack?.showSummaryPackagePrice(priceDetails.price, priceDetails.taxDetails, nightsCount)
        }
        // A null price sets the text to null, which clears whatever total was shown before.
        binding.tvTotalPrice.text = priceDetails?.price?.let { PriceManager.formatPrice(it.total, "SAR") }
        binding.tvNightPrice.text = guestNights.lowercase()

        binding.tvPriceBeforeDiscount.visibility = View.GONE
        val total = priceDetails?.price?.total ?: return

        if (MtaarApp.paymentOptionsManager?.validateInstallments(total) == true) binding.llTamaraContainer.installments.visibility = View.VISIBLE
        else binding.llTamaraContainer.installments.visibility = View.GONE

        if (MtaarApp.paymentOptionsManager?.validateLater(total) == true) binding.llTamaraContainer.later.visibility = View.VISIBLE
        else binding.llTamaraContainer.later.visibility = View.GONE
    }

    /**
     * Stars are hidden only when fromDetails is set, but the lowest-price marker is always shown
     * at the end. This happens even without a total, since this variant does not return early.
     */
    fun bindData(stayBasicData: StayBasicData?, checkIn: LocalDate?, checkout: LocalDate?, guestCount: Int, fromDetails: Boolean) {
        if (fromDetails) binding.rbApartmentStars.visibility = View.GONE
        binding.tvPriceBeforeDiscount.visibility = View.VISIBLE
        binding.ivInfoPrice.visibility = View.VISIBLE

        // The same day count both picks the plural form and fills in the number. The nights and
        // guests strings are then joined with " / " and lowercased.
        val days = CalendarUtils.daysBetween(checkIn, checkout)
        binding.tvTotalPrice.text = stayBasicData?.price?.let { PriceManager.formatPrice(it.total, "SAR") }
        val nights = StringUtils.formatWith(resources.getQuantityString(R.plurals.numberOfNights, days), days)
        val guests = StringUtils.formatWith(context.resources.getQuantityString(R.plurals.numberOfGuests, guestCount), guestCount)
        val s = nights + " / " + guests
        binding.tvNightPrice.text = s.lowercase()

        binding.tvPriceBeforeDiscount.visibility = View.GONE

        // A missing total leaves the payment rows untouched but still lets showLowestPrice run.
        val total = stayBasicData?.price?.total
        if (total != null) {
            if (MtaarApp.paymentOptionsManager?.validateInstallments(total) == true) binding.llTamaraContainer.installments.visibility = View.VISIBLE
            else binding.llTamaraContainer.installments.visibility = View.GONE

            if (MtaarApp.paymentOptionsManager?.validateLater(total) == true) binding.llTamaraContainer.later.visibility = View.VISIBLE
            else binding.llTamaraContainer.later.visibility = View.GONE
        }
        showLowestPrice()
    }

    /**
     * A missing taxDetails is sent as TaxDetails(0F, 0F) rather than null. Calling this again
     * replaces the previous handler.
     */
    fun setPriceViewClickListener(stayBasicData: StayBasicData?, nightsCount: Int, callBack: CallBack?) {
        binding.ivInfoPrice.setOnClickListener {
            if (stayBasicData?.price != null) callBack?.showSummaryPackagePrice(stayBasicData.price, stayBasicData.taxDetails ?: TaxDetails(0F, 0F), nightsCount)
        }
    }
}
