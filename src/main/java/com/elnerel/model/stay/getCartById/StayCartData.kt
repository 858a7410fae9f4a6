/*
 * Holds one cart as Gson parses it from a cart-by-id response. Every field is nullable or
 * defaulted, so an absent JSON key leaves it null, or 0 for remainingLifeTime. StayCartMapper
 * reads this object and builds a StayModel from it, with the nested info parsed as StayData.
 * equals, hashCode and toString all cover the same thirteen fields, private requestId included.
 * Equality therefore depends on every field, with nested price, info and rooms compared through
 * their own equals.
 */
package com.elnerel.model.stay.getCartById

import com.elnerel.model.stay.PricePackage
import com.elnerel.model.stay.Room
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class StayCartData {
    /**
     * Read from the JSON key "key", not "cartId"; the mapper falls back to an empty cart id when
     * it is missing.
     */
    @Expose
    @SerializedName("key")
    val cartId: String? = null

    @Expose
    @SerializedName("stayId")
    val stayId: String? = null

    /**
     * Private and not read by the mapper, but still part of equals, hashCode and toString.
     */
    @Expose
    @SerializedName("requestId")
    private val requestId: String? = null

    @Expose
    @SerializedName("noOfAdults")
    val noOfAdults: Int? = null

    @Expose
    @SerializedName("noOfChildren")
    val noOfChildren: Int? = null

    @Expose
    @SerializedName("noOfInfants")
    val noOfInfants: Int? = null

    /**
     * Kept as the raw string; the mapper parses it to a Long and uses 0 when it is absent or not a
     * whole number.
     */
    @Expose
    @SerializedName("checkIn")
    val checkIn: String? = null

    @Expose
    @SerializedName("checkOut")
    val checkOut: String? = null

    @SerializedName("remainingLifeTime")
    val remainingLifeTime: Long = 0

    @Expose
    @SerializedName("price")
    val price: PricePackage? = null

    @Expose
    @SerializedName("currencyCode")
    val currency: String? = null

    @Expose
    @SerializedName("stayBasicData")
    val info: StayData? = null

    @Expose
    @SerializedName("roomsInfo")
    val rooms: List<Room>? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StayCartData) return false

        if (cartId != other.cartId) return false
        if (stayId != other.stayId) return false
        if (requestId != other.requestId) return false
        if (noOfAdults != other.noOfAdults) return false
        if (noOfChildren != other.noOfChildren) return false
        if (noOfInfants != other.noOfInfants) return false
        if (checkIn != other.checkIn) return false
        if (checkOut != other.checkOut) return false
        if (price != other.price) return false
        if (currency != other.currency) return false
        if (info != other.info) return false
        if (rooms != other.rooms) return false
        if (remainingLifeTime != other.remainingLifeTime) return false

        return true
    }

    /**
     * Starts from cartId and folds in each later field as 31 * result + hash, with null fields
     * adding 0 and Int overflow wrapping; an instance with all fields null and remainingLifeTime 0
     * hashes to 0.
     */
    override fun hashCode(): Int {
        var result = cartId?.hashCode() ?: 0
        result = 31 * result + (stayId?.hashCode() ?: 0)
        result = 31 * result + (requestId?.hashCode() ?: 0)
        result = 31 * result + (noOfAdults?.hashCode() ?: 0)
        result = 31 * result + (noOfChildren?.hashCode() ?: 0)
        result = 31 * result + (noOfInfants?.hashCode() ?: 0)
        result = 31 * result + (checkIn?.hashCode() ?: 0)
        result = 31 * result + (checkOut?.hashCode() ?: 0)
        result = 31 * result + (price?.hashCode() ?: 0)
        result = 31 * result + (currency?.hashCode() ?: 0)
        result = 31 * result + (info?.hashCode() ?: 0)
        result = 31 * result + (rooms?.hashCode() ?: 0)
        result = 31 * result + remainingLifeTime.hashCode()
        return result
    }

    override fun toString(): String {
        return "StayCartData(cartId=$cartId, stayId=$stayId, requestId=$requestId, noOfAdults=$noOfAdults, " +
            "noOfChildren=$noOfChildren, noOfInfants=$noOfInfants, checkIn=$checkIn, checkOut=$checkOut, " +
            "price=$price, currency=$currency, info=$info, rooms=$rooms, remainingLifeTime=$remainingLifeTime)"
    }
}
