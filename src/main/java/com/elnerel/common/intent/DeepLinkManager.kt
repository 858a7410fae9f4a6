/*
 * Turns deep-link URIs and notification links into HomeActivity intents, and later turns the
 * extras on those intents into the matching screen. A URI comes in through toHomeActivity or
 * getNotificationIntent. getHomeIntentFromUri tests the path against fixed patterns in a set
 * order, and getHomeActivityIntent stores the link's target as string extras.
 * handleHomeDeepLinkIntent reads those extras back in its own fixed order and starts a
 * confirmation, payment, offer, hotel, apartment, location or browser screen. The page identity
 * ("hotel", "flight" or "apartments") decides which product flow the confirmation, payment and
 * location branches use.
 */
package com.elnerel.common.intent

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.util.Patterns
import com.adjust.sdk.Adjust
import com.elnerel.accommodation.details.SEARCHTYPE
import com.elnerel.common.PriceManager
import com.elnerel.common.utils.CalendarUtils
import com.elnerel.common.utils.CollectionsUtil
import com.elnerel.common.utils.StringUtils
import com.elnerel.common.utils.UiUtils
import com.elnerel.home.HomeActivity
import com.elnerel.home.offer.intent.OfferDetailsIntentBuilder
import com.elnerel.model.accommodation.GuestRoomModel
import com.elnerel.model.accommodation.request.HotelSearchRequest
import com.elnerel.model.currency.Currency
import com.elnerel.model.flight.request.FlightSocketSearchRequest
import com.elnerel.model.home.HomeIntentModel
import com.elnerel.model.location.LocationModel
import com.elnerel.model.stay.Rooms
import com.elnerel.model.stay.request.StaySearchRequest
import com.elnerel.splash.SplashActivity
import com.elnerel.stay.domain.util.StaysUtils
import com.newtravel.R
import java.util.Locale
import org.joda.time.LocalDate
import org.joda.time.format.DateTimeFormat

object DeepLinkManager {
    /**
     * Returns the object itself, so calls through instance and direct calls reach the same
     * members.
     */
    val instance get() = this
    /**
     * These keys are written in getHomeActivityIntent, read by the private getters and cleared in
     * removeDeepLinkIntentExtras, so a key must be renamed in all three places together.
     */
    private const val EXTRA_OFFER_ID = "DeepLinkManager.EXTRA_OFFER_ID"
    private const val EXTRA_HOTEL_ID = "DeepLinkManager.EXTRA_HOTEL_ID"
    private const val EXTRA_STAY_PROFILE_KEY = "DeepLinkManager.EXTRA_STAY_PROFILE_KEY"
    private const val EXTRA_STAY_PROFILE_QUERY_PARAMS =
        "DeepLinkManager.EXTRA_STAY_PROFILE_QUERY_PARAMS"
    private const val EXTRA_LOCATION_ITEM_2 = "DeepLinkManager.EXTRA_LOCATION_ITEM_2"
    private const val EXTRA_LOCATION_ITEM_1 = "DeepLinkManager.EXTRA_LOCATION_ITEM_1"
    private const val EXTRA_CONFIRMATION_ID = "DeepLinkManager.EXTRA_CONFIRMATION_ID"
    private const val EXTRA_PAYMENT_ID = "DeepLinkManager.EXTRA_PAYMENT_ID"
    /**
     * Holds the raw link string that getNotificationIntent parses, and that
     * handleHomeDeepLinkIntent opens in a browser tab.
     */
    private const val EXTRA_NOTIFICATION_LINK = "DeepLinkManager.EXTRA_NOTIFICATION_LINK"
    /**
     * Boolean flag that toHomeActivity checks to decide whether to read EXTRA_NOTIFICATION_LINK or
     * the intent's data URI.
     */
    private const val EXTRA_NOTIFICATION_TYPE = "DeepLinkManager.EXTRA_NOTIFICATION_TYPE"
    /**
     * Holds the value from getDeepLinkPageIdentity: "hotel", "flight", "apartments" or null.
     */
    private const val EXTRA_IDENTITY_TYPE = "DeepLinkManager.EXTRA_IDENTITY_TYPE"
    /**
     * Holds the redirectToAuth Boolean from getHomeActivityIntent, and isRegistrationIntent reads
     * it back.
     */
    private const val EXTRA_TAB_INDEX = "DeepLinkManager.EXTRA_TAB_INDEX"

