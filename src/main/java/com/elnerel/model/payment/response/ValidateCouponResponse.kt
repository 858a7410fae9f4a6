/*
 * Fixes the BaseNetworkModel type parameter to ValidateCoupon for the coupon check reply.
 */
package com.elnerel.model.payment.response

import com.elnerel.model.BaseNetworkModel

class ValidateCouponResponse : BaseNetworkModel<ValidateCoupon>()
