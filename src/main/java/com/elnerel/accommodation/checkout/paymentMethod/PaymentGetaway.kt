/*
 * Lists the checkout payment options, each with a type and a flag string, and maps them to and
 * from the service-fee method strings. The mapping is lossy: both Tabby options go to "Tabby" and
 * come back as TABBY_SPLIT, and Tamara keeps its variant only through the preselected choice.
 */
package com.elnerel.accommodation.checkout.paymentMethod

import com.elnerel.common.utils.StringUtils

/**
 * The name argument is not stored, so name still returns the constant identifier, for example
 * TAMARA_PAY.
 */
enum class PaymentGetaway(name: String, var type: String, var flag: String) {
    CREDITCARD("creditCard", "payNow", "payment_form"),
    ALRAJHI_MOKAFAA("AlRajhiMokafaa", "payNow", "AL_RAJHI_MOKAFAA"),
    QITAF("Qitaf", "payNow", "QITAF"),
    PAYLATER("PatLater", "payLater", ""),
    STC("STC", "payNow", "stc_pay"),
    TAMARA_SPLIT("TAMARA", "payNow", "PAY_BY_INSTALMENTS"),
    TAMARA_PAY("TAMARA", "payNow", "PAY_BY_LATER"),
    TABBY_SPLIT("TABBY", "payNow", "TABBY_PAY_INSTALLMENTS"),
    TABBY_PAY("TABBY", "payNow", "TABBY_PAY_LATER"),
    TAMAM_PAY("TAMAM","payNow","TAMAM_PAY_INSTALLMENTS");

    /**
     * Checks a fixed list rather than type, so ALRAJHI_MOKAFAA and QITAF give false despite having
     * type payNow.
     */
    val isPayNowChoice: Boolean get() {
        return this == STC || this == CREDITCARD || this == TAMARA_SPLIT || this == TAMARA_PAY || this == TABBY_SPLIT
                || this == TABBY_PAY || this == TAMAM_PAY
    }

    fun isTabbyChoice():Boolean{
        return this == TABBY_SPLIT || this == TABBY_PAY
    }

    fun isTamamChoice():Boolean{
        return this == TAMAM_PAY
    }

    fun isTamaraChoice(): Boolean {
        return this == TAMARA_SPLIT || this == TAMARA_PAY
    }

    fun mapPaymentToFlightServiceFees(): String {
        return when (this) {
            CREDITCARD -> "Card"
            ALRAJHI_MOKAFAA-> "ALRAJHI_MOKAFAA"
            QITAF -> "QITAF"
            PAYLATER -> ""
            STC -> "STCPay"
            TAMARA_SPLIT, TAMARA_PAY -> "Tamara"
            TABBY_SPLIT, TABBY_PAY -> "Tabby"
            TAMAM_PAY -> "Tamam"
        }
    }


    companion object {

        fun isQitaf(name: String?): Boolean = StringUtils.isEqualLowerCase(name, QITAF.flag)

        /**
         * Unlike isQitaf, this compares the name exactly, and null gives false.
         */
        fun isRajhiMokafaa(name: String?): Boolean = name != null && name == ALRAJHI_MOKAFAA.flag

        fun mapServiceFeesToPaymentGateWay(
            selectedPaymentMethod: String?,
            preSelectedPaymentChoice: PaymentGetaway?
        ): PaymentGetaway? {
            // Any other input gives null, including "ALRAJHI_MOKAFAA", "QITAF" and "".
            return when (selectedPaymentMethod) {
                "STCPay" -> STC
                "Tamara" -> getTamraOption(preSelectedPaymentChoice)
                "Card" -> CREDITCARD
                "Tabby" -> TABBY_SPLIT
                "Tamam" -> TAMAM_PAY
                else -> null
            }
        }

        private fun getTamraOption(preSelectedPaymentChoice: PaymentGetaway?): PaymentGetaway {
            // A null or non-Tamara preselection falls back to TAMARA_SPLIT.
            return when (preSelectedPaymentChoice) {
                TAMARA_SPLIT -> TAMARA_SPLIT
                TAMARA_PAY -> TAMARA_PAY
                else -> TAMARA_SPLIT
            }
        }
    }
}
