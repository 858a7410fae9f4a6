package com.elnerel.common.analytics

import android.os.Bundle

import com.elnerel.common.LocaleManager
import com.elnerel.common.analytics.models.FlightAnalyticsManager
import com.elnerel.common.analytics.models.HotelAnalyticsManager
import com.elnerel.common.analytics.models.IAnalyticsManager
import com.elnerel.common.analytics.models.StayAnalyticsManager
import com.elnerel.common.utils.StringUtils
import com.elnerel.model.accommodation.HotelDetailsWrapper
import com.elnerel.model.analytic.FlightBasicSearchData
import com.elnerel.model.analytic.FlightBookingEvent
import com.elnerel.model.analytic.HotelBookedEvent
import com.elnerel.model.analytic.HotelCheckoutEvent
import com.elnerel.model.analytic.HotelDetailsEvent
import com.elnerel.profile.authorization.auth.AuthPresenter
import com.webengage.sdk.android.Analytics

import java.util.HashMap

/**
 * AnalyticsManager, sends user events to WebEngage, Mixpanel, Firebase and Adjust.
 *
 * use for tracking user event
 */
object AnalyticsManager {
    /**
     * This is resolved once, when the AnalyticsManager object is first touched, and then reused
     * for every WebEngage call below.
     */
    private val webEngageAnalytics: Analytics = WebEngage.getWebEngageAnalytics()

    @JvmStatic
    fun trackScreen(screenName: String) {
        // Screen views go only to WebEngage and Firebase. Mixpanel and Adjust get no screen event
        // from this method.
        webEngageAnalytics.screenNavigated(screenName)
        FireBaseTracker.logEvent(screenName)
    }

    // region: Search
    enum class SearchPageType {
        Hotel,
        Flight,
        Apartment
    }

    /**
     * when user access to search stays, flights, or hotels, here is tracking
     * the data for its access.
     * @param searchPageType the page that is accessed, with this parameter
     * we know which access is happened whether for stays,
     * flights or hotels.
     */
    @JvmStatic
    fun trackAccessToSearch(searchPageType: SearchPageType) {
        // The WebEngage attributes are a HashMap and the Firebase ones are a Bundle. Both are
        // built from the same input by separate getters, so a new attribute has to be added in
        // both places to reach every backend.
        val data = WebEngage.getSearchAttributes(searchPageType)
        val fireBaseAttributes = FireBaseTracker.getSearchAttributes(searchPageType)

        // The same event name goes to WebEngage, Mixpanel and Firebase. Renaming it in one call
        // but not the others splits the event across dashboards.
        webEngageAnalytics.track("Search", addDefaultAttributesToMap(data))
        MixPanelAnalytics.trackEvent("Search", addDefaultAttributesToMap(data))
        FireBaseTracker.logEvent("Search", addDefaultAttributesToBundle(fireBaseAttributes))
    }
    // endregion

    // region: Authorization
    @JvmStatic
    fun trackUserRegister(registerType: String?) {
        AdjustTracker.trackUserRegister(registerType)
    }

    enum class AuthenticationService {
        Email,
        Facebook,
        Twitter,
        Google
    }

    /**
     * This tracking take care of different of authorization
     * (Login or Register) with different of service which are (Email, Facebook,
     * Twitter, or Google)
     *
     * @param authType login or registration
     *
     * @param language select language of user applied
     *
     * @param type email, facebook account, twitter,
     * or google account (AuthenticationService)
     */
    @JvmStatic
    fun trackUserAuth(authType: AuthPresenter.AuthType, language: String, type: AuthenticationService) {
        val data = WebEngage.getUserAuthAttributes(language, type)
        val fireBaseAttributes = FireBaseTracker.getUserAuthAttributes(language, type)

        // Only LOGIN and REGISTRATION are handled. Any other AuthType builds the attributes but
        // sends nothing.
        if (authType == AuthPresenter.AuthType.LOGIN) {
            trackUserSignedIn(addDefaultAttributesToMap(data), addDefaultAttributesToBundle(fireBaseAttributes))
        } else if (authType == AuthPresenter.AuthType.REGISTRATION) {
            trackUserSignedUp(addDefaultAttributesToMap(data), addDefaultAttributesToBundle(fireBaseAttributes))
        }
    }

