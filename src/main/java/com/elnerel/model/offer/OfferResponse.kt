package com.elnerel.model.offer

import com.elnerel.model.BaseNetworkModel

/**
 * Model that responsible for getting the offers list from the server
 */
class OfferResponse : BaseNetworkModel<List<Offer>>()
