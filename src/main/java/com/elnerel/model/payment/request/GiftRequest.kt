/*
 * Gson body for gifts tied to a key, with an optional single gift id, gift key, gift type or list
 * of gift ids.
 */
package com.elnerel.model.payment.request

import com.google.gson.annotations.SerializedName

data class GiftRequest(
    @SerializedName("key") private val key: String,
    @SerializedName("giftId") private val giftId: Long? = null,
    @SerializedName("giftKey") private val giftKey: String? = null,
    @SerializedName("giftType") private val giftType: String? = null,
    @SerializedName("giftIds") private val giftIds: List<Long>? = null,
)
