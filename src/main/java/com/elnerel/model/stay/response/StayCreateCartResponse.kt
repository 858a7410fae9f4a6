/*
 * Specialises BaseNetworkModel so its payload is a nullable StayCreateCartData.
 */
package com.elnerel.model.stay.response

import com.elnerel.model.BaseNetworkModel
import com.elnerel.model.stay.StayCreateCartData

class StayCreateCartResponse : BaseNetworkModel<StayCreateCartData?>()
