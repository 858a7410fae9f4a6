/*
 * Builds and sends Adjust analytics events for stays, hotels, flights, coupons, registration and a
 * few app actions, each from its own method on a singleton object. Most methods follow the same
 * path. They create an AdjustEvent from a fixed token, copy fields from a manager or event model
 * into it through track2Events, optionally set revenue and an order id, and then hand the event to
 * Adjust.trackEvent. No state is kept between calls, so the methods can be called in any order.
 * Within a method, all parameters and revenue must be set before trackEvent runs. Several methods
 * fire a second, parameterless event right after the main one.
 */
package com.elnerel.common.analytics

import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import com.elnerel.common.analytics.models.FlightAnalyticsManager
import com.elnerel.common.analytics.models.HotelAnalyticsManager
import com.elnerel.common.analytics.models.IAnalyticsManager
import com.elnerel.common.analytics.models.StayAnalyticsManager
import com.elnerel.common.utils.StringUtils
import com.elnerel.model.analytic.FlightBasicSearchData
import com.elnerel.model.analytic.FlightBookingEvent
import com.elnerel.model.analytic.HotelBookedEvent
import com.elnerel.model.analytic.HotelCheckoutEvent
import com.elnerel.model.analytic.HotelDetailsEvent
import com.elnerel.profile.authorization.UserManager

/**
 * Holds no fields; every method builds its event in a local variable, so nothing carries over from
 * one call to the next.
 */
object AdjustTracker {

    // Adds the value both as a partner parameter and as a callback parameter of the event
    fun track2Events(event: AdjustEvent, key: String?, value: String?) {
        // Both calls pass the key through the same StringUtils conversion, so the partner and
        // callback sets always carry an identical key; the value, including null, is forwarded to
        // the SDK unchanged.
        event.addPartnerParameter(StringUtils.replaceSpacesDotsWihUnderscore(key), value)
        event.addCallbackParameter(
            StringUtils.replaceSpacesDotsWihUnderscore(key),
            value
        )
    }

    /**
     * Reads guest counts, dates, rooms, nights, rating, name and amenities from the stay manager,
     * which must already be filled; counts go through StringUtils.valueOf while the two dates use
     * toString().
     */
    fun trackViewedApartment(stayManager: StayAnalyticsManager) {
        val event = AdjustEvent("at875c")
        track2Events(event, "Children", StringUtils.valueOf(stayManager.childrenCount))
        track2Events(event, "Adults", StringUtils.valueOf(stayManager.adultsCount))
        track2Events(event, "Infants", StringUtils.valueOf(stayManager.infantsCount))
        track2Events(event, "Destination City", stayManager.destinationCity)
        track2Events(event, "Destination", stayManager.cityName)
        track2Events(event, "Check In Date", stayManager.checkInDate.toString())
        track2Events(event, "Check out date", stayManager.checkOutDate.toString())
        track2Events(event, "Rooms", StringUtils.valueOf(stayManager.roomsCount))
        track2Events(event, "No. Of Nights", StringUtils.valueOf(stayManager.nightsCount))
        track2Events(event, "No. Of Guests", StringUtils.valueOf(stayManager.guestsCount))
        track2Events(event, "Star Rating", stayManager.starRating)
        track2Events(event, "Apartment Name", stayManager.name)
        track2Events(event, "Apartment Amenities", stayManager.amenities)

        Adjust.trackEvent(event)
    }

