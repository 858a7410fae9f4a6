/*
 * Renders one flight itinerary as a card: a row per leg, price lines, a struck-through pre-coupon
 * price, a seat count, an Umrah icon and loyalty points. bindData does the work: it clears old leg
 * rows and then calls the private bind helpers in turn. bindAddPassengersCard, bindDataWithoutSAR
 * and bindLegCard pass different flag sets to it. The enabled and selected state that callers read
 * comes from the inflated root.
 */
package com.elnerel.flight.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.elnerel.common.PriceManager
import com.elnerel.common.utils.CalendarUtils
import com.elnerel.common.utils.CollectionsUtil
import com.elnerel.common.utils.StringUtils
import com.elnerel.common.utils.UiUtils
import com.elnerel.databinding.FlightLayoutCardBinding
import com.elnerel.model.flight.response.FlightSearchResultResponse
import com.newtravel.R

class FlightCard @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attributeSet, defStyleAttr) {
    var binding: FlightLayoutCardBinding = FlightLayoutCardBinding.inflate(LayoutInflater.from(context), this, true)

    private fun bindAppliedCoupon(item: FlightSearchResultResponse.Itenerary?) {
        // The old-price view is cleared first, so it stays empty without a coupon code.
        binding.tvPriceBeforeDiscount.text = ""
        if (item == null || StringUtils.isEmpty(item.couponCode)) {
            return
        }
        // For example, a coupon code with a discount fare of 0 leaves the old price empty.
        val totalFare = item.iteneraryDiscountFareAmount
        if (totalFare <= 0) {
            return
        }

        UiUtils.setOldPriceStyle(binding.tvPriceBeforeDiscount, PriceManager.getBasePriceString(totalFare))
    }

    /**
     * Prices on a return leg get a leading "+" because they add to the onward price. The Tamara
     * options receive that same sum, price plus onwardLegTotalPrice, even when they are hidden for
     * passenger details.
     */
    private fun bindPriceData(
        price: Float,
        currency: String,
        showInSAR: Boolean,
        brandedFaresAvailable: Boolean,
        fromSearch: Boolean,
        returnLegType: Boolean,
        onwardLegTotalPrice: Float,
        isRoundTrip: Boolean,
        fromPassengerDetails: Boolean
    ) {
        var strPrice = PriceManager.formatPrice(price, currency)
        if (returnLegType) {
            strPrice = "+$strPrice"
        }
        binding.tvPrice.text = strPrice
        UiUtils.setTextOrHide(
            binding.tvPriceInSAR,
            context.getString(R.string.default_payment_ammount, PriceManager.formatPriceWithBase(price))
        )
        // The base-currency line shows only when requested and when the default currency differs
        // from the base one.
        UiUtils.setVisible(binding.tvPriceInSAR, showInSAR && !PriceManager.isDefaultSameBase())
        binding.tamaraOptions.visibility = if (fromPassengerDetails) View.GONE else View.VISIBLE
        binding.tamaraOptions.showOptions(price + onwardLegTotalPrice, false)
        binding.tvFlightPrice.visibility = if (fromSearch) View.VISIBLE else View.GONE
        binding.tvStartFromPrice.visibility = if (brandedFaresAvailable && fromSearch) View.VISIBLE else View.GONE
        binding.tvFlightPrice.text =
            resources.getString(if (isRoundTrip) R.string.total_price_for_round_trip else R.string.total_price)
    }

    /**
     * Seat text is written only for itineraries with legs, and the number is formatted with the
     * English locale. For example, 12 available seats read as 8, and 0 or fewer hide the line.
     */
    private fun bindSeats(item: FlightSearchResultResponse.Itenerary?) {
        item ?: return
        if (!CollectionsUtil.isEmpty(item.legs)) {
            // The shown seat count is capped at 8
            val seatsAvailable = String.format(
                StringUtils.ENGLISH_LOCALE, "%d %s",
                item.availableSeats.coerceAtMost(8),
                resources.getString(R.string.seat_available)
            )
            binding.tvSeatsAvailable.text = seatsAvailable

            binding.tvSeatsAvailable.visibility = if (item.availableSeats <= 0) {
                View.GONE
            } else {
                View.VISIBLE
            }
        }
    }

    private fun checkUmrahAvailability(item: FlightSearchResultResponse.Itenerary?) {
        binding.ivUmrahIcon.visibility = if (item?.isUmrahFlightIncluded == true) View.VISIBLE else View.GONE
    }

