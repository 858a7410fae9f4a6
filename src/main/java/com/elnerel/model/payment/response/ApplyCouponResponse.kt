/*
 * Binds BaseNetworkModel's type parameter to ApplyCoupon for coupon responses.
 */
package com.elnerel.model.payment.response

import com.elnerel.model.BaseNetworkModel

class ApplyCouponResponse : BaseNetworkModel<ApplyCoupon>()