    /**
     * user signed in.
     *
     * @param attributes hash map with tracking the related parameters for signed in
     */
    private fun trackUserSignedIn(attributes: HashMap<String, Any?>, bundle: Bundle) {
        webEngageAnalytics.track("User Logged In", attributes)
        MixPanelAnalytics.trackEvent("User Logged In", attributes)
        FireBaseTracker.logEvent("User Logged In", bundle)
    }

    /**
     * user sign up.
     *
     * @param attributes hash map with tracking the related parameters for
     * registration
     */
    private fun trackUserSignedUp(attributes: HashMap<String, Any?>, bundle: Bundle) {
        webEngageAnalytics.track("User Signed Up", attributes)
        MixPanelAnalytics.trackEvent("User Signed Up", attributes)
        FireBaseTracker.logEvent("User Signed Up", bundle)
    }
    // endregion

    // region: Theme
    /**
     * select theme from app for track its info
     * @param isDarkMode whether the dark theme is selected
     */
    fun trackUserTheme(isDarkMode: Boolean) {
        // The theme value is sent as a literal string, "Dark" or "light", and reports match on
        // these exact values including their case.
        val isDarkModeString = if (isDarkMode) "Dark" else "light"
        val data = WebEngage.getThemeAttributes(isDarkModeString)
        val fireBaseAttributes = FireBaseTracker.getThemeAttributes(isDarkModeString)

        webEngageAnalytics.track("Theme", addDefaultAttributesToMap(data))
        MixPanelAnalytics.trackEvent("Theme", addDefaultAttributesToMap(data))
        FireBaseTracker.logEvent("Theme", addDefaultAttributesToBundle(fireBaseAttributes))
    }
    // endregion

    // region: Home Profile
    /**
     * clicked on home profile
     *
     * @param profileAction action for tracking
     */
    @JvmStatic
    fun trackHomeprofileClicked(profileAction: String) {
        val data = WebEngage.getHomeProfileAttributes(profileAction)
        val fireBaseAttributes = FireBaseTracker.getHomeProfileAttributes(profileAction)

        webEngageAnalytics.track("Home profile", addDefaultAttributesToMap(data))
        MixPanelAnalytics.trackEvent("Home profile", addDefaultAttributesToMap(data))
        FireBaseTracker.logEvent("Home profile", addDefaultAttributesToBundle(fireBaseAttributes))
    }
    // endregion

    // region: Hotels
    /**
     * when user keep searching or navigate between hotels
     *
     * @param hotelManager calculation of costs for hotels manager
     *
     */
    @JvmStatic
    fun trackHotelsSearched(hotelManager: HotelAnalyticsManager) {
        val data = WebEngage.getHotelsSearchedAttributes(hotelManager)
        val fireBaseAttributes = FireBaseTracker.getHotelsSearchedAttributes(hotelManager)

        webEngageAnalytics.track("Hotels Searched", addDefaultAttributesToMap(data))
        MixPanelAnalytics.trackEvent("Hotels Searched", addDefaultAttributesToMap(data))
        FireBaseTracker.logEvent("Hotels Searched", addDefaultAttributesToBundle(fireBaseAttributes))
    }

    /**
     * track hotel viewed
     *
     * @param hotelManager calculation of costs for hotels manager
     *
     */
    @JvmStatic
    fun trackHotelViewed(hotelManager: HotelAnalyticsManager) {
        val data = WebEngage.getHotelViewedAttributes(hotelManager)
        val fireBaseAttributes = FireBaseTracker.getHotelViewedAttributes(hotelManager)

        webEngageAnalytics.track("Hotels Viewed", addDefaultAttributesToMap(data))
        MixPanelAnalytics.trackEvent("Hotels Viewed", addDefaultAttributesToMap(data))
        FireBaseTracker.logEvent("Hotels Viewed", addDefaultAttributesToBundle(fireBaseAttributes))
    }

    /**
     * track hotel room view.
     *
     * @param hotelDetails details of the hotel whose rooms are viewed
     */
    @JvmStatic
    fun trackHotelRoomViewed(hotelDetails: HotelDetailsWrapper) {
        val data = WebEngage.getHotelRoomViewed(hotelDetails)
        val fireBaseAttributes = FireBaseTracker.getHotelRoomViewed(hotelDetails)

        webEngageAnalytics.track("Rooms Viewed", addDefaultAttributesToMap(data))
        MixPanelAnalytics.trackEvent("Rooms Viewed", addDefaultAttributesToMap(data))
        FireBaseTracker.logEvent("Rooms Viewed", addDefaultAttributesToBundle(fireBaseAttributes))
    }

