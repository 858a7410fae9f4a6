/*
 * Carries an optional mobile ad id under the key mobileAdId.
 */
package com.elnerel.model

import com.google.gson.annotations.SerializedName

data class SocialAdsAttribute(
    @SerializedName("mobileAdId")
    private val mobileAdId: String?
)
