/*
 * Builds Firebase Analytics parameter bundles for travel-booking events and sends events to
 * Firebase. Each get...Attributes builder reads one hotel, flight or stay analytics manager, or
 * the shared IAnalyticsManager interface. It copies selected fields into a fresh Bundle through
 * the private Bundle.set overloads, which pass every key through
 * StringUtils.replaceSpacesDotsWihUnderscore and choose the typed put call from the value's static
 * type. The builders send nothing themselves: a caller passes the returned Bundle, together with
 * an event name, to logEvent, which processes the name the same way, sets the analytics user id
 * from the current profile and logs the event. The object keeps no state of its own, so builders
 * can be called in any order and each call returns an independent Bundle.
 */
package com.elnerel.common.analytics

import android.os.Bundle
import com.elnerel.common.MtaarApp
import com.elnerel.common.analytics.models.FlightAnalyticsManager
import com.elnerel.common.analytics.models.HotelAnalyticsManager
import com.elnerel.common.analytics.models.IAnalyticsManager
import com.elnerel.common.analytics.models.StayAnalyticsManager
import com.elnerel.common.utils.Logger
import com.elnerel.common.utils.StringUtils
import com.elnerel.model.accommodation.HotelDetailsWrapper
import com.elnerel.profile.authorization.UserManager
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Holds a set of methods used for tracking events using firebase
 */
object FireBaseTracker {

    /**
     * Sends one event. The Firebase instance is fetched with the application context on every
     * call. setUserId runs before logEvent, so the id is the one of whoever is signed in at that
     * moment; when there is no UserManager instance, profile or id, the safe-call chain passes
     * null. If the name helper returns null, the raw event name is logged instead. The default
     * null bundle logs the event with no parameters.
     */
    fun logEvent(event: String, bundle: Bundle? = null) {
        try {
            FirebaseAnalytics.getInstance(MtaarApp.app)
                .apply {
                    setUserId(UserManager.instance?.profile?.id?.toString())
                    logEvent(StringUtils.replaceSpacesDotsWihUnderscore(event) ?: event, bundle)
                }
        } catch (e: Throwable) {
            // Any Throwable from Firebase or the name helper is caught and only logged, so an
            // analytics failure never reaches the caller, and the caller cannot tell whether the
            // event was sent.
            Logger.logE(e)
        }
    }

    /**
     * Lets builders write this["Some Key"] = value. Kotlin picks among these four overloads by the
     * value's static type at compile time: String? goes to putString, Int to putInt, Float to
     * putFloat and Boolean to putBoolean. Every key is passed through
     * StringUtils.replaceSpacesDotsWihUnderscore first, so the stored key can differ from the
     * literal written in a builder. A Long or Double value matches no overload and does not
     * compile until it is converted, which is what the toInt() calls below do.
     */
    private operator fun Bundle.set(key: String, value: String?) {
        putString(StringUtils.replaceSpacesDotsWihUnderscore(key), value)
    }

    /**
     * Every value converted with toInt() in the builders, such as redeemed or earned points, is
     * stored through this overload.
     */
    private operator fun Bundle.set(key: String, value: Int) {
        putInt(StringUtils.replaceSpacesDotsWihUnderscore(key), value)
    }

    /**
     * Float values land here; getMarginAttributes relies on this by defaulting a missing revenue
     * to 0f rather than to an Int 0.
     */
    private operator fun Bundle.set(key: String, value: Float) {
        putFloat(StringUtils.replaceSpacesDotsWihUnderscore(key), value)
    }

    /**
     * The literal false written for hotel and stay checkouts comes through this overload, as do
     * the manager's boolean flags.
     */
    private operator fun Bundle.set(key: String, value: Boolean) {
        putBoolean(StringUtils.replaceSpacesDotsWihUnderscore(key), value)
    }

