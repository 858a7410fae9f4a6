/*
 * Types the shared BaseNetworkModel envelope with a List<Int> payload.
 */
package com.elnerel.model.accommodation.response

import com.elnerel.model.BaseNetworkModel

class IsFavouriteResponse : BaseNetworkModel<List<Int>>()
