package com.elnerel.model.accommodation.response

import com.elnerel.model.BaseNetworkModel
import com.elnerel.model.accommodation.HotelCart

/**
 * Hotel cart response.
 *
 */

class HotelCartResponse: BaseNetworkModel<HotelCart>()