    /**
     * Parameters for a completed apartment booking. Unlike the apartment selected and viewed
     * bundles, it carries the booking id, coupon code and paid currency. "Total Price" and "value"
     * both come from totalPrice, so the amount appears under the lowercase name Firebase uses for
     * its standard value parameter as well as under the display-style key.
     */
    fun getApartmentBookedAttributes(stayAnalyticsManager: StayAnalyticsManager): Bundle =
            Bundle().apply {
                this["Discount Value"] = stayAnalyticsManager.discountValue
                this["Total Price"] = stayAnalyticsManager.totalPrice
                this["value"] = stayAnalyticsManager.totalPrice
                this["Booking Id"] = stayAnalyticsManager.bookingId
                this["Coupon Code"] = stayAnalyticsManager.couponCode
                this["Children"] = stayAnalyticsManager.childrenCount
                this["Adults"] = stayAnalyticsManager.adultsCount
                this["Apartment Name"] = stayAnalyticsManager.name
                this["Location"] = stayAnalyticsManager.address
                this["Star Rating"] = stayAnalyticsManager.starRating
                this["Country"] = stayAnalyticsManager.countryName
                this["City"] = stayAnalyticsManager.cityName
                this["Rooms"] = stayAnalyticsManager.roomsCount
                this["No. Of Nights"] = stayAnalyticsManager.nightsCount
                this["No. Of Guests"] = stayAnalyticsManager.guestsCount
                this["Room Type"] = stayAnalyticsManager.roomName
                this["Price Before Discount"] = stayAnalyticsManager.priceBeforeDiscount
                this["Price Per Night"] = stayAnalyticsManager.pricePerNight
                // Dates are written as text through toString(), so their format is whatever that
                // type's toString() produces; a null date would be written as the text "null".
                this["Check In Date"] = stayAnalyticsManager.checkInDate.toString()
                this["Check out date"] = stayAnalyticsManager.checkOutDate.toString()
                // The paid currency comes from the manager here, whereas
                // getCheckoutStartedAttributes and getMarginAttributes write a fixed literal.
                this["currency"] = stayAnalyticsManager.paidCurrency
            }

    /**
     * Parameters for picking an apartment room before any booking exists, so there is no booking
     * id, coupon or currency. Compared with the booked bundle, it adds infants, the refundable
     * flag and the destination city.
     */
    fun getApartmentSelectedAttributes(stayManager: StayAnalyticsManager): Bundle =
            Bundle().apply {
                this["Adults"] = stayManager.adultsCount
                this["Children"] = stayManager.childrenCount
                this["Infants"] = stayManager.infantsCount
                this["Rooms"] = stayManager.roomsCount
                this["No. Of Guests"] = stayManager.guestsCount
                this["Star Rating"] = stayManager.starRating
                this["Refundable"] = stayManager.isRefundable
                this["Apartment Name"] = stayManager.name
                this["Location"] = stayManager.address
                this["City"] = stayManager.cityName
                this["Destination City"] = stayManager.destinationCity
                this["Country"] = stayManager.countryName
                this["Room Type"] = stayManager.roomName
                this["Rooms"] = stayManager.roomsCount
                this["Price Per Night"] = stayManager.pricePerNight
                this["Total Price"] = stayManager.totalPrice
                this["value"] = stayManager.totalPrice
                this["Discount Value"] = stayManager.discountValue
                this["Price Before Discount"] = stayManager.priceBeforeDiscount
                this["No. Of Nights"] = stayManager.nightsCount
                this["Check In Date"] = stayManager.checkInDate.toString()
                this["Check out date"] = stayManager.checkOutDate.toString()
            }

    /**
     * Parameters for an apartment detail view: identity, party size, stay length, rating and
     * amenities, with no price keys at all.
     */
    fun getApartmentViewedAttributes(stayManager: StayAnalyticsManager): Bundle {
        return Bundle().apply {
            this["Apartment Name"] = stayManager.name
            this["Destination"] = stayManager.destinationCity
            this["Destination City"] = stayManager.cityName
            this["Adults"] = stayManager.adultsCount
            this["Children"] = stayManager.childrenCount
            this["Infants"] = stayManager.infantsCount
            this["Rooms"] = stayManager.roomsCount
            this["No. Of Guests"] = stayManager.guestsCount
            this["No. Of Nights"] = stayManager.nightsCount
            this["Star Rating"] = stayManager.starRating
            this["Apartment Amenities"] = stayManager.amenities
            this["Check In Date"] = stayManager.checkInDate.toString()
            this["Check out date"] = stayManager.checkOutDate.toString()
        }
    }


    /**
     * Parameters for an apartment search, built only from the search criteria: party size, dates,
     * destination and room count. The return type is inferred as Bundle.
     */
    fun getApartmentsSearchedAttributes(stayManager: StayAnalyticsManager) =
            Bundle().apply {
                this["Adults"] = stayManager.adultsCount
                this["Children"] = stayManager.childrenCount
                this["Infants"] = stayManager.infantsCount
                this["Check In Date"] = stayManager.checkInDate.toString()
                this["Check out date"] = stayManager.checkOutDate.toString()
                this["Destination City"] = stayManager.destinationCity
                this["Destination"] = stayManager.cityName
                this["Rooms"] = stayManager.roomsCount
            }

    /**
     * The refund is the only parameter. It is an Int and goes through the Int overload, so any
     * fractional part has to be dropped before this call.
     */
    fun getBookingCancelledAttributes(refundAmount: Int) =
            Bundle().apply {
                this["Refund amount"] = refundAmount
            }

