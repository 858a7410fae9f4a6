package com.elnerel.model.accommodation.response

import com.elnerel.model.BaseNetworkModel
import com.elnerel.model.accommodation.HotelDetails

/**
 * HotelDetails response.
 *
 */

class HotelDetailsResponse: BaseNetworkModel<HotelDetails>()
