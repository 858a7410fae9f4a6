/*
 * Keeps a set of MarkerPins for a GoogleMap and draws the ones inside the visible region as
 * custom-bitmap markers, capped by zoom level. It also tracks one selected pin. setMarkers loads
 * pinsById and may move the camera. showMapMarkers then clears the map, adds visible pins up to
 * the cap, and links each Marker to its pin in markerPins in both directions. onMarkerClick and
 * deselectMarker swap a pin's icon between the default and selected layouts. After clean drops the
 * context, icons can no longer be built.
 */
package com.elnerel.common.map

import android.content.Context
import android.view.View
import android.widget.TextView
import com.elnerel.common.utils.TwoWayHashMap
import com.elnerel.common.utils.UiUtils
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Marker
import com.newtravel.R
import java.util.NavigableMap
import java.util.TreeMap

class MapService<T>(
    private var context: Context?,
    private var callback: MapCallback<T>?,
    private val defaultMarkerLayout: Int,
    private val selectedMarkerLayout: Int
) {
    /**
     * Holds the single selected pin; replaceMarker sets it or clears it.
     */
    private var selectedPin: MarkerPin<T>? = null
    /**
     * Holds pins keyed by id; when ids are duplicated, the last pin wins.
     */
    private val pinsById = HashMap<Any?, MarkerPin<T>>()
    /**
     * Links the markers drawn on the current pass to their pins, with lookup from either side;
     * showMapMarkers rebuilds it each time.
     */
    private val markerPins = TwoWayHashMap<Marker, MarkerPin<T>>()
    /**
     * Sets the maximum number of markers drawn per zoom level. It is read with floorEntry, so a
     * zoom of 14.7 uses the 14f entry and allows 25 markers.
     */
    private val zoomToMaxPins: NavigableMap<Float, Int> = TreeMap<Float, Int>().apply {
        put(22f, 40)
        put(21f, 30)
        put(20f, 30)
        put(19f, 30)
        put(18f, 30)
        put(17f, 30)
        put(16f, 25)
        put(15f, 25)
        put(14f, 25)
        put(13f, 15)
        put(12f, 15)
        put(11f, 15)
        put(10f, 10)
        put(9f, 10)
        put(8f, 5)
        put(7f, 2)
        put(6f, 2)
        put(5f, 2)
        put(4f, 2)
        put(3f, 1)
        put(2f, 1)
        put(1f, 1)
        put(0f, 1)
    }

    private fun addMarkerOnMap(pin: MarkerPin<T>, mMap: GoogleMap) {
        // Uses the selected layout when the pin is already selected. If no icon can be built (no
        // context or no bitmap), the pin is not added to the map.
        val bitmapDescriptor = createMapMarkerIcon(pin, !pin.selected) ?: return
        val marker = pin.pinOptions?.let { mMap.addMarker(it) }
        marker?.setIcon(bitmapDescriptor)
        pin.marker = marker
    }

    private fun createMapMarkerIcon(pin: MarkerPin<T>?, isDefault: Boolean): BitmapDescriptor? {
        val layoutRes = if (isDefault) defaultMarkerLayout else selectedMarkerLayout
        val context = context ?: return null
        val customMarkerView: View = View.inflate(context, layoutRes, null)
        val tvTitle = customMarkerView.findViewById<TextView>(R.id.tvTitle)
        tvTitle?.text = pin?.price
        val markerRating = customMarkerView.findViewById<TextView>(R.id.rating)
        markerRating?.text = pin?.rating.toString()


        val bitmap = UiUtils.loadBitmapFromViewWithTransparentBg(customMarkerView)
        return if (bitmap != null) BitmapDescriptorFactory.fromBitmap(bitmap) else null
    }

    private fun isMarkerInPlacedAndAdded(mMap: GoogleMap, pin: MarkerPin<T>): Boolean {
        // Skips pins without a position or outside the visible bounds. Returns true only when a
        // marker was created and recorded in markerPins.
        val position = pin.position ?: return false
        val inCurrentView = mMap.projection.visibleRegion.latLngBounds.contains(position)
        if (!inCurrentView) return false
        addMarkerOnMap(pin, mMap)
        pin.marker?.let {
            markerPins.put(it, pin)
            return true
        }

        return false
    }

    fun deselectMarker(): Boolean {
        replaceMarker(selectedPin, false)
        selectedPin = null
        return true
    }

    private fun replaceMarker(
        oldMarkerPin: MarkerPin<T>?,
        selected: Boolean
    ) {
        // There is nothing to restyle when no markers are drawn or no pin is given.
        if (markerPins.backward.isEmpty() || oldMarkerPin == null) return
        val regularMarker = markerPins.getBackward(oldMarkerPin)
        if (regularMarker != null) {
            val bitmapDescriptor =
                createMapMarkerIcon(oldMarkerPin, !selected) ?: return
            with(regularMarker) {
                zIndex = 1.1f
                setIcon(bitmapDescriptor)
            }
            oldMarkerPin.selected = selected
            oldMarkerPin.marker = regularMarker
            selectedPin = if (selected) oldMarkerPin else null
        } else {
            pinsById.remove(oldMarkerPin.id)
            oldMarkerPin.selected = selected
            pinsById[oldMarkerPin.id] = oldMarkerPin
            selectedPin = if (selected) oldMarkerPin else null
        }
    }


    private fun showMarkersWithinCoordinates(
        oldPinToRemove: HashSet<MarkerPin<T>>,
        mMap: GoogleMap
    ) {
        // Gets the cap for the current zoom. The value is null only for a zoom below 0, and then
        // no limit applies.
        val maxMarkers = zoomToMaxPins.floorEntry(mMap.cameraPosition.zoom)?.value
        for ((_, pin) in pinsById) {
            // Stops once the added count reaches the cap, for example 10 pins at zoom 9.5. HashMap
            // iteration order decides which pins get drawn.
            if (maxMarkers == null || maxMarkers != oldPinToRemove.size) {
                if (isMarkerInPlacedAndAdded(mMap, pin))
                    oldPinToRemove.add(pin)
            } else break
        }
    }

    fun clean() {
        context = null
        callback = null
        pinsById.clear()
        markerPins.clear()
    }

    fun getMarker(marker: Marker): MarkerPin<T>? {
        // Returns null for markers not drawn by the last showMapMarkers.
        return markerPins.get(marker)
    }

    fun setMarkers(markers: Collection<MarkerPin<T>>, googleMap: GoogleMap) {
        // Replaces the previous pin set. An empty collection only hides the card, and the drawn
        // markers stay until showMapMarkers runs.
        pinsById.clear()
        // no markers fund to show
        if (markers.isEmpty()) {
            callback?.hideSlidingView()
            return
        }

        for (marker in markers) {
            pinsById[marker.id] = marker
        }

        // Recentres on the first pin in HashMap order, keeping the current zoom, unless the
        // selected pin is still in the new set.
        if (selectedPin == null || !markers.contains(selectedPin)) {
            val firstMarker = pinsById.values.elementAtOrNull(0)
            if (firstMarker?.position != null) {

                val update = CameraUpdateFactory.newLatLngZoom(
                    firstMarker.position!!, googleMap.cameraPosition.zoom
                )

                if (update != null) googleMap.moveCamera(update)
            }
        }
    }

    fun onMarkerClick(markerPin: MarkerPin<T>?): Boolean {
        // Selects a pin when none is selected, and moves the selection when a different pin is
        // tapped. Returns false when the selected pin is tapped again.
        return if (selectedPin == null) {
            replaceMarker(markerPin, true)
            true
        } else if (selectedPin != markerPin) {
            deselectMarker()
            replaceMarker(markerPin, true)
            true
        } else false
    }

    fun getMarkersList(): List<MarkerPin<T>> {
        return pinsById.values.toList()
    }

    fun showMapMarkers(mMap: GoogleMap) {
        // After this clear, markerPins holds only the markers drawn on this pass.
        mMap.clear()
        markerPins.clear()
        val oldPinToRemove =
            HashSet<MarkerPin<T>>()
        showMarkersWithinCoordinates(oldPinToRemove, mMap)
        for (oldPin in oldPinToRemove)
            pinsById.remove(oldPin.id)
        for (pin in markerPins.backward.keys)
            pinsById[pin.id] = pin
        val isSelectedPinAdded =
            selectedPin != null && markerPins.backward.contains(
                selectedPin
            )
        // If the selected pin was drawn, its selected icon is reapplied and the card is refreshed
        // with its data.
        if (isSelectedPinAdded) {
            replaceMarker(pinsById[selectedPin?.id], true)
            callback?.updateSlidingView(selectedPin?.data)
        }
        // Hides the card when the selected pin's id is not among the pins. With no selection the
        // id is null, so the card is hidden unless some pin has a null id.
        if (!pinsById.containsKey(selectedPin?.id)) callback?.hideSlidingView()
    }

    fun isNoMarkersShown(): Boolean {
        // True when the last showMapMarkers drew nothing, or after clean.
        return markerPins.forward.isEmpty()
    }
}
