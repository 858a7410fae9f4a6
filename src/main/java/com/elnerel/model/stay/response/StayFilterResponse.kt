/*
 * Binds BaseNetworkModel to a nullable FilterModel as its payload type.
 */
package com.elnerel.model.stay.response

import com.elnerel.model.BaseNetworkModel
import com.elnerel.model.stay.filter.search.FilterModel

class StayFilterResponse : BaseNetworkModel<FilterModel?>()
