/*
 * Fixes BaseNetworkModel's generic payload to a nullable StaySearchResult value.
 */
package com.elnerel.model.stay.response

import com.elnerel.model.BaseNetworkModel
import com.elnerel.model.stay.StaySearchResult

class StaySearchResultsResponse : BaseNetworkModel<StaySearchResult?>()
