/*
 * Names three payment choices, each carrying its string from CONST, whose const vals also serve
 * where compile-time constants are needed.
 */
package com.elnerel.model

import com.elnerel.common.utils.StringUtils

enum class CustomerPaymentChoice(val value : String) {
    PAY_NOW(CONST.pay_now),
    PAY_LATER(CONST.pay_later),
    PARTIAL(CONST.partial);

    interface CONST {

        companion object {
            const val pay_now = "payNow"
            const val pay_later = "payLater"
            const val partial = "partial"
        }
    }

    companion object {
        /**
         * Checks a raw string, not an enum value, against the pay-later text using StringUtils.
         */
        fun isPayLater(choice: String?): Boolean {
            return StringUtils.isEquel(choice, CONST.pay_later)
        }
    }

}
