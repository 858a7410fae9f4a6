/*
 * Turns stay bookings and stay search requests into display values: status string and color
 * resource ids, localized plural summaries of nights, guests and bedrooms, colored spannables for
 * room maps, a share URL and check-in/out dates. Every function is stateless and sits on one
 * singleton object. Search-based summaries are built by chaining getSearchNights, getSearchGuests
 * and getSearchRooms. Booking-based summaries read their counts directly from StayModel. Several
 * functions take a nullable Context and fall back to an empty string when it is null.
 */
package com.elnerel.stay.domain.util

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import com.elnerel.cache.PrefsManager
import com.elnerel.common.utils.CalendarUtils
import com.elnerel.common.utils.LocalUtils
import com.elnerel.common.utils.StringUtils
import com.elnerel.model.payment.TravellerDetails
import com.elnerel.model.stay.Room.RoomsSelected
import com.elnerel.model.stay.RoomMap
import com.elnerel.model.stay.request.StaySearchRequest
import com.elnerel.stay.domain.StayBookingStatus
import com.elnerel.stay.domain.StayModel
import com.newtravel.R
import org.joda.time.LocalDate

object StaysUtils {
    @JvmStatic
    fun getBookingStatus(model: StayModel): Int {
        // The partial-payment check runs first, so it takes precedence over the plain status
        // matches below. Any status not listed, "Created" included, maps to R.string.empty.
        return when {
            StayBookingStatus.isPartiallyPaid(model.status, model.paymentStatusId) -> R.string.partially_paid
            model.status == "Pending" -> R.string.pendingstatus
            model.status == "Confirmed" -> R.string.Confirmed
            model.status == "Refunded" -> R.string.refunded
            model.status == "Cancelled" -> R.string.Canceled
            else -> R.string.empty
        }
    }

    @JvmStatic
    fun getBookingStatusColor(status: String): Int {
        // Matches the exact status text, including "Partially Paid" and "Created", which
        // getBookingStatus never matches as text. An unknown status gets transparent, so no color
        // shows.
        return when (status) {
            "Partially Paid" -> R.color.colorThird
            "Created", "Pending" -> R.color.accentColor
            "Confirmed" -> R.color.colorProminent
            "Cancelled" -> R.color.colorPrpmnet
            "Refunded" -> R.color.colorProminent
            else -> R.color.transparent
        }
    }

    /**
     * A null bedCount counts as 0 and a null list gives 0, so bed counts 2, null and 1 sum to 3.
     */
    private fun getRoomBedsCount(roomMap: List<RoomMap>?): Int {
        return roomMap?.sumOf {
            it.bedCount ?: 0
        } ?: 0
    }

    /**
     * Built by plain concatenation, so a null request or field appears as the text "null". Each
     * count carries a suffix; for example, 2 adults gives "&adults=2_adult".
     */
    fun createShareLink(profileKey: String?, originalSearchRequest: StaySearchRequest?): String {
        return "https://stays.example/" + LocalUtils.getLocal() +
                "/apartments" +
                "/property-details/" +
                profileKey +
                "?checkIn=" + originalSearchRequest?.checkInDate +
                "&checkOut=" + originalSearchRequest?.checkOutDate +
                "&adults=" + originalSearchRequest?.rooms?.adult + "_adult" +
                "&child=" + originalSearchRequest?.rooms?.children + "_children" +
                "&infant=" + originalSearchRequest?.rooms?.infant + "_infant" +
                "&bedRooms=" + originalSearchRequest?.rooms?.bedRooms + "_rooms"
    }

    /**
     * A getter, so the date is recomputed from today and the stored offset on every read.
     */
    val apartmentsDefaultStartDate: LocalDate get() {
        return LocalDate.now().plusDays(PrefsManager.defaultApartmentStartDateOffset)
    }

