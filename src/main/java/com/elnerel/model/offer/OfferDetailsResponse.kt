package com.elnerel.model.offer

import com.elnerel.model.BaseNetworkModel

/**
 * Model that responsible for get the offer details from the server
 */
class OfferDetailsResponse : BaseNetworkModel<OfferDetail>()