    /**
     * Parameters for a finished checkout of any product. The common keys come from
     * IAnalyticsManager and use paidAmount for both "Total Price" and "value", while
     * getCheckoutStartedAttributes uses totalPrice. The when block then adds product-specific
     * keys. The when has no else branch, so a manager of any IAnalyticsManager type other than the
     * three listed matches no branch, and its bundle holds only the common keys.
     */
    fun getCheckoutCompletedAttributes(manager: IAnalyticsManager): Bundle {
        return Bundle().apply {
            this["Payment Mode"] = manager.paymentMethod
            this["Coupon Code"] = manager.couponCode
            this["Product Type"] = manager.productType
            this["Total Price"] = manager.paidAmount
            this["value"] = manager.paidAmount
            this["Booking Id"] = manager.bookingId
            this["Destination City"] = manager.destinationCity
            this["Discount Value"] = manager.discountValue
            this["currency"] = manager.paidCurrency
            // The four loyalty keys are optional: each one is added only when its value is
            // non-null, so a checkout with no redemption or earned points leaves those keys out
            // instead of sending zero. Amounts and points are converted with toInt(), so a
            // fractional amount such as 12.75 would be sent as 12.
            manager.redeemedAmount?.let { this["Redeemed Value"] = it.toInt() }
            manager.redeemedPoint?.let { this["Redeemed Point"] = it.toInt() }
            manager.userTier?.let { this["Tier"] = it }
            manager.bookingEarnedPoints?.let { this["Earned Point"] = it.toInt() }
            this["Price Before Discount"] = manager.priceBeforeDiscount
            when (manager) {
                is HotelAnalyticsManager -> {
                    this["Hotel Name"] = manager.name
                    this["No. Of Travellers"] = manager.guestsCount
                    this["Destination Country"] = manager.countryName
                    // Hotel and stay branches write a literal false here, while the flight branch
                    // takes isRoundTrip, so the key exists for all three product types. For
                    // example, a round-trip flight gets true and every hotel checkout gets false.
                    this["Is Return Booked"] = false
                    this["Payment Due Date"] = manager.paymentDueDate.toString()
                    this["Taxes"] = manager.totalTax
                    manager.hotelId?.let { this["Hotel ID"] = it }
                }
                is FlightAnalyticsManager -> {
                    this["No. Of Travellers"] = manager.travellersCount
                    this["Origin Country"] = manager.originCountry
                    this["Destination Country"] = manager.destinationCountry
                    this["Is Return Booked"] = manager.isRoundTrip
                    this["Supplier"] = manager.supplier
                    this["Flight Number"] = manager.flightNumber
                    this["Origin City"] = manager.originCity
                    this["Payment Due Date"] = manager.paymentDueDate.toString()
                    this["Taxes"] = manager.totalTax
                    this["Flight Type"] = manager.typeOfFlight
                }
                is StayAnalyticsManager -> {
                    this["Hotel Name"] = manager.name
                    this["Destination Country"] = manager.countryName
                    this["Payment Due Date"] = manager.paymentDueDate.toString()
                    this["Taxes"] = manager.totalTax
                    this["Is Return Booked"] = false
                }
            }
        }
    }

