/*
 * Classifies booking status text by comparing it with fixed labels through StringUtils.isEquel,
 * which receives the status even when it is null.
 */
package com.elnerel.stay.domain

import com.elnerel.common.utils.StringUtils
import com.elnerel.model.accommodation.PaymentStatusType

object StayBookingStatus {

    fun isCanceled(status: String?)= StringUtils.isEquel("Cancelled",status)
    fun isRefunded(status: String?)= StringUtils.isEquel("Refunded",status)
    /**
     * Returns true if either the text or the numeric payment status says partially paid, so only
     * one of the two needs to match.
     */
    fun isPartiallyPaid(status: String?, paymentStatusId: Int)= StringUtils.isEquel("Partially Paid", status)
                || PaymentStatusType.Companion.valueOf(paymentStatusId) == PaymentStatusType.PARTIALLY_PAID
    fun isConfirmed(status: String?)= StringUtils.isEquel("Confirmed", status)


}