    private fun getApartmentProfileKey(intent: Intent?): String? {
        return intent?.getStringExtra(EXTRA_STAY_PROFILE_KEY)
    }

    private fun getApartmentProfileQueryParams(intent: Intent?): String? {
        return intent?.getStringExtra(EXTRA_STAY_PROFILE_QUERY_PARAMS)
    }

    /**
     * Checks the host and the second path segment for "hotel", then "flight", then "apartments",
     * and the first match wins. For example, segments [en, hotel-flight, 5] give "hotel", because
     * "hotel" is checked first. Segments [en, flight-results, 5] give "flight". When nothing
     * matches, or the URI is null or has no segments, the result is null.
     */
    private fun getDeepLinkPageIdentity(data: Uri?): String? {
        var pageIdentity: String? = null
        if (data != null && !CollectionsUtil.isEmpty(data.pathSegments)) {
            pageIdentity = "hotel"
            if (data.host?.contains("hotel") != true &&
                !data.pathSegments[1].contains("hotel")
            ) {
                pageIdentity = "flight"
                if (data.host?.contains("flight") != true &&
                    !data.pathSegments[1].contains("flight")
                ) {
                    pageIdentity = "apartments"
                    if (data.host?.contains("apartments") != true &&
                        !data.pathSegments[1].contains("apartments")
                    ) {
                        pageIdentity = null
                    }
                }
            }
        }
        return pageIdentity
    }

    /**
     * Each model field is copied into its own extra. With a null model, every extra is stored as
     * null, so the is* checks treat them all as empty and only the redirectToAuth flag carries
     * meaning.
     */
    private fun getHomeActivityIntent(
        context: Context?,
        homeIntentModel: HomeIntentModel?,
        redirectToAuth: Boolean = false
    ): Intent {
        val intent = HomeActivity.getIntent(context)
        intent.putExtra(EXTRA_OFFER_ID, homeIntentModel?.offerID)
        intent.putExtra(EXTRA_HOTEL_ID, homeIntentModel?.hotelID)
        intent.putExtra(EXTRA_STAY_PROFILE_KEY, homeIntentModel?.stayProfileKey)
        intent.putExtra(EXTRA_STAY_PROFILE_QUERY_PARAMS, homeIntentModel?.queryParameters)
        intent.putExtra(EXTRA_LOCATION_ITEM_2, homeIntentModel?.locationItem2)
        intent.putExtra(EXTRA_LOCATION_ITEM_1, homeIntentModel?.locationItem1)
        intent.putExtra(EXTRA_CONFIRMATION_ID, homeIntentModel?.confirmationId)
        intent.putExtra(EXTRA_PAYMENT_ID, homeIntentModel?.paymentId)
        intent.putExtra(EXTRA_IDENTITY_TYPE, homeIntentModel?.identity)
        intent.putExtra(EXTRA_HOTEL_ID, homeIntentModel?.hotelID)
        intent.putExtra(EXTRA_TAB_INDEX, redirectToAuth)
        // NEW_TASK allows the intent to be started from a non-activity context. CLEAR_TOP brings
        // an existing HomeActivity forward and removes the activities above it.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        return intent
    }

