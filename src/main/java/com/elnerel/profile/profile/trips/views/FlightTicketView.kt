/*
 * Renders one flight booking as a trip card. bindData clears the flight-details container, then
 * adds a route title row, one leg view per non-null leg, the date, status and price fields, and
 * the refund note, all into views of the single inflated card binding. bindDataForCancellation
 * reuses bindData and then reshapes the card for the cancellation screen. It hides the price and
 * action buttons and shows either a passenger list or a refund-amount message. The card keeps no
 * booking state of its own: rebinding relies on bindData clearing llFlightDetails first, and the
 * passenger panel's visibility doubles as its expanded state.
 */
package com.elnerel.profile.profile.trips.views

import android.content.Context
import android.content.res.Configuration
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.TextAppearanceSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.text.color
import androidx.core.view.isVisible
import com.elnerel.common.PriceManager
import com.elnerel.common.utils.AnimUtils
import com.elnerel.common.utils.CalendarUtils
import com.elnerel.common.utils.CollectionsUtil
import com.elnerel.common.utils.Extensions
import com.elnerel.common.utils.UiUtils
import com.elnerel.databinding.LayoutFlightTripsCardViewBinding
import com.elnerel.flight.domain.FlightUtils
import com.elnerel.flight.result.view.FlightSearchDirectionView
import com.elnerel.flight.views.FlightLegView
import com.elnerel.model.accommodation.PaymentStatusType
import com.elnerel.model.flight.FlightSearchPageType
import com.elnerel.model.flight.TripType
import com.elnerel.model.flight.response.FlightSearchResultResponse
import com.elnerel.model.profile.response.FlightRefundResponse
import com.elnerel.model.profile.response.UpcomingFlightsResponse.FlightBooking
import com.elnerel.profile.profile.trips.mangebooking.adapter.TripPassengerAdapter
import com.newtravel.R
import org.joda.time.LocalDateTime

class FlightTicketView : FrameLayout{

