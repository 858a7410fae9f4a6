/*
 * Network response whose payload type is FlightBookingPaymentStatus, through BaseNetworkModel.
 */
package com.elnerel.model.flight.response

import com.elnerel.model.BaseNetworkModel
import com.elnerel.model.flight.FlightBookingPaymentStatus

class FlightBookingPaymentStatusResponse : BaseNetworkModel<FlightBookingPaymentStatus>()