    /**
     * Several checks look at the same second-to-last segment, so order decides the result and the
     * first match wins. Segments [hotel, payment-confirmation, 9] match the confirmation branch
     * before the payment branch, because "payment-confirmation" contains "confirmation". The
     * result is confirmationId "9" with identity "hotel".
     */
    private fun getHomeIntentFromUri(context: Context?, data: Uri): Intent {
        return when {
            isDeepLinkConfirmationIntent(data) ->
                getHomeActivityIntent(
                    context,
                    HomeIntentModel(
                        confirmationId = data.lastPathSegment,
                        identity = getDeepLinkPageIdentity(data)
                    )
                )

            isDeepLinkPaymentIntent(data) ->
                getHomeActivityIntent(
                    context,
                    HomeIntentModel(
                        paymentId = data.lastPathSegment,
                        identity = getDeepLinkPageIdentity(data)
                    )
                )

            // Unlike the other branches, the offer test looks at the second segment or the host,
            // not the second-to-last segment.
            isDeepLinkOfferIntent(data) ->
                getHomeActivityIntent(
                    context,
                    HomeIntentModel(offerID = data.lastPathSegment)
                )

            isDeepLinkHotelDetailsIntent(data) ->
                getHomeActivityIntent(
                    context,
                    HomeIntentModel(hotelID = data.lastPathSegment)
                )

            // Needs at least three segments. For [en, hotel-location, X, Y], item1 is "X", item2
            // is "Y" and the identity is "hotel".
            isDeepLinkLocationIntent(data) ->
                getHomeActivityIntent(
                    context,
                    HomeIntentModel(
                        locationItem2 = data.lastPathSegment,
                        locationItem1 = data.pathSegments[data.pathSegments.size - 2],
                        identity = getDeepLinkPageIdentity(data)
                    )
                )

            // The raw query string is stored unsplit, and toApartmentDetails later splits it on
            // "&".
            isDeepLinkApartmentDetailsIntent(data) ->
                getHomeActivityIntent(
                    context,
                    HomeIntentModel(
                        identity = getDeepLinkPageIdentity(data),
                        stayProfileKey = data.lastPathSegment,
                        queryParameters = data.query
                    )
                )

            // Only the redirect flag is set here, and no target extras are stored. This runs after
            // every target pattern, so a path that also matches an earlier pattern never reaches
            // it.
            isDeepLinkRegistrationIntent(data) ->
                getHomeActivityIntent(context, null, true)

            // Any other URI whose whole string matches Patterns.WEB_URL keeps the link for
            // isDifferentPath. This intent gets none of the flags that getHomeActivityIntent adds.
            isDeepLinkToAnotherPath(data) -> {
                val link = data.toString()
                HomeActivity.getIntent(context).putExtra(EXTRA_NOTIFICATION_LINK, link)
            }

            else ->
                HomeActivity.getIntent(context)
        }
    }

    private fun getHotelId(intent: Intent?): String? {
        return intent?.getStringExtra(EXTRA_HOTEL_ID)
    }

    private fun getLocationItem1(intent: Intent?): String? {
        return intent?.getStringExtra(EXTRA_LOCATION_ITEM_1)
    }

    private fun getLocationItem2(intent: Intent?): String? {
        return intent?.getStringExtra(EXTRA_LOCATION_ITEM_2)
    }

    private fun getNotificationConfirmationId(intent: Intent?): String? {
        return intent?.getStringExtra(EXTRA_CONFIRMATION_ID)
    }

    private fun getNotificationLink(intent: Intent?): String? {
        return intent?.getStringExtra(EXTRA_NOTIFICATION_LINK)
    }

    private fun getOfferId(intent: Intent?): String? {
        return intent?.getStringExtra(EXTRA_OFFER_ID)
    }

    private fun getPageIdentity(intent: Intent?): String? {
        return intent?.getStringExtra(EXTRA_IDENTITY_TYPE)
    }

    private fun getPaymentId(intent: Intent?): String? {
        return intent?.getStringExtra(EXTRA_PAYMENT_ID)
    }

