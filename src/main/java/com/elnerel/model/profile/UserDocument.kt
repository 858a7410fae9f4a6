/*
 * Holds one identity document of a profile as parsed by Gson, with each field mapped to the JSON
 * key in its SerializedName and missing keys falling back to the defaults. The date getters pass
 * the raw strings through StringUtils.getAfterSpace for display. documentType maps the numeric
 * type code to a presenter enum. The has* checks let callers show only the fields whose text
 * StringUtils.isNotEmpty accepts.
 */
package com.elnerel.model.profile

import com.elnerel.common.utils.StringUtils
import com.elnerel.profile.profile.documents.DocumentsPresenter
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class UserDocument(
    @SerializedName("id") @Expose private val id: Int = 0,
    @SerializedName("profile_id") @Expose private val profileId: Int = 0,
    @SerializedName("identity_type") @Expose private val identityType: Int = 0,
    @SerializedName("identity_no") @Expose val identityNo: String? = null,
    @SerializedName("identity_issuing_date") @Expose val identityIssuingDate: String? = null,
    @SerializedName("identity_expiration_date") @Expose val identityExpirationDate: String? = null,
    @SerializedName("nationality") @Expose val nationality: String? = null,
    @SerializedName("issuing_country") @Expose val issuingCountry: String? = null,
    @SerializedName("created_at") @Expose private val createdAt: String? = null,
    @SerializedName("updated_at") @Expose private val updatedAt: String? = null
) {

    val expireFormat: String?
        get() = StringUtils.getAfterSpace(identityExpirationDate)

    /**
     * Only code 1 yields PASSPORT; every other value, including the default 0 when the key is
     * absent, becomes NATIONAL_ID.
     */
    val documentType: DocumentsPresenter.UserDocumentType
        get() = if (identityType == 1) DocumentsPresenter.UserDocumentType.PASSPORT else DocumentsPresenter.UserDocumentType.NATIONAL_ID

    val issuingDate: String?
        get() = StringUtils.getAfterSpace(identityIssuingDate)

    fun hasExpire(): Boolean {
        return StringUtils.isNotEmpty(identityExpirationDate)
    }

    fun hasIdentityNum(): Boolean {
        return StringUtils.isNotEmpty(identityNo)
    }

    fun hasIssuing(): Boolean {
        return StringUtils.isNotEmpty(issuingCountry)
    }

    fun hasIssuingDate(): Boolean {
        return StringUtils.isNotEmpty(identityIssuingDate)
    }

    fun hasNationality(): Boolean {
        return StringUtils.isNotEmpty(nationality)
    }
}