    /**
     * Parameters for the start of checkout. It reports totalPrice rather than paidAmount and
     * always writes the currency as the literal "SAR" instead of taking a value from the manager.
     * The value written under "Booking Id" depends on the product: hotels send bookingCartKey,
     * while flights and stays send bookingId. Only tier and earned points are optional here;
     * redemption keys are not written at this stage.
     */
    fun getCheckoutStartedAttributes(manager: IAnalyticsManager): Bundle =
            Bundle().apply {
                this["Product Type"] = manager.productType
                this["Total Price"] = manager.totalPrice
                this["value"] = manager.totalPrice
                this["Price Before Discount"] = manager.priceBeforeDiscount
                this["Destination City"] = manager.destinationCity
                this["Discount Value"] = manager.discountValue
                this["Coupon Code"] = manager.couponCode
                this["currency"] = "SAR"
                manager.userTier?.let { this["Tier"] = it }
                manager.bookingEarnedPoints?.let { this["Earned Point"] = it.toInt() }

                when (manager) {
                    is HotelAnalyticsManager -> {
                        this["Hotel Name"] = manager.name
                        this["No. Of Nights"] = manager.nightsCount
                        this["No. Of Travellers"] = manager.guestsCount
                        this["Location"] = manager.address
                        this["Payment Due Date"] = manager.paymentDueDate.toString()
                        this["Taxes"] = manager.totalTax
                        this["Booking Id"] = manager.bookingCartKey
                        this["Destination Country"] = manager.countryName
                        this["Is Return Booked"] = false
                        manager.hotelId?.let { this["Hotel ID"] = it }

                    }
                    is FlightAnalyticsManager -> {
                        this["Origin City"] = manager.originCity
                        this["Destination City"] = manager.destinationCity
                        this["No. Of Travellers"] = manager.travellersCount
                        this["Origin Country"] = manager.originCountry
                        this["Destination Country"] = manager.destinationCountry
                        this["Is Return Booked"] = manager.isRoundTrip
                        this["Supplier"] = manager.supplier
                        this["Flight Number"] = manager.flightNumber
                        this["Taxes"] = manager.totalTax
                        this["Booking Id"] = manager.bookingId
                    }
                    is StayAnalyticsManager -> {
                        this["Apartment Name"] = manager.name
                        this["No. Of Nights"] = manager.nightsCount
                        this["No. Of Travellers"] = manager.guestsCount
                        this["Location"] = manager.address
                        this["Payment Due Date"] = manager.paymentDueDate.toString()
                        // Among the three products, only the stay branch adds "Payment Mode" when
                        // checkout starts.
                        this["Payment Mode"] = manager.paymentMethod
                        this["Taxes"] = manager.totalTax
                        this["Booking Id"] = manager.bookingId
                        this["Destination Country"] = manager.countryName
                        this["Is Return Booked"] = false
                    }
                }

            }

    /**
     * Parameters sent when a coupon is applied: the code, the discount, the resulting total (also
     * stored as "value"), the price before discount and the product type. The currency here is the
     * coupon's own currency rather than the paid or wallet currency.
     */
    fun getCouponAppliedAttributes(manager: IAnalyticsManager) = Bundle().apply {
        this["Coupon Code"] = manager.couponCode
        this["Discount Value"] = manager.discountValue
        this["Total Price"] = manager.totalPrice
        this["value"] = manager.totalPrice
        this["Currency"] = manager.couponCurrency
        this["Price Before Discount"] = manager.priceBeforeDiscount
        this["Product Type"] = manager.productType
    }

    /**
     * Parameters for a completed flight booking, priced with paidAmount. The return-leg airline is
     * added only when destinationAirlines is non-null, while all four departure and arrival dates
     * are always written as text.
     */
    fun getFlightBookedAttributes(manager: FlightAnalyticsManager): Bundle {
        return Bundle().apply {
            this["Origin Airport"] = manager.originAirport
            this["Origin Country"] = manager.originCountry
            this["Departure Flight Airlines"] = manager.originAirlines
            this["Destination Airport"] = manager.destinationAirport
            this["Destination Country"] = manager.destinationCountry
            manager.destinationAirlines?.let {
                this["Returning Flight Airlines"] = it
            }
            this["Travel Class"] = manager.cabinClass
            this["Is Return Booked"] = manager.isRoundTrip
            this["Adults"] = manager.adultsCount
            this["Children"] = manager.childrenCount
            this["Infants"] = manager.infantsCount
            this["Total Price"] = manager.paidAmount
            this["value"] = manager.paidAmount
            this["Taxes"] = manager.totalTax
            this["Discount Value"] = manager.discountValue
            this["Coupon Code"] = manager.couponCode
            this["Booking Id"] = manager.bookingId
            this["Departing Departure Date"] = manager.originDepartingDate.toString()
            this["Departing Arrival Date"] = manager.originArrivalDate.toString()
            this["Returning Departure Date"] = manager.destinationDepartingDate.toString()
            this["Returning Arrival Date"] = manager.destinationArrivalDate.toString()
            this["currency"] = manager.paidCurrency
            // The redeemed value is always written as an Int here. Redeemed points, tier and
            // earned points are added only when they are non-null.
            this["Redeemed Value"] = manager.redeemedAmount.toInt()
            manager.redeemedPoint?.let { this["Redeemed Point"] = it.toInt() }
            manager.userTier?.let { this["Tier"] = it }
            manager.bookingEarnedPoints?.let { this["Earned Point"] = it.toInt() }
            this["Currency"] = manager.paidCurrency
            this["Flight Type"] = manager.typeOfFlight
        }
    }

