/*
 * Binds BaseNetworkModel to a nullable RoomsFilterModel; its empty body adds nothing.
 */
package com.elnerel.model.stay.response

import com.elnerel.model.BaseNetworkModel
import com.elnerel.model.stay.filter.rooms.RoomsFilterModel

class StayRoomsFilterResponse : BaseNetworkModel<RoomsFilterModel?>() {}
