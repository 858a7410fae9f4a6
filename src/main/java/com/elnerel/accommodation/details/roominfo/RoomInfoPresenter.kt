/*
 * Holds the room passed in and hands its display data to the view once, at construction, with no
 * later updates.
 */
package com.elnerel.accommodation.details.roominfo

import com.elnerel.common.utils.SchedulerProvider
import com.elnerel.model.accommodation.Room
import com.elnerel.mvp.BasePresenter

class RoomInfoPresenter(
    view: RoomInfoView,
    schedulerProvider: SchedulerProvider,
    val room: Room?
) 
    : BasePresenter<RoomInfoView>(view, schedulerProvider) {
        init {
            this.view?.bindHeaderData(getRoomImages(), getBedType(), getDescription())
            this.view?.bindAmenitiesData(getAmenities())
        }


    private fun getAmenities() = room?.roomContent?.amenities

     private fun getBedType() = room?.bedType

    /**
     * A missing room, content or description falls back to an empty string, and missing images
     * fall back to an empty list. Bed type and amenities stay nullable.
     */
    private fun  getDescription() = room?.roomContent?.description ?: ""

    private fun getRoomImages() = room?.roomContent?.images ?: emptyList()
}