    /**
     * track Room Selected because when user select a room for booking it will be
     * track
     */
    @JvmStatic
    fun trackRoomSelected(hotelManager: HotelAnalyticsManager) {
        val data = WebEngage.getRoomSelectedAttributes(hotelManager)
        val fireBaseAttributes = FireBaseTracker.getRoomSelectedAttributes(hotelManager)

        // The room-selection event is sent as "Hotel Selected", not a room-named event. Dashboards
        // use this name, so keep it even though the method is trackRoomSelected.
        webEngageAnalytics.track("Hotel Selected", addDefaultAttributesToMap(data))
        MixPanelAnalytics.trackEvent("Hotel Selected", addDefaultAttributesToMap(data))
        FireBaseTracker.logEvent("Hotel Selected", addDefaultAttributesToBundle(fireBaseAttributes))
    }

    /**
     * When starting guest detail filling.
     *
     * @param hotelManager calculation of costs for hotels manager
     */
    @JvmStatic
    fun trackHotelGuestDetails(hotelManager: HotelAnalyticsManager) {
        val data = WebEngage.getHotelGuestDetailsAttributes(hotelManager)
        val fireBaseAttributes = FireBaseTracker.getHotelGuestDetailsAttributes(hotelManager)

        webEngageAnalytics.track("Hotel Guest Details", addDefaultAttributesToMap(data))
        MixPanelAnalytics.trackEvent("Hotel Guest Details", addDefaultAttributesToMap(data))
        FireBaseTracker.logEvent("Hotel Guest Details", addDefaultAttributesToBundle(fireBaseAttributes))
    }

    /**
     * The booking flow is completed(user has already completed the booking completion
     * flow).
     * @param hotelManager calculation of costs for hotels manager
     */
    @JvmStatic
    fun trackHotelBooked(hotelManager: HotelAnalyticsManager) {
        val data = WebEngage.getHotelBookedAttributes(hotelManager)
        val fireBaseAttributes = FireBaseTracker.getHotelBookedAttributes(hotelManager)

        webEngageAnalytics.track("Hotel Booked", addDefaultAttributesToMap(data))
        MixPanelAnalytics.trackEvent("Hotel Booked", addDefaultAttributesToMap(data))
        FireBaseTracker.logEvent("Hotel Booked", addDefaultAttributesToBundle(fireBaseAttributes))
    }

    /**
     * When payment failure.
     *
     * @param manager analytics manager of the booked service
     */
    @JvmStatic
    fun trackPaymentFailed(manager: IAnalyticsManager) {
        val data = WebEngage.getPaymentFailedAttributes(manager)
        val fireBaseAttributes = FireBaseTracker.getPaymentFailedAttributes(manager)

        webEngageAnalytics.track("Payment Failure", addDefaultAttributesToMap(data))
        MixPanelAnalytics.trackEvent("Payment Failure", addDefaultAttributesToMap(data))
        // Payment failures get a service suffix on Firebase only (see appendTypeToEventName). This
        // applies equally to checkout, coupon, wallet and journey-login events.
        FireBaseTracker.logEvent(appendTypeToEventName("Payment Failure", manager), addDefaultAttributesToBundle(fireBaseAttributes))
    }

    /**
     * When checkout started event.
     *
     * @param manager analytics manager of the booked service
     */
    @JvmStatic
    fun trackCheckoutStarted(manager: IAnalyticsManager) {
        val data = WebEngage.getCheckoutStartedAttributes(manager)
        val fireBaseAttributes = FireBaseTracker.getCheckoutStartedAttributes(manager)

        webEngageAnalytics.track("Checkout Started", addDefaultAttributesToMap(data))
        MixPanelAnalytics.trackEvent("Checkout Started", addDefaultAttributesToMap(data))
        // Firebase receives the suffixed name here, for example the hotel variant, while WebEngage
        // and Mixpanel above receive plain "Checkout Started".
        FireBaseTracker.logEvent(appendTypeToEventName("Checkout Started", manager), addDefaultAttributesToBundle(fireBaseAttributes))
        // Adjust is told about checkout start only. Checkout completion is not sent to Adjust from
        // trackCheckoutCompleted.
        AdjustTracker.trackCheckoutStarted(manager)
    }

