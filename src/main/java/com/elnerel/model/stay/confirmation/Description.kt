package com.elnerel.model.stay.confirmation

import com.elnerel.common.utils.LocalUtils
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Coupon description in both app languages; toString gives the one of the current language.
 */
data class Description(

        @Expose
        @SerializedName("en")
        var en: String?,

        @Expose
        @SerializedName("ar")
        var ar: String?
) {
        override fun toString() = (if (LocalUtils.getLocal() == "ar") ar else en) ?: ""
}