    /**
     * Returns null for an empty id, so callers must pass a non-empty one. The stay is one night
     * for two guests in one room, in the default currency. It falls back to today and tomorrow
     * when the computed start is already past or the end is not after the start.
     */
    private fun getSearchRequest(hotelId: String?): HotelSearchRequest? {
        if (StringUtils.isEmpty(hotelId)) {
            return null
        }
        val startDate = CalendarUtils.getTuesDayAfter2Weeks()
        val endDate = startDate.plusDays(1)
        val hotelLocationModel = LocationModel(hotelId, null, null).apply {
            type = SEARCHTYPE.SEARCH_WITH_HOTEL.type
        }
        return if (startDate.isBefore(LocalDate.now()) || !endDate.isAfter(startDate)) {
            val start = LocalDate.now()
            val end = start.plusDays(1)
            HotelSearchRequest(
                hotelLocationModel,
                GuestRoomModel.singleRoomWith2Guests(),
                Currency.getCurrencyDefault().code, start, end
            )
        } else HotelSearchRequest(
            hotelLocationModel,
            GuestRoomModel.singleRoomWith2Guests(),
            Currency.getCurrencyDefault().code, startDate, endDate
        )
    }

    /**
     * Reads the profile key and the raw query string stored by the apartment-details branch of
     * getHomeIntentFromUri.
     */
    private fun handleApartmentDetailsIntent(context: Context?, intent: Intent?) {
        val profileKey = getApartmentProfileKey(intent)
        val queryParameters = getApartmentProfileQueryParams(intent)
        toApartmentDetails(context, profileKey, queryParameters)
    }

    /**
     * The builder is chosen by page identity. Any other identity, including null, returns null,
     * and the caller then starts nothing.
     */
    private fun handleConfirmationIntent(context: Context?, intent: Intent?): Intent? {
        if (isHotelIdentity(intent)) {
            return PaymentFlowIntentBuilder.toHotelConfirmation(
                context, getNotificationConfirmationId(intent), false
            )
        }
        if (isFlightIdentity(intent)) {
            return PaymentFlowIntentBuilder.toFlightConfirmation(
                context, getNotificationConfirmationId(intent), true
            )
        }
        return if (isApartmentIdentity(intent)) {
            PaymentFlowIntentBuilder.toStayConfirmation(
                context, getNotificationConfirmationId(intent), false
            )
        } else null
    }

    /**
     * The two branches pass the location items in opposite order: the hotel branch passes item2
     * before item1, and the flight branch passes item1 before item2. An "apartments" or null
     * identity returns null.
     */
    private fun handleLocationIntent(context: Context?, intent: Intent?): Intent? {
        var intentGeneral: Intent? = null
        if (isHotelIdentity(intent)) {
            intentGeneral = HotelIntentUtils.toHotelSearch(
                context,
                HotelSearchRequest.createLocationSearchRequest(
                    LocationModel.CREATOR.newHotelLocation(
                        getLocationItem2(intent),
                        getLocationItem1(intent), SEARCHTYPE.LOCATION.type
                    )
                )
            )
        } else if (isFlightIdentity(intent)) {
            intentGeneral =
                FlightIntentUtils.toFlightSearchRequest(
                    context,
                    FlightSocketSearchRequest.createOneWayFlightDefault(
                        getLocationItem1(intent),
                        getLocationItem2(intent)
                    )
                )
        }
        return intentGeneral
    }

    /**
     * Mirrors handleConfirmationIntent, keyed on the payment id. An unknown identity yields null.
     */
    private fun handlePaymentIntent(context: Context?, intent: Intent?): Intent? {
        return when {
            isHotelIdentity(intent) ->
                PaymentFlowIntentBuilder.toHotelPayment(
                    context, getPaymentId(intent)
                )

            isFlightIdentity(intent) ->
                PaymentFlowIntentBuilder.toFlightPayment(
                    context, getPaymentId(intent)
                )

            isApartmentIdentity(intent) ->
                PaymentFlowIntentBuilder.toStayPayment(
                    context, getPaymentId(intent)
                )

            else ->
                null
        }
    }

