/*
 * Types the shared BaseNetworkModel envelope with a HotelsRepsonse payload; the copy constructor
 * passes another response to a HotelsRepsonse constructor and wraps the result.
 */
package com.elnerel.model.accommodation.response

import com.elnerel.model.BaseNetworkModel
import com.elnerel.model.accommodation.HotelsRepsonse

class HotelsResultResponse(data: HotelsRepsonse? = null) :
    BaseNetworkModel<HotelsRepsonse>(data) {
    constructor(hotelsResultResponse: HotelsResultResponse) : this(HotelsRepsonse(hotelsResultResponse))
}
