/*
 * Holds one stay's details as Gson fills them from JSON, with public getters but private setters,
 * so callers can read the parsed values but not change them. Derived getters turn the raw data
 * into display-ready values: the description list is searched by type for location and overview
 * text, amenities are cut down to the popular list, and media becomes an ordered slider list.
 * equals, hashCode and toString all cover the same fifteen fields, so two instances are equal only
 * when every parsed field matches.
 */
package com.elnerel.model.stay

import com.elnerel.common.gallery.GalleryIntentUtils
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class StayBasicData : Serializable {

    /**
     * Gson assigns this by reflection; if the JSON has no id, reading it, including through
     * equals, hashCode or toString, throws because the lateinit was never set.
     */
    @SerializedName("id")
    lateinit var stayId: String
        private set

    @Expose
    @SerializedName("media")
    var media: Media? = null
        private set

    @SerializedName("name")
    var stayName: String? = null
        private set

    @SerializedName("type")
    private var stayType: StayBasicObj? = null

    @SerializedName("chain")
    private var stayChain: String? = null

    @SerializedName("stayConfig")
    private var stayConfig: List<StayConfig>? = null

    @SerializedName("description")
    private var description: List<Descrption>? = null

    @SerializedName("location")
    var location: Location? = null
        private set

    @SerializedName("taxDetails")
    var taxDetails: TaxDetails? = null
        private set

    @SerializedName("price")
    var price: PricePackage? = null
        private set

    @SerializedName("sbRating")
    var rating: StaySearchResult.SbRating? = null
        private set

    @SerializedName("rules")
    var rules: ArrayList<StaySearchResult.PropertyRules>? = null
        private set

    @SerializedName("amenities")
    var amenities: AmenitiesData? = null
        private set

    @SerializedName("stayArea")
    private var stayArea: StayArea? = null

    @SerializedName("isRoomsPackagesAvailable")
    var isRoomsPackagesAvailable: Boolean? = null
        private set

    val locationDescription: String
        get() {
            // Takes the paragraph of the first description whose type is exactly "Location"; a
            // null list, no match or a null paragraph all give an empty string.
            val description: String = description?.find {
                it.type == "Location"
            }?.paragraph.orEmpty()
            return description
        }

    val mainDescription: String
        get() {
            // Same lookup with the type "Overview", matched case-sensitively.
            val description: String = description?.find {
                it.type == "Overview"
            }?.paragraph.orEmpty()
            return description
        }

    fun getPopularAmenities(): List<Amenity> {
        // Gives an empty list when amenities or its popular list is null, so callers need no null
        // check.
        return amenities?.popularAmenities.orEmpty()
    }


    val sliderImages: ArrayList<Map<String, String>>
        get() {
            // Built anew on each read: every video comes before every image, and each is wrapped
            // in its own one-entry map keyed by the gallery VIDEO or IMAGE constant. For example,
            // media with one video and two images yields three maps, the video map first. No media
            // gives an empty list.
            val images = ArrayList<Map<String, String>>()

            if (media?.videos != null) {
                for (video: String in media?.videos!!) {
                    val videoMap = mutableMapOf<String, String>()
                    videoMap[GalleryIntentUtils.VIDEO] = video
                    images.add(videoMap)
                }
            }
            if (media?.images != null) {
                for (image: String in media?.images!!) {
                    val imageMap = mutableMapOf<String, String>()
                    imageMap[GalleryIntentUtils.IMAGE] = image
                    images.add(imageMap)
                }
            }
            return images
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StayBasicData) return false

        // Every field compared here is also folded into hashCode, which keeps the hashes of equal
        // objects equal; a field added to one must be added to the other.
        if (stayId != other.stayId) return false
        if (stayType != other.stayType) return false
        if (rating != other.rating) return false
        if (stayName != other.stayName) return false
        if (description != other.description) return false
        if (stayChain != other.stayChain) return false
        if (stayConfig != other.stayConfig) return false
        if (price != other.price) return false
        if (taxDetails != other.taxDetails) return false
        if (rules != other.rules) return false
        if (location != other.location) return false
        if (amenities != other.amenities) return false
        if (stayArea != other.stayArea) return false
        if (isRoomsPackagesAvailable != other.isRoomsPackagesAvailable) return false
        if (media != other.media) return false

        return true
    }

    override fun hashCode(): Int {
        // Each step multiplies by 31 and adds the next field's hash, with null counting as 0, so
        // the order of the fields changes the result.
        var result = stayId.hashCode()
        result = 31 * result + (stayType?.hashCode() ?: 0)
        result = 31 * result + (rating?.hashCode() ?: 0)
        result = 31 * result + (stayName?.hashCode() ?: 0)
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + (stayChain?.hashCode() ?: 0)
        result = 31 * result + (stayConfig?.hashCode() ?: 0)
        result = 31 * result + (price?.hashCode() ?: 0)
        result = 31 * result + (taxDetails?.hashCode() ?: 0)
        result = 31 * result + (rules?.hashCode() ?: 0)
        result = 31 * result + (location?.hashCode() ?: 0)
        result = 31 * result + (amenities?.hashCode() ?: 0)
        result = 31 * result + (stayArea?.hashCode() ?: 0)
        result = 31 * result + (isRoomsPackagesAvailable?.hashCode() ?: 0)
        result = 31 * result + (media?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "StayBasicData(stayId=$stayId, stayType=$stayType, rating=$rating, stayName=$stayName, description=$description, stayChain=$stayChain, stayConfig=$stayConfig, price=$price, taxDetails=$taxDetails, rules=$rules, location=$location, amenities=$amenities, stayArea=$stayArea, isRoomsPackagesAvailable=$isRoomsPackagesAvailable, media=$media)"
    }

}