    /**
     * Parameters for a flight search. "Origin" and "Destination" carry countries here, and the
     * cities and countries are also written under their own keys. The return date is always
     * written from destinationDepartingDate, whatever the journey type.
     */
    fun getFlightSearchedAttributes(manager: FlightAnalyticsManager): Bundle {
        return Bundle().apply {
            this["Origin"] = manager.originCountry
            this["Destination"] = manager.destinationCountry
            this["Journey type"] = manager.flightType
            this["Flight Class"] = manager.cabinClass
            this["Travellers"] = manager.travellersCount
            this["Adults"] = manager.adultsCount
            this["Children"] = manager.childrenCount
            this["Infants"] = manager.infantsCount
            this["Departure Date"] = manager.originDepartingDate.toString()
            this["Return Date"] = manager.destinationDepartingDate.toString()
            this["Origin City"] = manager.originCity
            this["Destination City"] = manager.destinationCity
            this["Origin Country"] = manager.originCountry
            this["Destination Country"] = manager.destinationCountry
        }
    }

    /**
     * Parameters for picking a flight. It uses the same route, airline, passenger and date keys as
     * getFlightBookedAttributes, but it is priced with totalPrice. It has no booking id, coupon,
     * currency or loyalty keys, and it adds the supplier, flight number and origin and destination
     * cities.
     */
    fun getFlightSelectedAttributes(manager: FlightAnalyticsManager): Bundle {
        return Bundle().apply {
            this["Origin Airport"] = manager.originAirport
            this["Origin Country"] = manager.originCountry
            this["Departure Flight Airlines"] = manager.originAirlines
            this["Destination Airport"] = manager.destinationAirport
            this["Destination Country"] = manager.destinationCountry
            manager.destinationAirlines?.let {
                this["Returning Flight Airlines"] = it
            }
            this["Travel Class"] = manager.cabinClass
            this["Is Return Booked"] = manager.isRoundTrip
            this["Adults"] = manager.adultsCount
            this["Children"] = manager.childrenCount
            this["Infants"] = manager.infantsCount
            this["Total Price"] = manager.totalPrice
            this["value"] = manager.totalPrice
            this["Taxes"] = manager.totalTax
            this["Departing Departure Date"] = manager.originDepartingDate.toString()
            this["Departing Arrival Date"] = manager.originArrivalDate.toString()
            this["Returning Departure Date"] = manager.destinationDepartingDate.toString()
            this["Returning Arrival Date"] = manager.destinationArrivalDate.toString()
            this["Supplier"] = manager.supplier
            this["Flight Number"] = manager.flightNumber
            this["Origin City"] = manager.originCity
            this["Destination City"] = manager.destinationCity
        }
    }

    /**
     * Parameters for the traveller details step: the selected-flight fields, plus the traveller
     * count and the three document-related fields below.
     */
    fun getFlightTravellerDetailsAttributes(manager: FlightAnalyticsManager): Bundle {
        return Bundle().apply {
            this["No. Of Travellers"] = manager.travellersCount
            this["Origin Airport"] = manager.originAirport
            this["Origin Country"] = manager.originCountry
            this["Departure Flight Airlines"] = manager.originAirlines
            this["Destination Airport"] = manager.destinationAirport
            this["Destination Country"] = manager.destinationCountry
            manager.destinationAirlines?.let {
                this["Returning Flight Airlines"] = it
            }
            this["Travel Class"] = manager.cabinClass
            this["Is Return Booked"] = manager.isRoundTrip
            this["Adults"] = manager.adultsCount
            this["Children"] = manager.childrenCount
            this["Infants"] = manager.infantsCount
            this["Total Price"] = manager.totalPrice
            this["value"] = manager.totalPrice
            this["Taxes"] = manager.totalTax
            this["Departing Departure Date"] = manager.originDepartingDate.toString()
            this["Departing Arrival Date"] = manager.originArrivalDate.toString()
            this["Returning Departure Date"] = manager.destinationDepartingDate.toString()
            this["Returning Arrival Date"] = manager.destinationArrivalDate.toString()
            // The traveller's name, phone, email, birth date and document number and expiry stay
            // out of this bundle; only the document type and countries are sent.
            this["Is Passport"] = manager.isDocumentPassport
            this["Nationality"] = manager.travellerNationality
            this["Issuing Country"] = manager.documentIssuingCountry
            this["Supplier"] = manager.supplier
            this["Flight Number"] = manager.flightNumber
            this["Origin City"] = manager.originCity
            this["Destination City"] = manager.destinationCity
        }
    }


    /**
     * Parameters for viewing a flight result. The total price is written under "Price Range", next
     * to the manager's currency, stop count, airlines, durations and stopping airports. Unlike the
     * priced booking-flow bundles, it has no "value" key.
     */
    fun getFlightViewedAttributes(manager: FlightAnalyticsManager): Bundle {
        return Bundle().apply {
            this["Price Range"] = manager.totalPrice
            this["Currency"] = manager.currency
            this["Stops"] = manager.stopsCount
            this["Airlines Name"] = manager.airlines
            this["Flight Duration"] = manager.totalDuration
            this["Stopping Airports"] = manager.stoppingAirports
            this["Layover Duration"] = manager.layoverDuration
            this["Supplier"] = manager.supplier
            this["Flight Number"] = manager.flightNumber
            this["Origin Country"] = manager.originCountry
            this["Destination Country"] = manager.destinationCountry
            this["Origin City"] = manager.originCity
            this["Destination City"] = manager.destinationCity
        }
    }

