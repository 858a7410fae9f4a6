/*
 * Contract for the previous-bookings screen, adding one navigation to a stay's details page with a
 * prebuilt search request.
 */
package com.elnerel.profile.profile.trips.apartments.previous

import com.elnerel.model.stay.request.StaySearchRequest
import com.elnerel.profile.profile.trips.apartments.ApartmentsBookingBaseView

interface ApartmentsPreviousBookingView : ApartmentsBookingBaseView {
    fun navigateToApartment(apartmentId: String, searchRequest: StaySearchRequest)
}
