/*
 * Typed network wrapper whose data is a list of StaysDestinationModel.
 */
package com.elnerel.model.location.response

import com.elnerel.model.BaseNetworkModel
import com.elnerel.model.location.StaysDestinationModel

class StaysDestinationResponse : BaseNetworkModel<List<StaysDestinationModel>>()
