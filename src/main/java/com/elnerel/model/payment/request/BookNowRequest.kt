package com.elnerel.model.payment.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Body of the flight book-now (pay later) call.
 */
data class BookNowRequest(
        @SerializedName("cartId") @Expose private var cartId: String)