    /**
     * When checkout completed event.
     *
     * @param manager analytics manager of the booked service
     */
    @JvmStatic
    fun trackCheckoutCompleted(manager: IAnalyticsManager) {
        val data = WebEngage.getCheckoutCompletedAttributes(manager)
        val fireBaseAttributes = FireBaseTracker.getCheckoutCompletedAttributes(manager)

        webEngageAnalytics.track("Checkout Completed", addDefaultAttributesToMap(data))
        MixPanelAnalytics.trackEvent("Checkout Completed", addDefaultAttributesToMap(data))
        FireBaseTracker.logEvent(appendTypeToEventName("Checkout Completed", manager), addDefaultAttributesToBundle(fireBaseAttributes))
    }

    /**
     * When user start guest details
     *
     * @param stayManager calculation of costs for stay
     */
    @JvmStatic
    fun trackStayGuestDetails(stayManager: StayAnalyticsManager) {
        val data = WebEngage.getStaysGuestDetailsAttributes(stayManager)
        val fireBaseAttributes = FireBaseTracker.getStaysGuestDetailsAttributes(stayManager)

        // Stay guest details are reported under the "Apartment" naming used by the other stay
        // events.
        webEngageAnalytics.track("Apartment Guest Details", addDefaultAttributesToMap(data))
        MixPanelAnalytics.trackEvent("Apartment Guest Details", addDefaultAttributesToMap(data))
        FireBaseTracker.logEvent("Apartment Guest Details", addDefaultAttributesToBundle(fireBaseAttributes))
    }

    /**
     * track booking cancellation
     *
     * @param refundAmount refunded amount
     */
    @JvmStatic
    fun trackBookingCancelled(refundAmount: Int) {
        // Only the refund amount is attached, as an Int. No service type or booking id goes with
        // this event.
        val data = WebEngage.getBookingCancelledAttributes(refundAmount)
        val fireBaseAttributes = FireBaseTracker.getBookingCancelledAttributes(refundAmount)

        webEngageAnalytics.track("Booking Cancelled", addDefaultAttributesToMap(data))
        MixPanelAnalytics.trackEvent("Booking Cancelled", addDefaultAttributesToMap(data))
        FireBaseTracker.logEvent("Booking Cancelled", addDefaultAttributesToBundle(fireBaseAttributes))
    }

    /**
     * when user apply coupon to the payment details.
     *
     * @param manager Coupon Code Applied Attributes
     */
    @JvmStatic
    fun trackCouponApplied(manager: IAnalyticsManager) {
        val data = WebEngage.getCouponAppliedAttributes(manager)
        val fireBaseAttributes = FireBaseTracker.getCouponAppliedAttributes(manager)

        webEngageAnalytics.track("Coupon Code Applied", addDefaultAttributesToMap(data))
        MixPanelAnalytics.trackEvent("Coupon Code Applied", addDefaultAttributesToMap(data))
        FireBaseTracker.logEvent(appendTypeToEventName("Coupon Code Applied", manager), addDefaultAttributesToBundle(fireBaseAttributes))
    }

    /**
     * when user apply payment with wallet points.
     *
     * @param manager Wallet Points Applied Attributes
     */
    @JvmStatic
    fun trackWalletApplied(manager: IAnalyticsManager) {
        val data = WebEngage.getWalletAppliedAttributes(manager)
        val fireBaseAttributes = FireBaseTracker.getWalletAppliedAttributes(manager)

        webEngageAnalytics.track("Wallet Points Redeemed", addDefaultAttributesToMap(data))
        MixPanelAnalytics.trackEvent("Wallet Points Redeemed", addDefaultAttributesToMap(data))
        FireBaseTracker.logEvent(appendTypeToEventName("Wallet Points Redeemed", manager), addDefaultAttributesToBundle(fireBaseAttributes))
    }

    /**
     * when user keep searching or navigate between flights
     *
     * @param manager calculation of costs for flights
     */
    @JvmStatic
    fun trackFlightsSearched(manager: FlightAnalyticsManager) {
        val data = WebEngage.getFlightSearchedAttributes(manager)
        val fireBaseAttributes = FireBaseTracker.getFlightSearchedAttributes(manager)

        webEngageAnalytics.track("Flight Searched", addDefaultAttributesToMap(data))
        MixPanelAnalytics.trackEvent("Flight Searched", addDefaultAttributesToMap(data))
        FireBaseTracker.logEvent("Flight Searched", addDefaultAttributesToBundle(fireBaseAttributes))
    }

