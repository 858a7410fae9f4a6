package com.elnerel.model.accommodation.response

import com.elnerel.model.BaseNetworkModel

/**
 * HotelBookNowRequest response.
 *
 */

class HotelBookNowRequest: BaseNetworkModel<HotelBookNow>()
