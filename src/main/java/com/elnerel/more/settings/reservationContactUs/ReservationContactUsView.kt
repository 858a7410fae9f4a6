/*
 * Callback that the presenter invokes once a contact request returns non-empty data.
 */
package com.elnerel.more.settings.reservationContactUs

import com.elnerel.mvp.BaseView

interface ReservationContactUsView : BaseView {
    fun contactRequestSucceed()
}
