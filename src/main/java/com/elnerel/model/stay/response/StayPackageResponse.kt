/*
 * Specialises BaseNetworkModel with a nullable StayPackageData payload, adding nothing.
 */
package com.elnerel.model.stay.response

import com.elnerel.model.BaseNetworkModel
import com.elnerel.model.stay.StayPackageData

class StayPackageResponse : BaseNetworkModel<StayPackageData?>()