    /**
     * Sends the same stay fields as trackViewedApartment, under the same keys but a different
     * token; the adults, children and infants counts here use toString() directly rather than
     * StringUtils.valueOf.
     */
    fun trackSearchApartment(stayAnalyticsManager: StayAnalyticsManager) {
        val event = AdjustEvent("isa7cy")
        track2Events(event, "Adults", stayAnalyticsManager.adultsCount.toString())
        track2Events(event, "Children", stayAnalyticsManager.childrenCount.toString())
        track2Events(event, "Infants", stayAnalyticsManager.infantsCount.toString())
        track2Events(event, "Check In Date", stayAnalyticsManager.checkInDate.toString())
        track2Events(event, "Check out date", stayAnalyticsManager.checkOutDate.toString())
        track2Events(event, "Destination City", stayAnalyticsManager.destinationCity)
        track2Events(event, "Destination", stayAnalyticsManager.cityName)
        track2Events(event, "Rooms", StringUtils.valueOf(stayAnalyticsManager.roomsCount))
        track2Events(event, "No. Of Nights", StringUtils.valueOf(stayAnalyticsManager.nightsCount))
        track2Events(event, "Apartment Name", stayAnalyticsManager.name)
        track2Events(event, "No. Of Guests", StringUtils.valueOf(stayAnalyticsManager.guestsCount))
        track2Events(event, "Star Rating", stayAnalyticsManager.starRating)
        track2Events(event, "Apartment Amenities", stayAnalyticsManager.amenities)

        Adjust.trackEvent(event)
    }

    /**
     * Carries the most stay fields of the apartment events and is the only one of them that
     * records revenue and an order id.
     */
    fun trackBookedApartment(stayManager: StayAnalyticsManager) {
        val event = AdjustEvent("u6lxth")
        track2Events(event, "Discount Value", stayManager.discountValue.toString())
        track2Events(event, "Total Price", stayManager.totalPrice.toString())
        track2Events(event, "Booking Id", stayManager.bookingId)
        track2Events(event, "Coupon Code", stayManager.couponCode)
        track2Events(event, "Children", StringUtils.valueOf(stayManager.childrenCount))
        track2Events(event, "Adults", StringUtils.valueOf(stayManager.adultsCount))
        track2Events(event, "Apartment Name", stayManager.name)
        track2Events(event, "Location", stayManager.address)
        track2Events(event, "Star Rating", stayManager.starRating)
        track2Events(event, "Country", stayManager.countryName)
        track2Events(event, "City", stayManager.cityName)
        track2Events(event, "Rooms", StringUtils.valueOf(stayManager.roomsCount))
        track2Events(event, "No. Of Nights", StringUtils.valueOf(stayManager.nightsCount))
        track2Events(event, "No. Of Guests", StringUtils.valueOf(stayManager.guestsCount))
        track2Events(event, "Check In Date", stayManager.checkInDate.toString())
        track2Events(event, "Check out date", stayManager.checkOutDate.toString())
        track2Events(event, "Room Type", stayManager.roomName)
        track2Events(event, "Price Before Discount", StringUtils.valueOf(stayManager.priceBeforeDiscount))
        track2Events(event, "Price Per Night", StringUtils.valueOf(stayManager.pricePerNight))

        // Revenue comes from the same totalPrice that is also sent as a parameter, converted to
        // Double, in the manager's englishCurrancy; for example, a totalPrice of 450 gives revenue
        // 450.0 in that currency. The bookingId doubles as the Adjust order id, which the SDK uses
        // to tell transactions apart.
        event.setRevenue(stayManager.totalPrice.toDouble(), stayManager.englishCurrancy)
        event.setOrderId(stayManager.bookingId)

        Adjust.trackEvent(event)
    }

    /**
     * Accepts any IAnalyticsManager, but only a StayAnalyticsManager produces an event. The is
     * check smart-casts manager so its stay fields can be read, and any other manager type returns
     * without sending anything.
     */
    fun trackCheckoutStarted(manager: IAnalyticsManager) {
        if (manager is StayAnalyticsManager) {
            val event = AdjustEvent("2pejsq")
            track2Events(event, "Product Type", manager.productType)
            track2Events(event, "Destination City", manager.destinationCity)
            track2Events(event, "Total Price", StringUtils.valueOf(manager.totalPrice))
            track2Events(event, "Price Before Discount", StringUtils.valueOf(manager.priceBeforeDiscount))
            track2Events(event, "Discount Value", StringUtils.valueOf(manager.discountValue))
            track2Events(event, "Coupon Code", manager.couponCode)
            track2Events(event, "Booking Id", manager.bookingId)
            track2Events(event, "Apartment Name", manager.name)
            track2Events(event, "No. Of Travellers", StringUtils.valueOf(manager.guestsCount))
            track2Events(event, "Location", manager.address)
            track2Events(event, "Destination Country", manager.countryName)
            track2Events(event, "Payment Due Date", manager.paymentDueDate.toString())
            track2Events(event, "Payment Mode", manager.paymentMethod)
            track2Events(event, "Taxes", StringUtils.valueOf(manager.guestsCount))

            Adjust.trackEvent(event)
        }
    }

