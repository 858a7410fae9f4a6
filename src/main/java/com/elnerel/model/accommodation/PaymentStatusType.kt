/*
 * Maps payment status codes to constants and checks status strings. valueOf looks a code up in a
 * map filled once from values(). The is* helpers compare a state string through
 * StringUtils.isEqualLowerCase against the accepted spellings kept as companion constants.
 */
package com.elnerel.model.accommodation

import android.annotation.SuppressLint
import com.elnerel.common.utils.StringUtils

@SuppressLint("UseSparseArrays")
enum class PaymentStatusType constructor(val value: Int) {
    CREATED(0),
    PENDING(1),
    SUCCESS(2),
    Rejected(3),
    PARTIALLY_PAID(4),
    UNKNOWN(9);

    companion object {

        private val map = HashMap<Int, PaymentStatusType>()

        init {
            for (paymentStatusType in PaymentStatusType.values()) {
                map[paymentStatusType.value] = paymentStatusType
            }
        }

        @JvmStatic
        fun valueOf(status: Int): PaymentStatusType? = map[status]
        const val Pending = "Pending"
        const val Created = "Created"
        private const val PartiallyPaid = "Partially Paid"
        private const val SUCCESSED = "Succeeded"
        private const val Success = "Success"
        private const val CONFIRMED = "Confirmed"
        const val Fail = "Fail"
        private const val Failed = "Failed"
        private const val Cancelled = "Cancelled"
        fun isCreated(state: String?): Boolean = StringUtils.isEqualLowerCase(state, PaymentStatusType.Created)
        /**
         * Any of three spellings counts as failure: Fail, Failed or Cancelled.
         */
        fun isFail(state: String?): Boolean = StringUtils.isEqualLowerCase(state, PaymentStatusType.Fail) || StringUtils.isEqualLowerCase(state, PaymentStatusType.Failed) || StringUtils.isEqualLowerCase(state, PaymentStatusType.Cancelled)
        /**
         * Checks a numeric code, not a string: only 4 returns true.
         */
        fun isPartiallyPaidState(state: Int): Boolean = state == PaymentStatusType.PARTIALLY_PAID.value
        /**
         * Success, Succeeded and Confirmed all count as success.
         */
        fun isSuccess(state: String?): Boolean = StringUtils.isEqualLowerCase(state, PaymentStatusType.Success) || StringUtils.isEqualLowerCase(state, PaymentStatusType.SUCCESSED) || StringUtils.isEqualLowerCase(state, PaymentStatusType.CONFIRMED)

    }
}