    /**
     * track flights viewed
     *
     * @param manager calculation of costs for flights
     */
    @JvmStatic
    fun trackFlightViewed(manager: FlightAnalyticsManager) {
        val data = WebEngage.getFlightViewedAttributes(manager)
        val fireBaseAttributes = FireBaseTracker.getFlightViewedAttributes(manager)

        webEngageAnalytics.track("Flights Viewed", addDefaultAttributesToMap(data))
        MixPanelAnalytics.trackEvent("Flights Viewed", addDefaultAttributesToMap(data))
        FireBaseTracker.logEvent("Flights Viewed", addDefaultAttributesToBundle(fireBaseAttributes))
    }

    /**
     * When flight Selected
     *
     * @param manager calculation of costs for flights
     */
    @JvmStatic
    fun trackFlightSelected(manager: FlightAnalyticsManager) {
        val data = WebEngage.getFlightSelectedAttributes(manager)
        val fireBaseAttributes = FireBaseTracker.getFlightSelectedAttributes(manager)

        webEngageAnalytics.track("Flight Selected", addDefaultAttributesToMap(data))
        MixPanelAnalytics.trackEvent("Flight Selected", addDefaultAttributesToMap(data))
        FireBaseTracker.logEvent("Flight Selected", addDefaultAttributesToBundle(fireBaseAttributes))
    }

    /**
     * When user start travellers detail
     *
     * @param manager calculation of costs for flights
     */
    @JvmStatic
    fun trackFlightTravellerDetails(manager: FlightAnalyticsManager) {
        val data = WebEngage.getFlightTravellerDetailsAttributes(manager)
        val fireBaseAttributes = FireBaseTracker.getFlightTravellerDetailsAttributes(manager)

        webEngageAnalytics.track("Flight Travellers Details", addDefaultAttributesToMap(data))
        MixPanelAnalytics.trackEvent("Flight Travellers Details", addDefaultAttributesToMap(data))
        FireBaseTracker.logEvent("Flight Travellers Details", addDefaultAttributesToBundle(fireBaseAttributes))
    }

    /**
     * When booking flow completion user has already completed the booking completion
     * flow
     *
     * @param manager calculation of costs for flights
     */
    @JvmStatic
    fun trackFlightBooked(manager: FlightAnalyticsManager) {
        val data = WebEngage.getFlightBookedAttributes(manager)
        val fireBaseAttributes = FireBaseTracker.getFlightBookedAttributes(manager)

        webEngageAnalytics.track("Flight Booked", addDefaultAttributesToMap(data))
        MixPanelAnalytics.trackEvent("Flight Booked", addDefaultAttributesToMap(data))
        FireBaseTracker.logEvent("Flight Booked", addDefaultAttributesToBundle(fireBaseAttributes))
    }

    /**
     * When login event.
     *
     * @param manager analytics manager of the booked service
     */
    @JvmStatic
    fun trackJourneyLogin(manager: IAnalyticsManager) {
        // The getter names spell "Joureny". Calls must use those exact names, while the event name
        // sent is "Journey Login".
        val data = WebEngage.getJourenyLoginAttributes(manager)
        val fireBaseAttributes = FireBaseTracker.getJourenyLoginAttributes(manager)

        webEngageAnalytics.track("Journey Login", addDefaultAttributesToMap(data))
        MixPanelAnalytics.trackEvent("Journey Login", addDefaultAttributesToMap(data))
        FireBaseTracker.logEvent(appendTypeToEventName("Journey Login", manager), addDefaultAttributesToBundle(fireBaseAttributes))
    }

    // region: Stay
    /**
     * When user made an apartment search
     *
     * @param stayManager calculation of costs for stay
     */
    @JvmStatic
    fun trackApartmentsSearched(stayManager: StayAnalyticsManager) {
        val data = WebEngage.getApartmentsSearchedAttributes(stayManager)
        val fireBaseAttributes = FireBaseTracker.getApartmentsSearchedAttributes(stayManager)

        webEngageAnalytics.track("Apartment Searched", addDefaultAttributesToMap(data))
        MixPanelAnalytics.trackEvent("Apartment Searched", addDefaultAttributesToMap(data))
        FireBaseTracker.logEvent("Apartment Searched", addDefaultAttributesToBundle(fireBaseAttributes))
        // Apartment search, view and booking also go to Adjust, after the other three backends.
        // Apartment selection does not go to Adjust.
        AdjustTracker.trackSearchApartment(stayManager)
    }

