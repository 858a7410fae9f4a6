/*
 * Models one hotel search result that Gson fills from short JSON keys. Through `ISort` it provides
 * the rating, review, price, boost-order and name keys used to order results. Equality and hashing
 * rest only on `hi`, so two results with the same `hi` count as the same hotel. The remaining
 * properties turn the raw fields into display values, each falling back to empty strings or zeros
 * when data is missing: address, rating text, star rating, formatted prices and map coordinates.
 */
package com.elnerel.model.accommodation

import com.elnerel.common.sort.ISort
import com.elnerel.common.utils.StringUtils
import com.elnerel.model.accommodation.response.LoyaltyPoints
import com.elnerel.model.accommodation.response.Sum
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class HotelResponse(
        @SerializedName("ch")
        @Expose
        val ch: String?,
        @SerializedName("pt")
        @Expose
        val pt: String?,
        @SerializedName("mi")
        @Expose
        val mi: String?,
        @SerializedName("hi")
        @Expose
        @JvmField
        var hi: Int,
        @SerializedName("hpk")
        @Expose
        val hpk: String?,
        @SerializedName("sd")
        @Expose
        val sd: String?,
        @SerializedName("ov")
        @Expose
        val ov: Int?,
        @SerializedName("cur")
        @Expose
        val cur: String?,
        @SerializedName("isSoldOut")
        @Expose
        private val isSoldOut: Boolean?,
        @SerializedName("bo")
        @Expose
        private val bo: Int?,
        @SerializedName("loc")
        @Expose
        private val loc: HotelLocation?,
        @SerializedName("rv")
        @Expose
        val rv: HotelReviews?,
        @SerializedName("sty")
        @Expose
        val sty: Tag?,
        @SerializedName("rat")
        @Expose
        private val rat: List<HotelRate>?,
        @SerializedName("amn")
        @Expose
        val amn: List<String>?,
        @SerializedName("tgs")
        @Expose
        val tgs: List<Tag>?,
        @SerializedName("sum")
        @Expose
        val sum: Sum?,
        @SerializedName("dfdt")
        @Expose
        val downTownDistance: Float,
        @SerializedName("tp")
        @Expose
        val loyaltyPoints: LoyaltyPoints?
) : ISort {

    // Every instance made this way has `hi` 0, so all of them are equal to one another.
    constructor() : this(null, null, null, 0, null, null, null,
            null, null, null, null, null, null, null, null,
            null, null, 0f, null)

    fun isSoldOut(): Boolean {
        return isSoldOut ?: false
    }

    // Hashes on `hi` alone to match `equals`. Because `hi` is a `var`, changing it breaks lookups
    // in any hash set that already holds the object.
    override fun hashCode(): Int {
        return hi
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        // Compares exact runtime classes, so an instance of a subclass never equals a plain
        // `HotelResponse`.
        if (other == null || HotelResponse::class.java != other.javaClass) return false

        other as HotelResponse?
        return hi == other.hi
    }

    // `rating` can be null when the first rate has no value, and that case becomes an empty string
    // here.
    override fun getSortRating(): String {
        val rating = rating
        return rating ?: ""
    }

    override fun getSortReviews(): String {
        val reviews = reviews
        return reviews ?: ""
    }

    // A result without `sum` or `lowRate` sorts with a price of 0.0.
    override fun getSortPrice(): Double {
        return sum?.lowRate?.toDouble() ?: 0.0
    }

    // Null when the JSON has no "bo" entry.
    override fun getSortBootOrder(): Int? {
        return bo
    }

    override fun getSortIsBestDeal(): Boolean {
        return false
    }

    override fun getName(): String {
        val hotelName = sum?.hotelName
        return if (hotelName != null) hotelName else ""
    }

    // Empty both when there is no location and when its address is null or empty.
    val address: String?
        get() = if (loc == null) {
            ""
        } else if (!StringUtils.isEmpty(loc.add)) {
            loc.add
        } else {
            ""
        }
    // Uses the rating text from `rv`, or empty when `rv` is missing or its rating is empty.
    val reviews: String?
        get() = if (rv == null) {
            ""
        } else if (!StringUtils.isEmpty(rv.rating)) {
            rv.rating
        } else {
            ""
        }
    // Empty when the rate list is null or empty. Otherwise it is the first entry's `value`, which
    // may itself be null.
    val rating: String?
        get() = (if (rat == null || rat.size <= 0) {
            ""
        } else {
            val hotelRate = rat[0]
            if (hotelRate != null) hotelRate.value else null
        })

    // Rating text is parsed with a fallback of 0f for text that cannot be parsed.
    val starRating: Float
        get() = if (rat == null) {
            0f
        } else if (!StringUtils.isEmpty(rating)) StringUtils.toFloat(rating, 0f) else 0f

    val starRatingInt: Int
        get() = if (rat == null) {
            0
        } else if (!StringUtils.isEmpty(rating)) StringUtils.toInt(rating, 0) else 0

    // `Sum` formats the price with the `cur` currency code. The result is empty when `sum` is
    // missing.
    val formattedLowPrice: String
        get() {
            val formattedLowPrice = sum?.getFormattedLowPrice(cur)
            return formattedLowPrice ?: ""
        }

    val formattedHighPrice: String
        get() {
            val formattedHighPrice = sum?.getFormattedHighPrice(cur)
            return formattedHighPrice ?: ""
        }

    // Coordinates are stored as [longitude, latitude]
    val latitude: Float
        get() = if (isValidCoordinates) {
            // The index is read only after `isValidCoordinates` has confirmed exactly two entries,
            // so it cannot go out of bounds. Example: `coo` [-0.12, 51.5] gives latitude 51.5 and
            // longitude -0.12.
            loc?.coo?.get(1) ?: 0F
        } else 0F

    val longitude: Float
        get() = if (isValidCoordinates) {
            loc?.coo?.get(0) ?: 0F
        } else 0F

    // True only for a negative boost order. For example, `bo` -1 gives true, while null, 0 or 5
    // give false.
    fun shouldShowBorder(): Boolean {
        return bo != null && bo < 0
    }

    // Needs exactly two entries with neither equal to 0f. Example: [0, 51.5] fails, so both
    // `latitude` and `longitude` return 0.
    val isValidCoordinates: Boolean
        get() = loc != null && loc.coo != null && loc.coo?.size == 2 && loc.coo?.get(0) != 0f && loc.coo?.get(1) != 0f
}
