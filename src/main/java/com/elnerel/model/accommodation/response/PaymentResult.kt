/*
 * Holds a payment outcome whose private fields are filled only by Gson from JSON. The class has no
 * accessors, so outside code can only compare, hash or print it, and all five fields take part in
 * each of these.
 */
package com.elnerel.model.accommodation.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class PaymentResult {

    @SerializedName("checkoutCode")
    @Expose
    private var checkoutCode: String? = null

    @SerializedName("summaryId")
    @Expose
    private var summaryId: Int = 0

    @SerializedName("result")
    @Expose
    private var result: String? = null

    @SerializedName("flag")
    @Expose
    private var flag: Int = 0

    @SerializedName("bookingResult")
    @Expose
    private var bookingResult: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true

        if (other !is PaymentResult)
            return false

        if (this.checkoutCode != other.checkoutCode)
            return false

        if (this.summaryId != other.summaryId)
            return false

        if (this.result != other.result)
            return false

        if (this.flag != other.flag)
            return false

        if (this.bookingResult != other.bookingResult)
            return false

        return true
    }

    /**
     * This is a 31-multiplier chain in field order, with nulls counting as 0; an all-null,
     * all-zero instance hashes to 0.
     */
    override fun hashCode(): Int {
        var result = checkoutCode?.hashCode() ?: 0
        result = result * 31 + summaryId
        // The local "result" shadows the field, so "this." is needed to hash the field.
        result = result * 31 + (this.result?.hashCode() ?: 0)
        result = result * 31 + flag
        result = result * 31 + (bookingResult?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "PaymentResult(checkoutCode=$checkoutCode, summaryId=$summaryId, result=$result, flag=$flag, bookingResult=$bookingResult)"
    }

}