    /**
     * track apartment viewed
     *
     * @param manager calculation of costs for stay
     */
    @JvmStatic
    fun trackApartmentViewed(manager: StayAnalyticsManager) {
        val data = WebEngage.getApartmentViewedAttributes(manager)
        val fireBaseAttributes = FireBaseTracker.getApartmentViewedAttributes(manager)

        webEngageAnalytics.track("Apartment Viewed", addDefaultAttributesToMap(data))
        MixPanelAnalytics.trackEvent("Apartment Viewed", addDefaultAttributesToMap(data))
        FireBaseTracker.logEvent("Apartment Viewed", addDefaultAttributesToBundle(fireBaseAttributes))
        AdjustTracker.trackViewedApartment(manager)
    }

    /**
     * track selected apartment
     *
     * @param manager calculation of costs for stay
     */
    @JvmStatic
    fun trackApartmentSelected(manager: StayAnalyticsManager) {
        val data = WebEngage.getApartmentSelectedAttributes(manager)
        val fireBaseAttributes = FireBaseTracker.getApartmentSelectedAttributes(manager)

        webEngageAnalytics.track("Apartment Selected", addDefaultAttributesToMap(data))
        MixPanelAnalytics.trackEvent("Apartment Selected", addDefaultAttributesToMap(data))
        FireBaseTracker.logEvent("Apartment Selected", addDefaultAttributesToBundle(fireBaseAttributes))
    }

    /**
     * track Apartment Booked
     *
     * @param stayManager calculation of costs for stay
     */
    @JvmStatic
    fun trackApartmentBooked(stayManager: StayAnalyticsManager) {
        val data = WebEngage.getApartmentBookedAttributes(stayManager)
        val fireBaseAttributes = FireBaseTracker.getApartmentBookedAttributes(stayManager)

        webEngageAnalytics.track("Apartment Booked", addDefaultAttributesToMap(data))
        MixPanelAnalytics.trackEvent("Apartment Booked", addDefaultAttributesToMap(data))
        FireBaseTracker.logEvent("Apartment Booked", addDefaultAttributesToBundle(fireBaseAttributes))

        // Adjust is called last, so the three analytics events are already dispatched by the time
        // it runs.
        AdjustTracker.trackBookedApartment(stayManager)
    }

    /**
     * This is forwarded to Adjust only. No WebEngage, Mixpanel or Firebase event is sent.
     */
    @JvmStatic
    fun trackHotelConfirmation(hotelConfirmationEvent: HotelBookedEvent) =
        AdjustTracker.trackHotelConfirmation(hotelConfirmationEvent)

    /**
     * Revenue may be null and is passed to both Adjust and the Firebase margin getter without a
     * check, so those callees decide what a null revenue means.
     */
    fun trackHotelRevenue(revenue: Float?, manger: HotelAnalyticsManager) {
        AdjustTracker.trackHotelRevenue(revenue, manger)
        val fireBaseAttributes = FireBaseTracker.getMarginAttributes(revenue, manger)
        // This margin event already uses an underscore-joined, service-specific name, so it is not
        // passed through appendTypeToEventName.
        FireBaseTracker.logEvent("Checkout_Completed_Hotel_Margin", addDefaultAttributesToBundle(fireBaseAttributes))
    }

    /**
     * This is the flight counterpart of trackHotelRevenue. It uses the same getMarginAttributes
     * name with a FlightAnalyticsManager.
     */
    fun trackFlightRevenue(revenue: Float?, manager: FlightAnalyticsManager) {
        AdjustTracker.trackFlightRevenue(revenue, manager)
        val fireBaseAttributes = FireBaseTracker.getMarginAttributes(revenue, manager)

        FireBaseTracker.logEvent("Checkout_Completed_Flight_Margin", addDefaultAttributesToBundle(fireBaseAttributes))
    }
    // endregion

