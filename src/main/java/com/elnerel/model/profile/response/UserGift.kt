/*
 * Holds one gift entry parsed from JSON by Gson. Each field is bound to its key through
 * @SerializedName and marked @Expose, so an Expose-filtering Gson also reads it. The short
 * description is only handed out through getShortDescription, which turns tilde-wrapped numbers
 * into struck-through text. Equality, hashing and toString cover every field, including the local
 * copied flag, so two entries that differ only in that flag are unequal.
 */
package com.elnerel.model.profile.response

import android.text.Spannable
import android.text.SpannableString
import android.text.style.StrikethroughSpan
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class UserGift {

    /**
     * Private with no accessor, so within this class only equals, hashCode and toString read it.
     */
    @Expose
    @SerializedName("giftId")
    private var giftId: Long? = null

    @Expose
    @SerializedName("points")
    private var points: Long? = null

    @Expose
    @SerializedName("isActive")
    var isActive: Boolean? = null

    @Expose
    @SerializedName("code")
    var code: String? = null

    @Expose
    @SerializedName("fullDescription")
    var fullDescription: String? = null
        /**
         * Callers can only read this; it is assigned by Gson through reflection or from inside the
         * class.
         */
        private set

    @Expose
    @SerializedName("createdAt")
    var createdAt: String? = null
        private set

    @Expose
    @SerializedName("id")
    var id: Long? = null
        private set

    @Expose
    @SerializedName("validTill")
    var validTill: String? = null
        private set

    @Expose
    @SerializedName("type")
    var type: String? = null
        private set

    /**
     * Filled from either the "shortDescription" or the "description" key, and read by callers only
     * through getShortDescription.
     */
    @Expose
    @SerializedName(value = "shortDescription", alternate = ["description"])
    private var shortDescription: String? = null

    @Expose
    @SerializedName("logo")
    var logo: String? = null
        private set

    @Expose
    @SerializedName("logoRedirectionURL")
    var logoRedirectionURL: String? = null
        private set

    @Expose
    @SerializedName("key")
    private var key: String? = null

    /** UI-only flag, not part of the JSON payload. */
    var copied: Boolean = false

    /**
     * Replaces every `~` with a space and strikes through each `~digits~`
     * segment of the description.
     */
    private fun applyStrikeThrough(description: String?): CharSequence {
        // Each tilde becomes exactly one space, so the cleared text keeps the original length and
        // match indices from the raw description point at the same characters here.
        val cleared = description?.replace("~", " ")
        val pattern = Regex("~(\\d+)~")
        val spannable = SpannableString(cleared ?: "")
        // Matches are searched in the raw text because the tildes are gone from cleared. For
        // example, "Was ~50~" matches range 4..7, and the span from 4 up to 8 strikes " 50 " in
        // the cleared text. A null description yields an empty result, and a lone tilde outside a
        // ~digits~ pair just becomes an unstruck space.
        for (match in pattern.findAll(description ?: "")) {
            val range = match.range
            spannable.setSpan(
                StrikethroughSpan(),
                range.first,
                range.last + 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        return spannable
    }

    fun getShortDescription(): CharSequence {
        return applyStrikeThrough(shortDescription)
    }

    /**
     * Compares every field, private ones and copied included, so it must stay in step with
     * hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UserGift) return false

        if (giftId != other.giftId) return false
        if (points != other.points) return false
        if (isActive != other.isActive) return false
        if (code != other.code) return false
        if (fullDescription != other.fullDescription) return false
        if (createdAt != other.createdAt) return false
        if (id != other.id) return false
        if (validTill != other.validTill) return false
        if (type != other.type) return false
        if (shortDescription != other.shortDescription) return false
        if (logo != other.logo) return false
        if (logoRedirectionURL != other.logoRedirectionURL) return false
        if (key != other.key) return false
        if (copied != other.copied) return false

        return true
    }

    override fun hashCode(): Int {
        // A null field contributes 0, and each step multiplies by 31 before adding the next field,
        // in the same order that equals checks them.
        var result = giftId?.hashCode() ?: 0
        result = 31 * result + (points?.hashCode() ?: 0)
        result = 31 * result + (isActive?.hashCode() ?: 0)
        result = 31 * result + (code?.hashCode() ?: 0)
        result = 31 * result + (fullDescription?.hashCode() ?: 0)
        result = 31 * result + (createdAt?.hashCode() ?: 0)
        result = 31 * result + (id?.hashCode() ?: 0)
        result = 31 * result + (validTill?.hashCode() ?: 0)
        result = 31 * result + (type?.hashCode() ?: 0)
        result = 31 * result + (shortDescription?.hashCode() ?: 0)
        result = 31 * result + (logo?.hashCode() ?: 0)
        result = 31 * result + (logoRedirectionURL?.hashCode() ?: 0)
        result = 31 * result + (key?.hashCode() ?: 0)
        result = 31 * result + copied.hashCode()
        return result
    }

    override fun toString(): String {
        return "UserGift(giftId=$giftId, points=$points, isActive=$isActive, code=$code, " +
            "fullDescription=$fullDescription, createdAt=$createdAt, id=$id, validTill=$validTill, " +
            "type=$type, shortDescription=$shortDescription, logo=$logo, " +
            "logoRedirectionURL=$logoRedirectionURL, key=$key, copied=$copied)"
    }
}
