/*
 * Gson body carrying a hotel id under "hotelId" and a string under "sd".
 */
package com.elnerel.model.accommodation.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ReviewsRequest(@SerializedName("hotelId") @Expose
                     private val hotelId: Int, @SerializedName("sd") @Expose
                     private val seassionId: String?
)
