/*
 * Holds one offer entry that Gson fills from the listing JSON. Only id and mobileThumbnail can be
 * read from outside, and getThumbnail builds a full image address from baseUrl and
 * mobileThumbnail. equals, hashCode and toString cover all seven fields and handle nulls without
 * throwing.
 */
package com.elnerel.model.offer

import com.elnerel.common.utils.StringUtils
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Offer model that used for the listing
 */
class Offer {
    @SerializedName("id")
    @Expose
    var id: String? = null
        private set

    @SerializedName("mobileThumbnail")
    @Expose
    var mobileThumbnail: String? = null
        private set

    /**
     * Title, notes, coupon, isBasedOnCoupon and baseUrl have no outside accessor. baseUrl is read
     * by getThumbnail, and the others only by equals, hashCode and toString.
     */
    @SerializedName("title")
    @Expose
    private var title: String? = null

    @SerializedName("notes")
    @Expose
    private var notes: String? = null

    @SerializedName("coupon")
    @Expose
    private var coupon: String? = null

    @SerializedName("isBasedOnCoupon")
    @Expose
    private var isBasedOnCoupon: Boolean = false

    @SerializedName("baseUrl")
    @Expose
    private var baseUrl: String? = null

    /**
     * Joins baseUrl and mobileThumbnail with no separator, so baseUrl "a/" and mobileThumbnail
     * "b.png" give "a/b.png". If StringUtils.isNotEmpty rejects either part, the result is null
     * rather than a partial path.
     */
    fun getThumbnail(): String? {
        return if (StringUtils.isNotEmpty(baseUrl) && StringUtils.isNotEmpty(mobileThumbnail)) {
            baseUrl + mobileThumbnail
        } else
            null
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Offer) return false

        if (id != other.id) return false
        if (mobileThumbnail != other.mobileThumbnail) return false
        if (title != other.title) return false
        if (notes != other.notes) return false
        if (coupon != other.coupon) return false
        if (isBasedOnCoupon != other.isBasedOnCoupon) return false
        if (baseUrl != other.baseUrl) return false

        return true
    }

    override fun hashCode(): Int {
        // Each null field contributes 0, so unlike the prayer models this hash never throws when
        // keys are absent.
        var result = id?.hashCode() ?: 0
        result = 31 * result + (mobileThumbnail?.hashCode() ?: 0)
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (notes?.hashCode() ?: 0)
        result = 31 * result + (coupon?.hashCode() ?: 0)
        result = 31 * result + isBasedOnCoupon.hashCode()
        result = 31 * result + (baseUrl?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Offer(id=$id, mobileThumbnail=$mobileThumbnail, title=$title, notes=$notes, coupon=$coupon, isBasedOnCoupon=$isBasedOnCoupon, baseUrl=$baseUrl)"
    }
}
