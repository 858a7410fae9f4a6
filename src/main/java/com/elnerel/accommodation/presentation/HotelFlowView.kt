/*
 * Callbacks hotel flow presenters use to show a discount ad and the session-timeout dialog.
 */
package com.elnerel.accommodation.presentation

import com.elnerel.model.AvailableAd
import com.elnerel.model.accommodation.request.HotelSearchRequest
import com.elnerel.mvp.BaseView

interface HotelFlowView : BaseView {
    fun showAvailableAd(availableAd: AvailableAd?)
    fun showTimeoutDialog(searchAdapter: HotelSearchRequest?)
}
