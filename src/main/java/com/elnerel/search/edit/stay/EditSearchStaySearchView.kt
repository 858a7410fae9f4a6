/*
 * Declares the callback the presenter uses to push the destination, dates and room and guest
 * counts into the stay search form.
 */
package com.elnerel.search.edit.stay

import com.elnerel.model.location.StaysDestinationModel
import com.elnerel.stay.checkout.presentation.StaysFlowView
import org.joda.time.LocalDate

interface EditSearchStaySearchView : StaysFlowView {
    fun updateUi(
        location: StaysDestinationModel?,
        checkInDate: LocalDate?,
        checkoutDate: LocalDate?,
        guestsCount: Int,
        roomsCount: Int
    )
}
