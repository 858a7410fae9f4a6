/*
 * Types the shared BaseNetworkModel envelope with a String payload.
 */
package com.elnerel.model.accommodation.response

import com.elnerel.model.BaseNetworkModel

class ReviewsResponse: BaseNetworkModel<String>()
