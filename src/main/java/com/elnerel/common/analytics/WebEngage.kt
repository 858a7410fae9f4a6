/*
 * Turns the app's booking-flow state into WebEngage event attributes and keeps the WebEngage user
 * profile in step with the signed-in user. One lazily created SDK user handle is shared by the
 * profile calls: assignTrackingUser logs in and fills the profile, unAssignTrackingUser logs out,
 * and setDevicePushOptIn updates the push flag. Each get…Attributes function builds and returns a
 * new HashMap from a product manager (flight, hotel or stay), a HotelDetailsWrapper or plain
 * arguments. Some take the shared IAnalyticsManager and add product-specific keys after a runtime
 * type check. Nothing here sends an event.
 */
package com.elnerel.common.analytics

import com.elnerel.common.analytics.models.FlightAnalyticsManager
import com.elnerel.common.analytics.models.HotelAnalyticsManager
import com.elnerel.common.analytics.models.IAnalyticsManager
import com.elnerel.common.analytics.models.StayAnalyticsManager
import com.elnerel.model.accommodation.HotelDetailsWrapper
import com.elnerel.profile.authorization.UserManager
import com.webengage.sdk.android.Analytics
import com.webengage.sdk.android.actions.database.ReportingStrategy

import java.util.HashMap

/**
 * This class is never instantiated and works only through its companion. Because it has the same
 * simple name as the SDK's entry class, the SDK class is always written with its full package.
 */
