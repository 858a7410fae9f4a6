/*
 * Carries one charge record that Gson reads from JSON: amount, expiry, identifiers, message,
 * points, provider, status and transaction. Every field is a private nullable var, so Gson fills
 * it by reflection and a key missing from the JSON leaves it null. equals, hashCode and toString
 * all go through the same ten fields in the same order, which gives the class value semantics like
 * a data class.
 */
package com.elnerel.model.profile.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ActiveCharge {
    @Expose
    @SerializedName("amount")
    private var amount: Int? = null

    /**
     * Gson maps both the "expireAt" key and the "nextLoanDate" key onto this one field, so either
     * spelling in the payload fills expiresAt.
     */
    @Expose
    @SerializedName("expireAt", alternate = ["nextLoanDate"])
    private var expiresAt: String? = null

    @Expose
    @SerializedName("chargeId")
    private var chargeId: String? = null

    @Expose
    @SerializedName("message")
    private var message: String? = null

    @Expose
    @SerializedName("messageType")
    private var messageType: String? = null

    @Expose
    @SerializedName("paymentId")
    private var paymentId: String? = null

    @Expose
    @SerializedName("points")
    private var points: Int? = null

    @Expose
    @SerializedName("provider")
    private var provider: String? = null

    @Expose
    @SerializedName("status")
    private var status: Int? = null

    @Expose
    @SerializedName("transactionId")
    private var transactionId: String? = null

    /**
     * Two instances are equal only when the other object is an ActiveCharge and all ten fields
     * match; through Kotlin's ==, a null field equals only another null.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActiveCharge) return false

        if (amount != other.amount) return false
        if (expiresAt != other.expiresAt) return false
        if (chargeId != other.chargeId) return false
        if (message != other.message) return false
        if (messageType != other.messageType) return false
        if (paymentId != other.paymentId) return false
        if (points != other.points) return false
        if (provider != other.provider) return false
        if (status != other.status) return false
        if (transactionId != other.transactionId) return false

        return true
    }

    /**
     * Folds each field's hash with multiplier 31, with null counting as 0, in the same order
     * equals uses, so equal objects hash alike; e.g. amount 5 with all else null gives 5 times 31
     * to the ninth power, which wraps around on Int overflow.
     */
    override fun hashCode(): Int {
        var result = amount?.hashCode() ?: 0
        result = 31 * result + (expiresAt?.hashCode() ?: 0)
        result = 31 * result + (chargeId?.hashCode() ?: 0)
        result = 31 * result + (message?.hashCode() ?: 0)
        result = 31 * result + (messageType?.hashCode() ?: 0)
        result = 31 * result + (paymentId?.hashCode() ?: 0)
        result = 31 * result + (points?.hashCode() ?: 0)
        result = 31 * result + (provider?.hashCode() ?: 0)
        result = 31 * result + (status?.hashCode() ?: 0)
        result = 31 * result + (transactionId?.hashCode() ?: 0)
        return result
    }

    /**
     * Prints every field, including nulls, which appear as the text null.
     */
    override fun toString(): String {
        return "ActiveCharge(amount=$amount, expiresAt=$expiresAt, chargeId=$chargeId, message=$message, messageType=$messageType, paymentId=$paymentId, points=$points, provider=$provider, status=$status, transactionId=$transactionId)"
    }


}
