/*
 * Fixes BaseNetworkModel's type argument to AutoCheckInServiceAvailabilityData for this response.
 */
package com.elnerel.model.flight.response.ancillaries

import com.elnerel.model.BaseNetworkModel

class AutoCheckInServiceAvailabilityCheckResponse
    : BaseNetworkModel<AutoCheckInServiceAvailabilityData>()
