/*
 * Wraps one hotel's data as read by Gson, with its facilities, image list and image base URL. The
 * public properties have private setters, so their values come only from deserialization.
 * imageToView turns the first image into a full URL.
 */
package com.elnerel.model.accommodation

import com.elnerel.common.utils.CollectionsUtil
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class HotelBasicDataWrapper {

    @SerializedName("almHotelCode")
    @Expose
    private var almHotelCode = 0
    /**
     * @return hotel basic data
     */

    // hotel general info
    @SerializedName("hotelBasicData")
    @Expose
    var hotelBasicData: HotelBasicData? = null
        private set

    // facilities
    @SerializedName("facilities")
    @Expose
    var facilities: List<Facility>? = null
        private set

    // images
    @SerializedName("imageBaseUrl")
    @Expose
    private var imageBaseUrl: String? = null

    @SerializedName("images")
    @Expose
    private var images: List<Image?>? = null


    /**
     * Returns null when CollectionsUtil.isEmpty reports no images; otherwise joins imageBaseUrl
     * and the first image's uid with no separator, e.g. base "u/" and uid "7" give "u/7".
     */
    val imageToView: String? get() {
        return if (CollectionsUtil.isEmpty(images)) {
            null
        } else {
            imageBaseUrl + images!![0]?.uid
        }
    }
}
