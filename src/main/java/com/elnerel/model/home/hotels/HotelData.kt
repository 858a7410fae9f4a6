/*
 * Wraps one hotel entry from JSON: its numeric code, review rating, image URLs, profile id, flags,
 * timestamps and a nested Hotel with the descriptive fields. Gson fills every field by reflection,
 * so the private setters and private fields only stop other code from changing them.
 */
package com.elnerel.model.home.hotels

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class HotelData {

    /**
     * Exposed as id although the JSON key is almHotelCode; it stays 0 when the key is absent.
     */
    @SerializedName("almHotelCode")
    @Expose
    var id: Int = 0
        private set

    @SerializedName("reviewRating")
    @Expose
    private var reviewRating: String? = null

    @SerializedName("featureImageUrl")
    @Expose
    var featureImageUrl: String? = null
        private set

    @SerializedName("almHotelProfileId")
    @Expose
    var almHotelProfileId: String? = null
        private set

    @SerializedName("imageBaseUrl")
    @Expose
    var baseImageUrl: String? = null
        private set

    @SerializedName("hotel")
    @Expose
    var hotel: Hotel? = null
        private set

    @SerializedName("active")
    @Expose
    private var active: Boolean = false

    @SerializedName("created_at")
    @Expose
    private var createdAt: String? = null

    @SerializedName("updated_at")
    @Expose
    private var updatedAt: String? = null
}
