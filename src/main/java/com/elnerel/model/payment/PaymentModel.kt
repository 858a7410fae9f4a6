/*
 * Collects card details typed by the user, splitting an expiry string into month and year and
 * deriving the card brand from the number.
 */
package com.elnerel.model.payment

import com.elnerel.common.utils.CardTypeUtility

class PaymentModel {

    var holderName: String? = null
    var number: String? = null
    var expiryMonth: String? = null
        private set
    var expiryYear: String? = null
        get() {
            return "20$field"
        }
        private set
    var cvv: String? = null

    val cardBrand: String
        get() = number?.let {
            CardTypeUtility.getCardNameUsingCardNumber(it)
        } ?: ""

    /**
     * Only input with exactly one slash is stored. "08/27" sets month "08" and year "27", which
     * the getter reads back as "2027", while "0827" leaves both fields unchanged.
     */
    fun setExpiry(expiry: String) {
        val expiryStr = expiry.split("/")
        if (expiryStr.size == 2) {
            expiryMonth = expiryStr[0]
            expiryYear = expiryStr[1]
        }
    }

}
