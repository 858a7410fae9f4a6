/*
 * Renders one card per fare option of an itinerary: total price, baggage rows, seat and meal
 * amenities, change and cancellation charges, the fare brand, and recommended badges. convert
 * drives all binding, delegating to private bind helpers that share one colour rule: available
 * features use text_color and unavailable ones text_color_disabled. selectedIndex, held by the
 * adapter, decides which row bindSelectedCard styles as chosen. Clicks on the row and on several
 * child views all go to the base adapter's onItemChildClickListener with the row's layoutPosition,
 * so one listener handles selection and the remark icons.
 */
package com.elnerel.flight.result.adapter

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.elnerel.common.PriceManager
import com.elnerel.common.utils.CollectionsUtil
import com.elnerel.common.utils.Extensions
import com.elnerel.common.utils.UiUtils
import com.elnerel.flight.domain.FlightUtils
import com.elnerel.model.flight.response.FlightSearchResultResponse.Itenerary
import com.elnerel.model.flight.response.FlightSearchResultResponse.LegPxTypeBaggageInfoAllowance
import com.elnerel.model.flight.response.FlightSearchResultResponse.LegPxTypeBaggageInfoAllowance.BaggageType
import com.elnerel.model.flight.results.FareBrand
import com.elnerel.model.flight.results.Penalty
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.newtravel.R

