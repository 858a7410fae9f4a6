/*
 * Extends the base apartments view with navigation to an apartment's details with a prefilled
 * search, which the presenter's bookAgain calls.
 */
package com.elnerel.profile.profile.trips.apartments.upcoming

import com.elnerel.model.stay.request.StaySearchRequest
import com.elnerel.profile.profile.trips.apartments.ApartmentsBookingBaseView

interface ApartmentsUpcomingBookingView : ApartmentsBookingBaseView {
    fun navigateToApartment(apartmentPublicKey: String, searchRequest: StaySearchRequest)
}
