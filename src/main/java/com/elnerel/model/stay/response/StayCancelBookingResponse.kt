/*
 * Specialises BaseNetworkModel with a nullable Boolean as its payload type.
 */
package com.elnerel.model.stay.response

import com.elnerel.model.BaseNetworkModel

class StayCancelBookingResponse : BaseNetworkModel<Boolean?>()
