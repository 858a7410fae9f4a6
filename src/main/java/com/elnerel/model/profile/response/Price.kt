/*
 * Groups a price's base, taxes and total, and none of the three may be null.
 */
package com.elnerel.model.profile.response

data class Price(
    private var base: Total,
    private var taxes: Taxes,
    private var total: Total
)