    /**
     * Inflated and attached as a property initializer, so it already exists when the secondary
     * constructor body runs and configures the corners.
     */
    val cardBinding: LayoutFlightTripsCardViewBinding =
        LayoutFlightTripsCardViewBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Delegates with defStyle 0, so both construction paths run the same corner and margin setup.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) :
            super(context, attrs, defStyle) {
        // Night mode is read from the uiMode bits of the current configuration, and the chosen
        // dimen id is passed as cardStrokeWidth to both corner helpers.
        val isDarkTheme =
            (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
        val cornerRadius: Int = if (isDarkTheme) R.dimen._0sdp else R.dimen._1sdp
        // The corner helpers are members of Extensions, so they are called on the layouts inside
        // with(Extensions).
        with(Extensions) {
            // The bottom of the flight-details block and the top of the payment block get the same
            // 8sdp concave size, so the two halves meet in matching notches.
            cardBinding.llFlightDetails.addBottomConcaveCorners(
                concaveDimenId = R.dimen._8sdp,
                marginDimenId = R.dimen._0sdp,
                cardStrokeWidth = cornerRadius
            )
            cardBinding.llPaymentDetails.addTopConcaveCorners(
                concaveDimenId = R.dimen._8sdp,
                marginDimenId = R.dimen._0sdp,
                cardStrokeWidth = cornerRadius
            )
        }

        (cardBinding.separatorLayout.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
            // Both separator margins use the same 9sdp dimen; the as? cast yields null when the
            // params are not ConstraintLayout params, and the margins are then left untouched.
            marginStart = context.resources.getDimension(R.dimen._9sdp).toInt()
            marginEnd = context.resources.getDimension(R.dimen._9sdp).toInt()
        }
    }


    /**
     * Adds the route header as the first child of llFlightDetails, and bindData calls it before
     * buildLegsView so the header sits above the legs. It receives the unfiltered list, so a null
     * leg still gets a header entry with null airport codes.
     */
    private fun addTitle(
        legs: List<FlightSearchResultResponse.Leg?>,
        tripType: TripType
    ) {
        if (tripType == TripType.MULTICITY) {
            val layout = LinearLayout(context)
            layout.layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            layout.orientation = LinearLayout.HORIZONTAL
            // Builds one direction view per leg in a single horizontal row. For legs A, B, C the
            // last flag passed is true, true, false, and only A shows the icon; the checks use
            // equals, so a leg equal to the first or last one is treated like it.
            for (leg in legs) {
                val view = FlightSearchDirectionView(context)
                view.bindData(
                    leg?.legDepartureAirportCode,
                    leg?.legArrivalAirportCode,
                    tripType,
                    legs.last() != leg
                )
                if (legs.first() == leg) view.showIcon(true)
                layout.addView(view)
            }
            cardBinding.llFlightDetails.addView(layout)
        } else {
            // Every non-multi-city type shows only the first leg's codes; bindData returns before
            // this point when CollectionsUtil.isEmpty reports the legs empty.
            val view = FlightSearchDirectionView(context)
            view.bindData(
                legs[0]?.legDepartureAirportCode,
                legs[0]?.legArrivalAirportCode, tripType
            )
            view.showIcon(true)
            cardBinding.llFlightDetails.addView(view)
        }
    }

    /**
     * The legs arrive with nulls already removed, and each gets a FlightLegView with parsed
     * departure and arrival times.
     */
    private fun buildLegsView(legs: List<FlightSearchResultResponse.Leg>, baseUrl: String?) {
        for (i in legs.indices) {
            val leg = legs[i]
            val view = FlightLegView(context)
            view.bindData(
                baseUrl,
                leg,
                getDate(leg.legDepartureDateTime),
                getDate(leg.legArrivalDateTime)
            )
            // Hides the separator only under the last leg; with three legs, separators show after
            // the first two.
            if (legs.size == 1 || i == legs.size - 1) view.setSeparatorVisibility(false)
            cardBinding.llFlightDetails.addView(view)
        }
    }

    /**
     * Every booking date string goes through the same UTC parser, so all dates on the card share
     * one interpretation.
     */
    private fun getDate(date: String?): LocalDateTime {
        return CalendarUtils.parseToDateyyyMMddHHmmssUTC(date)
    }

    /**
     * Fills the date header, status and price, taking dates from the first leg's departure and the
     * last leg's arrival.
     */
    private fun setTripDetails(
        tripType: TripType,
        flightBooking: FlightBooking,
        isUpcomingType: Boolean
    ) {
        when (tripType) {
            TripType.ONEWAY -> {
                // INVISIBLE rather than GONE keeps the return column's space, so the departure
                // column stays in the same place for one-way trips.
                cardBinding.returnDateSection.visibility = View.INVISIBLE
                cardBinding.departureDateText.text =
                    CalendarUtils.localDateToMMMd(
                        getDate(flightBooking.legs?.get(0)?.legDepartureDateTime).toLocalDate()
                    )
            }
            TripType.MULTICITY -> {
                cardBinding.returnDateSection.visibility = View.VISIBLE
                // Multi-city relabels both tiles and prefixes each date with a primary-coloured
                // label followed by a space.
                cardBinding.departureDateTile.text = context.resources.getString(R.string.first_departure)
                cardBinding.returnDateTile.text = context.resources.getString(R.string.last_return)
                val color = ContextCompat.getColor(context, R.color.colorPrimary)
                val text = SpannableStringBuilder()
                    .color(color) { append(context.resources.getString(R.string.DateDepartureValue)) }
                text.append(" ")
                text.append(
                    CalendarUtils.localDateToMMMd(
                        getDate(flightBooking.legs?.get(0)?.legDepartureDateTime).toLocalDate()
                    )
                )
                val arrival = SpannableStringBuilder()
                    .color(color) { append(context.resources.getString(R.string.DateValue)) }
                arrival.append(" ")
                // The end date is the arrival of the last leg, found through the list size.
                arrival.append(
                    CalendarUtils.localDateToMMMd(
                        getDate(flightBooking.legs?.size?.let { size ->
                            flightBooking.legs?.get(size - 1)?.legArrivalDateTime
                        }).toLocalDate()
                    )
                )

                cardBinding.departureDateText.text = text
                cardBinding.arrivalDateText.text = arrival
            }
            else -> {
                // Every trip type besides one-way and multi-city shows the first departure and the
                // last arrival as plain dates.
                cardBinding.returnDateSection.visibility = View.VISIBLE
                cardBinding.departureDateText.text =
                    CalendarUtils.localDateToMMMd(
                        getDate(flightBooking.legs?.get(0)?.legDepartureDateTime).toLocalDate()
                    )
                cardBinding.arrivalDateText.text =
                    CalendarUtils.localDateToMMMd(
                        getDate(flightBooking.legs?.let {
                            flightBooking.legs?.get(it.size - 1)?.legArrivalDateTime
                        }).toLocalDate()
                    )
            }
        }
        // Status is shown only for upcoming bookings, although its text and colour are set either
        // way.
        cardBinding.tripStatusText.visibility = if (isUpcomingType) View.VISIBLE else View.GONE
        cardBinding.tripStatusText.text = flightBooking.status
        cardBinding.tripStatusText.setTextColor(
            ResourcesCompat.getColor(
                context.resources,
                FlightUtils.getBookingStatusColor(flightBooking),
                null
            )
        )
        cardBinding.totalPriceText.text = flightBooking.totalPriceAfterDiscountDecimal
    }

    /**
     * Entry point for the trips list. It resets visibility and clears the details container first,
     * so a rebound card never stacks old leg views. A null booking or empty legs leaves the card
     * visible with an empty details block and all other fields unchanged.
     */
    fun bindData(
        baseUrl: String?,
        flightBooking: FlightBooking?,
        isUpcomingType: Boolean
    ) {
        visibility = View.VISIBLE
        cardBinding.llFlightDetails.removeAllViews()

        if (flightBooking == null) {
            return
        }
        if (CollectionsUtil.isEmpty(flightBooking.legs)) return

        // Maps the itinerary key to a page type and then to a TripType. When the key is null, the
        // header, legs and dates are skipped, but the buttons and the refund note are still
        // updated.
        val tripType =
            flightBooking.iteneraryTripType?.let {
                TripType.Companion.getTripType(FlightSearchPageType.getByKey(it))
            }
        flightBooking.legs?.let { legs ->
            if (tripType != null) {
                addTitle(legs, tripType)
                buildLegsView(legs.filterNotNull(), baseUrl)
                setTripDetails(tripType, flightBooking, isUpcomingType)
            }
            // The continue button appears only when the payment status maps to PARTIALLY_PAID.
            UiUtils.setVisible(
                cardBinding.nextButton,
                flightBooking.paymentStatusId?.let { PaymentStatusType.Companion.valueOf(it) } == PaymentStatusType.PARTIALLY_PAID
            )
            // The manage button appears only when the booking has at least one action.
            UiUtils.setVisible(
                cardBinding.manageButton,
                CollectionsUtil.isNotEmpty(flightBooking.actionList)
            )
        }
        handleCancelNoteInTrips(flightBooking)
    }

    /**
     * The note shows for refunded bookings or those with a cancellation request. The pending style
     * is applied first and the refund-details block runs after it, so when both apply, the success
     * style and text win.
     */
    private fun handleCancelNoteInTrips(flightBooking: FlightBooking) {
        cardBinding.refundNoteText.isVisible = flightBooking.isRefunded || flightBooking.isRequestForCancellation
        if (flightBooking.isRequestForCancellation) {
            cardBinding.refundNoteText.background = ContextCompat.getDrawable(
                context,
                R.drawable.flight_booking_refund_pending_note_background
            )
            cardBinding.refundNoteText.setTextColor(ContextCompat.getColor(context, R.color.ratingColor))
            cardBinding.refundNoteText.text =
                resources.getString(R.string.flight_booking_refund_pending_note)
        }
        flightBooking.refundDetails?.let {
            cardBinding.refundNoteText.background = ContextCompat.getDrawable(
                context,
                R.drawable.flight_booking_refund_success_note_background
            )
            cardBinding.refundNoteText.setTextColor(ContextCompat.getColor(context, R.color.green))
            // A missing refund amount formats as 0, and a missing currency as an empty string.
            cardBinding.refundNoteText.text = resources.getString(
                R.string.flight_booking_refund_success_note,
                PriceManager.formatPriceCurrency(it.totalRefundAmount ?: 0.0F, flightBooking.paidCurrency ?: ""),
                flightBooking.elnerelBookingId,
                it.transactionId
            )
        }
    }

    /**
     * Animates the passenger panel and flips the arrow vertically; a scaleY of -1 points it the
     * other way while expanded.
     */
    private fun expandPassengers(expanded: Boolean) {
        AnimUtils.expandChildView(cardBinding.passengersLayout, expanded, true)
        cardBinding.passengersArrow.scaleY = if (expanded) -1f else 1f
    }

    /**
     * The panel's visibility is the only expanded state, so anything that shows or hides it also
     * changes what the next tap does.
     */
    private fun isPassengersExpanded() = cardBinding.passengersLayout.isVisible

    /**
     * Binds the normal card first, then hides the price, continue and manage buttons and shows the
     * cancellation layout and summary. This order matters because bindData would otherwise re-show
     * the buttons.
     */
    fun bindDataForCancellation(
        baseUrl: String?,
        flightBooking: FlightBooking,
        isUpcomingType: Boolean,
        refundData: FlightRefundResponse?
    ) {
        bindData(baseUrl, flightBooking, isUpcomingType)
        cardBinding.flightAmountPrice.visibility = View.INVISIBLE
        cardBinding.nextButton.visibility = View.GONE
        cardBinding.manageButton.visibility = View.GONE
        cardBinding.cancellationLayout.visibility = View.VISIBLE
        cardBinding.summaryView.visibility = View.VISIBLE
        cardBinding.summaryView.bindData(flightBooking, refundData)

        // A return-flight cancellation shows the passenger list, and any other cancellation shows
        // the whole-trip refund message.
        if (flightBooking.isCancelReturnFlight)
            handleCancelReturnFlight(refundData, flightBooking)
        else
            handleCancelWholeTrip(refundData)

        // Each tap toggles the passenger panel; because handleCancelReturnFlight makes it visible,
        // the first tap collapses it.
        cardBinding.passengersTitleLayout.setOnClickListener {
            expandPassengers(!isPassengersExpanded())
        }
    }

    private fun handleCancelWholeTrip(refundData: FlightRefundResponse?) {
        // Without tickets, the currency falls back to the SAR code, and a missing total formats as
        // 0.
        val amountFormatted =
            PriceManager.formatPrice(
                refundData?.totalRefundAmount ?: 0.0F,
                refundData?.tickets?.firstOrNull()?.currency ?: "SAR"
            )
        val approximateAmountText = context.getString(
            R.string.you_will_be_refunded,
            amountFormatted
        )
        val approximateDescriptionText =
            context.getString(R.string.amount_is_approximate_and_calculated_on_flight_booking)

        // Builds the description, a newline, the amount sentence and then the closing sentence as
        // one string.
        val fullText = SpannableString("$approximateDescriptionText\n$approximateAmountText" +
                context.getString(R.string.if_you_proceed_with_cancellation))

        // The span starts just past the description and its newline. With a 40-character
        // description and a 25-character amount sentence it covers indices 41 to 66, leaving the
        // closing sentence unstyled.
        fullText.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(context, R.color.colorProminent)),
            approximateDescriptionText.length + 1,
            approximateDescriptionText.length + 1 + approximateAmountText.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        fullText.setSpan(
            TextAppearanceSpan(context, R.style.fontMedium),
            approximateDescriptionText.length + 1,
            approximateDescriptionText.length + 1 + approximateAmountText.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        cardBinding.refundDescText.text = fullText

        cardBinding.refundTitleText.isVisible = true
        cardBinding.refundDescText.isVisible = true
    }

    /**
     * Shows the passenger section already expanded and lists refund tickets against the booking's
     * passenger types; both are passed to the adapter as nullable lists.
     */
    private fun handleCancelReturnFlight(refundData: FlightRefundResponse?, booking: FlightBooking) {
        cardBinding.passengersTitleLayout.visibility = VISIBLE
        cardBinding.passengersLayout.visibility = VISIBLE
        cardBinding.passengersList.adapter = TripPassengerAdapter(
            refundData?.tickets,
            booking.passengerTypes?.map { it.passengerType }
        )
    }
}
