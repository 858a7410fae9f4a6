/*
 * Packs a hotel room's cancellation policy, stay details, remarks and rules into a Parcelable
 * argument for navigation, and derives a list of CancellationPolicy display rows from it. That
 * list is built once in a property initializer, both when the object is constructed directly and
 * when it is rebuilt from a Parcel. Reassigning the var policy afterwards does not rebuild the
 * list. Only the six constructor values are parceled, so the list is always derived again from
 * policy on read.
 */
package com.elnerel.model.cancelllation

import android.os.Parcel
import android.os.Parcelable
import com.elnerel.common.PriceManager
import com.elnerel.common.utils.CalendarUtils
import com.elnerel.model.accommodation.Rules
import com.elnerel.model.accommodation.response.HotelRoomsCancellationPolicy

data class NavigationToCancellationPolicy(
    var policy: HotelRoomsCancellationPolicy? = null,
    var totalNights: Int? = null,
    var checkInDate: String? = null,
    var checkOutDate: String? = null,
    val remarks: String? = null,
    val hotelRules: Rules? = null
) : Parcelable {

    /**
     * Reads in the same order that writeToParcel writes. totalNights goes through writeValue and
     * readValue so that a null survives, and as? turns it back into Int?.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(HotelRoomsCancellationPolicy::class.java.classLoader),
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readParcelable(Rules::class.java.classLoader)
    )

    /**
     * Rows come out in ascending dateFrom order. Example: isRefundable is true and the first
     * sorted entry is "NonRefunded", so the list is a full-refund row ending at refundableUntil,
     * followed by one row per entry. A null policy gives an empty list. A null entry list can
     * still yield the leading row.
     */
    val cancellationPolicies: List<CancellationPolicy> = policy?.run {

        val policies = this.cancellationPolicies?.sortedBy {
            it.dateFrom
        }

        val list = mutableListOf<CancellationPolicy>()

        // The leading full-refund entry is only needed when the first policy is not already "FullRefunded"
        val isFirstPolicyNotFullyRefunded =
            policies?.firstOrNull()?.refundabilityType != FULL_REFUNDED

        // Add a CancellationPolicy based on the isRefundable property and type of policy
        if (this.isRefundable && isFirstPolicyNotFullyRefunded) {
            // A null refundableUntil is formatted as timestamp 0.
            val toDate = computeDuration(refundableUntil ?: 0, hotelTimeZone)
            list.add(
                CancellationPolicy(
                    fullRefunded = true,
                    toDate = toDate
                )
            )
        }

        // Add the sorted policies
        policies?.forEach {
            // Any other refundabilityType leaves both flags false, so the row counts as partly
            // refunded.
            val fullRefunded = (it.refundabilityType == FULL_REFUNDED)
            val nonRefunded = (it.refundabilityType == NON_REFUNDED)
            val fromDate = computeDuration(it.dateFrom, hotelTimeZone)
            val toDate = computeDuration(it.dateTo, hotelTimeZone)
            // The currency falls back from currency to currencyCode, then to PriceManager's
            // default.
            val cancellationFees = PriceManager.formatPrice(
                it.finalPrice, it.currency ?: it.currencyCode ?: PriceManager.getDefaultCurrencyCode()
            )
            list.add(CancellationPolicy(fullRefunded, nonRefunded, fromDate, toDate, cancellationFees))
        }

        list
    } ?: emptyList()


    /**
     * Despite the parameter name, every timestamp goes through here. The pattern gives the full
     * weekday, a two-digit day, the short month, the year and a 12-hour time with an AM/PM marker,
     * all in the hotel's time zone.
     */
    private fun computeDuration(refundableUntil: Long, timeZone: String?): String {
        return CalendarUtils.convertUnixTimestampToDate(
            refundableUntil,
            "EEEE, dd MMM yyyy hh:mm a",
            timeZone
        )
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The order here must match the Parcel constructor.
        parcel.writeParcelable(policy, flags)
        parcel.writeValue(totalNights)
        parcel.writeString(checkInDate)
        parcel.writeString(checkOutDate)
        parcel.writeString(remarks)
        parcel.writeParcelable(hotelRules, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NavigationToCancellationPolicy> {
        /**
         * Exact strings that refundabilityType is compared against. The comparison is
         * case-sensitive.
         */
        private const val FULL_REFUNDED = "FullRefunded"
        private const val NON_REFUNDED = "NonRefunded"
        override fun createFromParcel(parcel: Parcel): NavigationToCancellationPolicy {
            return NavigationToCancellationPolicy(parcel)
        }

        override fun newArray(size: Int): Array<NavigationToCancellationPolicy?> {
            return arrayOfNulls(size)
        }
    }
}