    /**
     * Tags the win name with the user's sign-in state: a UserManager instance with isLoggedIn true
     * gives "Register", while a missing instance or false gives "Guest".
     */
    fun getFortuneWheelAttributes(winName: String): Bundle {
        return Bundle().apply {
            this["Win"] = winName
            this["Type"] = if (UserManager.instance?.isLoggedIn == true) "Register" else "Guest"
        }
    }

    /**
     * Single-parameter bundle that holds the given profile action string as passed.
     */
    fun getHomeProfileAttributes(profileAction: String): Bundle {
        return Bundle().apply {
            this["Profile Action"] = profileAction
        }
    }

    /**
     * Parameters for a completed hotel booking. It mirrors getApartmentBookedAttributes but uses
     * paidAmount in place of totalPrice and adds loyalty keys and the hotel id. The redeemed value
     * is always written as an Int, while redeemed points, tier, earned points and "Hotel ID"
     * appear only when they are non-null.
     */
    fun getHotelBookedAttributes(hotelManager: HotelAnalyticsManager): Bundle =
            Bundle().apply {
                this["Discount Value"] = hotelManager.discountValue
                this["Total Price"] = hotelManager.paidAmount
                this["value"] = hotelManager.paidAmount
                this["Booking Id"] = hotelManager.bookingId
                this["Coupon Code"] = hotelManager.couponCode
                this["Children"] = hotelManager.childrenCount
                this["Adults"] = hotelManager.adultsCount
                this["Hotel Name"] = hotelManager.name
                this["Location"] = hotelManager.address
                this["Star Rating"] = hotelManager.starRating
                this["Country"] = hotelManager.countryName
                this["City"] = hotelManager.cityName
                this["Rooms"] = hotelManager.roomsCount
                this["No. Of Nights"] = hotelManager.nightsCount
                this["No. Of Guests"] = hotelManager.guestsCount
                this["Room Type"] = hotelManager.roomName
                this["Price Before Discount"] = hotelManager.priceBeforeDiscount
                this["Price Per Night"] = hotelManager.pricePerNight
                this["Check In Date"] = hotelManager.checkInDate.toString()
                this["Check out date"] = hotelManager.checkOutDate.toString()
                this["currency"] = hotelManager.paidCurrency
                this["Redeemed Value"] = hotelManager.redeemedAmount.toInt()
                hotelManager.redeemedPoint?.let { this["Redeemed Point"] = it.toInt() }
                hotelManager.userTier?.let { this["Tier"] = it }
                hotelManager.bookingEarnedPoints?.let { this["Earned Point"] = it.toInt() }
                hotelManager.hotelId?.let {
                    this["Hotel ID"] = it
                }
            }

    /**
     * Parameters for the guest details step of a hotel booking: party size, prices including
     * taxes, room and location, with "Hotel ID" only when it is non-null.
     */
    fun getHotelGuestDetailsAttributes(hotelManager: HotelAnalyticsManager): Bundle {
        return Bundle().apply {
            this["No. Of Guests"] = hotelManager.guestsCount
            this["Adults"] = hotelManager.adultsCount
            this["Children"] = hotelManager.childrenCount
            this["Total Price"] = hotelManager.totalPrice
            this["value"] = hotelManager.totalPrice
            this["Taxes"] = hotelManager.totalTax
            this["Room Type"] = hotelManager.roomName
            this["Price Per Night"] = hotelManager.pricePerNight
            this["Location"] = hotelManager.address
            this["Country"] = hotelManager.countryName
            this["City"] = hotelManager.cityName
            this["Hotel Name"] = hotelManager.name
            this["Discount Value"] = hotelManager.discountValue
            this["Price Before Discount"] = hotelManager.priceBeforeDiscount
            this["No. Of Nights"] = hotelManager.nightsCount
            hotelManager.hotelId?.let {
                this["Hotel ID"] = it
            }
        }
    }

