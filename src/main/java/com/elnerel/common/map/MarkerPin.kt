/*
 * Holds one map marker's data, position and display fields, and builds its Google Maps marker
 * options.
 */
package com.elnerel.common.map

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import java.util.Objects

class MarkerPin<T> (
    val data : T,
    val position: LatLng?= null,
    var price: String?,
    val id: String?,
    var selected: Boolean = false,
    val rating: Float?
) {
    var marker: Marker? = null

    /**
     * The backing field is always null, so each read builds new options, or returns null when
     * there is no position.
     */
    val pinOptions: MarkerOptions? = null
      get() = field ?: position?.let { MarkerOptions().position(it).zIndex(getZIndex()) }

    private fun getZIndex(): Float {
        // Selected pins get the higher z-index and draw above the others.
        return if (selected) 1.1f else 1.0f
    }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    // A non-MarkerPin argument returns false; null also
    // returns false.
    if (other !is MarkerPin<*>) return false
    // Price, id, selection and rating do not affect equality.
    if (position != other.position || data != other.data) return false
    return true
  }

  override fun hashCode(): Int {
    if (data != null) return 0
    return Objects.hash(data, position?.latitude, position?.longitude)
  }

}
