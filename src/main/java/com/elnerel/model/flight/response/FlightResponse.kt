/*
 * Network response whose payload type is FlightSearchResultResponse, through BaseNetworkModel.
 */
package com.elnerel.model.flight.response

import com.elnerel.model.BaseNetworkModel

class FlightResponse : BaseNetworkModel<FlightSearchResultResponse>()
