/*
 * Helpers that map bookings, ratings, carts, coupons and search requests to Android resource ids
 * and display strings. Ratings use a sorted map from score threshold to label, so a score picks
 * the label of the highest threshold at or below it. Booking status checks run in a fixed priority
 * order. Summary strings are assembled from plural resources formatted with their counts.
 * validateSearch is the one helper that changes its input.
 */
package com.elnerel.accommodation.domain

import android.content.Context
import android.content.res.Resources
import com.elnerel.common.PriceManager
import com.elnerel.common.utils.CalendarUtils
import com.elnerel.common.utils.CollectionsUtil
import com.elnerel.common.utils.StringUtils
import com.elnerel.model.accommodation.AppliedCoupon
import com.elnerel.model.accommodation.DiscountType
import com.elnerel.model.accommodation.HotelCart
import com.elnerel.model.accommodation.request.HotelSearchRequest
import com.elnerel.model.profile.response.Booking
import com.newtravel.R
import org.joda.time.LocalDate
import java.util.NavigableMap
import java.util.TreeMap

object HotelsUtils {
    /**
     * Keys are lower bounds of each label's range; lookups go through floorEntry, so 3.7 falls in
     * the 3.5 entry and gets Magnificent.
     */
    var ratingScores: NavigableMap<Double, Int> = TreeMap()

    init {
        ratingScores[0.0] = R.string.NO_COMMENT
        ratingScores[1.0] = R.string.VERY_NORMAL
        ratingScores[1.5] = R.string.ordinary_review
        ratingScores[2.0] = R.string.FINE
        ratingScores[2.5] = R.string.GOOD
        ratingScores[3.0] = R.string.Lovely
        ratingScores[3.5] = R.string.Magnificent
        ratingScores[4.0] = R.string.Wonderful
        ratingScores[4.5] = R.string.Fabulous
        ratingScores[5.0] = R.string.Legendary
    }

    const val ratingCount = 8
    @JvmStatic
    fun getBookingStatusColor(booking: Booking?): Int {
        return when {
            booking == null -> R.color.transparent
            booking.isPartiallyPaid -> R.color.colorThird
            booking.isCreated -> R.color.accentColor
            booking.isPending -> R.color.accentColor
            booking.isConfirmed -> R.color.colorProminent
            booking.isRefunded -> R.color.colorProminent
            booking.isCanceled -> R.color.colorPrpmnet
            else -> R.color.transparent
        }
    }

    @JvmStatic
    fun getBookingTitle(booking: Booking?): Int {
        return when {
            booking == null -> R.string.EMPTY
            booking.isPartiallyPaid -> R.string.partially_paid
            booking.isCreated -> R.string.EMPTY
            booking.isPending -> R.string.pendingstatus
            booking.isConfirmed -> R.string.Confirmed
            booking.isRefunded -> R.string.refunded
            booking.isCanceled -> R.string.Canceled
            else -> R.string.EMPTY
        }
    }

    @JvmStatic
    fun getRatingString(resources: Resources, rating: String): String? {
        if (StringUtils.isEmpty(rating)) {
            val entry = ratingScores.floorEntry(0.0)
            return entry?.let { resources.getString(it.value) }
        }
        val r = rating.toDouble()
        val entry = ratingScores.floorEntry(r)
        return entry?.let { resources.getString(it.value) }
    }

    @JvmStatic
    fun getRatingValue(rating: String): String {
        return if (StringUtils.isEmpty(rating)) StringUtils.formatDecimal(0.0) else StringUtils.formatDecimal(rating.toDouble())
    }

    @JvmStatic
    fun getReservationString(mContext: Context?, booking: Booking?): String {
        if (booking == null) {
            return ""
        }
        if (mContext == null) {
            return ""
        }
        val days =
            CalendarUtils.daysBetween(booking.fromLocalDate, booking.toLocalDate)
        return (mContext.resources.getQuantityString(R.plurals.numberOfNights, days, days)
                + " " + mContext.resources.getString(R.string.word_in) + " " + booking.cityName)
    }

    /**
     * Both null and 0 mean no date.
     */
    private fun isValidDate(date: Long?): Boolean {
        return !(date == null || date == 0L)
    }

    @JvmStatic
    fun validateSearch(request: HotelSearchRequest?): Boolean {
        if (request == null) {
            return false
        }
        if (request.selectedLocation == null) {
            return false
        }
        if (request.checkInLocalDate.isBefore(LocalDate.now())
            || request.checkOutLocalDate.isBefore(LocalDate.now().plusDays(1))
        ) {
            request.resetCheckinCheckOutDates()
        }
        return true
    }

    fun getConfirmationMessage(cart: HotelCart?): String {
        return cart?.message ?: ""
    }

    fun getConfirmationTitle(cart: HotelCart?): String {
        return cart?.title ?: ""
    }

