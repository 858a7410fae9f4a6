/*
 * Models a paginated list of the user's flight bookings as read by Gson, plus helpers that
 * classify and reshape each booking. A FlightBooking answers status questions by matching its
 * numeric statusId against the position of a FlightsTripStatus constant. The companion routine
 * expands each booking into one copy per leg through the copy constructor, then orders those
 * copies by first-leg departure date. Action and RefundDetails are nested payloads hung off a
 * booking. Every setter here is private, so values arrive only through deserialization or the copy
 * constructor.
 */
package com.elnerel.model.profile.response

import com.elnerel.common.PriceManager
import com.elnerel.common.utils.CollectionsUtil
import com.elnerel.common.utils.StringUtils
import com.elnerel.model.BaseNetworkModelPagination
import com.elnerel.model.flight.FlightSearchPageType
import com.elnerel.model.flight.response.FlightSearchResultResponse.Leg
import com.elnerel.model.flight.response.FlightSearchResultResponse.PassengerType
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import org.joda.time.LocalDate

class UpcomingFlightsResponse : BaseNetworkModelPagination<UpcomingFlightsResponse.FlightBooking?>() {
    /**
     * One entry of a booking's actionsList, carrying an id, a name and an active flag that callers
     * can read but not change.
     */
    class Action {
        @SerializedName("active")
        @Expose
        var active: Boolean? = null
            private set

        @SerializedName("id")
        @Expose
        var id: Int? = null
            private set

        @SerializedName("name")
        @Expose
        var name: String? = null
            private set
    }

    /**
     * One booking record as returned by the server; several fields are private with no getter and
     * are read only inside this class, for example by the copy constructor or
     * totalPriceAfterDiscountDecimal.
     */
    class FlightBooking {
        @SerializedName("key")
        @Expose
        var key: String? = null
            private set

        @SerializedName("IteneraryID")
        @Expose
        private var iteneraryID: String? = null

        @SerializedName("IteneraryEquivFareAmount")
        @Expose
        private var iteneraryEquivFareAmount: Float? = null

        @SerializedName("IteneraryEquivFareCurrency")
        @Expose
        private var iteneraryEquivFareCurrency: String? = null

        @SerializedName("IteneraryTotalTaxesAmount")
        @Expose
        private var iteneraryTotalTaxesAmount: Float? = null

        @SerializedName("IteneraryTotalTaxesCurrency")
        @Expose
        private var iteneraryTotalTaxesCurrency: String? = null

        @SerializedName("IteneraryTotalFareAmount")
        @Expose
        var iteneraryTotalFareAmount: Float? = null
            private set

        @SerializedName("IteneraryTotalFareCurrency")
        @Expose
        private var iteneraryTotalFareCurrency: String? = null

        @SerializedName("PassengerTypes")
        @Expose
        var passengerTypes: List<PassengerType>? = null
            private set

        @SerializedName("IteneraryTripType")
        @Expose
        var iteneraryTripType: String? = null
            private set

        @SerializedName("Legs")
        @Expose
        var legs: List<Leg>? = null
            private set

        @SerializedName("cardLast4Digits")
        @Expose
        private var cardLast4Digits: String? = null

        @SerializedName("SellPrice")
        @Expose
        var sellPrice: Float? = null
            private set

        @SerializedName("paidCurrency")
        @Expose
        var paidCurrency: String? = null
            private set

        @SerializedName("statusId")
        @Expose
        private var statusId: Int? = null

        @SerializedName("PerPersonEquivFareAmount")
        @Expose
        private var perPersonEquivFareAmount: Float? = null

        @SerializedName("PerPersonEquivFareCurrency")
        @Expose
        private var perPersonEquivFareCurrency: String? = null

        @SerializedName("PerPersonTotalTaxAmount")
        @Expose
        private var perPersonTotalTaxAmount: Float? = null

        @SerializedName("PerPersonTotalTaxCurrency")
        @Expose
        private var perPersonTotalTaxCurrency: String? = null

        @SerializedName("PerPersonTotalFareAmount")
        @Expose
        private var perPersonTotalFareAmount: Float? = null

        @SerializedName("PerPersonTotalFareCurrency")
        @Expose
        private var perPersonTotalFareCurrency: String? = null

        @SerializedName("IteneraryNonRefundableIndicator")
        @Expose
        private var iteneraryNonRefundableIndicator: Boolean? = null

        @SerializedName("status")
        @Expose
        var status: String? = null
            private set

        @SerializedName("elnerelBookingId")
        @Expose
        var elnerelBookingId: String? = null
            private set

        @SerializedName("amountInPaidCurrency")
        @Expose
        private var amountInPaidCurrency: Float? = null

        @SerializedName("actionsList")
        @Expose
        var actionList: List<Action>? = null
            private set

        @SerializedName("autoRefundable")
        @Expose
        var autoRefundable: Boolean? = null
            private set

        @SerializedName("paymentId")
        @Expose
        var paymentId: String? = null
            private set

