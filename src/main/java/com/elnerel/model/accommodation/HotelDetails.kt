/*
 * Holds a hotel's detail record as Gson fills it from JSON, with every field nullable except the
 * hotel code, which starts at 0 and is overwritten only when the JSON carries it. Three computed
 * properties sit on top of the parsed fields: `hotelId`, `profileKey` and `shareLink`. `shareLink`
 * joins the stored language preference with the profile key into a hotel rooms URL, so it depends
 * on that preference being readable when it is called.
 */
package com.elnerel.model.accommodation

import com.elnerel.cache.PrefsManager
import com.elnerel.common.utils.StringUtils
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class HotelDetails : Serializable {

    /**
     * Stays 0 when the JSON has no "almHotelCode" entry, and `hotelId` then returns 0.
     */
    @SerializedName("almHotelCode")
    @Expose
    private val almHotelCode = 0

    @SerializedName("currentViews")
    @Expose
    val currentViews: Int? = null

    @SerializedName("hotelBasicData")
    @Expose
    val hotelBasicData: HotelBasicData? = null

    @SerializedName("imageBaseUrl")
    @Expose
    val imageBaseUrl: String? = null

    @SerializedName("images")
    @Expose
    var images: List<Image>? = null

    @SerializedName("ratings")
    @Expose
    val ratings: Rating? = null

    @SerializedName("facilities")
    @Expose
    val facilities: ArrayList<Facility>? = null

    @SerializedName("tags")
    @Expose
    val tags: ArrayList<HotelTag>? = null

    @SerializedName("locationId")
    @Expose
    val locationId: String? = null

    @SerializedName("geoLocation")
    @Expose
    val geoLocation: List<Float>? = null

    @SerializedName("almHotelProfileKey")
    @Expose
    private val almHotelProfileKey: String? = null

    @SerializedName("topFacilities")
    val topFacilities: List<Facility>? = null

    @SerializedName("isSpecial")
    val isSpecial: Boolean? = null

    @SerializedName("experiences")
    val experiences: List<Experience>? = null

    @SerializedName("rules")
    val rules: Rules? = null

    @SerializedName("guestQuestions")
    val guestQuestions: List<GuestQuestion>? = null

    @SerializedName("nearbyPlaces")
    val nearbyPlaces: List<NearbyPlace>? = null

    val hotelId: Int get() {
        return almHotelCode
    }

    /**
     * Falls back to an empty string when the key is null or empty. The `?: ""` is needed because
     * the nullable field cannot be smart-cast after the `StringUtils` check.
     */
    private val profileKey: String
        get() = if (StringUtils.isNotEmpty(almHotelProfileKey)) {
            almHotelProfileKey ?: ""
        } else {
            ""
        }

    /**
     * Rebuilt on every read. With no profile key, the URL ends right after "/hotels/rooms/".
     */
    val shareLink: String get() {
        return ("https://travel.example/"
                + PrefsManager.getLanguagePreference()
                + "/hotels/rooms/"
                + profileKey)
    }
}
