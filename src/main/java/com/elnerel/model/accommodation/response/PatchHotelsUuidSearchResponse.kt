/*
 * Types the shared BaseNetworkModel envelope with a HotelPatchUuidsResponse payload.
 */
package com.elnerel.model.accommodation.response

import com.elnerel.model.BaseNetworkModel

class PatchHotelsUuidSearchResponse: BaseNetworkModel<HotelPatchUuidsResponse>()
