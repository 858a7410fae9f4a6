/*
 * Two charge providers, each carrying its string value, plus an empty companion object.
 */
package com.elnerel.model.profile

enum class ChargeProvider(val value: String) {
    VOUCHER("voucher"),
    UNKNOWN("Unknown");

    companion object
}
