/*
 * Plain holder of a favourite country's code, hotel count, image and name.
 */
package com.elnerel.model.profile.response

data class FavoriteCountryItem(
    val code: String?,
    val hotelsCount: String?,
    val image: String?,
    val name: String?
)
