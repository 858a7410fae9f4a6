/*
 * Callback a form invokes to pay with an STC number and mode.
 */
package com.elnerel.common.payment.fragments

interface ISTCPayCallback {
    fun payWithSTC(stcNumber: String?, stcModeSelected: String)
}
