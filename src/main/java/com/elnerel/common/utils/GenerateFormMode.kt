/*
 * Lists the payment form modes. Each mode maps to a PaymentGetaway value through paymentGetaway.
 * title() gives a string name only for the instalment and pay-later modes.
 */
package com.elnerel.common.utils

import com.elnerel.accommodation.checkout.paymentMethod.PaymentGetaway

enum class GenerateFormMode {
    CREDIT_CARD, ALRAJHI_MOKAFAA, QITAF, NONE, STC, PAY_BY_INSTALMENTS, PAY_BY_LATER, TABBY_PAY_INSTALLMENTS, TABBY_PAY_LATER, TAMAM_PAY_INSTALLMENTS;

    /**
     * Returns the constant's own name for the five instalment or pay-later modes. Every other mode
     * gets null.
     */
    fun title(): String? {
        return when (this) {
            PAY_BY_INSTALMENTS -> "PAY_BY_INSTALMENTS"
            PAY_BY_LATER -> "PAY_BY_LATER"
            TABBY_PAY_INSTALLMENTS -> "TABBY_PAY_INSTALLMENTS"
            TABBY_PAY_LATER -> "TABBY_PAY_LATER"
            TAMAM_PAY_INSTALLMENTS-> "TAMAM_PAY_INSTALLMENTS"
            else -> null
        }
    }

    /**
     * NONE is the only mode that maps to null.
     */
    val paymentGetaway: PaymentGetaway? get() {
        return when (this) {
            CREDIT_CARD -> PaymentGetaway.CREDITCARD
            PAY_BY_INSTALMENTS -> PaymentGetaway.TAMARA_SPLIT
            PAY_BY_LATER -> PaymentGetaway.TAMARA_PAY
            TABBY_PAY_INSTALLMENTS -> PaymentGetaway.TABBY_SPLIT
            TABBY_PAY_LATER -> PaymentGetaway.TABBY_PAY
            STC -> PaymentGetaway.STC
            ALRAJHI_MOKAFAA -> PaymentGetaway.ALRAJHI_MOKAFAA
            QITAF -> PaymentGetaway.QITAF
            TAMAM_PAY_INSTALLMENTS -> PaymentGetaway.TAMAM_PAY
            else -> null
        }
    }

}
