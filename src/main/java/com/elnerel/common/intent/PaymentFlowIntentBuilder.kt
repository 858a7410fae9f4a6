/*
 * Builds explicit intents that open the hotel, stay and flight payment screens, service and gift
 * selection, the payment web view and the confirmation screens, and reads their extras back on the
 * receiving screen. Each builder writes values under private keys, and the matching reader uses
 * the same key, so a screen must be opened through a builder here for its readers to find data.
 * Values travel in four forms: plain strings and booleans, Parcelable lists, Parceler-wrapped
 * search requests, and JSON strings for gifts and the payment flow. Readers accept a null intent
 * and return null, false or a default.
 */
package com.elnerel.common.intent

import android.content.Context
import android.content.Intent

import com.elnerel.accommodation.checkout.paymentMethod.PaymentMethodActivity
import com.elnerel.accommodation.checkout.web.PaymentWebViewActivity
import com.elnerel.accommodation.confirmation.ConfirmationActivity
import com.elnerel.common.gift.SelectGiftActivity
import com.elnerel.common.payment.PaymentFlow
import com.elnerel.common.utils.JsonUtils
import com.elnerel.common.utils.StringUtils
import com.elnerel.flight.checkout.payment.FlightPaymentMethodActivity
import com.elnerel.flight.checkout.selectService.SelectServiceActivity
import com.elnerel.flight.confirmation.confirmation.FlightConfirmationActivity
import com.elnerel.model.accommodation.request.HotelSearchRequest
import com.elnerel.model.flight.response.ancillaries.AddBaggageServiceAvailabilityData
import com.elnerel.model.flight.response.ancillaries.AutoCheckInServiceAvailabilityData
import com.elnerel.model.flight.response.ancillaries.SelectSeatServiceAvailabilityData
import com.elnerel.model.payment.response.PaymentGift
import com.elnerel.model.stay.request.StaySearchRequest
import com.elnerel.stay.checkout.paymentMethod.StayPaymentMethodActivity
import com.elnerel.stay.confirmation.StaysConfirmationActivity

import org.parceler.Parcels

object PaymentFlowIntentBuilder {
    private const val BOOKING_ID = "PaymentFlowIntentBuilder.extra_booking_id"
    private const val PROVIDER_TYPE = "PaymentFlowIntentBuilder.extra_provider_type"
    private const val PAYMENT_ID = "PaymentFlowIntentBuilder_EXTRA_PAYMENT_ID"
    private const val IS_FROM_TRIPS = "PaymentFlowIntentBuilder_EXTRA_IS_FROM_TRIPS"
    private const val IS_FROM_PAYMENT = "PaymentFlowIntentBuilder_EXTRA_IS_FROM_PAYMENT"
    private const val BOOKING_TYPE = "PaymentFlowIntentBuilder_EXTRA_BOOKING_TYPE"
    private const val API_VERSION = "PaymentFlowIntentBuilder.extra_api_version"
    private const val AUTO_CHECK_IN_SERVICE_AVAILABILITY =
        "PaymentFlowIntentBuilder.extra_auto_check_in_service_availability"
    private const val ADD_BAGGAGE_SERVICE_AVAILABILITY =
        "PaymentFlowIntentBuilder.extra_add_baggage_service_availability"
    private const val SELECT_SEAT_SERVICE_AVAILABILITY =
        "PaymentFlowIntentBuilder.select_seat_service_availability"
    private const val GIFT_AVAILABILITY = "PaymentFlowIntentBuilder_EXTRA_GIFT_AVAILABILITY"
    /**
     * Written by the Context-taking toWebViewActivityIntent overload and read back by the
     * Intent-taking overload of the same name.
     */
    private const val WEB_VIEW_URL = "paymentactivty.extra_redirection_url"
    /**
     * Shared by hotel payment, stay payment and gift selection, so the object stored here is a
     * HotelSearchRequest or a StaySearchRequest depending on which builder wrote it.
     */
    private const val SEARCH_REQUEST = "paymentactivty.extra_search_request"
    private const val COUPON_FAILED_MESSAGE = "paymentactivty.extra_coupon_failed_message"
    private const val PAYMENT_TYPE = "PaymentFlowIntentBuilder.extra_payment_type"
    private const val PAYMENT_FLOW = "PaymentActivity_EXTRA_PAYMENT_FLOW"


    fun toBookingId(intent: Intent?): String? {
        return intent?.getStringExtra(BOOKING_ID)
    }

    fun toProviderType(intent: Intent?): String? {
        return intent?.getStringExtra(PROVIDER_TYPE)
    }

    fun toPaymentId(intent: Intent?): String? {
        return intent?.getStringExtra(PAYMENT_ID)
    }

