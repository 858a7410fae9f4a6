/*
 * Fixes BaseNetworkModel's type parameter to a nullable StayBasicData payload.
 */
package com.elnerel.model.stay.response

import com.elnerel.model.BaseNetworkModel
import com.elnerel.model.stay.StayBasicData

class StayDetailsResponse : BaseNetworkModel<StayBasicData?>()
