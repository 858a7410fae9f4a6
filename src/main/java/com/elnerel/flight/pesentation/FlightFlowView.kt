/*
 * View contract for flight screens that can display one available discount ad.
 */
package com.elnerel.flight.pesentation

import com.elnerel.model.AvailableAd
import com.elnerel.mvp.BaseView

interface FlightFlowView: BaseView {
    fun showAvailableAd(availableAd: AvailableAd?)
}