    /**
     * Yields false both for a null intent and for an intent that lacks the extra.
     */
    fun isFromTrips(intent: Intent?): Boolean {
        return intent?.getBooleanExtra(IS_FROM_TRIPS, false) ?: false
    }

    fun isFromPayment(intent: Intent?): Boolean {
        return intent?.getBooleanExtra(IS_FROM_PAYMENT, false) ?: false
    }

    fun toPaymentType(intent: Intent?): String? {
        return intent?.getStringExtra(PAYMENT_TYPE)
    }

    /**
     * Falls back to "v3" when the intent, its extras bundle or the key is missing, and
     * Bundle.getString also returns the default for a stored null. For example,
     * toFlightConfirmation(ctx, "B1", apiVersion = null) stores null, and this then returns "v3".
     */
    fun toApiVersion(intent: Intent?): String {
        return intent?.extras?.getString(API_VERSION, "v3") ?: "v3"
    }

    fun toAutoCheckInServiceAvailability(
        intent: Intent?
    ): AutoCheckInServiceAvailabilityData? {
        // The Parcelable type is inferred from the declared return type. The result is null when
        // the extra is absent.
        return intent?.getParcelableExtra(AUTO_CHECK_IN_SERVICE_AVAILABILITY)
    }

    fun toAddBaggageServiceAvailability(
        intent: Intent?
    ): List<AddBaggageServiceAvailabilityData>? {
        return intent?.getParcelableArrayListExtra(ADD_BAGGAGE_SERVICE_AVAILABILITY)
    }

    fun toSelectSeatServiceAvailability(
        intent: Intent?
    ): List<SelectSeatServiceAvailabilityData>? {
        return intent?.getParcelableArrayListExtra(SELECT_SEAT_SERVICE_AVAILABILITY)
    }

    fun toSearchRequest(intent: Intent?): HotelSearchRequest? {
        // Reads the same SEARCH_REQUEST extra as toStayPayment(Intent). Use this reader for
        // intents built by toHotelPayment or toSelectGift, which store a HotelSearchRequest.
        return if (intent == null) null else Parcels.unwrap(intent.getParcelableExtra(SEARCH_REQUEST))
    }

    fun toStayPayment(intent: Intent?): StaySearchRequest? {
        // Counterpart of toSearchRequest for intents built by toStayPayment, which store a
        // StaySearchRequest under the same key.
        return if (intent == null) null else Parcels.unwrap(intent.getParcelableExtra(SEARCH_REQUEST))
    }

    fun getFailedMessage(intent: Intent?): String? {
        return intent?.getStringExtra(COUPON_FAILED_MESSAGE)
    }

    fun getPaymentFlow(intent: Intent?): PaymentFlow? {
        // The flow is stored as JSON by toSelectGift and parsed back here. The string passed in is
        // null when the intent or the extra is missing.
        return JsonUtils.fromJson(intent?.getStringExtra(PAYMENT_FLOW), PaymentFlow::class.java)
    }

    fun toWebViewActivityIntent(baseActivity: Context?, url: String?): Intent? {
        val intent = Intent(baseActivity, PaymentWebViewActivity::class.java)
        intent.putExtra(WEB_VIEW_URL, url)
        return intent
    }

    fun toWebViewActivityIntent(intent: Intent?): String? {
        return intent?.getStringExtra(WEB_VIEW_URL)
    }

    /**
     * Returns null instead of an intent when there is no context or StringUtils.isEmpty rejects
     * the booking id, so callers must handle null. This overload carries both flags, but no
     * payment id or provider type.
     */
    fun toFlightConfirmation(
        context: Context?,
        bookingId: String?,
        isFromTrips: Boolean = false,
        isFromPayment: Boolean = false,
        apiVersion: String? = "v3",
    ): Intent? {
        if (context == null || StringUtils.isEmpty(bookingId))
            return null

        val intent = Intent(context, FlightConfirmationActivity::class.java)
        intent.putExtra(BOOKING_ID, bookingId)
        intent.putExtra(IS_FROM_TRIPS, isFromTrips)
        // The booking type is fixed per builder: "flight" for flight confirmations and "hotel" in
        // toHotelConfirmation. Stay confirmation sets none.
        intent.putExtra(BOOKING_TYPE, "flight")
        intent.putExtra(IS_FROM_PAYMENT, isFromPayment)
        // A null apiVersion is stored as null, and toApiVersion then reads it as "v3".
        intent.putExtra(API_VERSION, apiVersion)
        return intent
    }