    /**
     * Each entry must be "name=value" with a non-empty value. Entries with no "=" or more than one
     * are skipped, and names are compared case-insensitively. A check-in or check-out date that
     * does not parse as yyyy-MM-dd starts defaultIntent and stops without opening the dated
     * screen. For counts, only the part before the first "_" is read. For example, "adults=3_x"
     * sets 3, and a non-numeric count leaves the Rooms.getDefault() value.
     */
    private fun handleQueryParameters(
        context: Context?,
        key: String?,
        queryParams: List<String>,
        defaultIntent: Intent?
    ) {
        var checkInDate: LocalDate? = null
        var checkOutDate: LocalDate? = null
        // Counts start from the defaults, and each count parameter overwrites one field. A
        // repeated name overwrites the earlier value, so the last one wins.
        val rooms = Rooms.getDefault()
        var source: String? = null
        var device: String? = null

        queryParams.forEach {
            val paramsList = it.split("=")

            if (paramsList.size == 2 && paramsList[1].isNotEmpty()) {
                when (paramsList[0].lowercase()) {
                    "checkin" -> {
                        try {
                            val formatter = DateTimeFormat.forPattern("yyyy-MM-dd")
                            checkInDate = LocalDate.parse(paramsList[1], formatter)
                        } catch (_: Exception) {
                            // Returning here skips the rest of the parameters and
                            // handleQueryParametersDate. With a null context nothing is started at
                            // all.
                            context?.startActivity(defaultIntent)
                            return
                        }
                    }

                    "checkout" -> {
                        try {
                            val formatter = DateTimeFormat.forPattern("yyyy-MM-dd")
                            checkOutDate = LocalDate.parse(paramsList[1], formatter)
                        } catch (_: Exception) {
                            context?.startActivity(defaultIntent)
                            return
                        }
                    }

                    "bedrooms" -> {
                        paramsList[1].split("_")[0].toIntOrNull()?.let { count ->
                            rooms.bedRooms = count
                        }
                    }

                    "adults" -> {
                        paramsList[1].split("_")[0].toIntOrNull()?.let { count ->
                            rooms.adult = count
                        }
                    }

                    "infant" -> {
                        paramsList[1].split("_")[0].toIntOrNull()?.let { count ->
                            rooms.infant = count
                        }
                    }

                    "child" -> {
                        paramsList[1].split("_")[0].toIntOrNull()?.let { count ->
                            rooms.children = count
                        }
                    }

                    "source" -> {
                        // source and device pass through unchanged into StaySearchRequest.from and
                        // are never checked.
                        source = paramsList[1]
                    }

                    "device" -> {
                        device = paramsList[1]
                    }
                }
            }
        }

        // checkOutDate may still be null here even when checkInDate is set. It is passed on as is.
        handleQueryParametersDate(context, key, checkInDate, checkOutDate, rooms, source, device)
    }

    /**
     * Only the check-in date is compared with the default start, and check-out is not checked. key
     * must be non-null, because both branches force-unwrap it.
     */
    private fun handleQueryParametersDate(
        context: Context?,
        key: String?,
        checkInDate: LocalDate?,
        checkOutDate: LocalDate?,
        roomConfig: Rooms,
        source: String?,
        device: String?,
    ) {
        val startDefault = StaysUtils.apartmentsDefaultStartDate

        // A check-in on or after the default start opens the stay with the parsed rooms and dates.
        if (checkInDate != null && !checkInDate.isBefore(startDefault)) {
            context?.startActivity(
                StayIntentUtils.toStayDetails(
                    context, key!!,
                    StaySearchRequest.from(
                        null, roomConfig, PriceManager.getDefaultCurrencyCode(),
                        checkInDate, checkOutDate, source, device
                    ),
                    null, null
                )
            )
        } else {
            context?.let {
                val title = it.getString(R.string.error_v12)
                val message =
                    it.getString(R.string.travel_date_passed_redirct_to_valid_date)
                val actionTitle = it.getString(R.string.ok)
                // The requested dates have passed; offer the stay from the default start date instead
                UiUtils.showAlertDialogWithAction(
                    context, title, message, actionTitle
                ) {
                    // The fallback uses Rooms.getDefault() and drops the parsed counts. If the
                    // default start is day D, it books D+7 to D+8, one night.
                    context.startActivity(
                        StayIntentUtils.toStayDetails(
                            context, key!!,
                            StaySearchRequest.from(
                                null, Rooms.getDefault(), PriceManager.getDefaultCurrencyCode(),
                                startDefault.plusDays(7), startDefault.plusDays(8),
                                source, device
                            ),
                            null, null
                        )
                    )
                }
            }
        }
    }

