package com.elnerel.common.payment.fragments

/**
 * Handle all about Tamam payment in Tamam installments fragment
 */
interface ITamamCallback {
    /**
     * Starts a Tamam instalment payment for the given national id.
     */
    fun payWithTamamInstalments(nationalId: String)
}
