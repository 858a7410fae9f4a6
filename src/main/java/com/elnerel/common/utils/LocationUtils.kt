/*
 * Enlarges map bounds so they cover at least a square of a given side around their center, using a
 * flat offset from the center point.
 */
package com.elnerel.common.utils

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds

object LocationUtils {
    // Shifts a position by the given distances towards north and east
    private fun move(startLL: LatLng, toNorth: Double, toEast: Double): LatLng {
        val earthRadius = 6366198.0
        // Longitude degrees shrink with the cosine of latitude: 1000 east is about 0.009 degrees
        // at the equator but about 0.018 at latitude 60.
        val lngDiff = Math.toDegrees(toEast / (Math.cos(Math.toRadians(startLL.latitude)) * earthRadius))
        // 1000 north gives about 0.009 degrees of latitude.
        val latDiff = Math.toDegrees(toNorth / earthRadius)
        return LatLng(startLL.latitude + latDiff, startLL.longitude + lngDiff)
    }

    fun createMapBounds(
        latLngBounds: LatLngBounds,
        size: Double,
    ): LatLngBounds {
        val bounds = LatLngBounds.Builder()
        bounds.include(latLngBounds.northeast)
        bounds.include(latLngBounds.southwest)
        val center = getCenterPosition(latLngBounds)
        val northEast = move(center, size / 2.0, size / 2.0)
        // Both original corners and the square's corners are included, so the result is never
        // smaller than the input; size 2000 reaches 1000 each way from the center.
        bounds.include(move(center, -size / 2.0, -size / 2.0))
        bounds.include(northEast)
        val transformedBounds = bounds.build()
        return transformedBounds
    }

    fun getCenterPosition(bounds: LatLngBounds): LatLng {
        val ne = bounds.northeast
        val sw = bounds.southwest
        return LatLng((ne.latitude + sw.latitude) / 2.0, (ne.longitude + sw.longitude) / 2.0)
    }
}
