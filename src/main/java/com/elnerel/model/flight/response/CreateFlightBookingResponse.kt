/*
 * Network response whose payload type is FlightBooking, through BaseNetworkModel.
 */
package com.elnerel.model.flight.response

import com.elnerel.model.BaseNetworkModel
import com.elnerel.model.flight.FlightBooking

class CreateFlightBookingResponse : BaseNetworkModel<FlightBooking>()
