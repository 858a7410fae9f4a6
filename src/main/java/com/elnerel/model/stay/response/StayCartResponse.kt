/*
 * Binds BaseNetworkModel's generic payload to a nullable StayCartData value.
 */
package com.elnerel.model.stay.response

import com.elnerel.model.BaseNetworkModel
import com.elnerel.model.stay.getCartById.StayCartData

class StayCartResponse : BaseNetworkModel<StayCartData?>()
