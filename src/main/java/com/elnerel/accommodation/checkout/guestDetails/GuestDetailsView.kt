/*
 * The contract a presenter uses to drive the guest details step of hotel checkout. It covers
 * showing the cart, checking entered traveller data, reporting errors, and moving on after a
 * booking is created. After a booking it may either finish directly or first offer a payment gift,
 * and it may send the user to the special requests screen.
 */
package com.elnerel.accommodation.checkout.guestDetails

import com.elnerel.accommodation.presentation.HotelFlowView
import com.elnerel.model.accommodation.GlobalResultError
import com.elnerel.model.accommodation.HotelCart
import com.elnerel.model.accommodation.SpecialRequestModel
import com.elnerel.model.accommodation.request.HotelSearchRequest
import com.elnerel.model.payment.TravellerDetails
import com.elnerel.model.payment.response.PaymentGift

interface GuestDetailsView : HotelFlowView {
    fun showView(cart: HotelCart?, isUserLoggedIn: Boolean)
    fun onBookingCreated(originalSearchRequest: HotelSearchRequest?, bookingKey: String?, message: String?)
    /**
     * Returns whether the traveller details and special requests pass the screen's checks, so the
     * caller can decide whether to go on.
     */
    fun validateInput(travellerDetails: TravellerDetails?, specialRequest: List<String>): Boolean
    fun showErrorView(errorType: Int)
    fun setErrors(errors: List<GlobalResultError.Error>?)
    fun hideSignInButton()
    fun onDetailsError()
    fun onGuestDetails(travellerDetails: TravellerDetails?, hotelCart: HotelCart?)
    /**
     * The alternative to onBookingCreated when the booking response carries a gift offer.
     */
    fun onGiftAvailable(originalSearchRequest: HotelSearchRequest?, bookingId: String?, message: String?, response: PaymentGift?)
    fun openSpecialRequestScreen(specialRequestModel: SpecialRequestModel?)
    fun showPackageNotAvailableDialog(searchRequest: HotelSearchRequest?)
}