abstract class WebEngage {
    companion object {
        /**
         * Kotlin initializes this when the companion is first used, so WebEngage.get() runs once
         * at that moment. After that, every profile call below goes through this single user
         * handle.
         */
        val user = com.webengage.sdk.android.WebEngage.get().user()

        /**
         * Fetches the SDK instance on each call and sets FORCE_SYNC event reporting before
         * returning its Analytics object. Any caller that gets Analytics through here has that
         * strategy applied, even if other code changed it in between.
         */
        fun getWebEngageAnalytics(): Analytics {
            val webEngage = com.webengage.sdk.android.WebEngage.get()
            webEngage.setEventReportingStrategy(ReportingStrategy.FORCE_SYNC)

            return  webEngage.analytics()
        }

        /**
         * Identifies the user to WebEngage by email and then writes profile fields and custom
         * attributes. It is meant to pair with unAssignTrackingUser when the session ends.
         * Attribute keys are case-sensitive strings, so renaming one creates a new attribute
         * rather than updating the existing one.
         */
        fun assignTrackingUser(userEmail: String, firstName: String, lastName: String, phoneNumber: String, nationality: String?, language: String,
                               currency: String, id: Int? = null, tier: String? = null, dateOfBirth: String? = null) {
            // login comes before the setters so the fields that follow are written against the
            // profile identified by this email.
            user.login(userEmail)
            user.setEmail(userEmail)
            user.setFirstName(firstName)
            user.setLastName(lastName)
            user.setPhoneNumber(phoneNumber)
            // dateOfBirth and nationality may be null and are passed through as they are.
            user.setBirthDate(dateOfBirth)
            user.setAttribute("Country", nationality)
            user.setAttribute("Language", language)
            user.setAttribute("Currency", currency)

            // customer_id is written only when an id is given, so a call without one leaves any
            // earlier value in place. Tier, in contrast, is written even when it is null.
            id?.let {
                user.setAttribute("customer_id", it)
            }

            user.setAttribute("Tier", tier)
            // Channel is the fixed text "Android" on every call, whatever the arguments.
            user.setAttribute("Channel", "Android")
        }

        /**
         * Ends the identified session that assignTrackingUser started. Profile attributes set
         * earlier are not cleared here.
         */
        fun unAssignTrackingUser() {
            user.logout()
        }

        /**
         * Passes the notification-permission result straight to the SDK user handle, so call it
         * again whenever that permission changes.
         */
        fun setDevicePushOptIn(notificationPermissionGranted: Boolean) {
            user.setDevicePushOptIn(notificationPermissionGranted)
        }

        /**
         * Search Keyword holds the enum constant's declared name from name, not a display label.
         * Renaming an enum constant therefore changes the reported value.
         */
        fun getSearchAttributes(searchPageType: AnalyticsManager.SearchPageType): HashMap<String, Any?> {
            val eventAttributes = HashMap<String, Any?>()
            eventAttributes["Search Keyword"] = searchPageType.name
            return eventAttributes
        }

        /**
         * Builds the attributes for a stay search. Dates are added only when present, so a missing
         * date leaves its key out instead of mapping it to null; the other keys are always present
         * even when their value is null. The lowercase "Check out date" key is kept exactly as it
         * is across all builders.
         */
        fun getApartmentsSearchedAttributes(stayManager: StayAnalyticsManager): HashMap<String, Any?> {
            val eventAttributes = HashMap<String, Any?>()

            eventAttributes["Adults"] = stayManager.adultsCount
            eventAttributes["Children"] = stayManager.childrenCount
            eventAttributes["Infants"] = stayManager.infantsCount
            eventAttributes["Destination"] = stayManager.destinationCity
            eventAttributes["Destination City"] = stayManager.cityName
            stayManager.checkInDate?.let {
                eventAttributes["Check In Date"] = it
            }
            stayManager.checkOutDate?.let {
                eventAttributes["Check out date"] = it
            }
            eventAttributes["Rooms"] = stayManager.roomsCount

            return eventAttributes
        }

        /**
         * Builds the attributes for choosing a stay offer: the search keys plus pricing,
         * refundability, room and location. Keys whose value is null are still put into the map,
         * except the two dates.
         */
        fun getApartmentSelectedAttributes(stayManager: StayAnalyticsManager): HashMap<String, Any?> {
            val eventAttributes = HashMap<String, Any?>()

            eventAttributes["Adults"] = stayManager.adultsCount
            eventAttributes["Children"] = stayManager.childrenCount
            eventAttributes["Infants"] = stayManager.infantsCount
            eventAttributes["City"] = stayManager.cityName
            eventAttributes["Destination City"] = stayManager.destinationCity

            stayManager.checkInDate?.let {
                eventAttributes["Check In Date"] = it
            }
            stayManager.checkOutDate?.let {
                eventAttributes["Check out date"] = it
            }
            eventAttributes["Rooms"] = stayManager.roomsCount
            eventAttributes["No. Of Guests"] = stayManager.guestsCount
            eventAttributes["No. Of Nights"] = stayManager.nightsCount
            eventAttributes["Star Rating"] = stayManager.starRating
            eventAttributes["Apartment Name"] = stayManager.name
            eventAttributes["Refundable"] = stayManager.isRefundable
            eventAttributes["Location"] = stayManager.address
            eventAttributes["Country"] = stayManager.countryName
            eventAttributes["Room Type"] = stayManager.roomName
            eventAttributes["Rooms"] = stayManager.roomsCount
            eventAttributes["Price Per Night"] = stayManager.pricePerNight
            eventAttributes["Total Price"] = stayManager.totalPrice
            eventAttributes["Discount Value"] = stayManager.discountValue
            eventAttributes["Price Before Discount"] = stayManager.priceBeforeDiscount
            eventAttributes["Bed And Breakfast Included"] = ""

            return eventAttributes
        }

        /**
         * Builds the stay detail-view attributes, including the amenities value as it comes from
         * the manager.
         */
        fun getApartmentViewedAttributes(stayManager: StayAnalyticsManager): HashMap<String, Any?> {
            val eventAttributes = HashMap<String, Any?>()

            eventAttributes["Adults"] = stayManager.adultsCount
            eventAttributes["Children"] = stayManager.childrenCount
            eventAttributes["Infants"] = stayManager.infantsCount
            // Here Destination takes cityName and Destination City takes destinationCity.
            // getApartmentsSearchedAttributes maps the same two properties to these keys the other
            // way round.
            eventAttributes["Destination"] = stayManager.cityName
            eventAttributes["Destination City"] = stayManager.destinationCity

            stayManager.checkInDate?.let {
                eventAttributes["Check In Date"] = it
            }
            stayManager.checkOutDate?.let {
                eventAttributes["Check out date"] = it
            }
            eventAttributes["Rooms"] = stayManager.roomsCount
            eventAttributes["No. Of Guests"] = stayManager.guestsCount
            eventAttributes["No. Of Nights"] = stayManager.nightsCount
            eventAttributes["Star Rating"] = stayManager.starRating
            eventAttributes["Apartment Name"] = stayManager.name
            eventAttributes["Apartment Amenities"] = stayManager.amenities

            return eventAttributes
        }

        /**
         * Works for any IAnalyticsManager because it reads only shared coupon and pricing
         * properties. Currency comes from couponCurrency, not from a general currency field.
         */
        fun getCouponAppliedAttributes(manager: IAnalyticsManager): HashMap<String, Any?> {
            val eventAttributes = HashMap<String, Any?>()
            eventAttributes["Coupon Code"] = manager.couponCode
            eventAttributes["Discount Value"] = manager.discountValue
            eventAttributes["Total Price"] = manager.totalPrice
            eventAttributes["Currency"] = manager.couponCurrency
            eventAttributes["Price Before Discount"] = manager.priceBeforeDiscount
            eventAttributes["Product Type"] = manager.productType
            return eventAttributes
        }

        /**
         * Amount and Discount Value both come from redeemedAmount. When that is null, both keys
         * are absent and the map carries only price, currency and product type.
         */
        fun getWalletAppliedAttributes(manager: IAnalyticsManager): HashMap<String, Any?> {
            val eventAttributes = HashMap<String, Any?>()
            // toInt() yields a whole number; for a floating value such as 12.9 the result is 12.
            manager.redeemedAmount?.let {
                eventAttributes["Amount"] = it.toInt()
            }
            eventAttributes["Total Price"] = manager.totalPrice
            eventAttributes["Currency"] = manager.walletCurrency
            eventAttributes["Price Before Discount"] = manager.priceBeforeDiscount
            manager.redeemedAmount?.let {
                eventAttributes["Discount Value"] = it.toInt()
            }
            eventAttributes["Product Type"] = manager.productType
            return eventAttributes
        }

        /**
         * Mode is the enum constant's declared name, such as the login provider chosen; Language
         * is passed through as given.
         */
        fun getUserAuthAttributes(language: String, type: AnalyticsManager.AuthenticationService): HashMap<String, Any?> {
            val eventAttributes = HashMap<String, Any?>()

            eventAttributes["Language"] = language
            eventAttributes["Mode"] = type.name

            return eventAttributes
        }

        /**
         * Builds the flight-selection attributes from a FlightAnalyticsManager. Only the return
         * airlines and the four leg dates are conditional, so a one-way flight lacks those keys
         * rather than reporting them as null.
         */
        fun getFlightSelectedAttributes(manager: FlightAnalyticsManager): HashMap<String, Any?> {
            val eventAttributes = HashMap<String, Any?>()

            eventAttributes["Origin Airport"] = manager.originAirport
            eventAttributes["Origin Country"] = manager.originCountry
            eventAttributes["Departure Flight Airlines"] = manager.originAirlines
            eventAttributes["Destination Airport"] = manager.destinationAirport
            eventAttributes["Destination Country"] = manager.destinationCountry
            // Returning Flight Airlines appears only when destinationAirlines is non-null; for
            // example, a one-way search with no return leg leaves the key out.
            manager.destinationAirlines?.let {
                eventAttributes["Returning Flight Airlines"] = it
            }
            eventAttributes["Travel Class"] = manager.cabinClass
            eventAttributes["Is Return Booked"] = manager.isRoundTrip
            eventAttributes["Adults"] = manager.adultsCount
            eventAttributes["Children"] = manager.childrenCount
            eventAttributes["Infants"] = manager.infantsCount
            eventAttributes["Total Price"] = manager.totalPrice
            eventAttributes["Taxes"] = manager.totalTax
            // The departing leg uses originDepartingDate and originArrivalDate, and the returning
            // leg uses the destination pair. Each of the four dates is added on its own, so any
            // subset can appear.
            manager.originDepartingDate?.let {
                eventAttributes["Departing Departure Date"] = it
            }
            manager.originArrivalDate?.let {
                eventAttributes["Departing Arrival Date"] = it
            }
            manager.destinationDepartingDate?.let {
                eventAttributes["Returning Departure Date"] = it
            }
            manager.destinationArrivalDate?.let {
                eventAttributes["Returning Arrival Date"] = it
            }
            eventAttributes["Supplier"] = manager.supplier
            eventAttributes["Flight Number"] = manager.flightNumber
            eventAttributes["Origin City"] = manager.originCity
            eventAttributes["Destination City"] = manager.destinationCity
            return eventAttributes
        }

        /**
         * Builds the attributes for a viewed flight result: price, stops, duration, layovers and
         * route.
         */
        fun getFlightViewedAttributes(manager: FlightAnalyticsManager): HashMap<String, Any?> {
            val eventAttributes = HashMap<String, Any?>()

            // Price Range carries the single totalPrice value, not a range built from two prices.
            eventAttributes["Price Range"] = manager.totalPrice
            eventAttributes["Currency"] = manager.currency
            eventAttributes["Stops"] = manager.stopsCount
            eventAttributes["Airlines Name"] = manager.airlines
            eventAttributes["Flight Duration"] = manager.totalDuration
            eventAttributes["Stopping Airports"] = manager.stoppingAirports
            eventAttributes["Layover Duration"] = manager.layoverDuration
            eventAttributes["Supplier"] = manager.supplier
            eventAttributes["Flight Number"] = manager.flightNumber
            eventAttributes["Origin Country"] = manager.originCountry
            eventAttributes["Destination Country"] = manager.destinationCountry
            eventAttributes["Origin City"] = manager.originCity
            eventAttributes["Destination City"] = manager.destinationCity

            return eventAttributes
        }

        /**
         * Builds the flight-search attributes.
         */
        fun getFlightSearchedAttributes(manager: FlightAnalyticsManager): HashMap<String, Any?> {
            val eventAttributes = HashMap<String, Any?>()

            // Origin and Origin Country hold the same originCountry value, and Destination and
            // Destination Country hold the same destinationCountry value.
            eventAttributes["Origin"] = manager.originCountry
            eventAttributes["Origin Country"] = manager.originCountry
            eventAttributes["Destination"] = manager.destinationCountry
            eventAttributes["Destination Country"] = manager.destinationCountry
            eventAttributes["Journey type"] = manager.flightType
            eventAttributes["Flight Class"] = manager.cabinClass
            eventAttributes["Travellers"] = manager.travellersCount
            eventAttributes["Adults"] = manager.adultsCount
            eventAttributes["Children"] = manager.childrenCount
            eventAttributes["Infants"] = manager.infantsCount

            // Departure Date and Return Date read the same properties that the other flight
            // builders report as Departing Departure Date and Returning Departure Date.
            manager.originDepartingDate?.let { departureDate ->
                eventAttributes["Departure Date"] = departureDate
            }
            manager.destinationDepartingDate?.let { returnDate ->
                eventAttributes["Return Date"] = returnDate
            }
            eventAttributes["Origin City"] = manager.originCity
            eventAttributes["Destination City"] = manager.destinationCity

            return eventAttributes
        }

        /**
         * Repeats the flight-selection keys and adds the lead traveller's contact and
         * travel-document fields, which are read from the manager as they stand.
         */
        fun getFlightTravellerDetailsAttributes(manager: FlightAnalyticsManager): HashMap<String, Any?> {
            val eventAttributes = HashMap<String, Any?>()

            eventAttributes["No. Of Travellers"] = manager.travellersCount
            eventAttributes["Origin Airport"] = manager.originAirport
            eventAttributes["Origin Country"] = manager.originCountry
            eventAttributes["Departure Flight Airlines"] = manager.originAirlines
            eventAttributes["Destination Airport"] = manager.destinationAirport
            eventAttributes["Destination Country"] = manager.destinationCountry
            manager.destinationAirlines?.let {
                eventAttributes["Returning Flight Airlines"] = it
            }
            eventAttributes["Travel Class"] = manager.cabinClass
            eventAttributes["Is Return Booked"] = manager.isRoundTrip
            eventAttributes["Adults"] = manager.adultsCount
            eventAttributes["Children"] = manager.childrenCount
            eventAttributes["Infants"] = manager.infantsCount
            eventAttributes["Total Price"] = manager.totalPrice
            eventAttributes["Taxes"] = manager.totalTax
            manager.originDepartingDate?.let {
                eventAttributes["Departing Departure Date"] = it
            }
            manager.originArrivalDate?.let {
                eventAttributes["Departing Arrival Date"] = it
            }
            manager.destinationDepartingDate?.let {
                eventAttributes["Returning Departure Date"] = it
            }
            manager.destinationArrivalDate?.let {
                eventAttributes["Returning Arrival Date"] = it
            }
            eventAttributes["First Name"] = manager.travellerFirstName
            eventAttributes["Last Name"] = manager.travellerLastName
            eventAttributes["Phone Number"] = manager.travellerPhoneNumber
            eventAttributes["Email Address"] = manager.travellerEmail

            // Is Passport holds isDocumentPassport; Issuing Country, Number and Expiry Date
            // describe that same document.
            eventAttributes["Is Passport"] = manager.isDocumentPassport
            eventAttributes["Nationality"] = manager.travellerNationality
            eventAttributes["Issuing Country"] = manager.documentIssuingCountry
            eventAttributes["Number"] = manager.documentNumber
            // Birth and expiry dates follow the same rule as the flight dates: the key is absent
            // when the value is null.
            manager.travellerBirthDate?.let {
                eventAttributes["Date of Birth"] = it
            }
            manager.documentExpiryDate?.let {
                eventAttributes["Expiry Date"] = it
            }

            eventAttributes["Supplier"] = manager.supplier
            eventAttributes["Flight Number"] = manager.flightNumber
            eventAttributes["Origin City"] = manager.originCity
            eventAttributes["Destination City"] = manager.destinationCity

            return eventAttributes
        }

        /**
         * Builds the flight-booked attributes: the selection keys plus discount, coupon, booking
         * id, loyalty fields, paid currency and flight type.
         */
        fun getFlightBookedAttributes(manager: FlightAnalyticsManager): HashMap<String, Any?> {
            val eventAttributes = HashMap<String, Any?>()

            eventAttributes["Origin Airport"] = manager.originAirport
            eventAttributes["Origin Country"] = manager.originCountry
            eventAttributes["Departure Flight Airlines"] = manager.originAirlines
            eventAttributes["Destination Airport"] = manager.destinationAirport
            eventAttributes["Destination Country"] = manager.destinationCountry
            manager.destinationAirlines?.let {
                eventAttributes["Returning Flight Airlines"] = it
            }
            eventAttributes["Travel Class"] = manager.cabinClass
            eventAttributes["Is Return Booked"] = manager.isRoundTrip
            eventAttributes["Adults"] = manager.adultsCount
            eventAttributes["Children"] = manager.childrenCount
            eventAttributes["Infants"] = manager.infantsCount
            eventAttributes["Total Price"] = manager.totalPrice
            eventAttributes["Taxes"] = manager.totalTax
            eventAttributes["Discount Value"] = manager.discountValue
            eventAttributes["Coupon Code"] = manager.couponCode
            eventAttributes["Booking Id"] = manager.bookingId
            manager.originDepartingDate?.let {
                eventAttributes["Departing Departure Date"] = it
            }
            manager.originArrivalDate?.let {
                eventAttributes["Departing Arrival Date"] = it
            }
            manager.destinationDepartingDate?.let {
                eventAttributes["Returning Departure Date"] = it
            }
            manager.destinationArrivalDate?.let {
                eventAttributes["Returning Arrival Date"] = it
            }
            eventAttributes["Supplier"] = manager.supplier
            eventAttributes["Flight Number"] = manager.flightNumber
            eventAttributes["Origin City"] = manager.originCity
            eventAttributes["Destination City"] = manager.destinationCity

            // Redeemed Value is the raw redeemedAmount and is put even when null.
            // getCheckoutCompletedAttributes instead converts it to an Int and omits it when null.
            eventAttributes["Redeemed Value"] = manager.redeemedAmount
            // Points are reported as whole numbers through toInt(), and each key is added only
            // when its value exists.
            manager.redeemedPoint?.let {
                eventAttributes["Redeemed Point"] = it.toInt()
            }
            manager.userTier?.let {
                eventAttributes["Tier"] = it
            }

            manager.bookingEarnedPoints?.let {
                eventAttributes["Earned Point"] = it.toInt()
            }

            // Currency here is paidCurrency, which may differ from the currency property that
            // getFlightViewedAttributes reports.
            eventAttributes["Currency"] = manager.paidCurrency
            eventAttributes["Flight Type"] = manager.typeOfFlight

            return eventAttributes
        }

        /**
         * Builds the hotel-search attributes. The searched name is filed under one of two keys
         * depending on what kind of place was searched.
         */
        fun getHotelsSearchedAttributes(hotelManager: HotelAnalyticsManager): HashMap<String, Any?> {
            val eventAttributes = HashMap<String, Any?>()
            // When isTypeHotel is true, the name goes under Hotel; otherwise it goes under
            // Destination. For example, searching a specific hotel gives a Hotel key and no
            // Destination key, so exactly one of the two is always present.
            if (hotelManager.isTypeHotel) {
                eventAttributes["Hotel"] = hotelManager.name
            } else {
                eventAttributes["Destination"] = hotelManager.name
            }
            hotelManager.checkInDate?.let {
                eventAttributes["Check In Date"] = it
            }
            hotelManager.checkOutDate?.let {
                eventAttributes["Check out date"] = it
            }
            eventAttributes["Adults"] = hotelManager.adultsCount
            eventAttributes["Children"] = hotelManager.childrenCount
            eventAttributes["Rooms"] = hotelManager.roomsCount
            eventAttributes["Destination City"] = hotelManager.cityName
            // The key "search type" is lowercase, and its value is locationType as held by the
            // manager.
            eventAttributes["search type"] = hotelManager.locationType

            return eventAttributes
        }

        /**
         * Builds the hotel detail-view attributes. Destination takes the combined cityAndCountry
         * value, while Destination City takes only cityName.
         */
        fun getHotelViewedAttributes(hotelManager: HotelAnalyticsManager): HashMap<String, Any?> {
            val eventAttributes = HashMap<String, Any?>()
            eventAttributes["Hotel"] = hotelManager.name
            eventAttributes["Destination"] = hotelManager.cityAndCountry
            eventAttributes["Destination City"] = hotelManager.cityName
            eventAttributes["Adults"] = hotelManager.adultsCount
            eventAttributes["Children"] = hotelManager.childrenCount
            eventAttributes["Rooms"] = hotelManager.roomsCount
            eventAttributes["No. Of Guests"] = hotelManager.guestsCount
            eventAttributes["No. Of Nights"] = hotelManager.nightsCount
            eventAttributes["Star Rating"] = hotelManager.starRating
            eventAttributes["Hotel Amenities"] = hotelManager.amenities
            hotelManager.checkInDate?.let {
                eventAttributes["Check In Date"] = it
            }
            hotelManager.checkOutDate?.let {
                eventAttributes["Check out date"] = it
            }
            // Hotel ID is added only when hotelId is non-null, and this holds in every hotel
            // builder below.
            hotelManager.hotelId?.let {
                eventAttributes["Hotel ID"] = it
            }

            return eventAttributes
        }

        /**
         * Builds the hotel room-choice attributes: occupancy, refundability, pay-later
         * availability, pricing and one main image URL.
         */
        fun getRoomSelectedAttributes(hotelManager: HotelAnalyticsManager): HashMap<String, Any?> {
            val eventAttributes = HashMap<String, Any?>()
            eventAttributes["Adults"] = hotelManager.adultsCount
            eventAttributes["Children"] = hotelManager.childrenCount
            eventAttributes["Rooms"] = hotelManager.roomsCount
            eventAttributes["No. Of Guests"] = hotelManager.guestsCount
            eventAttributes["Star Rating"] = hotelManager.starRating
            eventAttributes["Refundable"] = hotelManager.isRefundable
            // Pay Later Option Available reports canBookNowPayLater exactly as given, and null is
            // still put into the map.
            eventAttributes["Pay Later Option Available"] = hotelManager.canBookNowPayLater
            eventAttributes["Hotel Name"] = hotelManager.name
            eventAttributes["Location"] = hotelManager.address
            eventAttributes["City"] = hotelManager.cityName
            eventAttributes["Country"] = hotelManager.countryName
            eventAttributes["Room Type"] = hotelManager.roomName
            eventAttributes["Price Per Night"] = hotelManager.pricePerNight
            eventAttributes["Total Price"] = hotelManager.totalPrice
            eventAttributes["Discount Value"] = hotelManager.discountValue
            eventAttributes["No. Of Nights"] = hotelManager.nightsCount
            eventAttributes["Price Before Discount"] = hotelManager.priceBeforeDiscount
            eventAttributes["Hotel Images"] = hotelManager.mainImageUrl
            hotelManager.checkInDate?.let {
                eventAttributes["Check In Date"] = it
            }
            hotelManager.checkOutDate?.let {
                eventAttributes["Check out date"] = it
            }
            hotelManager.hotelId?.let {
                eventAttributes["Hotel ID"] = it
            }

            return eventAttributes
        }

        /**
         * Builds one checkout-started map for any product. Common keys come first, then a type
         * check adds product-specific keys. The first matching branch wins, and a manager that is
         * none of the three types gets only the common keys.
         */
        fun getCheckoutStartedAttributes(manager: IAnalyticsManager): HashMap<String, Any?> {
            val eventAttributes = HashMap<String, Any?>()
            eventAttributes["Product Type"] = manager.productType
            eventAttributes["Total Price"] = manager.totalPrice
            eventAttributes["Destination City"] = manager.destinationCity
            eventAttributes["Price Before Discount"] = manager.priceBeforeDiscount
            eventAttributes["Discount Value"] = manager.discountValue
            eventAttributes["Coupon Code"] = manager.couponCode
            // Tier and Earned Point are added only when present; the points are turned into a
            // whole number with toInt().
            manager.userTier?.let {
                eventAttributes["Tier"] = it
            }
            manager.bookingEarnedPoints?.let {
                eventAttributes["Earned Point"] = it.toInt()
            }
            // The smart cast after "is" lets each branch read properties that exist only on that
            // manager type.
            if (manager is HotelAnalyticsManager) {
                eventAttributes["Hotel Name"] = manager.name
                eventAttributes["No. Of Nights"] = manager.nightsCount
                eventAttributes["No. Of Travellers"] = manager.guestsCount
                eventAttributes["Location"] = manager.address
                eventAttributes["Destination Country"] = manager.countryName
                // Hotel and stay bookings always report Is Return Booked as false; only flights
                // read isRoundTrip.
                eventAttributes["Is Return Booked"] = false
                // For hotels, Booking Id comes from bookingCartKey, whereas the flight and stay
                // branches use bookingId.
                eventAttributes["Booking Id"] = manager.bookingCartKey
                eventAttributes["Taxes"] = manager.totalTax

                manager.hotelId?.let {
                    eventAttributes["Hotel ID"] = it
                }
            } else if (manager is FlightAnalyticsManager) {
                eventAttributes["Origin City"] = manager.originCity
                // Putting Destination City again replaces the value from the common section with
                // the flight manager's own destinationCity.
                eventAttributes["Destination City"] = manager.destinationCity
                eventAttributes["No. Of Travellers"] = manager.travellersCount
                eventAttributes["Origin Country"] = manager.originCountry
                eventAttributes["Destination Country"] = manager.destinationCountry
                eventAttributes["Is Return Booked"] = manager.isRoundTrip
                eventAttributes["Supplier"] = manager.supplier
                eventAttributes["Flight Number"] = manager.flightNumber
                eventAttributes["Taxes"] = manager.totalTax
                eventAttributes["Booking Id"] = manager.bookingId

            } else if (manager is StayAnalyticsManager) {
                eventAttributes["Apartment Name"] = manager.name
                eventAttributes["No. Of Nights"] = manager.nightsCount
                eventAttributes["No. Of Travellers"] = manager.guestsCount
                eventAttributes["Location"] = manager.address
                eventAttributes["Destination Country"] = manager.countryName
                eventAttributes["Is Return Booked"] = false
                eventAttributes["Payment Mode"] = manager.paymentMethod
                eventAttributes["Taxes"] = manager.totalTax
                eventAttributes["Booking Id"] = manager.bookingId

            }
            return eventAttributes
        }

        /**
         * Reports whether the user was logged in at this step, plus the product type, with Tier
         * added only when known.
         */
        fun getJourenyLoginAttributes(manager: IAnalyticsManager): HashMap<String, Any?> {
            val eventAttributes = HashMap<String, Any?>()

            eventAttributes["Login"] = manager.isLoggedIn
            eventAttributes["Product Type"] = manager.productType
            manager.userTier?.let {
                eventAttributes["Tier"] = it
            }

            return eventAttributes
        }

        /**
         * Builds the hotel guest-details attributes: price and room data together with the main
         * guest's contact fields, nationality and optional birth date.
         */
        fun getHotelGuestDetailsAttributes(hotelManager: HotelAnalyticsManager): HashMap<String, Any?> {
            val eventAttributes = HashMap<String, Any?>()

            eventAttributes["No. Of Guests"] = hotelManager.guestsCount
            eventAttributes["Adults"] = hotelManager.adultsCount
            eventAttributes["Children"] = hotelManager.childrenCount
            eventAttributes["Total Price"] = hotelManager.totalPrice
            eventAttributes["Taxes"] = hotelManager.totalTax
            eventAttributes["Room Type"] = hotelManager.roomName
            eventAttributes["Price Per Night"] = hotelManager.pricePerNight
            eventAttributes["Location"] = hotelManager.address
            eventAttributes["Country"] = hotelManager.countryName
            eventAttributes["City"] = hotelManager.cityName
            eventAttributes["Hotel Name"] = hotelManager.name

            eventAttributes["First Name"] = hotelManager.mainGuestFirstName
            eventAttributes["Last Name"] = hotelManager.mainGuestLastName
            eventAttributes["Phone Number"] = hotelManager.mainGuestPhoneNumber
            eventAttributes["Email Address"] = hotelManager.mainGuestEmail
            eventAttributes["Nationality"] = hotelManager.mainGuestNationality
            // Date of Birth is left out when mainGuestBirthDate is null, while the other guest
            // fields are put even when null.
            hotelManager.mainGuestBirthDate?.let {
                eventAttributes["Date of Birth"] = it
            }
            eventAttributes["Discount Value"] = hotelManager.discountValue
            eventAttributes["Price Before Discount"] = hotelManager.priceBeforeDiscount
            eventAttributes["No. Of Nights"] = hotelManager.nightsCount
            hotelManager.hotelId?.let {
                eventAttributes["Hotel ID"] = it
            }


            return eventAttributes
        }

        /**
         * Builds the stay guest-details attributes. It is shaped like the hotel version but has no
         * Hotel ID and uses Apartment Name.
         */
        fun getStaysGuestDetailsAttributes(stayManager: StayAnalyticsManager): HashMap<String, Any?> {
            val eventAttributes = HashMap<String, Any?>()

            eventAttributes["No. Of Guests"] = stayManager.guestsCount
            eventAttributes["Adults"] = stayManager.adultsCount
            eventAttributes["Children"] = stayManager.childrenCount
            eventAttributes["Total Price"] = stayManager.totalPrice
            eventAttributes["Taxes"] = stayManager.totalTax
            eventAttributes["Room Type"] = stayManager.roomName
            eventAttributes["Price Per Night"] = stayManager.pricePerNight
            eventAttributes["Location"] = stayManager.address
            eventAttributes["Country"] = stayManager.countryName
            eventAttributes["City"] = stayManager.cityName
            // City and Destination City both take cityName here, so the stay's destinationCity
            // property is not reported by this builder.
            eventAttributes["Destination City"] = stayManager.cityName
            eventAttributes["Apartment Name"] = stayManager.name

            eventAttributes["First Name"] = stayManager.mainGuestFirstName
            eventAttributes["Last Name"] = stayManager.mainGuestLastName
            eventAttributes["Phone Number"] = stayManager.mainGuestPhoneNumber
            eventAttributes["Email Address"] = stayManager.mainGuestEmail
            eventAttributes["Nationality"] = stayManager.mainGuestNationality
            stayManager.mainGuestBirthDate?.let {
                eventAttributes["Date of Birth"] = it
            }
            eventAttributes["Discount Value"] = stayManager.discountValue
            eventAttributes["Price Before Discount"] = stayManager.priceBeforeDiscount
            eventAttributes["No. Of Nights"] = stayManager.nightsCount

            return eventAttributes
        }
        /**
         * Builds the payment-failure attributes. Amount holds totalPrice, and Mode of payment
         * holds paymentMethod.
         */
        fun getPaymentFailedAttributes(manager: IAnalyticsManager): HashMap<String, Any?> {
            val eventAttributes = HashMap<String, Any?>()
            eventAttributes["Amount"] = manager.totalPrice
            eventAttributes["Product Type"] = manager.productType
            eventAttributes["Mode of payment"] = manager.paymentMethod


            // Each product branch reports bookingId as Transaction id. The flight branch adds
            // airline, supplier and PNR; a manager of another type gets no Transaction id at all.
            if (manager is HotelAnalyticsManager) {
                eventAttributes["Transaction id"] = manager.bookingId
                manager.hotelId?.let {
                    eventAttributes["Hotel ID"] = it
                }
                eventAttributes["Hotel Name"] = manager.name
            } else if (manager is FlightAnalyticsManager) {
                eventAttributes["Transaction id"] = manager.bookingId
                eventAttributes["Airlines Name"] = manager.airlines
                eventAttributes["Supplier"] = manager.supplier
                eventAttributes["PNR"] = manager.PNR
            } else if (manager is StayAnalyticsManager) {
                eventAttributes["Transaction id"] = manager.bookingId
                eventAttributes["Apartment Name"] = manager.name
            }
            return eventAttributes
        }

        /**
         * Builds one checkout-completed map for any product, following the same
         * common-then-type-specific pattern as getCheckoutStartedAttributes.
         */
        fun getCheckoutCompletedAttributes(manager: IAnalyticsManager): HashMap<String, Any?> {
            val eventAttributes = HashMap<String, Any?>()
            eventAttributes["Payment Mode"] = manager.paymentMethod
            eventAttributes["Coupon Code"] = manager.couponCode

            eventAttributes["Product Type"] = manager.productType
            eventAttributes["Total Price"] = manager.totalPrice
            eventAttributes["Booking Id"] = manager.bookingId

            eventAttributes["Destination City"] = manager.destinationCity
            eventAttributes["Discount Value"] = manager.discountValue
            // Redeemed values and points are turned into whole numbers and added only when
            // non-null.
            manager.redeemedAmount?.let {
                eventAttributes["Redeemed Value"] = it.toInt()
            }
            manager.redeemedPoint?.let {
                eventAttributes["Redeemed Point"] = it.toInt()
            }
            manager.userTier?.let {
                eventAttributes["Tier"] = it
            }
            manager.bookingEarnedPoints?.let {
                eventAttributes["Earned Point"] = it.toInt()
            }
            eventAttributes["Price Before Discount"] = manager.priceBeforeDiscount
            // The hotel branch reports guestsCount as No. Of Travellers and always sets Is Return
            // Booked to false.
            if (manager is HotelAnalyticsManager) {
                eventAttributes["Hotel Name"] = manager.name
                eventAttributes["No. Of Travellers"] = manager.guestsCount
                eventAttributes["Destination Country"] = manager.countryName

                eventAttributes["Is Return Booked"] = false
                eventAttributes["Taxes"] = manager.totalTax
                manager.hotelId?.let {
                    eventAttributes["Hotel ID"] = it
                }
            } else if (manager is FlightAnalyticsManager) {
                // Flights report travellersCount and their own round-trip flag, plus the route,
                // supplier, flight number and flight type.
                eventAttributes["No. Of Travellers"] = manager.travellersCount
                eventAttributes["Origin Country"] = manager.originCountry
                eventAttributes["Destination Country"] = manager.destinationCountry
                eventAttributes["Is Return Booked"] = manager.isRoundTrip
                eventAttributes["Supplier"] = manager.supplier
                eventAttributes["Flight Number"] = manager.flightNumber
                eventAttributes["Origin City"] = manager.originCity
                eventAttributes["Taxes"] = manager.totalTax
                eventAttributes["Flight Type"] = manager.typeOfFlight

            } else if (manager is StayAnalyticsManager) {
                // Stay names go under Hotel Name here, whereas getCheckoutStartedAttributes files
                // them under Apartment Name.
                eventAttributes["Hotel Name"] = manager.name
                eventAttributes["Destination Country"] = manager.countryName
                eventAttributes["Is Return Booked"] = false
                eventAttributes["Taxes"] = manager.totalTax
            }

            return eventAttributes
        }


        /**
         * Builds the hotel-booked attributes: booking, pricing, stay details and loyalty fields,
         * paid currency and an optional Hotel ID.
         */
        fun getHotelBookedAttributes(hotelManager: HotelAnalyticsManager): HashMap<String, Any?> {
            val eventAttributes = HashMap<String, Any?>()
            eventAttributes["Discount Value"] = hotelManager.discountValue
            eventAttributes["Total Price"] = hotelManager.totalPrice
            eventAttributes["Booking Id"] = hotelManager.bookingId
            eventAttributes["Coupon Code"] = hotelManager.couponCode

            eventAttributes["Adults"] = hotelManager.adultsCount
            eventAttributes["Children"] = hotelManager.childrenCount

            eventAttributes["Hotel Name"] = hotelManager.name
            eventAttributes["Location"] = hotelManager.address
            eventAttributes["Star Rating"] = hotelManager.starRating
            eventAttributes["Country"] = hotelManager.countryName
            eventAttributes["City"] = hotelManager.cityName
            eventAttributes["Rooms"] = hotelManager.roomsCount
            eventAttributes["No. Of Nights"] = hotelManager.nightsCount
            eventAttributes["No. Of Guests"] = hotelManager.guestsCount
            eventAttributes["Room Type"] = hotelManager.roomName
            eventAttributes["Price Before Discount"] = hotelManager.priceBeforeDiscount
            eventAttributes["Price Per Night"] = hotelManager.pricePerNight
            hotelManager.checkInDate?.let {
                eventAttributes["Check In Date"] = it
            }
            hotelManager.checkOutDate?.let {
                eventAttributes["Check out date"] = it
            }

            hotelManager.userTier?.let {
                eventAttributes["Tier"] = it
            }
            hotelManager.bookingEarnedPoints?.let {
                eventAttributes["Earned Point"] = it.toInt()
            }
            // Redeemed Value is put raw and even when null, while Redeemed Point and Earned Point
            // are converted to Int and added only when present.
            eventAttributes["Redeemed Value"] = hotelManager.redeemedAmount
            hotelManager.redeemedPoint?.let {
                eventAttributes["Redeemed Point"] = it.toInt()
            }

            eventAttributes["Currency"] = hotelManager.paidCurrency
            hotelManager.hotelId?.let {
                eventAttributes["Hotel ID"] = it
            }

            return eventAttributes
        }

        /**
         * Builds the stay-booked attributes. It has the same core keys as the hotel version but no
         * tier, points, currency or hotel-id keys.
         */
        fun getApartmentBookedAttributes(stayManager: StayAnalyticsManager): HashMap<String, Any?> {
            val eventAttributes = HashMap<String, Any?>()
            eventAttributes["Discount Value"] = stayManager.discountValue
            eventAttributes["Total Price"] = stayManager.totalPrice
            eventAttributes["Booking Id"] = stayManager.bookingId
            eventAttributes["Coupon Code"] = stayManager.couponCode

            eventAttributes["Adults"] = stayManager.adultsCount
            eventAttributes["Children"] = stayManager.childrenCount

            eventAttributes["Apartment Name"] = stayManager.name
            eventAttributes["Location"] = stayManager.address
            eventAttributes["Star Rating"] = stayManager.starRating
            eventAttributes["Country"] = stayManager.countryName
            eventAttributes["City"] = stayManager.cityName
            eventAttributes["Rooms"] = stayManager.roomsCount
            eventAttributes["No. Of Nights"] = stayManager.nightsCount
            eventAttributes["No. Of Guests"] = stayManager.guestsCount
            eventAttributes["Room Type"] = stayManager.roomName
            eventAttributes["Price Before Discount"] = stayManager.priceBeforeDiscount
            eventAttributes["Price Per Night"] = stayManager.pricePerNight
            stayManager.checkInDate?.let {
                eventAttributes["Check In Date"] = it
            }
            stayManager.checkOutDate?.let {
                eventAttributes["Check out date"] = it
            }

            return eventAttributes
        }

        /**
         * Builds a single-key map. The refund amount is already an Int, so no conversion happens
         * here.
         */
        fun getBookingCancelledAttributes(refundAmount: Int): HashMap<String, Any?> {
            val eventAttributes = HashMap<String, Any?>()
            eventAttributes["Refund amount"] = refundAmount
            return eventAttributes
        }

        /**
         * Builds the room-view attributes straight from a HotelDetailsWrapper rather than from an
         * analytics manager.
         */
        fun getHotelRoomViewed(hotelDetails: HotelDetailsWrapper): HashMap<String, Any?> {
            val eventAttributes = HashMap<String, Any?>()
            // Kotlin's toString() on a nullable value turns null into the text "null". If
            // hotelDetails or its hotelId is null, Hotel Id is therefore the string "null", never
            // a missing key.
            eventAttributes["Hotel Id"] = hotelDetails.hotelDetails?.hotelId.toString()
            // The elvis fallback means SD and PT never map to null, because a null sessionId or pt
            // is replaced before the put.
            eventAttributes["SD"] = hotelDetails.sessionId ?: ""
            eventAttributes["PT"] = hotelDetails.pt ?: ""
            return eventAttributes
        }

        /**
         * Wraps the given profile action text in a single-key map with no checks.
         */
        fun getHomeProfileAttributes(profileAction: String): HashMap<String, Any?> {
            val eventAttributes = HashMap<String, Any?>()
            eventAttributes["Profile Action"] = profileAction
            return eventAttributes
        }

        /**
         * Type is Register only when UserManager.getInstance() is non-null and reports logged in.
         * A null instance or a logged-out user both give Guest, because the comparison uses ==
         * true.
         */
        fun getFortuneWheelAttributes(winName: String): HashMap<String, Any?> {
            val eventAttributes = HashMap<String, Any?>()
            eventAttributes["Win"] = winName
            // registered users are reported apart from guests
            eventAttributes["Type"] =
                if (UserManager.getInstance()?.isLoggedIn() == true) "Register" else "Guest"
            return eventAttributes
        }

        /**
         * Wraps the given theme type text in a single-key map, passed through unchanged.
         */
        fun getThemeAttributes(themeType: String): HashMap<String, Any?> {
            val eventAttributes = HashMap<String, Any?>()
            eventAttributes["Theme type"] = themeType
            return eventAttributes
        }
    }
}
