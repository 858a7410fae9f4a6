/*
 * Gson payload holding the available ads, exposed read-only through getAvailableAds. The list may
 * be null.
 */
package com.elnerel.model.discount

import com.elnerel.model.AvailableAd
import com.google.gson.annotations.SerializedName

data class AdResponse(
    @SerializedName("availableAds")
    private val availableAds: List<AvailableAd>? = null
) {

    fun getAvailableAds(): List<AvailableAd>? {
        return availableAds
    }
}