    /**
     * Built from HotelDetailsWrapper rather than from a manager. hotelDetails is read with a safe
     * call, so when either hotelDetails or hotelId is missing, Kotlin's nullable toString() turns
     * the value into the text "null" and the key is always present. The two nullable wrapper
     * fields fall back to an empty string.
     */
    fun getHotelRoomViewed(hotelDetails: HotelDetailsWrapper): Bundle {
        return Bundle().apply {
            this["Hotel Id"] = hotelDetails.hotelDetails?.hotelId.toString()
            this["SD"] = hotelDetails.sessionId ?: ""
            this["PT"] = hotelDetails.pt ?: ""
        }
    }

    /**
     * Parameters for a hotel detail view. "Destination" takes the combined cityAndCountry value
     * and "Destination City" takes the city alone.
     */
    fun getHotelViewedAttributes(hotelManager: HotelAnalyticsManager): Bundle {
        return Bundle().apply {
            this["Hotel"] = hotelManager.name
            this["Destination"] = hotelManager.cityAndCountry
            this["Destination City"] = hotelManager.cityName
            this["Adults"] = hotelManager.adultsCount
            this["Children"] = hotelManager.childrenCount
            this["Rooms"] = hotelManager.roomsCount
            this["No. Of Guests"] = hotelManager.guestsCount
            this["No. Of Nights"] = hotelManager.nightsCount
            this["Star Rating"] = hotelManager.starRating
            this["Hotel Amenities"] = hotelManager.amenities
            this["Check In Date"] = hotelManager.checkInDate.toString()
            this["Check out date"] = hotelManager.checkOutDate.toString()
            hotelManager.hotelId?.let {
                this["Hotel ID"] = it
            }
        }
    }

    /**
     * Parameters for a hotel search. The same name value goes under one of two keys chosen by
     * isTypeHotel. When isTypeHotel is true, the name is stored under "Hotel" and no "Destination"
     * key is written; when it is false, the name goes under "Destination" and no "Hotel" key
     * exists. The manager's locationType is sent as "search type".
     */
    fun getHotelsSearchedAttributes(hotelManager: HotelAnalyticsManager): Bundle {
        return Bundle().apply {
            if (hotelManager.isTypeHotel)
                this["Hotel"] = hotelManager.name
            else
                this["Destination"] = hotelManager.name
            this["Check In Date"] = hotelManager.checkInDate.toString()
            this["Check out date"] = hotelManager.checkOutDate.toString()
            this["Adults"] = hotelManager.adultsCount
            this["Children"] = hotelManager.childrenCount
            this["Rooms"] = hotelManager.roomsCount
            this["Destination City"] = hotelManager.cityName
            this["search type"] = hotelManager.locationType
        }
    }

    /**
     * Reports the login state for this point of the journey, the product type and, when it is
     * non-null, the tier. Here the login flag is taken from the manager, unlike
     * getFortuneWheelAttributes, which reads UserManager.
     */
    fun getJourenyLoginAttributes(manager: IAnalyticsManager): Bundle {
        return Bundle().apply {
            this["Login"] = manager.isLoggedIn
            this["Product Type"] = manager.productType
            manager.userTier?.let { this["Tier"] = it }
        }
    }


    /**
     * Parameters for the margin event. The revenue argument becomes "value" instead of a manager
     * amount, and a null revenue is sent as 0f, so the key is always present. The currency is the
     * fixed literal "SAR". For example, revenue = null gives value 0.0 next to the booking id,
     * coupon code and payment mode.
     */
    fun getMarginAttributes(revenue: Float?, manager: IAnalyticsManager): Bundle {
        return Bundle().apply {
            this["value"] = revenue ?: 0f
            this["Booking Id"] = manager.bookingId
            this["Coupon Code"] = manager.couponCode
            this["currency"] = "SAR"
            this["Payment Mode"] = manager.paymentMethod
        }
    }


    /**
     * Parameters for a failed payment. "Reason" first gets paymentFailureReason, or an empty
     * string when that is null. The when block then adds product-specific names and writes
     * bookingId under "Transaction id". Flight failures also carry airlines, supplier and PNR. A
     * manager type outside the three branches gets only the four common keys.
     */
    fun getPaymentFailedAttributes(manager: IAnalyticsManager): Bundle {
        return Bundle().apply {
            this["Amount"] = manager.totalPrice
            this["Product Type"] = manager.productType
            this["Mode of payment"] = manager.paymentMethod
            this["Reason"] = manager.paymentFailureReason ?: ""
            when (manager) {
                is HotelAnalyticsManager -> {
                    this["Hotel Name"] = manager.name
                    manager.hotelId?.let {
                        this["Hotel ID"] = it
                    }
                    this["Transaction id"] = manager.bookingId
                }
                is FlightAnalyticsManager -> {
                    this["Airlines Name"] = manager.airlines
                    this["Supplier"] = manager.supplier
                    this["PNR"] = manager.PNR
                    this["Transaction id"] = manager.bookingId
                }
                is StayAnalyticsManager -> {
                    this["Apartment Name"] = manager.name
                    this["Transaction id"] = manager.bookingId
                    this["Reason"] = manager.paymentFailureReason
                }
            }
        }
    }

