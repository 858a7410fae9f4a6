/*
 * Holds a hotel's optional display fields and builds a shareable link to its page from the profile
 * id and the stored language preference.
 */
package com.elnerel.model.profile.response

import com.elnerel.cache.PrefsManager

data class Content (

    val address : String? = null,
    val almHotelProfileId : String? = null,
    val baseImgUrl : String? = null,
    private val cityName : String? = null,
    private val countryName : String? = null,
    private val geoLocation : List<String>? = null,
    val name : String? = null,
    val starRating : String? = null,
    val tags : List<Tag>? = null,
    val review : Review? = null
){
    /**
     * Returns null when almHotelProfileId is null, empty or blank. Otherwise the link path holds
     * the current language preference and then the id.
     */
    fun shareUrl(): String? {
        return if (almHotelProfileId.isNullOrBlank()) null else {
            "https://travel-site.example/${PrefsManager.getLanguagePreference()}/hotels/rooms/$almHotelProfileId"
        }
    }
}