    /**
     * Each of these intent checks returns true only when its extra is present and non-empty.
     * handleHomeDeepLinkIntent uses them to pick a branch.
     */
    private fun isApartmentDetailsIntent(intent: Intent?): Boolean {
        return intent != null &&
                StringUtils.isNotEmpty(getApartmentProfileKey(intent))
    }

    private fun isApartmentIdentity(intent: Intent?): Boolean {
        return intent != null &&
                StringUtils.isEquel(getPageIdentity(intent), "apartments")
    }

    private fun isConfirmationIntent(intent: Intent?): Boolean {
        return intent != null &&
                StringUtils.isNotEmpty(getNotificationConfirmationId(intent))
    }

    /**
     * Matches when the second-to-last segment contains "property-details", so the last segment
     * becomes the profile key.
     */
    private fun isDeepLinkApartmentDetailsIntent(data: Uri?): Boolean {
        return data != null &&
                data.pathSegments.size >= 2 &&
                data.pathSegments[data.pathSegments.size - 2].contains("property-details")
    }

    private fun isDeepLinkConfirmationIntent(data: Uri?): Boolean {
        return data != null &&
                data.pathSegments.size >= 2 &&
                data.pathSegments[data.pathSegments.size - 2].contains("confirmation")
    }

    private fun isDeepLinkHotelDetailsIntent(data: Uri?): Boolean {
        return data != null &&
                data.pathSegments.size >= 2 &&
                data.pathSegments[data.pathSegments.size - 2].contains("rooms")
    }

    private fun isDeepLinkLocationIntent(data: Uri?): Boolean {
        return data != null &&
                data.pathSegments.size >= 3 &&
                (data.pathSegments[data.pathSegments.size - 3].contains("location") ||
                        data.pathSegments[data.pathSegments.size - 3].contains("airport"))
    }

    private fun isDeepLinkOfferIntent(data: Uri?): Boolean {
        return (data != null && CollectionsUtil.isNotEmpty(data.pathSegments) &&
                data.pathSegments.size >= 2 &&
                data.pathSegments[1].contains("offer")) ||
                (data != null &&
                        data.host != null && data.host!!.contains("offer"))
    }

    private fun isDeepLinkPaymentIntent(data: Uri?): Boolean {
        return data != null &&
                data.pathSegments.size >= 2 &&
                data.pathSegments[data.pathSegments.size - 2].contains("payment")
    }

    /**
     * Lowercasing with Locale.ROOT makes the "profile" and "auth" test case-insensitive, whatever
     * the device locale.
     */
    private fun isDeepLinkRegistrationIntent(data: Uri?): Boolean {
        return data != null &&
                data.pathSegments.size >= 1 &&
                (data.pathSegments[data.pathSegments.size - 1].lowercase(Locale.ROOT)
                    .contains("profile") ||
                        data.pathSegments[data.pathSegments.size - 1].lowercase(Locale.ROOT)
                            .contains("auth"))
    }

    /**
     * matches() requires the whole string to be a web URL, not just a part of it.
     */
    private fun isDeepLinkToAnotherPath(data: Uri?): Boolean {
        return Patterns.WEB_URL.matcher(data.toString()).matches()
    }

    /**
     * Reads the link stored by the web-URL branch of getHomeIntentFromUri and checks it again
     * before it is opened.
     */
    private fun isDifferentPath(intent: Intent?): Boolean {
        val link = getNotificationLink(intent)
        return intent != null && StringUtils.isNotEmpty(link) &&
                isDeepLinkToAnotherPath(Uri.parse(link))
    }

