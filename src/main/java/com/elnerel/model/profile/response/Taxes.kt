/*
 * Groups a list of tax breakdown entries with their total.
 */
package com.elnerel.model.profile.response

data class Taxes(
    private var breakdown: List<Breakdown>,
    private var total: Total
)
