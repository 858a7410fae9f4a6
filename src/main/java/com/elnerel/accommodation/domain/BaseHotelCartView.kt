/*
 * Callbacks BaseHotelCartPresenter drives after a cart request: the not-available dialog, dialog
 * dismissal on errors, and the new cart id.
 */
package com.elnerel.accommodation.domain

import com.elnerel.accommodation.presentation.HotelFlowView
import com.elnerel.model.accommodation.request.HotelSearchRequest

interface BaseHotelCartView : HotelFlowView {
    fun showPackageNotAvailableDialog(searchRequest: HotelSearchRequest?)
    fun dismissCustomDialog()
    fun HotelCartCreationSuccess(cartId: String?, originalSearchRequest: HotelSearchRequest?)
}