    /**
     * Parameters for choosing a hotel room, the hotel counterpart of
     * getApartmentSelectedAttributes. It adds the pay-later flag and the main image URL and leaves
     * out infants and destination city.
     */
    fun getRoomSelectedAttributes(hotelManager: HotelAnalyticsManager): Bundle =
            Bundle().apply {
                this["Adults"] = hotelManager.adultsCount
                this["Children"] = hotelManager.childrenCount
                this["Rooms"] = hotelManager.roomsCount
                this["No. Of Guests"] = hotelManager.guestsCount
                this["Star Rating"] = hotelManager.starRating
                this["Refundable"] = hotelManager.isRefundable
                this["Pay Later Option Available"] = hotelManager.canBookNowPayLater
                this["Hotel Name"] = hotelManager.name
                this["Location"] = hotelManager.address
                this["City"] = hotelManager.cityName
                this["Country"] = hotelManager.countryName
                this["Room Type"] = hotelManager.roomName
                this["Price Per Night"] = hotelManager.pricePerNight
                this["Total Price"] = hotelManager.totalPrice
                this["value"] = hotelManager.totalPrice
                this["Discount Value"] = hotelManager.discountValue
                this["Price Before Discount"] = hotelManager.priceBeforeDiscount
                this["No. Of Nights"] = hotelManager.nightsCount
                this["Hotel Images"] = hotelManager.mainImageUrl
                this["Check In Date"] = hotelManager.checkInDate.toString()
                this["Check out date"] = hotelManager.checkOutDate.toString()
                hotelManager.hotelId?.let {
                    this["Hotel ID"] = it
                }
            }

    /**
     * Stores the enum constant's name, so renaming a SearchPageType constant changes the reported
     * keyword.
     */
    fun getSearchAttributes(searchPageType: AnalyticsManager.SearchPageType) =
            Bundle().apply {
                this["Search Keyword"] = searchPageType.name
            }

    /**
     * Parameters for the guest details step of a stay. It matches getHotelGuestDetailsAttributes
     * key for key, except that the name goes under "Apartment Name" and there is no "Hotel ID".
     */
    fun getStaysGuestDetailsAttributes(stayManager: StayAnalyticsManager): Bundle {
        return Bundle().apply {
            this["No. Of Guests"] = stayManager.guestsCount
            this["Adults"] = stayManager.adultsCount
            this["Children"] = stayManager.childrenCount
            this["Total Price"] = stayManager.totalPrice
            this["value"] = stayManager.totalPrice
            this["Taxes"] = stayManager.totalTax
            this["Room Type"] = stayManager.roomName
            this["Price Per Night"] = stayManager.pricePerNight
            this["Location"] = stayManager.address
            this["Country"] = stayManager.countryName
            this["City"] = stayManager.cityName
            this["Apartment Name"] = stayManager.name
            this["Discount Value"] = stayManager.discountValue
            this["Price Before Discount"] = stayManager.priceBeforeDiscount
            this["No. Of Nights"] = stayManager.nightsCount
        }
    }

    /**
     * Single-parameter bundle that holds the given theme type string as passed.
     */
    fun getThemeAttributes(themeType: String): Bundle {
        return Bundle().apply {
            this["Theme type"] = themeType
        }
    }

    /**
     * Pairs the language string with the authentication service's enum name, so renaming an
     * AuthenticationService constant changes the reported "Mode".
     */
    fun getUserAuthAttributes(language: String, type: AnalyticsManager.AuthenticationService) = Bundle().apply {
        this["Language"] = language
        this["Mode"] = type.name
    }

    /**
     * Parameters for applying wallet balance. The redeemed amount is written as an Int under both
     * "Amount" and "Discount Value". When it is null, both keys are left out, while the total,
     * price before discount, wallet currency and product type are still written. For example, a
     * redeemed amount of 50.5 would give 50 under both keys.
     */
    fun getWalletAppliedAttributes(manager: IAnalyticsManager): Bundle {
        return Bundle().apply {
            manager.redeemedAmount?.let { this["Amount"] = it.toInt() }
            this["Total Price"] = manager.totalPrice
            this["value"] = manager.totalPrice
            this["Currency"] = manager.walletCurrency
            this["Price Before Discount"] = manager.priceBeforeDiscount
            manager.redeemedAmount?.let { this["Discount Value"] = it.toInt() }
            this["Product Type"] = manager.productType
        }
    }
}