    /**
     * Builds a new FlightLegView for each leg and appends it, relying on bindData having emptied
     * the container first.
     */
    private fun showLegs(item: FlightSearchResultResponse.Itenerary, baseUrl: String?) {
        val legsCount = item.legs?.size ?: 0
        repeat(legsCount) {
            val leg = item.legs?.get(it)
            val flightLeg = FlightLegView(context)
            flightLeg.bindData(
                baseUrl,
                leg,
                CalendarUtils.parseToDateyyyMMddHHmmssWithoutZ(leg?.legDepartureDateTime),
                CalendarUtils.parseToDateyyyMMddHHmmssWithoutZ(leg?.legArrivalDateTime),
                R.drawable.ic_leg_arrow_small
            )
            // Only the last row drops its separator; with three legs, the first two keep theirs.
            if (legsCount == 1 || it == legsCount - 1) {
                flightLeg.setSeparatorVisibility(false)
            }
            binding.llFlightsContainer.addView(flightLeg)
        }
    }

    /**
     * Uses the itinerary's own logosURL as the logo base and shows the total fare with the
     * base-currency line. It hides the Tamara options and the flight price label, and skips
     * loyalty points.
     */
    fun bindAddPassengersCard(item: FlightSearchResultResponse.Itenerary?) {
        bindData(
            item?.logosURL, item,
            isTotal = true,
            showInSAR = true,
            returnLegType = false,
            fromPassengerDetails = true
        )
    }

    fun bindData(
        baseUrl: String?,
        item: FlightSearchResultResponse.Itenerary?,
        isTotal: Boolean,
        showInSAR: Boolean,
        fromSearch: Boolean = false,
        returnLegType: Boolean = false,
        onwardLegTotalPrice: Float = 0F,
        isRoundTrip: Boolean = false,
        fromPassengerDetails: Boolean = false
    ) {
        // The container is cleared before the null and empty checks, so a rebind with no item or
        // no legs leaves no stale rows.
        binding.llFlightsContainer.removeAllViews()
        item ?: return

        CollectionsUtil.isEmpty(item.legs).let {
            // Nothing is shown for an itinerary without legs
            if (it) return
            checkUmrahAvailability(item)
            showLegs(item, baseUrl)
            // isTotal picks the whole-itinerary fare over the per-person fare.
            val price = if (isTotal) item.iteneraryTotalFareAmount else item.perPersonTotalFareAmount
            bindPriceData(
                price,
                item.iteneraryTotalFareCurrency.orEmpty(),
                showInSAR,
                item.brandedFaresAvailable,
                fromSearch,
                returnLegType,
                onwardLegTotalPrice,
                isRoundTrip,
                fromPassengerDetails
            )
            bindAppliedCoupon(item)
            bindSeats(item)
            // Loyalty points appear only when the card is bound neither from search nor for
            // passenger details.
            if (!fromSearch && !fromPassengerDetails) {
                binding.loyaltyView.bindData(item.tierPoints)
            }
        }
    }

    fun bindDataWithoutSAR(
        baseUrl: String?,
        item: FlightSearchResultResponse.Itenerary?,
        isTotal: Boolean,
        returnLegType: Boolean = false,
        onwardLegPrice: Float = 0F,
        isRoundTrip: Boolean = false
    ) {
        // Binds in search mode without the base-currency line and with the Tamara options left
        // visible.
        bindData(baseUrl, item, isTotal, false, true, returnLegType, onwardLegPrice, isRoundTrip, false)
    }

    fun bindFare(fareName: String?) {
        binding.cvSelectedLegFare.visibility = View.VISIBLE
        binding.tvSelectedLegFare.text = fareName
    }

    /**
     * Binds the per-person price in search mode, then hides the price block and the fare chip. The
     * root is disabled when branded fares are explicitly unavailable or when only one fare exists.
     * A null item with hasOneFareOnly false stays enabled.
     */
    fun bindLegCard(baseUrl: String?, item: FlightSearchResultResponse.Itenerary?, hasOneFareOnly: Boolean) {
        bindData(baseUrl, item, false, true, true)
        binding.llPriceContainer.visibility = View.GONE
        binding.cvSelectedLegFare.visibility = View.GONE
        binding.root.isEnabled = !(item?.brandedFaresAvailable == false || hasOneFareOnly)
    }

    /**
     * Both overrides report the inflated root's state, not this frame's own flags, so the root
     * state set by bindLegCard is what callers see.
     */
    override fun isEnabled() = binding.root.isEnabled

    override fun isSelected() = binding.root.isSelected
}