    /**
     * Builds a discount part, then a points part, joined by discount_comma; each part is skipped
     * when its value is null, empty or "0", so a coupon with neither yields an empty string. A
     * VALUE discount is priced through PriceManager with currency and roe; other discount types
     * show the raw value as a percentage.
     */
    fun getCouponDescription(
        context: Context,
        coupon: AppliedCoupon,
        roe: Float,
        currency: String
    ): String {
        val result = StringBuilder()
        if (!coupon.discountValue.isNullOrEmpty() && coupon.discountValue!!.isNotEmpty() && coupon.discountValue != "0") {
            if (coupon.discountType == DiscountType.VALUE.type) {
                result.append(
                    context.resources.getString(
                        R.string.coupon_value,
                        PriceManager.getDiscountAmount(
                            coupon.discountValue?.toFloat() ?: 0f,
                            currency,
                            roe
                        )
                    )
                )
            } else {
                result.append(
                    context.resources
                        .getString(R.string.coupon_percentage_value, coupon.discountValue)
                )
            }
        }
        if (!coupon.pointsValue.isNullOrEmpty() &&
            coupon.pointsValue!!.isNotEmpty() && coupon.pointsValue != "0"
        ) {
            // The separator is added only when the discount part already produced text.
            if (result.isNotEmpty()) {
                result.append(" " + context.getString(R.string.discount_comma) + " ")
            }
            // VALUE points use the equivalentPoints plural, where non-integer text counts as 0;
            // other point types show the raw value as cashback.
            if (coupon.pointsType == DiscountType.VALUE.type) {
                result.append(
                    StringUtils.formatWith(
                        context
                            .resources.getQuantityString(
                                R.plurals.equivalentPoints,
                                coupon.pointsValue?.toIntOrNull() ?: 0
                            ),
                        coupon.pointsValue?.toIntOrNull() ?: 0
                    )
                )
            } else {
                result.append(
                    context.resources.getString(R.string.cashback, coupon.pointsValue)
                )
            }
        }
        return result.toString()
    }

    fun getReservationEditSearchString(
        context: Context,
        searchRequest: HotelSearchRequest?
    ): String {
        // Output reads "guests . rooms . check-in - check-out". With a null request, the plurals
        // are chosen for 0 and the format argument is null. Dates are appended only when a
        // check-in date exists, leaving a trailing " . " otherwise.
        val result = StringBuilder()
        result.append(
            StringUtils.formatWith(
                context.resources.getQuantityString(
                    R.plurals.numberOfGuestsHotels,
                    searchRequest?.guestCount ?: 0
                ),
                searchRequest?.guestCount
            )
        )
        result.append(" . ")
        result.append(
            StringUtils.formatWith(
                context.resources.getQuantityString(
                    R.plurals.numberOfRooms,
                    searchRequest?.roomsCount ?: 0
                ),
                searchRequest?.roomsCount
            )
        )
        result.append(" . ")
        if (searchRequest?.checkInDate != null) {
            result.append(CalendarUtils.localDateTodMMM(searchRequest.checkInDate))
            result.append(" - ")
            result.append(CalendarUtils.localDateTodMMM(searchRequest.checkOutDate))
        }
        return result.toString()
    }

    /**
     * Returns 0 unless both the from and to timestamps are present and non-zero. The ?: 0L
     * fallbacks below are reached only after that check, so they never supply the dates.
     */
    fun getTotalNights(cart: HotelCart?): Int {
        val fd = cart?.originalSearchRequest?.fd
        if (isValidDate(fd)) {
            val td = cart?.originalSearchRequest?.td
            if (isValidDate(td)) {
                if (cart != null) {
                    return if (cart.originalSearchRequest != null) CalendarUtils.daysBetween(
                        CalendarUtils.unixToDate(
                            cart.originalSearchRequest?.fd
                                ?: 0L
                        ),
                        CalendarUtils.unixToDate(cart.originalSearchRequest?.td ?: 0L)
                    ) else {
                        0
                    }
                }
            }
        }
        return 0
    }

    /**
     * Unlike the Booking overload, this one returns null rather than "" for missing input. It
     * joins nights, guests and rooms with spaces; each plural is picked by count and then
     * formatted with that same count through StringUtils.formatWith.
     */
    fun getReservationString(context: Context?, cart: HotelCart?): String? {
        if (context == null || cart == null) {
            return null
        }
        val guestCount =
            cart.totalGuestsCount
        val roomCount =
            CollectionsUtil.size(cart.rooms)
        val nightsCount = getTotalNights(cart)
        return StringUtils.formatWith(
            context.resources.getQuantityString(R.plurals.numberOfNights, nightsCount),
            nightsCount
        ) + " " + StringUtils.formatWith(
            context.resources.getQuantityString(R.plurals.numberOfGuestsHotels, guestCount),
            guestCount
        ) + " " + StringUtils.formatWith(
            context.resources.getQuantityString(R.plurals.numberOfRooms, roomCount),
            roomCount
        )
    }
}
