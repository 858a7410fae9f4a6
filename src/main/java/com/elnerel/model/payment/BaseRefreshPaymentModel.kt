/*
 * Bundles a booking, its payment info model and a coupon message, and exposes the checkout code
 * taken from the payment info.
 */
package com.elnerel.model.payment

import com.elnerel.model.payment.response.CouponMessage

class BaseRefreshPaymentModel<Booking, Response>(
    private val bookingId: String?,
    var paymentInfo: BasePaymentInfoModel?,
    private val initializerRequestResponse: Response?,
    val couponMessage: CouponMessage?,
    val booking: Booking?
) {
    /**
     * This is read again on every access, so replacing paymentInfo changes it. It is null when
     * paymentInfo is null.
     */
    val checkoutCode: String?
        get() = paymentInfo?.checkoutCode
}