        @SerializedName("pnr")
        @Expose
        var pnr: String? = null
            private set

        @SerializedName("paymentStatusId")
        @Expose
        var paymentStatusId: Int? = null
            private set

        @SerializedName("tickets")
        @Expose
        var ticktes: List<Ticket>? = null
            private set

        @SerializedName("refundDetails")
        @Expose
        var refundDetails: RefundDetails? = null
            private set

        /**
         * Copy constructor used to split one booking per leg; tickets, refund details, card
         * digits, sell price and autoRefundable are not copied and stay null on the copy.
         */
        constructor(flightBooking: FlightBooking?, legs: List<Leg>?) {
            // A null source leaves every copied field null, so only legs is filled, taken straight
            // from the second argument.
            this.key = flightBooking?.key
            this.iteneraryID = flightBooking?.iteneraryID
            this.iteneraryEquivFareAmount = flightBooking?.iteneraryEquivFareAmount
            this.iteneraryEquivFareCurrency = flightBooking?.iteneraryEquivFareCurrency
            this.iteneraryTotalTaxesAmount = flightBooking?.iteneraryTotalTaxesAmount
            this.iteneraryTotalTaxesCurrency = flightBooking?.iteneraryTotalTaxesCurrency
            this.iteneraryTotalFareAmount = flightBooking?.iteneraryTotalFareAmount
            this.iteneraryTotalFareCurrency = flightBooking?.iteneraryTotalFareCurrency
            // passengerTypes and actionList are assigned by reference, so every per-leg copy
            // shares the source booking's list objects rather than holding its own.
            this.passengerTypes = flightBooking?.passengerTypes
            this.iteneraryTripType = flightBooking?.iteneraryTripType
            this.legs = legs
            this.perPersonEquivFareAmount = flightBooking?.perPersonEquivFareAmount
            this.perPersonEquivFareCurrency = flightBooking?.perPersonEquivFareCurrency
            this.perPersonTotalTaxAmount = flightBooking?.perPersonTotalTaxAmount
            this.perPersonTotalTaxCurrency = flightBooking?.perPersonTotalTaxCurrency
            this.perPersonTotalFareAmount = flightBooking?.perPersonTotalFareAmount
            this.perPersonTotalFareCurrency = flightBooking?.perPersonTotalFareCurrency
            this.iteneraryNonRefundableIndicator = flightBooking?.iteneraryNonRefundableIndicator
            this.status = flightBooking?.status
            this.statusId = flightBooking?.statusId
            this.elnerelBookingId = flightBooking?.elnerelBookingId
            this.pnr = flightBooking?.pnr
            this.actionList = flightBooking?.actionList
            this.paymentId = flightBooking?.paymentId
            this.paymentStatusId = flightBooking?.paymentStatusId
            this.paidCurrency = flightBooking?.paidCurrency
            this.amountInPaidCurrency = flightBooking?.amountInPaidCurrency
        }

        private fun isCancelInProgress(): Boolean {
            // CancelInProgress has ordinal 12, so this holds only for statusId 13.
            return statusId != null && FlightsTripStatus.CancelInProgress.ordinal + 1 == statusId
        }

        private fun isCancelRequested(): Boolean {
            // Unlike the other status checks this one reads the status text, not statusId.
            return StringUtils.isEquel(CANCEL_REQUESTED, status)
        }

        val isRequestForCancellation: Boolean get() {
            // RequestForCancellation is the last constant, ordinal 16, so it matches statusId 17;
            // it is not counted by isCancelledOrRefunded.
            return statusId != null && FlightsTripStatus.RequestForCancellation.ordinal + 1 == statusId
        }

        private fun isCancelledOrCancelRequested(): Boolean {
            // Mixes two sources: isCanceled and isCancelInProgress read statusId, while
            // isCancelRequested reads the status string, so either field alone can make this true.
            return isCanceled || isCancelInProgress() || isCancelRequested()
        }

        fun isCancelledOrRefunded(): Boolean {
            // True for statusId 10 (Refunded), 4 (Cancelled) or 13 (CancelInProgress), or for a
            // status text equal to CANCEL_REQUESTED.
            return isRefunded || isCancelledOrCancelRequested()
        }

        val isConfirmed: Boolean
            get() = statusId != null && FlightsTripStatus.Confirmed.ordinal + 1 == statusId
        val isPartiallyPaid: Boolean
            get() = paymentStatusId != null && paymentStatusId == 4
        val isCanceled: Boolean
            get() = statusId != null && FlightsTripStatus.Cancelled.ordinal + 1 == statusId
        val isRefunded: Boolean
            get() = statusId != null && FlightsTripStatus.Refunded.ordinal + 1 == statusId
        val isCancelReturnFlight: Boolean
            get() {
                // A null trip type is looked up as an empty key; any type other than ROUNDTRIP
                // gives false without looking at the legs.
                if (FlightSearchPageType.getByKey(iteneraryTripType ?: "") == FlightSearchPageType.ROUNDTRIP) {
                    val legs: List<Leg> = legs ?: emptyList()
                    // Only the first leg is checked: a round trip whose outbound leg departs
                    // before today's date counts, and null or empty legs or a null departure date
                    // give false.
                    if (legs.firstOrNull()?.getLegDepartureDateTime()?.isBefore(LocalDate.now()) == true) {
                        return true
                    }
                }
                return false
            }

