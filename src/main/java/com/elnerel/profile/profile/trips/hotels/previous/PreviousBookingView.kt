/*
 * View contract for previous hotel bookings, and it adds nothing to HotelBookingBaseView.
 */
package com.elnerel.profile.profile.trips.hotels.previous

import com.elnerel.profile.profile.trips.hotels.HotelBookingBaseView

interface PreviousBookingView : HotelBookingBaseView
