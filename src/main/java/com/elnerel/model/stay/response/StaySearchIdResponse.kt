/*
 * Specialises BaseNetworkModel with a nullable StaySearchId as its payload.
 */
package com.elnerel.model.stay.response

import com.elnerel.model.BaseNetworkModel
import com.elnerel.model.stay.StaySearchId

class StaySearchIdResponse : BaseNetworkModel<StaySearchId?>()
