/*
 * A marker throwable with no message or cause, used as a typed error signal.
 */
package com.elnerel.common.payment

class PaymentOptionNotAvailableException : Throwable()
