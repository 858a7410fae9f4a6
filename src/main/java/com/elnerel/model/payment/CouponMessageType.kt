/*
 * Enumerates five kinds of coupon message, one of them NONE.
 */
package com.elnerel.model.payment

enum class CouponMessageType {
  DEFAULT_DISCOUNT,
  ZERO_DISCOUNT,
  DISCOUNT_WITH_POINTS,
  HOLIDAY_DISCOUNT,
  NONE
}
