/*
 * Pairs an amount's content text with its currency code; both are private and non-null.
 */
package com.elnerel.model.profile.response

data class TotalAmount(
    private val content: String,
    private val currencyCode: String
)