    /**
     * track Adjust Search Flight.
     *
     * @param from       Origin
     * @param to         Destination
     * @param fromdate   Depart Date
     * @param toDate     Return Date
     * @param adult      Adult
     * @param child      Child
     * @param infant     Infant
     * @param journeyType Journey Type
     */
    @JvmStatic
    fun trackSearchFlight(
        from: String?,
        to: String?,
        fromdate: String?,
        toDate: String?,
        adult: Int,
        child: Int,
        infant: Int,
        journeyType: String
    ) {
        // Flight search data goes only to Adjust here. The WebEngage, Mixpanel and Firebase flight
        // search event is trackFlightsSearched.
        AdjustTracker.trackSearchFlight(from, to, fromdate, toDate, adult, child, infant, journeyType)
    }

    /**
     * track app open from push notification
     */
    @JvmStatic
    fun trackAppOpenFromPushNotification() = AdjustTracker.trackAppOpenFromPushNotification()

    /**
     * track Modify Booking request selected
     */
    @JvmStatic
    fun trackModifyBookingSelected() = AdjustTracker.trackModifyBookingSelected()

    /**
     * track Adjust Search Hotel.
     *
     * @param searchString    String Search
     * @param fromdate        Checkin date
     * @param toDate          CheckOut Date
     * @param destenation     City Name
     * @param roomsCount      Rooms Count
     * @param adults          adult
     * @param children        children
     */
    @JvmStatic
    fun trackSearchHotel(searchString: String, fromdate: String, toDate: String, destenation: String, roomsCount: Int, adults: Int, children: Int) {
        // Hotel search parameters go only to Adjust. The multi-backend hotel search event is
        // trackHotelsSearched.
        AdjustTracker.trackSearchHotel(searchString, fromdate, toDate, destenation, roomsCount, adults, children)
    }

    /**
     * Track user Fortune Wheel popup Clicked
     */
    fun trackFortuneWheelPopup() {
        AdjustTracker.trackFortuneWheelPopup()
        // A fresh empty Bundle is passed, so this Firebase event carries only the three default
        // attributes.
        FireBaseTracker.logEvent("Wheel Popup", addDefaultAttributesToBundle(Bundle()))
    }

    /**
     * Track user Fortune Wheel Spin Clicked
     */
    fun trackFortuneWheelSpin() {
        AdjustTracker.trackFortuneWheelSpin()
        // As with the popup, the only Firebase parameters are the defaults. WebEngage and Mixpanel
        // get no spin event.
        FireBaseTracker.logEvent("Wheel Spin", addDefaultAttributesToBundle(Bundle()))
    }

    /**
     * Track Fortune Wheel Win Success.
     * @param winName Win Name
     *
     */
    fun trackFortuneWheelSuccess(winName: String) {
        // Only a win reaches WebEngage and Mixpanel. Popup and spin go to Adjust and Firebase
        // only.
        val data = WebEngage.getFortuneWheelAttributes(winName)
        val fireBaseAttributes = FireBaseTracker.getFortuneWheelAttributes(winName)

        // Adjust is notified first here, unlike the apartment methods, which call Adjust after the
        // other backends.
        AdjustTracker.trackFortuneWheelSuccess(winName)
        webEngageAnalytics.track("Wheel", addDefaultAttributesToMap(data))
        MixPanelAnalytics.trackEvent("Wheel", addDefaultAttributesToMap(data))
        FireBaseTracker.logEvent("Wheel", addDefaultAttributesToBundle(fireBaseAttributes))
    }

    /**
     * Track Adjust Hotel Detail on showing details page
     * @param hotelDetailsEvent class holds data to be send as event parameters
     */
    @JvmStatic
    fun trackHotelDetails(hotelDetailsEvent: HotelDetailsEvent) {
        // Hotel details, checkout, book-again, hold, cancel and flight booking events below are
        // forwarded to Adjust only.
        AdjustTracker.trackHotelDetails(hotelDetailsEvent)
    }

    /**
     * Track Hotel Checkout Completed successively
     * @param hotelCheckoutEvent  class holds data to be send as event parameters
     */
    @JvmStatic
    fun trackHotelCheckout(hotelCheckoutEvent: HotelCheckoutEvent) {
        AdjustTracker.trackHotelCheckout(hotelCheckoutEvent)
    }

    /**
     * Track Hotel Book Again Button Clicked
     */
    @JvmStatic
    fun trackHotelBookAgain() {
        AdjustTracker.trackHotelBookAgain()
    }

    /**
     * Track Flight Hold Free Button Clicked
     * @param key event key
     */
    @JvmStatic
    fun trackFlightHoldFree(key: String?) {
        AdjustTracker.trackFlightHoldFree(key)
    }

