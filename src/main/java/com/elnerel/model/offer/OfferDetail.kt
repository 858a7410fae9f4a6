/*
 * Holds the detail view of one offer that Gson fills from JSON, including two Media entries that
 * each pair a type string with a path. The helpers isImage, getImagePath and getVideoPath read
 * only responsiveMedia. isImage asks Media whether its type marks an image, getImagePath puts
 * baseUrl in front of its path, and getVideoPath returns its path unchanged. The mainMedia,
 * thumbnail, active and expired fields have no accessor and appear only in equals, hashCode and
 * toString.
 */
package com.elnerel.model.offer

import com.elnerel.common.utils.StringUtils
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Model that used for the offer details
 */
class OfferDetail {

    @SerializedName("thumbnail")
    @Expose
    private var thumbnail: String? = null

    @SerializedName("title")
    @Expose
    var title: String? = null
        private set

    @SerializedName("title2")
    @Expose
    var title2: String? = null
        private set

    @SerializedName("terms")
    @Expose
    var terms: String? = null
        private set

    @SerializedName("notes")
    @Expose
    var notes: String? = null
        private set

    /**
     * Source for every media helper below: when it is null, isImage returns false and both path
     * getters return null.
     */
    @SerializedName("responsiveMedia")
    @Expose
    private var responsiveMedia: Media? = null

    @SerializedName("mainMedia")
    @Expose
    private var mainMedia: Media? = null

    @SerializedName("coupon")
    @Expose
    var coupon: String? = null
        private set

    @SerializedName("isBasedOnCoupon")
    @Expose
    var isBasedOnCoupon: Boolean = false
        private set

    @SerializedName("active")
    @Expose
    private var active: Boolean = false

    @SerializedName("expired")
    @Expose
    private var expired: Boolean = false

    @SerializedName("baseUrl")
    @Expose
    private var baseUrl: String? = null

    fun isImage(): Boolean {
        return responsiveMedia?.isImage() ?: false
    }

    fun getImagePath(): String? {
        // Needs both a non-empty baseUrl and a non-empty media path. For baseUrl "m/" and path
        // "x.jpg" the result is "m/x.jpg"; otherwise it is null.
        var path: String? = null
        if (StringUtils.isNotEmpty(baseUrl) && responsiveMedia != null &&
            StringUtils.isNotEmpty(responsiveMedia?.path)
        ) {
            path = baseUrl + responsiveMedia?.path
        }
        return path
    }

    fun getVideoPath(): String? {
        // Unlike getImagePath, this does not add baseUrl, so the media path comes back exactly as
        // stored. It is null when the path is missing or rejected by StringUtils.isNotEmpty, and
        // neither getter checks the media type.
        var path: String? = null
        if (responsiveMedia != null &&
            StringUtils.isNotEmpty(responsiveMedia?.path)
        ) {
            path = responsiveMedia?.path
        }
        return path
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OfferDetail) return false

        if (thumbnail != other.thumbnail) return false
        if (title != other.title) return false
        if (title2 != other.title2) return false
        if (terms != other.terms) return false
        if (notes != other.notes) return false
        // Media does not override equals, so this compares Media objects by reference, and two
        // separately parsed details with non-null media compare unequal here.
        if (responsiveMedia != other.responsiveMedia) return false
        if (mainMedia != other.mainMedia) return false
        if (coupon != other.coupon) return false
        if (isBasedOnCoupon != other.isBasedOnCoupon) return false
        if (active != other.active) return false
        if (expired != other.expired) return false
        if (baseUrl != other.baseUrl) return false

        return true
    }

    override fun hashCode(): Int {
        var result = thumbnail?.hashCode() ?: 0
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (title2?.hashCode() ?: 0)
        result = 31 * result + (terms?.hashCode() ?: 0)
        result = 31 * result + (notes?.hashCode() ?: 0)
        result = 31 * result + (responsiveMedia?.hashCode() ?: 0)
        result = 31 * result + (mainMedia?.hashCode() ?: 0)
        result = 31 * result + (coupon?.hashCode() ?: 0)
        result = 31 * result + isBasedOnCoupon.hashCode()
        result = 31 * result + active.hashCode()
        result = 31 * result + expired.hashCode()
        result = 31 * result + (baseUrl?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "OfferDetail(thumbnail=$thumbnail, title=$title, title2=$title2, terms=$terms, notes=$notes, responsiveMedia=$responsiveMedia, mainMedia=$mainMedia, coupon=$coupon, isBasedOnCoupon=$isBasedOnCoupon, active=$active, expired=$expired, baseUrl=$baseUrl)"
    }

    /**
     * Pairs a media type string with a path; the path is public for the getters above, while type
     * is private and read only by isImage.
     */
    class Media {
        companion object {

            /** MEDIA TYPES */
            private const val IMAGE_TYPE = "image"
            private const val VIDEO_TYPE = "video"
        }

        @SerializedName("type")
        @Expose
        private var type: String? = null

        @SerializedName("path")
        @Expose
        var path: String? = null
            private set

        fun isImage(): Boolean {
            // The comparison is exact and case-sensitive, so a type of "Image" or a null type does
            // not count as an image.
            return StringUtils.isNotEmpty(type) && type == IMAGE_TYPE
        }
    }
}
