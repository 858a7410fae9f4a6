/*
 * Relays the room list from the activity straight back to the view unchanged, with no filtering,
 * stored state or background work.
 */
package com.elnerel.accommodation.details.rooms

import com.elnerel.common.utils.SchedulerProvider
import com.elnerel.model.accommodation.Room
import com.elnerel.mvp.BasePresenter

class RoomsPresenter (
    hotelDetailsView: RoomsView,
    schedulerProvider: SchedulerProvider?
) : BasePresenter<RoomsView>(hotelDetailsView, schedulerProvider) {

    fun onViewCreated(rooms:ArrayList<Room>?){
        view?.onRoomsAvailable(rooms)
    }
}
