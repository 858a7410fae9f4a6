/*
 * Renders one row per flight leg for a single passenger, showing the route, a departure or arrival
 * icon, baggage allowances, auto check-in, chosen seats and frequent flyer entries. convert finds
 * the leg's passenger-type entry with getLegPassengerType and hands each allowance to bindBaggage,
 * which also builds the extra checked baggage line. Extra checked baggage and the frequent flyer
 * lists are read from passengerDetail by the row's layout position, so those lists must follow the
 * same order as the legs. Tapping a row's header runs headerClicked, which expands or collapses
 * the detail section.
 */
package com.elnerel.flight.confirmation.adapter

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.elnerel.common.utils.StringUtils
import com.elnerel.common.utils.UiUtils
import com.elnerel.flight.domain.FlightUtils
import com.elnerel.model.flight.ExtraBaggage
import com.elnerel.model.flight.PassengerConfig
import com.elnerel.model.flight.request.PassengerDetailsRequest
import com.elnerel.model.flight.response.FlightSearchResultResponse
import com.elnerel.model.flight.response.ancillaries.SeatPosition
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.newtravel.R

/**
 * passengerDetail is the one passenger every row describes; seats are looked up by segment id, but
 * extraCheckedBaggage and ffn are indexed by leg position.
 */
class LegsInfoAdapter(
    legs: List<FlightSearchResultResponse.Leg>?,
    private val passengerDetail: PassengerDetailsRequest.PassengerRequest
) : BaseQuickAdapter<FlightSearchResultResponse.Leg, BaseViewHolder>(R.layout.leg_info_view, legs) {

    private fun bindBaggage(
        helper: BaseViewHolder?,
        textViewId: Int,
        dimensionViewId: Int,
        baggageInfo: FlightSearchResultResponse.LegPxTypeBaggageInfoAllowance?,
        baggageType: FlightSearchResultResponse.LegPxTypeBaggageInfoAllowance.BaggageType,
        remarkViewId: Int?,
        extraBaggage: ExtraBaggage? = null
    ) {
        // hasType is true when the formatted text differs from the type's empty-title string. In
        // that case the text is prefixed with the "included" label; otherwise only the trimmed
        // part after the last "-" is kept, so "A - B" shows "B" and text without a dash is shown
        // whole.
        val baggageText: String = FlightUtils.getTvAirlineLuggage(mContext, baggageInfo, baggageType)
        val hasType = (baggageText != mContext.resources.getString(baggageType.emptyTitleResourceId))

        helper?.setText(textViewId,
            if (hasType) "${mContext.getString(R.string.included)}: $baggageText"
            else baggageText.split("-").last().trim()
        )

        // A null baggageInfo passes null for both the dimension and the remark.
        UiUtils.setTextOrHide(
            helper?.getView(dimensionViewId),
            baggageInfo?.dimension
        )

        UiUtils.setTextOrHide(
            remarkViewId?.let { id -> helper?.getView<TextView>(id) },
            baggageInfo?.remark
        )

        // Show/hide visibility based on whether extra baggage exists
        helper?.setGone(R.id.llExtraCheckedBaggage, extraBaggage != null)

        val text = SpannableStringBuilder()
        // Pieces, weight and unit, separated by spaces
        val weightPiece: String = StringBuilder().apply {

            // A null extraBaggage, pieces or weight counts as zero, and only non-zero values are
            // written.
            if ((extraBaggage?.pieces ?: 0) != 0) {
                append(
                    StringUtils.formatWith(
                        mContext.resources.getQuantityString(R.plurals.numberOfPieces, extraBaggage!!.pieces),
                        extraBaggage.pieces
                    )
                )
            }

            // A space goes between pieces and weight only when both are present, for example
            // pieces 1, weight 23 and unit "kg" give the pieces plural, then "23 kg".
            if ((extraBaggage?.pieces ?: 0) != 0 && (extraBaggage?.weight ?: 0) != 0) append(" ")
            if ((extraBaggage?.weight ?: 0) != 0) append(extraBaggage?.weight)

            if ((extraBaggage?.weight ?: 0) != 0 && (extraBaggage?.unit?.length ?: 0 > 0)) append(" ")
            if ((extraBaggage?.unit?.length ?: 0) > 0) append(extraBaggage?.unit)

        }.toString()

        // The pieces, weight and unit part is bold and followed by a space before any description.
        if (weightPiece.isNotEmpty()) {
            text.append(
                weightPiece, StyleSpan(Typeface.BOLD),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            text.append(" ")
        }

        // Add pieces and description in "( ... )" format
        if ((extraBaggage?.description?.length ?: 0) > 0)
            // The description is wrapped in parentheses together with the piece count again, in
            // normal style.
            text.append("( ${extraBaggage?.pieces} ${extraBaggage?.description} )",
                StyleSpan(Typeface.NORMAL),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )

        // Set the final concatenated text
        val tv = helper?.getView<TextView>(R.id.tvExtraCheckedBaggage)
        tv?.text = text
        // The extra checked baggage text is hidden when nothing was built, which includes the case
        // where extraBaggage is null.
        tv?.visibility = if (!StringUtils.isNotEmpty(text.toString())) View.GONE else View.VISIBLE
    }

    private fun getLegPassengerType(
        item: FlightSearchResultResponse.Leg?,
        passengerDetail: PassengerDetailsRequest.PassengerRequest
    ): FlightSearchResultResponse.PassengerType? {
        // Takes the first entry whose passenger type is empty or matches this passenger's type, so
        // list order decides between a generic entry and a specific one; the result is null when
        // the leg or its list is null or nothing matches.
        return item?.legPassengerTypes?.firstOrNull {
            StringUtils.isEmpty(it.passengerType) || PassengerConfig.isEqual(
                passengerDetail.passengerType.toString(),
                it.passengerType.toString()
            )
        }
    }

    /**
     * The current visibility decides the direction; the arrow is flipped vertically (scaleY -1)
     * while the section is expanded.
     */
    private fun headerClicked(clInfo: ConstraintLayout, ivArrow: ImageView) {
        if (clInfo.visibility == View.VISIBLE) {
            ivArrow.scaleY = 1f
            UiUtils.collapse(clInfo, null)
        } else {
            ivArrow.scaleY = -1f
            UiUtils.expand(clInfo, null)
        }
    }

    override fun convert(helper: BaseViewHolder?, item: FlightSearchResultResponse.Leg?) {
        // Handle header click
        helper?.getView<LinearLayout>(R.id.llContainer)
            ?.setOnClickListener {
                // The views are fetched when the click happens, from the holder this row is bound
                // to.
                val clInfo = helper.getView<ConstraintLayout>(R.id.clInfo)
                val ivArrow = helper.getView<ImageView>(R.id.ivArrow)
                headerClicked(clInfo, ivArrow)
            }

        helper?.setText(R.id.tvOrigin, item?.legDepartureCityName)
        helper?.setText(R.id.tvDestination, item?.legArrivalCityName)
        // The last row gets the arrival icon unless it is also the first; with two legs, row 0
        // shows departure and row 1 arrival, and a single leg shows departure.
        helper?.setImageResource(
            R.id.ivTripType,
            if (helper.layoutPosition >= (itemCount - 1) && helper.layoutPosition != 0) R.drawable.ic_flight_arrival else R.drawable.ic_flight_departure
        )

        val specPassType = getLegPassengerType(item, passengerDetail)

        //under seat bag
        val underSeatBag = specPassType?.legPxTypeUnderSeatBaggageInfoAllowance
        // The under-seat group appears only when this passenger type has that allowance. Cabin and
        // checked baggage below are bound in every case, even when specPassType is null.
        if (specPassType != null && underSeatBag != null) {
            helper?.setVisible(R.id.groupIdsUnderSeat, true)
            bindBaggage(
                helper = helper,
                textViewId = R.id.tvUnderSeatBag,
                dimensionViewId = R.id.tvUnderSeatBagDimension,
                baggageInfo = underSeatBag,
                baggageType = FlightSearchResultResponse.LegPxTypeBaggageInfoAllowance.BaggageType.UNDER_SEAT,
                remarkViewId = R.id.tvUnderSeatBagRemark
            )
        } else {
            helper?.setGone(R.id.groupIdsUnderSeat, false)
        }

        //cabin bag

        bindBaggage(
            helper = helper,
            textViewId = R.id.tvCabinBaggage,
            dimensionViewId = R.id.tvCabinBaggageDimension,
            baggageInfo = specPassType?.legPxTypeCabinBaggageInfoAllowance,
            baggageType = FlightSearchResultResponse.LegPxTypeBaggageInfoAllowance.BaggageType.CABIN,
            remarkViewId = R.id.tvCabinBaggageRemark
        )

        //checked bag
        bindBaggage(
            helper = helper,
            textViewId = R.id.tvCheckedBaggage,
            dimensionViewId = R.id.tvCheckedBaggageDimension,
            baggageInfo = specPassType?.legPxTypeBaggageInfoAllowance,
            baggageType = FlightSearchResultResponse.LegPxTypeBaggageInfoAllowance.BaggageType.CHECKED,
            remarkViewId = R.id.tvCheckedBaggageRemark,
            extraBaggage = passengerDetail.extraCheckedBaggage?.getOrNull(helper?.layoutPosition ?: 0)
        )

        //AutoCheckIn
        helper?.setGone(R.id.groupIdsAutoCheckIn, item?.isAutoCheckinAvailable == true)

        // Seat selection
        var seatSelection = ""
        // Only segments with a seat in selectedSeat for their segmentId are listed, and entries
        // are separated by a blank line, for example "A-B: 12C - <seat class>".
        item?.segments?.forEach {
            val seatSegment = passengerDetail.selectedSeat[it?.segmentId]
            if (seatSegment != null) {
                if (seatSelection.isNotEmpty()) seatSelection += "\n \n"
                val (from, to) = it?.segmentDepartureCityName to it?.segmentArrivalCityName
                val (row, column) = seatSegment.row to seatSegment.column
                // A missing seatType is looked up as an empty string.
                val seatClass = mContext.getString(SeatPosition.getSeatPosition(seatSegment.seatType ?: "").titleRes)
                seatSelection += "$from-$to: $row$column - $seatClass"
            }
        }
        helper?.setGone(R.id.groupIdsSeatSelection, seatSelection.isNotEmpty())
        helper?.setText(R.id.tvSeatSelected, seatSelection)

        //FFN

        if (helper == null || helper.layoutPosition > passengerDetail.ffn.lastIndex || passengerDetail.ffn[helper.layoutPosition].isNullOrEmpty()) {
            // With no holder, or no frequent flyer entry at this row's position, the group is
            // hidden; returning here skips nothing else, since this is the last step.
            helper?.setGone(R.id.groupIdsFFP, false)
            return
        }

        helper.setVisible(R.id.groupIdsFFP, true)

        // A new FrequentFlyerProgramAdapter is created and attached to the nested list each time
        // the row is bound.
        helper.getView<RecyclerView>(R.id.rvAirlinesList)?.apply {
            setHasFixedSize(true)
            FrequentFlyerProgramAdapter(passengerDetail.ffn[helper.layoutPosition]).bindToRecyclerView(this)
        }

    }
}