class FlightMultiPricingAdapter(data: List<Itenerary>?,
    var hasRecommendedFlag: Boolean) :
    BaseQuickAdapter<Itenerary, BaseViewHolder>(
        R.layout.layout_flight_fare_brand_price, data) {
    /**
     * -1 means no fare is selected; it is compared against the holder's layoutPosition.
     * Setting it only stores the index; the caller must refresh rows so bindSelectedCard restyles them.
     */
    var selectedIndex: Int = -1

    /**
     * Writes one baggage row; any of the view ids may be paired with a null allowance, and
     * optional dimension and remark views are hidden when their text is missing.
     */
    private fun bindBaggage(helper: BaseViewHolder?,
        textViewId: Int,
        dimensionViewId: Int?,
        baggageANLInfo: LegPxTypeBaggageInfoAllowance?,
        baggageType: BaggageType,
        remarkViewId: Int?) {

        val airlineLuggage =
            FlightUtils.getTvAirlineLuggage(mContext, baggageANLInfo, baggageType)

        // The allowance counts as present only if the formatted text differs from the type's empty
        // title string.
        val hasAirlineBaggage =
            airlineLuggage != mContext.resources.getString(baggageType.emptyTitleResourceId)

        // Without an allowance, only the text after the last hyphen of the empty title is shown,
        // trimmed.
        helper?.setText(textViewId,
            if (hasAirlineBaggage) airlineLuggage
            else airlineLuggage.split("-").last().trim().toString())


        UiUtils
            .setTextOrHide(dimensionViewId?.let { helper?.getView<TextView>(it) }
                , baggageANLInfo?.dimension)
        helper?.setTextColor(textViewId,
            ResourcesCompat.getColor(
                mContext.resources,
                if (hasAirlineBaggage) R.color.text_color else R.color.text_color_disabled,
                null))
        UiUtils
            .setTextOrHide(remarkViewId?.let { helper?.getView<TextView>(it) }
                , baggageANLInfo?.remark)
    }
    
    /**
     * Shows a penalty price only when the charge flag is true and the amount is above zero; for
     * example flag true with amount 0 shows basePrice (the item's message) instead.
     */
    private fun bindCharges(helper: BaseViewHolder?,
        textViewId: Int,
        hasAlmtarCharges: Boolean,
        penalty: Penalty?,
        basePrice: String?,
        remarkViewId: Int,
        remark: String?) {
        
        val price = PriceManager.formatPrice(penalty?.amount ?: 0.0f,
            penalty?.currency ?: PriceManager.getDefaultCurrencyCode())

        val hasAnyPrice = hasAlmtarCharges && (penalty?.amount ?: 0.0f) > 0.0f
        helper?.setText(textViewId,
            if (hasAnyPrice) price
            else basePrice)

        // Colour follows the flag alone, so a free but allowed change still shows as enabled text.
        helper?.setTextColor(textViewId,
            ResourcesCompat.getColor(
                mContext.resources,
                if (hasAlmtarCharges) R.color.text_color else R.color.text_color_disabled,
                null))
        // The remark icon is visible only when a remark exists.
        helper?.setGone(remarkViewId,
            remark != null)
    }

    private fun bindFareBrand(helper: BaseViewHolder?,
        fareBrand: FareBrand?) {
        // The exclusive badge is shown only when the brand code equals the literal in any letter
        // case, and hidden for a null brand.
        helper?.setGone(R.id.ivAlmatarExclusive,
            fareBrand?.code?.lowercase() == "almatar")
        helper?.setText(R.id.tvFareName,
            fareBrand?.name)
    }


    private fun bindFlightAmenities(helper: BaseViewHolder?,
        textViewId: Int,
        hasAlmatarAmenity: Boolean,
        amenityTxt: String?,
        remarkViewId: Int,
        remark: String?) {
        helper?.setText(textViewId,
            amenityTxt ?: "")
        helper?.setTextColor(textViewId,
            ResourcesCompat.getColor(
                mContext.resources,
                if (hasAlmatarAmenity) R.color.text_color else R.color.text_color_disabled,
                null))
        helper?.setGone(remarkViewId,
            remark != null)
    }

    
    /**
     * Hides the whole block when the list is empty, then builds a fresh OtherAmenities adapter on
     * each bind and attaches it to the nested RecyclerView.
     */
    private fun bindOtherFlightAmenities(helper: BaseViewHolder?, otherFlightAmenities: List<String?>) {
        helper?.setGone(R.id.llOtherAmenities,
            CollectionsUtil.isNotEmpty(otherFlightAmenities))

        helper?.getView<RecyclerView>(R.id.rvOtherAmenities)
            .also { view ->

                OtherAmenities(otherFlightAmenities)
                    .bindToRecyclerView(view)

            }
    }

    private fun bindSelectedCard(helper: BaseViewHolder?) {
        // A selectedIndex of -1 never equals a bound position, so every row renders unselected.
        val isSelectedCard = selectedIndex == helper?.layoutPosition

        helper?.getView<MaterialCardView>(R.id.cvRootView)?.also { cardView ->
            with(Extensions) {
                if (isSelectedCard)
                    cardView.selectCard(R.color.surface_secondary,
                        R.color.colorPrimary, R.dimen._1sdp)
                else
                    cardView.unselectCard()
            }
        }
        // Button icon and label switch with the card so the chosen fare reads as selected.
        helper?.getView<MaterialButton>(R.id.btnSelectFarePrice)?.also { button ->
            if (isSelectedCard) {
                button.icon = AppCompatResources.getDrawable(button.context, R.drawable.ic_check_circle)
                button.text = button.context.getString(R.string.selected_fare)
            } else {
                button.icon = null
                button.text = button.context.getString(R.string.select)
            }
        }
    }

    override fun convert(helper: BaseViewHolder?, item: Itenerary?) {

        // Posted so it runs after layout, when itemView.width is known: the row is measured at
        // that exact width with unconstrained height and grown if content needs more. It never
        // shrinks, so a recycled row keeps a taller height.
        helper?.itemView?.post {
            val widthSpec = View.MeasureSpec.makeMeasureSpec(helper.itemView.width, View.MeasureSpec.EXACTLY)
            val heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            helper.itemView.measure(widthSpec, heightSpec)
            if (helper.itemView.measuredHeight > helper.itemView.height) {
                val layoutParams = helper.itemView.layoutParams
                layoutParams.height = helper.itemView.measuredHeight
                helper.itemView.layoutParams = layoutParams
            }
        }

        item?.also { itenerary ->

            helper?.setText(R.id.tvFarePrice,
                PriceManager.formatPrice(itenerary.iteneraryTotalFareAmount,
                    itenerary.iteneraryTotalFareCurrency?:""))

            // Null under-seat allowance falls to the run block below, which hides the row.
            itenerary.brandInclusives?.baggageAllowance?.underSeatBaggage?.apply {
                // The under-seat row is the only baggage row toggled here; cabin and checked rows
                // are bound with no allowance when absent.
                helper?.setVisible(R.id.rlUnderSeatBag,true)
                bindBaggage(helper,
                    R.id.tvUnderSeatBag,
                    R.id.tvUnderSeatDimension,
                    this,
                    BaggageType.UNDER_SEAT,
                    R.id.tvUnderSeatRemark)
            } ?: run {
                helper?.setGone(R.id.rlUnderSeatBag,false)
            }

            // let, not ?.let: cabin and checked rows are always bound, even with a null allowance,
            // so they show the disabled empty title.
            itenerary.brandInclusives?.baggageAllowance?.cabinBaggage.let {
                bindBaggage(helper,
                    R.id.tvCabinBaggage,
                    R.id.tvCabinBaggageDimension,
                    it,
                    BaggageType.CABIN,
                    R.id.tvCabinBaggageRemark)
            }
            itenerary.brandInclusives?.baggageAllowance?.checkedBaggage.let {
                bindBaggage(helper,
                    R.id.tvCheckedBaggage,
                    R.id.tvCheckedBaggageDimension,
                    it,
                    BaggageType.CHECKED,
                    R.id.tvCheckedBaggageRemark)
            }
            // Seats, meals, others and charges bind only when present, so an absent entry leaves
            // whatever a recycled row last showed.
            itenerary.brandInclusives?.flightAmenties?.seats?.apply {
                bindFlightAmenities(helper, R.id.tvSeatSelection,
                    available ?: false, message, R.id.ivSeatsRemark, remark)
            }

            itenerary.brandInclusives?.flightAmenties?.meals?.apply {
                bindFlightAmenities(helper, R.id.tvMeal,
                    available ?: false, message, R.id.ivMealRemark, remark)
            }
            
            itenerary.brandInclusives?.flightAmenties?.others?.apply { 
                bindOtherFlightAmenities(helper, this)
            }

            // For changes the flag is changeable; for cancellation below it is refundable.
            itenerary.brandInclusives?.voluntaryCharges?.change?.apply { 
                bindCharges(helper, R.id.tvChangeBooking,
                    changeable ?: false, penalty,
                    message, R.id.ivChangeBookingRemark, remark)
            }

            itenerary.brandInclusives?.voluntaryCharges?.cancellation?.apply {
                bindCharges(helper, R.id.tvCancelBooking,
                    refundable ?: false, penalty,
                    message, R.id.ivCancelBookingRemark, remark)
            }

            bindFareBrand(helper, itenerary.fareBrand)

            helper?.getView<LinearLayout>(R.id.llRecommended)?.apply { 
                setVisibility(if (itenerary.recommendedBrandedFare == true) View.VISIBLE
                else View.GONE)
            }

            helper?.getView<LinearLayout>(R.id.llRecommendedPlaceholder)?.apply { 
                // Placeholder is shown only when the list has a recommended fare and this item is
                // not it; it is gone in every other case.
                setVisibility(if (!hasRecommendedFlag || itenerary.recommendedBrandedFare == true) View.GONE
                else View.VISIBLE)
            }


        }

        // Runs after item binding and also for a null item, so selection styling is always
        // refreshed.
        bindSelectedCard(helper)

        helper?.itemView?.apply {
            // A tap anywhere on the row is reported as an item child click with itemView as the
            // view, sharing the same listener as the child ids below.
            setOnClickListener {
                onItemChildClickListener?.onItemChildClick(this@FlightMultiPricingAdapter,
                    helper.itemView,
                    helper.layoutPosition)
            }
        }
        // Each registered id sends its clicks to onItemChildClickListener with the row position;
        // the listener tells them apart by view id.
        helper?.addOnClickListener(R.id.cvRootView)
        helper?.addOnClickListener(R.id.clContent)
        helper?.addOnClickListener(R.id.llHeader)
        helper?.addOnClickListener(R.id.llContent)
        helper?.addOnClickListener(R.id.btnSelectFarePrice)
        helper?.addOnClickListener(R.id.ivChangeBookingRemark)
        helper?.addOnClickListener(R.id.ivCancelBookingRemark)
        helper?.addOnClickListener(R.id.ivSeatsRemark)
        helper?.addOnClickListener(R.id.ivMealRemark)
    }

}
