package com.elnerel.model.home.fortuneWheel

import com.google.gson.annotations.SerializedName

/**
 * One prize of a spin: a coupon code or a wallet amount, given in value.
 */
data class Reward(
    @SerializedName("type")
    val type: RewardType?,
    @SerializedName("value")
    val value: String?
) {
    val isCoupon: Boolean
        get() = type == RewardType.Coupon
}
