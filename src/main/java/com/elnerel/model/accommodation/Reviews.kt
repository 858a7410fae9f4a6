/*
 * Holds three private strings bound to JSON keys Rating, RatingImageUrl and ReviewsCount; with no
 * accessors, only reflection such as Gson's reaches them.
 */
package com.elnerel.model.accommodation

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Reviews {

    @Expose
    @SerializedName("Rating")
    private var rating: String? = null

    @Expose
    @SerializedName("RatingImageUrl")
    private var ratingImageUrl: String? = null

    @Expose
    @SerializedName("ReviewsCount")
    private var reviewsCount: String? = null
}
