package com.elnerel.model.accommodation.response

import com.elnerel.model.BaseNetworkModel
import com.elnerel.model.accommodation.HotelCartIdModel

/**
 * HotelCartIdModel response.
 *
 */

class HotelCartIdModelResponse: BaseNetworkModel<HotelCartIdModel>()
