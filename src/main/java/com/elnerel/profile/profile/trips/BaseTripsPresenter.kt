/*
 * Lets a trips fragment request one page of bookings by number.
 */
package com.elnerel.profile.profile.trips

interface BaseTripsPresenter {
    fun loadBookings(pageCounter: Int)
}
