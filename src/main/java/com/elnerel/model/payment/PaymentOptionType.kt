/*
 * Maps option name strings to enum constants. getOptionName scans values() in declaration order
 * and returns NULL when no optionName matches. For example, "PAY_BY_LATER" gives TAMARA_LATER.
 */
package com.elnerel.model.payment

enum class PaymentOptionType(val optionName: String) {
    TAMARA_INSTALLMENTS("PAY_BY_INSTALMENTS"),
    TAMARA_LATER("PAY_BY_LATER"),
    TABBY_INSTALLMENTS("TABBY_PAY_INSTALLMENTS"),
    TABBY_LATER("TABBY_PAY_LATER"),
    TAMAM_INSTALLMENTS("TAMAM_PAY_INSTALLMENTS"),
    NULL("");


    companion object {
        fun getOptionName(name: String): PaymentOptionType {
            values().forEach { paymentOptionType ->
                if (paymentOptionType.optionName == name)
                    return paymentOptionType
            }
            return NULL
        }
    }
}
