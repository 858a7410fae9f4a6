/*
 * Network reply for modifying a hotel booking, carrying a BaseResponse payload.
 */
package com.elnerel.model.profile.response

import com.elnerel.model.BaseNetworkModel
import com.elnerel.model.profile.BaseResponse

class ModifyHotelBookingResponse : BaseNetworkModel<BaseResponse>()
