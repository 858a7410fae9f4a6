/*
 * Callbacks from the rooms list to its host for seeing all rooms, selecting a package and loading
 * another page.
 */
package com.elnerel.accommodation.details.hotelDetails.view

import com.elnerel.model.accommodation.Room
import com.elnerel.model.accommodation.response.SearchGroupsResults

interface PackageCallback {
    fun onClickSeeAllRooms(rooms: List<Room>?, titleOfRooms: Int)

    fun onClickSelectPackage(roomsResult: SearchGroupsResults?, canBookNowPayLater: Boolean?)

    fun onLoadMoreRooms(page: Int?)
}