    private fun isFlightIdentity(intent: Intent?): Boolean {
        return intent != null &&
                StringUtils.isEquel(getPageIdentity(intent), "flight")
    }

    private fun isHotelDetailsIntent(intent: Intent?): Boolean {
        return intent != null &&
                StringUtils.isNotEmpty(getHotelId(intent))
    }

    private fun isHotelIdentity(intent: Intent?): Boolean {
        return intent != null &&
                StringUtils.isEquel(getPageIdentity(intent), "hotel")
    }

    private fun isLocationIntent(intent: Intent?): Boolean {
        return intent != null &&
                StringUtils.isNotEmpty(getLocationItem2(intent))
    }

    private fun isOfferIntent(intent: Intent?): Boolean {
        return intent != null &&
                StringUtils.isNotEmpty(getOfferId(intent))
    }

    private fun isPaymentIntent(intent: Intent?): Boolean {
        return intent != null &&
                StringUtils.isNotEmpty(getPaymentId(intent))
    }

    /**
     * Builds a one-night stay from the default start with the default rooms. This runs first, so
     * it can serve as the fallback intent when a query date does not parse. profileKey is
     * force-unwrapped only when context is non-null.
     */
    private fun toApartmentDetails(context: Context?, profileKey: String?, queryParams: String?) {
        val startDefault = StaysUtils.apartmentsDefaultStartDate
        val startDestinationDetail = context?.let {
            StayIntentUtils.toStayDetails(
                it, profileKey!!,
                StaySearchRequest.from(
                    null, Rooms.getDefault(), PriceManager.getDefaultCurrencyCode(),
                    startDefault, startDefault.plusDays(1)
                )
            )
        }
        // With a query present, handleQueryParameters takes over and starts the activity itself.
        // The return stops the fallback intent from being started as well.
        if (queryParams != null) {
            val queryParameters = queryParams.split("&")
            if (queryParameters != null) {
                handleQueryParameters(
                    context,
                    profileKey, queryParameters, startDestinationDetail
                )
                return
            }
        }
        context?.startActivity(startDestinationDetail)
    }

    /**
     * Relies on the caller having checked isHotelDetailsIntent. getSearchRequest returns null for
     * an empty id, and the force-unwrap would then throw.
     */
    private fun toHotelDetails(context: Context?, profileKey: String?): Intent {
        val searchRequest = getSearchRequest(profileKey)
        return HotelIntentUtils.toHotelDetailsIntent(
            profileKey, searchRequest!!, context
        )
    }

    /**
     * The stored link goes through the same pattern matching as an incoming URI. An empty or
     * missing link gives a plain HomeActivity intent.
     */
    fun getNotificationIntent(context: Context?, intent: Intent?): Intent {
        val link = getNotificationLink(intent)
        return if (StringUtils.isNotEmpty(link)) {
            getHomeIntentFromUri(context, Uri.parse(link))
        } else HomeActivity.getIntent(context)
    }

