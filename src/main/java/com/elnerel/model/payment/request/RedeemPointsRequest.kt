/*
 * Gson body naming a key and how many points to redeem; both values are nullable.
 */
package com.elnerel.model.payment.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class RedeemPointsRequest(@SerializedName("key") @Expose private var key: String?, @SerializedName("points") @Expose private var points: Int?)
