/*
 * Callback for opening room details, given a room list and a count.
 */
package com.elnerel.accommodation.details.adapter

import com.elnerel.model.accommodation.Room

interface RoomListener {
  fun openRoomDetails(rooms: List<Room>, count: Int)
}
