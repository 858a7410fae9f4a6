/*
 * Network response whose payload type is ServiceAvailabilityData, through BaseNetworkModel.
 */
package com.elnerel.model.flight.response

import com.elnerel.model.BaseNetworkModel

class ServiceAvailabilityCheckResponse : BaseNetworkModel<ServiceAvailabilityData>()
