/*
 * Network response whose payload type is FlightCartDetails, through BaseNetworkModel.
 */
package com.elnerel.model.flight.response

import com.elnerel.model.BaseNetworkModel
import com.elnerel.model.flight.FlightCartDetails

class FlightCartDetailsResponse : BaseNetworkModel<FlightCartDetails>()
