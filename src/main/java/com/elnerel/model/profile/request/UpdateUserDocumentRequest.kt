/*
 * Identity document edit body with snake_case keys; every field has a default, so it can be built
 * empty and then filled one property at a time.
 */
package com.elnerel.model.profile.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class UpdateUserDocumentRequest(

    @SerializedName("identity_type")
    @Expose
    var identityType: Int = 0,

    @SerializedName("identity_no")
    @Expose
    var identityNo: String? = null,

    @SerializedName("identity_issuing_date")
    @Expose
    var identityIssuingDate: String? = null,

    @SerializedName("identity_expiration_date")
    @Expose
    var identityExpirationDate: String? = null,

    @SerializedName("nationality")
    @Expose
    var nationality: String? = null,

    @SerializedName("issuing_country")
    @Expose
    var issuingCountry: String? = null

) {
    /**
     * True only when both dates are present and the expiration string sorts before the issuing
     * string; a null expiration falls back to 0 and gives false. Strings compare by character, so
     * this matches date order only for fixed-width year-first text.
     */
    val isExpireBeforeIssuing: Boolean
        get() = identityIssuingDate != null && (identityExpirationDate?.compareTo(identityIssuingDate!!) ?: 0) < 0
}