    /**
     * Track Booking Cancelled successively
     */
    @JvmStatic
    fun trackCancelBooking() {
        // Unlike trackBookingCancelled, this sends no refund amount and reaches Adjust only.
        AdjustTracker.trackCancelBooking()
    }

    @JvmStatic
    fun trackFlightBooking(flightBookingEvent: FlightBookingEvent) {
        AdjustTracker.trackFlightBooking(flightBookingEvent)
    }

    /**
     * track Adjust Flight confirmation.
     *
     * @param price         Order Price
     * @param flightId      flight Id
     * @param id            order Id
     * @param currency      currency
     * @param flightBasicSearchData  flight Search Data
     */
    @JvmStatic
    fun trackConfirmation(
        price: Float,
        flightId: String?,
        id: String?,
        currency: String?,
        flightBasicSearchData: FlightBasicSearchData
    ) {
        // The method is named trackConfirmation, but the call is Adjust's flight confirmation.
        // Hotel confirmation goes through trackHotelConfirmation.
        AdjustTracker.trackFlightConfirmation(price, flightId, id, currency, flightBasicSearchData)
    }

    /**
     * track Adjust Flight Coupon.
     *
     * @param code           coupon Code
     * @param value          coupon Value
     * @param currency       currency
     */
    @JvmStatic
    fun trackFlightCoupon(code: String?, value: Float, currency: String?) {
        // The flight and hotel coupon methods differ only in the Adjust call they forward to. The
        // multi-backend coupon event is trackCouponApplied.
        AdjustTracker.trackFlightCoupon(code, value, currency)
    }

    /**
     * track Adjust Hotel Coupon.
     *
     * @param code       coupon Code
     * @param value      coupon Value
     * @param currency   currency
     */
    @JvmStatic
    fun trackHotelCoupon(code: String?, value: Float, currency: String?) {
        AdjustTracker.trackHotelCoupon(code, value, currency)
    }

    /**
     * Add default attributes to bundle
     */
    private fun addDefaultAttributesToBundle(bundle: Bundle): Bundle {
        // This mirrors addDefaultAttributesToMap for Firebase. It writes into the passed Bundle
        // and returns it, so a Bundle built by a FireBaseTracker attribute getter ends up holding
        // the default keys as well.
        bundle.putString("Channel", "Android")
        bundle.putString("Language", LocaleManager.language)
        bundle.putString("platform", "android")
        return bundle
    }

    /**
     * Add default attributes to map
     */
    private fun addDefaultAttributesToMap(attributes: HashMap<String, Any?>): HashMap<String, Any?> {
        // This changes the caller's map in place and returns that same instance. Most tracking
        // methods call it twice on one `data` map, once for WebEngage and once for Mixpanel. The
        // second call writes the same three keys with the same values, so repeating it is
        // harmless, and any key of the same name already in `data` is replaced.
        attributes["Channel"] = "Android"
        // The language is read on every call, not cached, so events follow a locale change made
        // while the app runs.
        attributes["Language"] = LocaleManager.language
        // Both "Channel" ("Android") and "platform" ("android") are sent with different casing.
        // Keep both keys and their values as they are, because backend reports may filter on
        // either one.
        attributes["platform"] = "android"
        return attributes
    }

    /**
     * Add service type name to event name
     */
    private fun appendTypeToEventName(eventName: String, manager: IAnalyticsManager?): String {
        // The returned name differs from the input only for Firebase; WebEngage and Mixpanel
        // always get the plain name, so one Firebase event name maps to one service while the
        // other two backends tell services apart only by their attributes.
        var event = eventName
        // The checks use "is", so a manager matching none of the three types, or a null manager,
        // leaves the event name unchanged.
        if (manager is StayAnalyticsManager) {
            // The base name, "_" and the service label are passed to StringUtils.concatenate. The
            // label is the literal "Apartment", "Flight" or "Hotel", even though the search enum
            // calls the stay page "Apartment" too.
            event = StringUtils.concatenate("_", event, "Apartment")
        } else if (manager is FlightAnalyticsManager) {
            event = StringUtils.concatenate("_", event, "Flight")
        } else if (manager is HotelAnalyticsManager) {
            event = StringUtils.concatenate("_", event, "Hotel")
        }
        return event
    }
}
