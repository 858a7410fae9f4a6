/*
 * Contract for the guest-details checkout screen, extending StaysFlowView with calls that show the
 * stay and selected rooms, report errors and unavailability, and move on once details or a booking
 * are ready.
 */
package com.elnerel.stay.checkout.guestDetails

import com.elnerel.model.accommodation.GlobalResultError
import com.elnerel.model.accommodation.SpecialRequestModel
import com.elnerel.model.payment.TravellerDetails
import com.elnerel.model.stay.Room
import com.elnerel.model.stay.request.StaySearchRequest
import com.elnerel.stay.checkout.presentation.StaysFlowView
import com.elnerel.stay.domain.StayModel

interface StaysGuestDetailsView : StaysFlowView {

    fun showView(stayModel: StayModel?, selectedRoomsSummary: List<Room.RoomsSelected>?)

    fun showErrorView(errorType: Int)

    fun hideSignInButton()

    fun onDetailsError()

    fun showPackageNotAvailableDialog()

    /**
     * Hands over the created booking's key with the search request that led to it.
     */
    fun onBookingCreated(bookingKey: String, originalSearchRequest: StaySearchRequest?)

    fun setErrors(errors: List<GlobalResultError.Error>?)

    /**
     * Carries the entered traveller details and chosen special requests to the next step.
     */
    fun onNext(travellerDetails: TravellerDetails?, specialRequest: List<String>?)

    fun onGuestDetails(stayModel: StayModel?, travellerDetails: TravellerDetails?)

    fun openSpecialRequestScreen(specialRequestModel: SpecialRequestModel?)
}
