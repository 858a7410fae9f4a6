/*
 * Holds the Rooms being edited and applies each increment or decrement to it. After a guest change
 * it calls updateGuestsView, and after a bedroom change it calls updateRoomsView. Any limits on
 * the counts are left to Rooms. When rooms is null the change is skipped, but the view is still
 * told to update, with null.
 */
package com.elnerel.search.rooms.stay

import com.elnerel.common.utils.SchedulerProvider
import com.elnerel.model.stay.Rooms
import com.elnerel.mvp.BasePresenter

/**
 * rooms is a public var, and the activity reads it both to bind its views and to build the Done
 * result.
 */
class StayRoomsPresenter(
    view: StayRoomsView,
    schedulerProvider: SchedulerProvider,
    var rooms: Rooms?
) : BasePresenter<StayRoomsView>(view, schedulerProvider) {

    private val stayRoomsView: StayRoomsView = view

    //region Public methods
    fun incrementAdult() {
        rooms?.incrementAdult()
        view?.updateGuestsView(rooms)
    }

    fun decrementAdult() {
        rooms?.decrementAdult()
        view?.updateGuestsView(rooms)
    }

    fun incrementChildren() {
        rooms?.incrementChildren()
        view?.updateGuestsView(rooms)
    }

    fun decrementChildren() {
        rooms?.decrementChildren()
        view?.updateGuestsView(rooms)
    }

    fun incrementInfant() {
        rooms?.incrementInfant()
        view?.updateGuestsView(rooms)
    }

    fun decrementInfant() {
        rooms?.decrementInfant()
        view?.updateGuestsView(rooms)
    }

    fun incrementBedRooms() {
        rooms?.incrementBedRooms()
        view?.updateRoomsView(rooms)
    }

    fun decrementBedRooms() {
        rooms?.decrementBedRooms()
        view?.updateRoomsView(rooms)
    }
    //endregion
}
