/*
 * Holds one destination parsed by Gson from JSON, with its location details nested in
 * DestinationBody. Each field maps to the JSON key named in its SerializedName, and Expose marks
 * it for Gson instances configured to honour that annotation.
 */
package com.elnerel.model.home.destinations

import com.elnerel.model.accommodation.Image
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Destination {
    @SerializedName("active")
    @Expose
    private var active = false

    @SerializedName("numOfHotels")
    @Expose
    var numOfHotels = 0
        private set

    @SerializedName("baseImageUrl")
    @Expose
    @JvmField
    var baseImageUrl: String? = null

    @SerializedName("featureImageUrl")
    @Expose
    @JvmField
    var featureImageUrl: String? = null

    @SerializedName("price")
    @Expose
    var price = 0f
        private set

    /**
     * The JSON key is "location" while the Kotlin name is body, so anything matching on JSON names
     * must use "location".
     */
    @SerializedName("location")
    @Expose
    @JvmField
    var body: DestinationBody? = null

    @SerializedName("images")
    @Expose
    private var images: List<Image>? = null

    @SerializedName("almLocationCode")
    @Expose
    @JvmField
    var almLocationCode: String? = null

    class DestinationBody {
        @SerializedName("cityName")
        @Expose
        @JvmField
        var cityName: String? = null

        @SerializedName("region")
        @Expose
        private var region: String? = null

        @SerializedName("countryName")
        @Expose
        @JvmField
        var countryName: String? = null

        @SerializedName("geoLocation")
        @Expose
        @JvmField
        var geoLocation: List<Double>? = null

        @SerializedName("isGeo")
        @Expose
        @JvmField
        var isGeo: Boolean? = null

        /**
         * region is private and has no getter, so this setter is the only way other Kotlin code
         * can reach it; Gson fills the field by reflection.
         */
        fun setRegion(region: String?) {
            this.region = region
        }
    }
}
