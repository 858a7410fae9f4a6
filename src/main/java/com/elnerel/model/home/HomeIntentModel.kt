package com.elnerel.model.home

/**
 * Every field is nullable, and only queryParameters has a default, so callers must pass the other
 * eight explicitly, even when null.
 */
data class HomeIntentModel(
    val offerID: String?,
    val hotelID: String?,
    val locationItem2: String?,
    val locationItem1: String?,
    val confirmationId: String?,
    val paymentId: String?,
    val identity: String?,
    val stayProfileKey: String?,
    val queryParameters: String? = null,
)
