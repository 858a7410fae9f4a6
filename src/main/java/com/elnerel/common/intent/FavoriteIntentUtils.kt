/*
 * Builds the launch Intent for FavoritesInCountryActivity with a country code and an optional name
 * as string extras, and reads each one back under the same literal keys.
 */
package com.elnerel.common.intent

import android.content.Context
import android.content.Intent
import com.elnerel.profile.favorite.favorite_hotel_in_country.FavoritesInCountryActivity

object FavoriteIntentUtils {

    fun navigateToFavoritesInCountryActivity(context: Context, countryCode : String,  countryName : String?): Intent {
        val i = Intent(context, FavoritesInCountryActivity::class.java)
        i.putExtra("FavoritesInCountryActivity_KEY_COUNTRY_CODE", countryCode)
        i.putExtra("FavoritesInCountryActivity_KEY_COUNTRY_NAME", countryName)
        return i
    }

    /**
     * Both readers return null for a null intent or an absent extra, although the code is required
     * to be non-null only when the Intent is built.
     */
    fun toCountryCode(intent: Intent?): String? {
        return intent?.getStringExtra("FavoritesInCountryActivity_KEY_COUNTRY_CODE")
    }
    fun toCountryName(intent: Intent?): String? {
        return intent?.getStringExtra("FavoritesInCountryActivity_KEY_COUNTRY_NAME")
    }


}
