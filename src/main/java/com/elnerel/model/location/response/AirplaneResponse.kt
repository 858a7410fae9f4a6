package com.elnerel.model.location.response

import com.elnerel.model.BaseNetworkModel
import com.elnerel.model.location.LocationModel

/**
 * @property data [LocationModel]
 */
class AirplaneResponse : BaseNetworkModel<List<LocationModel>>()
