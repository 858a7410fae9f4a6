/*
 * Lists two gift kinds, each paired with its lowercase type text.
 */
package com.elnerel.model.profile.response

enum class GiftType(val type: String) {
    Wallet("wallet"), Coupon("coupon")
}