    /**
     * Sends a bare event with no parameters, so nothing in it identifies which booking was
     * cancelled.
     */
    fun trackCancelBooking() {
        Adjust.trackEvent(AdjustEvent("luk9q2"))
    }

    fun trackModifyBookingSelected() {
        Adjust.trackEvent(AdjustEvent("Modify booking selected"))
    }

    /**
     * registerType is forwarded as is, including null, under a snake_case key, unlike the spaced
     * keys of the apartment events.
     */
    fun trackUserRegister(registerType : String?) {
        val event = AdjustEvent(
            "tzge4d"
        )
        track2Events(event, "registration_method", registerType)
        Adjust.trackEvent(event)

    }

    fun trackFortuneWheelPopup() {
        val event = AdjustEvent(
            ""
        )
        Adjust.trackEvent(event)
    }
    fun trackFortuneWheelSpin() {
        val event = AdjustEvent(
            ""
        )
        Adjust.trackEvent(event)
    }
    fun trackFortuneWheelSuccess(winName: String) {
        val event = AdjustEvent(
            ""
        )
        track2Events(event, "Win", winName)
        // The safe call treats a null UserManager instance as not logged in. The result is
        // "Register" only when an instance exists and reports isLoggedIn true; otherwise it is
        // "Guest".
        val type= if (UserManager.getInstance()?.isLoggedIn == true) "Register" else "Guest"
        track2Events(event, "Type", type)
        Adjust.trackEvent(event)
    }
    // searchFlight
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
        // Dates arrive as pre-formatted strings and counts as Ints converted by
        // StringUtils.valueOf; toDate is sent as arrival_date for every journey type.
        val event = AdjustEvent(
            "d7tn83"
        )
        track2Events(event, "from_location", from)
        track2Events(event, "to_location", to)
        track2Events(event, "departure_date", fromdate)
        track2Events(event, "adults_count", StringUtils.valueOf(adult))
        track2Events(event, "children_count", StringUtils.valueOf(child))
        track2Events(event, "infants_count", StringUtils.valueOf(infant))
        track2Events(event, "infants_count", StringUtils.valueOf(infant))
        track2Events(event, "arrival_date", toDate)
        track2Events(event, "journey_type", journeyType)
        // return_date is added only when the StringUtils comparison matches journeyType to
        // "ROUNDTRIP", and it holds the same toDate as arrival_date. A search with journeyType
        // "ONEWAY" therefore carries arrival_date alone.
        if (StringUtils.isEqualLowerCase(journeyType, "ROUNDTRIP")) {

            track2Events(event, "return_date", toDate)
        }
        Adjust.trackEvent(event)

