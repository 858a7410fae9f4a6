/*
 * Marker contract for the guest booking screen, adding nothing to BaseView.
 */
package com.elnerel.profile.profile.trips.mangebooking.guest

import com.elnerel.mvp.BaseView

interface GuestBookingView : BaseView
