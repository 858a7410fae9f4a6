package com.elnerel.model.accommodation.response

import com.elnerel.model.BaseNetworkModel
import com.elnerel.model.accommodation.CheckCouponExist

/**
 * Coupon check response.
 *
 */

class CheckCouponExistResponse: BaseNetworkModel<CheckCouponExist>()