        val totalPriceAfterDiscountDecimal: String?
            get() = PriceManager.formatPriceCurrency(amountInPaidCurrency ?: 0f, paidCurrency
                    ?: "")

        /**
         * Returns one copy of this booking per leg, each holding a one-element legs list; for
         * example a booking with two legs yields two bookings with the same key and pnr. Null or
         * empty legs yield an empty list.
         */
        fun getLegsSeparatedItenerary(): List<FlightBooking> {
            return mutableListOf<FlightBooking>().also { list ->
                legs?.forEach {
                    list.add(FlightBooking(this, listOf(it)))
                }
            }
        }

        companion object {
            const val CANCEL_REQUESTED = "Cancel Requested"
            /**
             * Drops null bookings and those whose legs CollectionsUtil.isNotEmpty rejects, then
             * flattens the rest to one booking per leg. A null input list gives an empty, non-null
             * result.
             */
            fun getFlightBookingsLegsSeparated(list: List<FlightBooking?>?): List<FlightBooking>? {
                val flightbookingLegs: MutableList<FlightBooking> = ArrayList()
                val flightList: List<FlightBooking?> = list ?: emptyList()
                for (flightBooking in flightList) {
                    if (CollectionsUtil.isNotEmpty(flightBooking?.legs) && flightBooking != null) {
                        //separte nested legs  and add then to the return array.
                        val legsSeparatedFlightBookings: List<FlightBooking> = flightBooking.getLegsSeparatedItenerary()
                        flightbookingLegs.addAll(legsSeparatedFlightBookings)
                    }
                }

                // The sort is stable, so copies whose compare result is 0, such as legs departing
                // the same day, keep their input order.
                flightbookingLegs.sortWith(Comparator { o1, o2 -> compareFirstLegs(o1, o2) })
                return flightbookingLegs
            }

            /**
             * Orders two bookings by the departure date of the first leg in each.
             */
            private fun compareFirstLegs(fl1: FlightBooking?, fl2: FlightBooking?): Int {
                //TODO: in case of interneraries the date comparisson does not take into cosideration the time.
                var ret = 0
                // Returns 0, meaning equal, when either booking is null or has no legs, and also
                // when the first booking's departure date is null.
                if (fl1 != null && !CollectionsUtil.isEmpty(fl1.legs) && fl2 != null && !CollectionsUtil.isEmpty(fl2.legs)) {
                    val localDate1 = fl1.legs?.get(0)?.getLegDepartureDateTime()
                    val localDate2 = fl2.legs?.get(0)?.getLegDepartureDateTime()
                    localDate1?.let {
                        ret = localDate1.compareTo(localDate2)
                    }
                }
                return ret
            }
        }
    }

    /**
     * Server statusId values are these constants' ordinal plus one, so Created is 1 and
     * RequestForCancellation is 17; inserting, removing or reordering constants would shift every
     * status check in FlightBooking.
     */
    enum class FlightsTripStatus {
        Created,
        Pending,
        Confirmed,
        Cancelled,
        Failed,
        FailedCancelled,
        InProgress,
        TicketInProgress,
        TicketSchedulingFailed,
        Refunded,
        OnHold,
        Expired,
        CancelInProgress,
        Deprecated,
        PartiallyPaid,
        Booked,
        RequestForCancellation
    }

    /**
     * Refund data attached to a booking; all three fields are compared by value.
     */
    class RefundDetails {
        @SerializedName("transactionId")
        @Expose
        var transactionId: String? = null
            private set

        @SerializedName("processedMode")
        @Expose
        private var processedMode: String? = null

        @SerializedName("totalRefundAmount")
        @Expose
        var totalRefundAmount: Float? = null
            private set

        constructor()

        /**
         * Two instances are equal when transactionId, processedMode and totalRefundAmount all
         * match, with two nulls counted as matching.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is RefundDetails) return false
            if (transactionId != other.transactionId) return false
            if (processedMode != other.processedMode) return false
            if (totalRefundAmount != other.totalRefundAmount) return false
            return true
        }

        override fun hashCode(): Int {
            // Combines the same three fields as equals, with null hashing to 0, so equal objects
            // always hash alike.
            var result = transactionId?.hashCode() ?: 0
            result = 31 * result + (processedMode?.hashCode() ?: 0)
            result = 31 * result + (totalRefundAmount?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "RefundDetails(transactionId=$transactionId, processedMode=$processedMode, totalRefundAmount=$totalRefundAmount)"
        }
    }
}
