/*
 * Builds an amenity image address from its id and hands it to ImageUtils for loading into an
 * ImageView, with a placeholder and optionally a separate error image.
 */
package com.elnerel.common

import android.widget.ImageView
import com.elnerel.common.utils.ImageUtils

object AmenitiesUtils {
    val instance get() = this

    private fun loadAmenity(id: String, imageView: ImageView?, defaultValue: Int) {
        ImageUtils.load(getAmenityUrl(id), imageView, defaultValue)
    }

    fun getAmenityUrl(id: String): String {
        return "https://uploads.example/hotels_facilities/$id.png"
    }

    fun loadAmenities(id: String, imageView: ImageView?, defaultValue: Int) {
        loadAmenity(id, imageView, defaultValue)
    }

    /**
     * Unlike the three-argument overload, this one passes a distinct image for load errors.
     */
    fun loadAmenities(id: String, imageView: ImageView?, defaultPlaceholder: Int, errorPlaceholder: Int) {
        ImageUtils.load(getAmenityUrl(id), imageView, defaultPlaceholder, error = errorPlaceholder)
    }
}
