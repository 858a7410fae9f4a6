/*
 * Pairs BaseNetworkModel with the StayBooking key holder as a nullable payload.
 */
package com.elnerel.model.stay.response

import com.elnerel.model.BaseNetworkModel

class StayCreateBookingResponse : BaseNetworkModel<StayBooking?>()