    /**
     * Returns the parsed date only when the raw check-in string is present; a null request gives
     * null.
     */
    fun getCheckIn(staySearchRequest: StaySearchRequest?): LocalDate? {
        return if (staySearchRequest?.checkInDate != null) {
            staySearchRequest.checkInDateObj
        } else null
    }

    fun getCheckOut(staySearchRequest: StaySearchRequest?): LocalDate? {
        // This also tests checkInDate rather than checkOutDate, so a request with a check-out but
        // no check-in yields null.
        return if (staySearchRequest?.checkInDate != null) {
            staySearchRequest.checkOutDateObj
        } else null
    }

    fun getConfirmationMessage(context: Context?): String {
        return context?.getString(R.string.representatives_will_contact_you) ?: ""
    }

    fun getConfirmationTitle(context: Context?): String {
        return context?.getString(R.string.booking_confirmed) ?: ""
    }

    /**
     * Requires a non-null request; the range formatting is left entirely to CalendarUtils.
     */
    fun getDateFormatted(staySearchRequest: StaySearchRequest): String {
        return (
                CalendarUtils.localDateToMMdd(
                    staySearchRequest.checkInDateObj,
                    staySearchRequest.checkOutDateObj)
                )
    }

    /**
     * The first name is appended as is and the last name after a space, so details with only a
     * last name give a result with a leading space. Null details give "".
     */
    fun getGuestDetailsFormat(travellerDetails: TravellerDetails?): String {
        var guestDetails = ""
        if (travellerDetails != null) {
            if (!StringUtils.isEmpty(travellerDetails.firstName)) {
                guestDetails += travellerDetails.firstName
            }
            if (!StringUtils.isEmpty(travellerDetails.lastName)) {
                guestDetails += " " + travellerDetails.lastName
            }
        }
        return guestDetails
    }

    /**
     * Produces "<nights> / <guests>" from the two search formatters below.
     */
    fun getNightGuestCount(context: Context, staySearchRequest: StaySearchRequest?): String {
        return getSearchNights(context, staySearchRequest) + " / " + getSearchGuests(
            context,
            staySearchRequest
        )
    }

    fun getNightsCount(staySearchRequest: StaySearchRequest): Int {
        return CalendarUtils.daysBetween(
            staySearchRequest.checkInDateObj,
            staySearchRequest.checkOutDateObj
        )
    }

    fun getReservationString(context: Context?, model: StayModel): String {
        return context?.let {
            // Despite the name, this counts every guest: 2 adults, 1 child and 1 infant give 4.
            val adultsSize = model.adultsCount + model.childrenCount + model.infantsCount
            // Bedrooms are summed from the "BDR" entries of each room's max configuration
            var roomsSize = 0
            // Only configs coded "BDR" add to the total. Two rooms, each with a BDR count of 2
            // plus other codes, give 4 bedrooms.
            model.rooms.forEach { room ->
                roomsSize += room.roomMaxConfig.sumOf { config ->
                    if (config.code == "BDR") config.count else 0
                }
            }
            // Joins nights, guests and bedrooms with ", ". Each plural form is picked with the
            // same number it then formats.
            StringBuilder()
                    .append(
                        StringUtils.formatWith(
                            context.resources.getQuantityString(
                                R.plurals.numberOfNights,
                                model.nightsCount
                            ), model.nightsCount
                        )
                    )
                    .append(", ")
                    .append(
                        StringUtils.formatWith(
                            context.resources.getQuantityString(
                                R.plurals.numberOfGuests,
                                adultsSize
                            ), adultsSize
                        )
                    )
                    .append(", ")
                    .append(
                        StringUtils.formatWith(
                            context.resources.getQuantityString(
                                R.plurals.numberOfBedrooms,
                                roomsSize
                            ), roomsSize
                        )
                    )
                    .toString()

        } ?: ""
    }

