/*
 * Declares the callbacks a checkout passenger screen implements on top of FlightFlowView. They
 * cover drawing the cart and traveller list, updating a single passenger, and showing
 * per-passenger or general errors. They also cover moving on to traveller details, confirmation or
 * back to results, and reacting to price changes and duplicate bookings. Further callbacks report
 * ancillary or gift availability once a booking id exists.
 */
package com.elnerel.flight.checkout.passengers.details

import com.elnerel.flight.domain.PassengerDetailWrapper
import com.elnerel.flight.pesentation.FlightFlowView
import com.elnerel.model.accommodation.GlobalResultError
import com.elnerel.model.flight.request.FlightSocketSearchRequest
import com.elnerel.model.flight.request.PassengerDetailsRequest
import com.elnerel.model.flight.response.FlightSearchResultResponse
import com.elnerel.model.flight.response.ancillaries.AddBaggageServiceAvailabilityData
import com.elnerel.model.flight.response.ancillaries.AutoCheckInServiceAvailabilityData
import com.elnerel.model.flight.response.ancillaries.SelectSeatServiceAvailabilityData
import com.elnerel.model.payment.response.PaymentGift
import com.elnerel.model.profile.FFPModel
import org.joda.time.LocalDate

interface PassengerDetailsView : FlightFlowView {
    fun updateCartTicketView(flightsDetails: FlightSearchResultResponse.Itenerary?, isUserLoggedIn: Boolean)

    fun initView(travellers: List<PassengerDetailsRequest.PassengerDetail>)

    fun updatePassenger(wrapper: PassengerDetailWrapper)

    fun onNext(departureDate: LocalDate?)

    fun showErrorView(errorType: Int)

    fun onDetailsError()

    /**
     * The map has the same type that AdapterPassengersEdit.setPassengerError takes, and that
     * adapter looks errors up by passengerIndex.toString().
     */
    fun onTravellerDetailsError(passengerErrorMap: HashMap<String, ArrayList<GlobalResultError.Error>>?)

    /**
     * Every parameter except requirePlus18Years is nullable, so implementations must cope with a
     * missing wrapper, date, airline list or FFP profile list.
     */
    fun navigateToFlightTravellerDetails(passengerWrapper: PassengerDetailWrapper?,
                                         firstLegDate: String?,
                                         operatingAirlines: List<FlightSearchResultResponse.SegmentOperatingAirline>?,
                                         localTraveller: PassengerDetailWrapper?,
                                         requirePlus18Years: Boolean,
                                         ffpProfileList: List<FFPModel>?)

    fun onProfileAvailable(name: String?)

    /**
     * The baggage and seat lists are non-null, while the booking id, auto check-in data and gift
     * may be null.
     */
    fun onAutoCheckInServiceAvailable(
            bookingId: String?,
            apiVersion: String,
            autoCheckInServiceAvailabilityData: AutoCheckInServiceAvailabilityData?,
            addBaggageServiceAvailabilityData: List<AddBaggageServiceAvailabilityData>,
            selectSeatServiceAvailabilityData: List<SelectSeatServiceAvailabilityData>,
            paymentGift: PaymentGift?)

    fun showDuplicateBookingDialog(bookingId: String?, pnr: String?)
    fun hideSignInButton()

    fun onBookingPriceChanged(searchRequest: FlightSocketSearchRequest?, formattedPrice: String?, formattedNewPrice: String?)

    fun onGiftAvailable(
            bookingId: String?,
            apiVersion: String,
            response: PaymentGift?)

    fun onBookNowSuccess(bookingId: String?, apiVersion: String)
    fun backToResults(searchRequest: FlightSocketSearchRequest?)
    fun navigateToConfirmation(requestId: String?, provider: String?, paymentId: String?, apiVersion: String)
    fun showErrorDialog(errors: List<GlobalResultError.Error>?)
    /**
     * Takes a string resource id rather than text.
     */
    fun showStickySnackBar(msg: Int)
    fun onBookingCreated(bookingId: String?, apiVersion: String)
}
