/*
 * Callbacks the presenter uses to report load and delete outcomes back to the passengers screen.
 */
package com.elnerel.profile.profile.passengers

import com.elnerel.model.profile.Traveller
import com.elnerel.mvp.BaseView

interface AdditionalPassengersView : BaseView {

    fun onTravellersAvailable(passengers: List<Traveller>)

    fun onNoTravellersAvailable()

    fun onTravellerDeleted()

    fun onTravellerDeletedError()

}
