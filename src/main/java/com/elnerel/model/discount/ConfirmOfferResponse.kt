/*
 * Network response wrapper carrying a nullable ConfirmResponse as its payload.
 */
package com.elnerel.model.discount

import com.elnerel.model.BaseNetworkModel

class ConfirmOfferResponse: BaseNetworkModel<ConfirmResponse?>()
