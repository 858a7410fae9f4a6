/*
 * Fixes BaseNetworkModel's payload type to a nullable Room, adding nothing else.
 */
package com.elnerel.model.stay.response

import com.elnerel.model.BaseNetworkModel
import com.elnerel.model.stay.Room

class StayRoomDetailsResponse : BaseNetworkModel<Room?>()