    /**
     * Sets no IS_FROM_PAYMENT, so isFromPayment reads false. Because isFromTrips has no default
     * here, (ctx, id, true) resolves to the first overload and (ctx, id, "p1", true) to this one.
     */
    fun toFlightConfirmation(
        context: Context?,
        bookingId: String?,
        paymentId: String?,
        isFromTrips: Boolean,
        apiVersion: String? = "v3",
    ): Intent? {
        if (context == null || StringUtils.isEmpty(bookingId))
            return null

        val intent = Intent(context, FlightConfirmationActivity::class.java)
        intent.putExtra(BOOKING_ID, bookingId)
        intent.putExtra(PAYMENT_ID, paymentId)
        intent.putExtra(IS_FROM_TRIPS, isFromTrips)
        intent.putExtra(BOOKING_TYPE, "flight")
        intent.putExtra(API_VERSION, apiVersion)
        return intent
    }

    /**
     * Also requires a non-empty provider type. It sets the payment id and payment type, but not
     * IS_FROM_TRIPS. paymentType follows defaulted parameters and has no default, so it must be
     * passed by name when the defaults are skipped.
     */
    fun toFlightConfirmation(
        context: Context?,
        bookingId: String?,
        providerType: String?,
        paymentId: String?,
        isFromPayment: Boolean = false,
        apiVersion: String? = "v3",
        paymentType: String?,
    ): Intent? {
        if (context == null || StringUtils.isEmpty(bookingId) || StringUtils.isEmpty(providerType))
            return null

        val intent = Intent(context, FlightConfirmationActivity::class.java)
        intent.putExtra(BOOKING_ID, bookingId)
        intent.putExtra(PROVIDER_TYPE, providerType)
        intent.putExtra(PAYMENT_ID, paymentId)
        intent.putExtra(BOOKING_TYPE, "flight")
        intent.putExtra(IS_FROM_PAYMENT, isFromPayment)
        intent.putExtra(API_VERSION, apiVersion)
        intent.putExtra(PAYMENT_TYPE, paymentType)
        return intent
    }

    /**
     * Unlike the flight builders, this does not check its inputs and always returns an intent,
     * even for a null context or booking id.
     */
    fun toStayConfirmation(
        context: Context?,
        bookingId: String?,
        isFromTrips: Boolean,
        isFromPayment: Boolean = false,
    ): Intent {
        val intent = Intent(context, StaysConfirmationActivity::class.java)
        intent.putExtra(BOOKING_ID, bookingId)
        intent.putExtra(IS_FROM_TRIPS, isFromTrips)
        intent.putExtra(IS_FROM_PAYMENT, isFromPayment)
        return intent
    }

    @JvmStatic
    fun toHotelConfirmation(
        context: Context?,
        bookingId: String?,
        isFromTrips: Boolean,
        isFromPayment: Boolean = false,
        paymentType: String? = null,
    ): Intent {
        val intent = Intent(context, ConfirmationActivity::class.java)
        intent.putExtra(BOOKING_ID, bookingId)
        intent.putExtra(IS_FROM_TRIPS, isFromTrips)
        intent.putExtra(IS_FROM_PAYMENT, isFromPayment)
        intent.putExtra(BOOKING_TYPE, "hotel")
        // When paymentType is null, toPaymentType reads null on the confirmation screen.
        intent.putExtra(PAYMENT_TYPE, paymentType)
        return intent
    }

    fun toHotelPayment(
        context: Context?,
        bookingId: String?,
        searchRequest: HotelSearchRequest?,
        message: String?,
        paymentGift: PaymentGift? = null,
    ): Intent {
        val intent = Intent(context, PaymentMethodActivity::class.java)
        intent.putExtra(BOOKING_ID, bookingId)
        // Wrapped with Parceler so that toSearchRequest can unwrap it from the same key.
        intent.putExtra(SEARCH_REQUEST, Parcels.wrap(searchRequest))
        intent.putExtra(COUPON_FAILED_MESSAGE, message)
        // The gift travels as a JSON string and is parsed back by toPaymentGift.
        intent.putExtra(GIFT_AVAILABILITY, JsonUtils.toJson(paymentGift))
        return intent
    }

    /**
     * Carries only the booking id. The search request, failure message and gift extras are absent
     * from this intent.
     */
    @JvmStatic
    fun toHotelPayment(
        context: Context?,
        bookingId: String?,
    ): Intent {
        val intent = Intent(context, PaymentMethodActivity::class.java)
        intent.putExtra(BOOKING_ID, bookingId)
        return intent
    }

