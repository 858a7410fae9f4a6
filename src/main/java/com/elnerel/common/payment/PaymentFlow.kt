/*
 * Tells which booking flow a payment belongs to: hotel, flight or stay.
 */
package com.elnerel.common.payment

enum class PaymentFlow {
    Hotel,
    Flight,
    Stay
}
