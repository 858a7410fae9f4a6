/*
 * Fixes BaseNetworkModel's type argument to a nullable StayBookingData payload.
 */
package com.elnerel.model.stay.response

import com.elnerel.model.BaseNetworkModel
import com.elnerel.model.stay.confirmation.StayBookingData

class StayBookingResponse : BaseNetworkModel<StayBookingData?>()
