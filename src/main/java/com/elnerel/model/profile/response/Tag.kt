/*
 * Carries a tag's icon, name and type. The type picks the background and foreground colour
 * resources for the tag.
 */
package com.elnerel.model.profile.response

import com.newtravel.R

data class Tag(
    val icon: String?,
    val name: String?,
    private var type: String?
) {
    /**
     * The type is lowercased first, so "Style" matches "style". A null or unknown type gives null.
     */
    fun backgroundColorRes(): Int? = when (type?.lowercase()) {
        "tag" -> {
            R.color.recommendation_tag_color
        }

        "style" -> {
            R.color.surface_info_pill
        }

        else -> null
    }

    fun foregroundColorRes(): Int? = when (type?.lowercase()) {
        "tag" -> {
            R.color.hotel_tag_color
        }

        "style" -> {
            R.color.text_color
        }

        else -> null
    }
}
