/*
 * Contract that lets the stay flow presenter show the session-timeout dialog with the original
 * search.
 */
package com.elnerel.stay.checkout.presentation

import com.elnerel.model.stay.request.StaySearchRequest
import com.elnerel.mvp.BaseView

interface StaysFlowView : BaseView {
    fun showTimeoutDialog(stayRequest: StaySearchRequest?)
}