    @JvmStatic
    fun toFlightPayment(
        context: Context?,
        bookingId: String?,
        apiVersion: String = "v3",
        paymentGift: PaymentGift? = null,
    ): Intent {
        // The flight payment intent carries the API version and gift, but no search request or
        // failure message.
        val intent = Intent(context, FlightPaymentMethodActivity::class.java)
        intent.putExtra(BOOKING_ID, bookingId)
        intent.putExtra(API_VERSION, apiVersion)
        intent.putExtra(GIFT_AVAILABILITY, JsonUtils.toJson(paymentGift))
        return intent
    }

    /**
     * Passes the booking, API version, ancillary availability and gift on to the service selection
     * screen. Its readers are toAutoCheckInServiceAvailability, toAddBaggageServiceAvailability,
     * toSelectSeatServiceAvailability and toPaymentGift.
     */
    @JvmStatic
    fun toSelectServices(
        context: Context?,
        bookingId: String?,
        apiVersion: String,
        autoCheckInServiceAvailabilityData: AutoCheckInServiceAvailabilityData?,
        addBaggageServiceAvailabilityData: List<AddBaggageServiceAvailabilityData>,
        selectSeatServiceAvailabilityData: List<SelectSeatServiceAvailabilityData>,
        paymentGift: PaymentGift?,
    ): Intent? {
        val intent = Intent(context, SelectServiceActivity::class.java)
        intent.putExtra(BOOKING_ID, bookingId)
        intent.putExtra(API_VERSION, apiVersion)
        intent.putExtra(
            AUTO_CHECK_IN_SERVICE_AVAILABILITY,
            autoCheckInServiceAvailabilityData
        )
        // putParcelableArrayListExtra accepts only an ArrayList, so each List is copied into one.
        // Both lists are non-null parameters, while the auto check-in data may be null.
        intent.putParcelableArrayListExtra(
            ADD_BAGGAGE_SERVICE_AVAILABILITY,
            ArrayList(addBaggageServiceAvailabilityData)
        )
        intent.putParcelableArrayListExtra(
            SELECT_SEAT_SERVICE_AVAILABILITY,
            ArrayList(selectSeatServiceAvailabilityData)
        )
        intent.putExtra(GIFT_AVAILABILITY, JsonUtils.toJson(paymentGift))
        return intent
    }

    fun toPaymentGift(intent: Intent?): PaymentGift? {
        // Returns null without calling the parser when the intent or the extra is missing.
        // Otherwise it parses the JSON written by toHotelPayment, toFlightPayment,
        // toSelectServices or toSelectGift.
        return intent?.getStringExtra(GIFT_AVAILABILITY)?.let {
            JsonUtils.fromJson(
                it,
                PaymentGift::class.java
            )
        }
    }

    /**
     * Uses the same keys as the hotel payment builder but adds no gift. The wrapped
     * StaySearchRequest is read back with toStayPayment(Intent).
     */
    fun toStayPayment(
        context: Context?,
        bookingId: String?,
        searchRequest: StaySearchRequest?,
        message: String?,
    ): Intent {
        val intent = Intent(context, StayPaymentMethodActivity::class.java)
        intent.putExtra(BOOKING_ID, bookingId)
        intent.putExtra(SEARCH_REQUEST, Parcels.wrap(searchRequest))
        intent.putExtra(COUPON_FAILED_MESSAGE, message)
        return intent
    }

    /**
     * Carries only the booking id, so the search request and message extras are absent.
     */
    fun toStayPayment(
        context: Context?,
        bookingId: String?,
    ): Intent {
        val intent = Intent(context, StayPaymentMethodActivity::class.java)
        intent.putExtra(BOOKING_ID, bookingId)
        return intent
    }

    /**
     * Bundles what the gift screen needs to continue payment. The flow is stored as JSON for
     * getPaymentFlow, and originalSearchRequest is a HotelSearchRequest read with toSearchRequest.
     * message defaults to an empty string rather than null.
     */
    @JvmStatic
    fun toSelectGift(
        context: Context?,
        bookingId: String?,
        apiVersion: String = "v3",
        paymentGift: PaymentGift?,
        paymentFlow: PaymentFlow,
        originalSearchRequest: HotelSearchRequest? = null,
        message: String? = "",
    ): Intent? {
        val intent = Intent(context, SelectGiftActivity::class.java)
        intent.putExtra(BOOKING_ID, bookingId)
        intent.putExtra(API_VERSION, apiVersion)
        intent.putExtra(GIFT_AVAILABILITY, JsonUtils.toJson(paymentGift))
        intent.putExtra(SEARCH_REQUEST, Parcels.wrap(originalSearchRequest))
        intent.putExtra(COUPON_FAILED_MESSAGE, message)
        intent.putExtra(PAYMENT_FLOW, JsonUtils.toJson(paymentFlow))
        return intent
    }


}
