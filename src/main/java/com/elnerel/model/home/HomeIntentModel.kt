package com.elnerel.model.home

/**
 * Every field is nullable and defaults to null, so callers pass only the fields they have.
 */
data class HomeIntentModel(
    val offerID: String? = null,
    val hotelID: String? = null,
    val locationItem2: String? = null,
    val locationItem1: String? = null,
    val confirmationId: String? = null,
    val paymentId: String? = null,
    val identity: String? = null,
    val stayProfileKey: String? = null,
    val queryParameters: String? = null,
)
