/*
 * Screen callbacks for map readiness, the location button and the sliding detail card.
 */
package com.elnerel.common.map

interface MapCallback<T> {
    fun onMapReady()
    fun onMyLocationButtonClick(): Boolean
    fun updateSlidingView(data: T?)
    fun showSlidingCard(markerPin: MarkerPin<T>?)
    fun hideSlidingView()
}