        // A second, parameterless event follows the flight search; trackSearchHotel sends the same
        // token, so it fires after both flight and hotel searches.
        Adjust.trackEvent(AdjustEvent("3juby2"))
    }

    //searchHotel
    fun trackSearchHotel(
        searchString: String?,
        fromdate: String?,
        toDate: String?,
        destination: String,
        roomsCount: Int,
        adultCount: Int,
        childrenCount: Int
    ) {
        // Mirrors trackSearchFlight: one event with the hotel query, dates, counts and
        // destination, followed by the shared search token below.
        val event = AdjustEvent(
            "l3eknk"
        )
        track2Events(event, "search_query", searchString)
        track2Events(event, "check_in_date", fromdate)
        track2Events(event, "check_out_date", toDate)
        track2Events(event, "rooms_count", StringUtils.valueOf(roomsCount))
        track2Events(event, "adults_count", StringUtils.valueOf(adultCount))
        track2Events(event, "children_count", StringUtils.valueOf(childrenCount))
        track2Events(event, "destination", destination)
        Adjust.trackEvent(event)

        Adjust.trackEvent(AdjustEvent("3juby2"))

    }

    /**
     * Copies the booking model field by field. The itinerary id goes to item_id, and the airports
     * go to from_location and to_location, the same keys the search event uses. No revenue or
     * order id is set here.
     */
    fun trackFlightBooking(flightBookingEvent: FlightBookingEvent) {
        val event = AdjustEvent(
            "7i17mo"
        )
        track2Events(event, "id", flightBookingEvent.id)
        track2Events(event, "item_id", flightBookingEvent.iteneraryID)
        track2Events(event, "price", StringUtils.valueOf(flightBookingEvent.price))
        track2Events(event, "currency", flightBookingEvent.currency)
        track2Events(event, "departure_date", flightBookingEvent.departureDate)
        track2Events(event, "arrival_date", flightBookingEvent.arrivalDate)
        track2Events(event, "cabin_class", flightBookingEvent.cabinClass)
        track2Events(event, "airline_codes", flightBookingEvent.airlineCodes)
        track2Events(event, "from_location", flightBookingEvent.originAirport)
        track2Events(event, "to_location", flightBookingEvent.destinationAirport)
        track2Events(event, "journey_type", flightBookingEvent.journeyType)
        track2Events(event, "adults_count", StringUtils.valueOf(flightBookingEvent.adultsCount))
        track2Events(event, "children_count", StringUtils.valueOf(flightBookingEvent.childrenCount))
        track2Events(event, "infants_count", StringUtils.valueOf(flightBookingEvent.infantsCount))
        if (StringUtils.isEqualLowerCase(
                flightBookingEvent.journeyType,
                "ROUNDTRIP"
            )
        ) {

            // As in the search, a round trip repeats arrivalDate under return_date.
            track2Events(event, "return_date", flightBookingEvent.arrivalDate)
        }
        Adjust.trackEvent(event)

    }

    /**
     * price becomes revenue in currency, and id becomes both the order id and the Booking Id
     * parameter; the trip details come from flightSearchData.
     */
    fun trackFlightConfirmation(
        price: Float,
        totalCurrancy: String?,
        id: String?,
        currency: String?,
        flightSearchData: FlightBasicSearchData
    ) {
        val event = AdjustEvent("7w7clh")
        // Example: a price of 899.5f with currency "SAR" records revenue of 899.5 SAR; widening
        // from Float to Double keeps the value because 899.5 is exact in binary.
        event.setRevenue(price.toDouble(), currency)
        event.setOrderId(id)
        track2Events(event, "Booking Id", id)
        track2Events(event, "item_id", totalCurrancy)
        track2Events(event, "journey_type", flightSearchData.journeyType)
        track2Events(event, "departure_date", flightSearchData.departureDate)
        track2Events(event, "arrival_date", flightSearchData.arrivalDate)
        track2Events(event, "adults_count", StringUtils.valueOf(flightSearchData.adultsCount))
        track2Events(event, "children_count", StringUtils.valueOf(flightSearchData.childrenCount))
        track2Events(event, "infants_count", StringUtils.valueOf(flightSearchData.infantsCount))
        track2Events(event, "from_location", flightSearchData.originAirport)
        track2Events(event, "to_location", flightSearchData.destinationAirport)
        if (StringUtils.isEqualLowerCase(
                flightSearchData.journeyType,
                "ROUNDTRIP"
            )
        ) {

            track2Events(event, "return_date", flightSearchData.arrivalDate)
        }
        Adjust.trackEvent(event)

        // A second parameterless token follows; trackHotelConfirmation sends the same one, so it
        // fires after a confirmed flight or hotel booking alike.
        Adjust.trackEvent(AdjustEvent("bup4hx"))
    }

    /**
     * The key argument is sent only as the id parameter; nothing else in the event identifies the
     * held flight.
     */
    fun trackFlightHoldFree(key: String?) {
        val event = AdjustEvent(
            "px1y7u"
        )
        track2Events(event, "id", key)
        Adjust.trackEvent(event)

    }


    // calculate revenue
    fun trackFlightRevenue(revenue: Float?, manager: FlightAnalyticsManager) {
        // Currency is fixed to SAR for both the Currency parameter and the revenue, whatever
        // currency the booking itself used.
        val event = AdjustEvent(
            "2bc4lt"
        )
        track2Events(event,"value",StringUtils.valueOf(revenue))
        track2Events(event,"Currency", "SAR")
        track2Events(event,"Booking Id", manager.bookingId)
        track2Events(event,"Coupon Code", manager.couponCode)
        track2Events(event,"Payment Mode", manager.paymentMethod)
        // A null revenue still sends the event and records 0.0 SAR as revenue; a revenue of
        // 1250.5f gives 1250.5 SAR. No order id is set, unlike in trackFlightConfirmation.
        event.setRevenue(revenue?.toDouble() ?: 0.0, "SAR")
        track2Events(event, "item_id", manager.itineraryID)
        Adjust.trackEvent(event)    }


    /**
     * The same hotel id fills both id and item_id. Price, star rating, counts and nights are
     * turned into strings with StringUtils.valueOf, and the other fields are sent as they are.
     */
    fun trackHotelDetails(hotelDetailsEvent: HotelDetailsEvent) {
        val event = AdjustEvent(
            "jppvja"
        )
        track2Events(event, "id", hotelDetailsEvent.id)
        track2Events(event, "item_id", hotelDetailsEvent.id)
        track2Events(event, "link", hotelDetailsEvent.link)
        track2Events(event, "title", hotelDetailsEvent.hotelName)
        track2Events(event, "image_link", hotelDetailsEvent.image)
        track2Events(event, "price", StringUtils.valueOf(hotelDetailsEvent.price))
        track2Events(event, "description", hotelDetailsEvent.description)
        track2Events(event, "city_country_pair", hotelDetailsEvent.location)
        track2Events(event, "star", StringUtils.valueOf(hotelDetailsEvent.starRating))

        track2Events(event, "adults_count", StringUtils.valueOf(hotelDetailsEvent.adultCount))
        track2Events(event, "children_count", StringUtils.valueOf(hotelDetailsEvent.childrenCount))

        track2Events(event, "reviews", hotelDetailsEvent.review)
        track2Events(event, "rooms_count", StringUtils.valueOf(hotelDetailsEvent.roomCount))
        track2Events(event, "check_in_date", hotelDetailsEvent.dateFrom)
        track2Events(event, "check_out_date", hotelDetailsEvent.dateTo)
        track2Events(event, "number_of_nights", StringUtils.valueOf(hotelDetailsEvent.nightsCount))
        Adjust.trackEvent(event)
    }

    /**
     * Sends checkout details without revenue; id fills both id and item_id, and currency travels
     * only as a parameter.
     */
    fun trackHotelCheckout(hotelCheckoutEvent: HotelCheckoutEvent) {
        val event = AdjustEvent(
            "40faqo"
        )
        track2Events(event, "currency", hotelCheckoutEvent.currency)
        track2Events(event, "check_in_date", hotelCheckoutEvent.dateFrom)
        track2Events(event, "check_out_date", hotelCheckoutEvent.dateTo)
        track2Events(event, "price", StringUtils.valueOf(hotelCheckoutEvent.price))
        track2Events(event, "id", hotelCheckoutEvent.id)
        track2Events(event, "item_id", hotelCheckoutEvent.id)
        track2Events(event, "hotel_name", hotelCheckoutEvent.hotelName)
        track2Events(event, "hotel_rate", StringUtils.valueOf(hotelCheckoutEvent.hotelRate))

        track2Events(event, "room_class", hotelCheckoutEvent.roomClass)

        track2Events(event, "rooms_count", StringUtils.valueOf(hotelCheckoutEvent.roomsCount))
        track2Events(event, "adults_count", StringUtils.valueOf(hotelCheckoutEvent.adultsCount))
        track2Events(event, "children_count", StringUtils.valueOf(hotelCheckoutEvent.childCount))
        track2Events(event, "destination", hotelCheckoutEvent.destination)

        Adjust.trackEvent(event)
    }

    /**
     * Same shape as trackFlightRevenue, with hotelId as item_id; setRevenue can come after the
     * parameters because nothing is sent until trackEvent.
     */
    fun trackHotelRevenue(revenue: Float?, manager: HotelAnalyticsManager) {

        val event = AdjustEvent(
            "ffbt16"
        )
        track2Events(event, "value",StringUtils.valueOf(revenue))
        track2Events(event,"Currency", "SAR")
        track2Events(event,"Booking Id", manager.bookingId)
        track2Events(event,"Coupon Code", manager.couponCode)
        track2Events(event,"Payment Mode", manager.paymentMethod)
        track2Events(event, "item_id",manager.hotelId)
        // A null revenue becomes 0.0 SAR, as in the flight version.
        event.setRevenue(revenue?.toDouble() ?: 0.0, "SAR")
        Adjust.trackEvent(event)
    }

    /**
     * Shares its token with trackFlightCoupon; only this hotel version adds the currency
     * parameter.
     */
    fun trackHotelCoupon(code: String?, value: Float, currency: String?) {
        val event = AdjustEvent(
            "t8y90w"
        )
        track2Events(event, "coupon_code", code)
        track2Events(event, "currency", currency)
        track2Events(event, "coupon_code_value", StringUtils.valueOf(value))
        Adjust.trackEvent(event)

    }

    fun trackHotelBookAgain() {

    }

    /**
     * Revenue uses the booked price in the booking's currency, and the booking id serves as both
     * the order id and the Booking Id parameter.
     */
    fun trackHotelConfirmation(hotelBookedEvent: HotelBookedEvent) {
        val event = AdjustEvent("ck5jzb")
        event.setRevenue(hotelBookedEvent.price.toDouble(), hotelBookedEvent.currency)
        event.setOrderId(hotelBookedEvent.id)
        track2Events(event, "Booking Id", hotelBookedEvent.id)
        // Each if guards only the single call below it. When StringUtils.isNotEmpty rejects
        // hotelID, id and item_id are both left out and the event is sent without them.
        if (StringUtils.isNotEmpty(hotelBookedEvent.hotelID))
        track2Events(event, "id", hotelBookedEvent.hotelID)
        if (StringUtils.isNotEmpty(hotelBookedEvent.hotelID))
        track2Events(event, "item_id", hotelBookedEvent.hotelID)
        track2Events(event, "rooms_count", StringUtils.valueOf(hotelBookedEvent.roomCount))
        track2Events(event, "adults_count", StringUtils.valueOf(hotelBookedEvent.adultCount))
        track2Events(event, "children_count", StringUtils.valueOf(hotelBookedEvent.childrenCount))
        track2Events(event, "destination", hotelBookedEvent.destination)
        track2Events(event, "check_in_date", hotelBookedEvent.checkInDate)
        track2Events(event, "check_out_date", hotelBookedEvent.checkOutDate)
        Adjust.trackEvent(event)

        Adjust.trackEvent(AdjustEvent("bup4hx"))
    }


    /**
     * Same token as trackHotelCoupon, but it carries only the code and the value.
     */
    fun trackFlightCoupon(code: String?, value: Float, currency: String?) {
        val event = AdjustEvent(
            "t8y90w"
        )
        track2Events(event, "coupon_code", code)
        track2Events(event, "coupon_code_value", StringUtils.valueOf(value))
        Adjust.trackEvent(event)
    }

    /**
     * Sends a bare event; the caller decides that the app was opened from a notification before
     * calling this.
     */
    fun trackAppOpenFromPushNotification() {
        Adjust.trackEvent(AdjustEvent("og8vl6"))
    }

}