    /**
     * Each link has its own request code (its hash), so a newer notification link does not replace
     * the extras of an earlier pending one. From Android 12 (S), FLAG_IMMUTABLE is required to be
     * stated. Older versions use ONE_SHOT, so the intent can fire once.
     */
    fun getSplashScreenPendingIntent(context: Context?, link: String?): PendingIntent {
        val intent = Intent(context, SplashActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.putExtra(EXTRA_NOTIFICATION_LINK, link)
        // Sets the notification flag, so toHomeActivity later takes the link from
        // EXTRA_NOTIFICATION_LINK rather than from the data URI.
        intent.putExtra(EXTRA_NOTIFICATION_TYPE, true)
        // A null link hashes to 0, so all null links share one request code.
        val requestCode = link.hashCode()
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.getActivity(
                context, requestCode, intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        } else {
            PendingIntent.getActivity(
                context, requestCode, intent, PendingIntent.FLAG_ONE_SHOT
            )
        }
    }

    /**
     * Checks run in a fixed order and at most one branch runs. When no extra is set, nothing is
     * started. getHomeActivityIntent stores one target kind per URI, but this order decides
     * priority if an intent carries several.
     */
    fun handleHomeDeepLinkIntent(context: Context?, intent: Intent?) {
        when {
            isConfirmationIntent(intent) ->
                handleConfirmationIntent(context, intent)?.let { context?.startActivity(it) }

            isPaymentIntent(intent) ->
                handlePaymentIntent(context, intent)?.let { context?.startActivity(it) }

            isOfferIntent(intent) ->
                context?.startActivity(
                    OfferDetailsIntentBuilder.toOfferDetails(
                        context, getOfferId(intent)
                    )
                )

            isHotelDetailsIntent(intent) ->
                context?.startActivity(toHotelDetails(context, getHotelId(intent)))

            isApartmentDetailsIntent(intent) ->
                handleApartmentDetailsIntent(context, intent)

            // The location test keys on item2 only, and handleLocationIntent then reads both
            // items.
            isLocationIntent(intent) ->
                handleLocationIntent(context, intent)?.let { context?.startActivity(it) }

            isDifferentPath(intent) ->
                UiUtils.openChromeTabForUri(
                    context, Uri.parse(getNotificationLink(intent))
                )
        }
    }

    /**
     * A missing extra counts as false, and so does a null intent.
     */
    fun isNotificationIntent(intent: Intent?): Boolean {
        return intent != null && intent.getBooleanExtra(EXTRA_NOTIFICATION_TYPE, false)
    }

    /**
     * Reads the flag written from redirectToAuth. It is false when the extra is absent.
     */
    fun isRegistrationIntent(intent: Intent?): Boolean {
        return intent != null && intent.getBooleanExtra(EXTRA_TAB_INDEX, false)
    }

    /**
     * After this, every extra-based check in handleHomeDeepLinkIntent finds nothing, so a second
     * call on the same intent starts nothing.
     */
    fun removeDeepLinkIntentExtras(intent: Intent) {
        intent.removeExtra(EXTRA_OFFER_ID)
        intent.removeExtra(EXTRA_HOTEL_ID)
        intent.removeExtra(EXTRA_STAY_PROFILE_KEY)
        intent.removeExtra(EXTRA_STAY_PROFILE_QUERY_PARAMS)
        intent.removeExtra(EXTRA_LOCATION_ITEM_2)
        intent.removeExtra(EXTRA_LOCATION_ITEM_1)
        intent.removeExtra(EXTRA_CONFIRMATION_ID)
        intent.removeExtra(EXTRA_PAYMENT_ID)
        intent.removeExtra(EXTRA_IDENTITY_TYPE)
        intent.removeExtra(EXTRA_HOTEL_ID)
        intent.removeExtra(EXTRA_NOTIFICATION_LINK)
        intent.removeExtra(EXTRA_NOTIFICATION_TYPE)
    }

    /**
     * A notification intent is routed by its stored link. Otherwise the data URI is used.
     */
    fun toHomeActivity(context: Context?, intent: Intent): Intent {
        return if (isNotificationIntent(intent)) {
            getNotificationIntent(context, intent)
        } else {
            val uri = intent.data
            // Adjust receives the data URI before the null check below.
            Adjust.appWillOpenUrl(uri, context)
            if (uri != null) getHomeIntentFromUri(context, uri)
            else HomeActivity.getIntent(context)
        }
    }

    /**
     * Carries the same link and notification flag as getSplashScreenPendingIntent. It adds
     * NEW_TASK instead of CLEAR_TOP, so it can be started from a non-activity context.
     */
    fun toSplashScreen(context: Context?, link: String) =
        Intent(context, SplashActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            putExtra(EXTRA_NOTIFICATION_LINK, link)
            putExtra(EXTRA_NOTIFICATION_TYPE, true)
        }
}