    fun getRoomMapSpannable(
        context: Context?,
        roomMap: List<RoomMap>?,
        textColor: Int
    ): Pair<Spannable, Spannable> {
        // The bedroom figure is simply the number of RoomMap entries, while the bed figure sums
        // bedCount through getRoomBedsCount.
        val bedsText =
            StringUtils.formatWith(
                context?.resources?.getQuantityString(
                    R.plurals.numberOfBedrooms,
                    roomMap?.size ?: 0,
                ), roomMap?.size ?: 0
            )
        val bedsBedroomsText = StringUtils.formatWith(
            context?.resources?.getQuantityString(
                R.plurals.numberOfBeds,
                getRoomBedsCount(roomMap),
            ),
            getRoomBedsCount(roomMap),
        )

        val firstSpan: Spannable = SpannableString(bedsText + " X ")
        val secondSpan: Spannable = SpannableString(bedsBedroomsText)

        // Each color span covers only the text before the first space, such as the "3" in "3
        // Beds". Without a Context, both spannables are returned uncolored.
        if(context != null) {
            firstSpan.setSpan(
                ForegroundColorSpan(
                    ContextCompat.getColor(
                        context,
                        textColor
                    )
                ), 0, bedsText.split(" ")[0].length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            secondSpan.setSpan(
                ForegroundColorSpan(
                    ContextCompat.getColor(
                        context,
                        textColor
                    )
                ), 0, bedsBedroomsText.split(" ")[0].length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }


        return Pair(firstSpan, secondSpan)
    }

    fun getScreenTitle(context: Context?, booking: StayModel?): String {
        // A cancelled booking switches to the cancellation title; a null booking passes its null
        // status to the check.
        return if (StayBookingStatus.isCanceled(booking?.status)) {
            context?.getString(R.string.confirmationـcancellation_title) ?: ""
        } else {
            context?.getString(R.string.confirmation_title) ?: ""
        }
    }

    fun getSearchGuests(context: Context, staySearchRequest: StaySearchRequest?): String {
        // The plural form uses total with a 0 default, but formatWith receives the raw total,
        // which may be null.
        return StringUtils.formatWith(context.resources.getQuantityString(
                R.plurals.numberOfGuests,
                staySearchRequest?.rooms?.total ?: 0
        ), staySearchRequest?.rooms?.total)
    }

    fun getSearchNights(context: Context, staySearchRequest: StaySearchRequest?): String {
        // daysBetween is evaluated twice: once to choose the plural form and once as the number
        // shown.
        return StringUtils.formatWith(context.resources.getQuantityString(
            R.plurals.numberOfNights,
            CalendarUtils.daysBetween(staySearchRequest?.checkInDateObj, staySearchRequest?.checkOutDateObj)
        ),  CalendarUtils.daysBetween(staySearchRequest?.checkInDateObj, staySearchRequest?.checkOutDateObj))
    }

    fun getSearchRooms(context: Context, staySearchRequest: StaySearchRequest?): String {
        return StringUtils.formatWith(context.resources.getQuantityString(
                R.plurals.numberOfBedrooms,
                staySearchRequest?.rooms?.bedRooms ?: 0
        ), staySearchRequest?.rooms?.bedRooms)
    }

    fun getSelectedRoomSummary(booking: StayModel?): List<RoomsSelected> {
        // Copies name, prices, reserved count, taxes and coupon from each room. A null booking or
        // null room list gives an empty list.
        return booking?.rooms?.map { room ->
            RoomsSelected(
                room.roomName,
                room.priceDetails,
                room.noOfReservedRoom,
                room.taxDetails,
                room.coupon
            )
        } ?: emptyList()
    }

    /**
     * The overload for search requests gives "<nights>, <guests>, <bedrooms>", matching the
     * booking-based version's layout but with counts taken from the request.
     */
    fun getReservationString(context: Context, staySearchRequest: StaySearchRequest?): String {
        return getSearchNights(context, staySearchRequest) +
                ", " +
                getSearchGuests(context, staySearchRequest) +
                ", " +
                getSearchRooms(context, staySearchRequest)
    }
}
