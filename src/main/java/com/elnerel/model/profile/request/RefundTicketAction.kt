/*
 * Refund request steps; toString returns the lower-case wire value, such as "refund".
 */
package com.elnerel.model.profile.request

enum class RefundTicketAction(private val type: String) {
    Validate("validate"),
    Refund("refund");

    override fun toString(): String {
        return type
    }
}
