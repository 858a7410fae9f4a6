/*
 * Wraps a Google Maps view in a FrameLayout, forwards the host's lifecycle calls to it, and sends
 * map events to a MapCallback and marker work to a MapService. Setup completes only after both the
 * async map callback and the first global layout have fired. checkMapInitState then restores the
 * saved camera and map type, registers this view as the map's listener and notifies the callback.
 * Hosts start it through onViewCreated; marker lists pass through setMarkers and are redrawn when
 * the camera settles.
 */
package com.elnerel.common.map

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.widget.FrameLayout
import com.elnerel.R.styleable
import com.elnerel.common.utils.UiUtils
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.Marker
import com.newtravel.R

/**
 * The inner map view is created only when attrs is non-null, as during layout inflation. A view
 * built in code without attrs holds no map, so every map call does nothing.
 */
class MapView<T> @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr), OnMapReadyCallback, GoogleMap.OnMapClickListener,
    GoogleMap.OnMyLocationButtonClickListener, GoogleMap.OnMarkerClickListener, GoogleMap.OnCameraMoveStartedListener,
    GoogleMap.OnCameraIdleListener {

  companion object {
    private const val MAP_VIEW_TARGET = "MAP_VIEW_TARGET"
    private const val MAP_VIEW_LAYER = "MAP_VIEW_LAYER"
  }
  private val defaultMarkerLayout: Int
  private val selectedMarkerLayout: Int

  private var mapReady = false
  private var layoutReady = false
  /**
   * Zero means no camera idle has been seen yet; onCameraIdle uses this to skip the first settle.
   */
  private var lastZoom = 0F
  private var googleMap: GoogleMap? = null

  private var cameraPosition: CameraPosition? = null
  private var mapView: com.google.android.gms.maps.MapView? = null
  private var mapStyle = 0
  private var indoorMode = false
  /**
   * -1 means no map type was restored; any other value is applied in checkMapInitState.
   */
  private var mapLayer = -1
  private val layoutListener = Runnable {
    layoutReady = true
    checkMapInitState()
  }

  private var mapCallback: MapCallback<T>? = null
  private var mapService: MapService<T>? = null

  init {
    mapView = attrs?.let { com.google.android.gms.maps.MapView(context, attrs, defStyleAttr) }

    // Reads the first MapView styleable attribute, defaulting to 0. Only MAP_TYPE_SATELLITE picks
    // the stays marker layouts; any other value picks the hotel rating ones.
    val mapType = if (attrs != null) {
      val typ = context.obtainStyledAttributes(attrs, styleable.MapView)
      try {
        typ.getInt(0, 0)
      } finally {
        typ.recycle()
      }
    } else {
      0
    }

    when (mapType) {
      GoogleMap.MAP_TYPE_SATELLITE -> {
        defaultMarkerLayout = R.layout.stays_map_marker_default_view
        selectedMarkerLayout = R.layout.stays_map_marker_selected_view
      }
      else -> {
        defaultMarkerLayout = R.layout.hotel_rating_map_white_view
        selectedMarkerLayout = R.layout.hotel_rating_map_dark_view
      }
    }

    mapView?.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
    mapView?.let { addView(it) }
  }

  /**
   * Function called when map or layout of view group is ready
   */
  private fun checkMapInitState() {
    // Both flags must be true, so the body runs only from whichever of onMapReady and the layout
    // listener fires second.
    if (mapReady && layoutReady) {
      cameraPosition?.let { googleMap?.moveCamera(CameraUpdateFactory.newLatLngZoom(it.target, it.zoom)) }
      if (mapLayer != -1) googleMap?.let { it.mapType = mapLayer }
      googleMap?.setOnMapClickListener(this)
      googleMap?.setOnMyLocationButtonClickListener(this)
      googleMap?.setOnMarkerClickListener(this)
      googleMap?.setOnCameraIdleListener(this)
      googleMap?.setOnCameraMoveStartedListener(this)
      mapCallback?.onMapReady()
    }
  }

  /**
   * Mode for showing indoor map
   */
  private fun setIndoorMode() {
    // Indoor display is always turned off; the value is stored so onMapReady can apply it if the
    // map was not ready yet.
    indoorMode = false
    googleMap?.isIndoorEnabled = indoorMode
  }

  /**
   * Interface to show some UI by calling necessary functions
   */
  private fun setMapCallback(mapCallback: MapCallback<T>?) {
    this.mapCallback = mapCallback
    // Each call builds a fresh service, so markers and selection held by the previous one are
    // dropped.
    mapService = MapService(context, mapCallback, defaultMarkerLayout, selectedMarkerLayout)
  }

  /**
   * Set map style from a string resource
   */
  private fun setMapStyle(style: Int) {
    mapStyle = style
    googleMap?.let {
      // A zero id keeps the current style. Before the map is ready, only mapStyle is stored, and
      // onMapReady applies it.
      if (style != 0) {
        it.setMapStyle(mapView?.resources?.getString(style)?.let { json -> MapStyleOptions(json) })
      }
    }
  }

  fun clearMap() {
    // Clears the service's marker list before wiping the map, then its marker lookup with the map
    // (updateMarkers) and its selection, so the service keeps no marker the map no longer shows.
    setMarkers(ArrayList())
    updateMarkers()
    deselectMarker()
  }

  fun deselectMarker() {
    mapService?.deselectMarker()
  }

  /** Markers list */
  fun getMarkers(): Collection<MarkerPin<T>> {
    return mapService?.getMarkersList() ?: emptyList()
  }

  fun isEmpty(): Boolean {
    // Without a service, as before onViewCreated, this reports false rather than empty.
    return mapService?.isNoMarkersShown() ?: false
  }

  fun moveCamera(region: LatLngBounds?, width: Int, height: Int, padding: Int) {
    region?.let { googleMap?.moveCamera(CameraUpdateFactory.newLatLngBounds(it, width, height, padding)) }
  }

  /**
   * Smoothly move the camera to point without zooming
   */
  fun moveCameraWithAnimation(target: LatLng?) {
    val zoom = googleMap?.cameraPosition?.zoom?: 0F
    target?.let { CameraUpdateFactory.newLatLngZoom(it, zoom) }?.let { googleMap?.animateCamera(it) }
  }

  /**
   * Add map markers properly according to map zoom
   */
  override fun onCameraIdle() {
    googleMap?.let {
      // The first idle only records the zoom, so markers are not laid out for the initial camera.
      // Every later idle redraws them.
      if (lastZoom == 0F) {
        lastZoom = it.cameraPosition.zoom
        return
      }
      lastZoom = it.cameraPosition.zoom
      mapService?.showMapMarkers(it)
    }
  }

  /**
   * Google maps view lifecycle
   */
  fun onCreate(savedInstanceState: Bundle?) {
    mapView?.onCreate(savedInstanceState)
    // If Maps initialisation fails, neither ready flag is ever set and checkMapInitState never
    // completes.
    if (MapsInitializer.initialize(context) == ConnectionResult.SUCCESS) {
      mapView?.getMapAsync(this)
      UiUtils.instance.runOnceOnGlobalLayout(mapView, layoutListener)
    }
    savedInstanceState?.let {
      cameraPosition = it.getParcelable(MAP_VIEW_TARGET)
      // A missing key yields MAP_TYPE_NORMAL, so any restored bundle moves mapLayer off -1.
      mapLayer = it.getInt(MAP_VIEW_LAYER, GoogleMap.MAP_TYPE_NORMAL)
    }
  }

  fun onDestroy() {
    mapService?.clean()
    googleMap?.setOnCameraIdleListener(null)
    googleMap?.setInfoWindowAdapter(null)
    googleMap?.clear()
    googleMap = null
    mapView?.onDestroy()
    // This swaps in a service that holds no callback.
    setMapCallback(null)
  }

  fun onLowMemory() {
    mapView?.onLowMemory()
  }

  override fun onCameraMoveStarted(reason: Int) {
  }

  override fun onMapClick(latLng: LatLng) {
    // The sliding view is hidden only when deselectMarker returns true; false, or no service,
    // leaves it showing.
    mapService?.deselectMarker()?.not()?.let {
      if (it.not()) {
        mapCallback?.hideSlidingView()
      }
    }
  }

  override fun onMapReady(googleMap: GoogleMap) {
    this.googleMap = googleMap
    googleMap.let {
      if (mapStyle != 0) {
        it.setMapStyle(mapView?.resources?.getString(mapStyle)?.let { json -> MapStyleOptions(json) })
      }

      googleMap.isIndoorEnabled = indoorMode
    }

    this.googleMap?.let {
      it.uiSettings.isMapToolbarEnabled = false
    }

    mapReady = true
    checkMapInitState()

  }

  override fun onMarkerClick(marker: Marker): Boolean {
    val pin = mapService?.getMarker(marker)
    mapService?.let {
      // Returning true whenever a service exists consumes the click, so Google Maps skips its
      // default marker handling. The card is shown only when the service accepts the pin.
      if (it.onMarkerClick(pin)) {
        mapCallback?.showSlidingCard(pin)
      }
      return true
    }
    return false
  }

  override fun onMyLocationButtonClick(): Boolean {
    return mapCallback?.onMyLocationButtonClick()?: false
  }

  fun onPause() {
    mapView?.onPause()
  }

  fun onResume() {
    mapView?.onResume()
  }

  fun onSaveInstanceState(outState: Bundle) {
    mapView?.onSaveInstanceState(outState)
    // State is saved only once the map is ready; onCreate reads these keys back.
    googleMap?.let {
      outState.putParcelable(MAP_VIEW_TARGET, it.cameraPosition)
      outState.putInt(MAP_VIEW_LAYER, it.mapType)
    }
  }

  fun onStart() {
    mapView?.onStart()
  }

  fun onStop() {
    mapView?.onStop()
  }

  /**
   * Applies the padding to the map instead of this view
   */
  override fun setPadding(left: Int, top: Int, right: Int, bottom: Int) {
    // Padding is applied to the map only, and has no effect before the map is ready.
    googleMap?.setPadding(left, top, right, bottom)
  }

  fun onViewCreated(callback: MapCallback<T>, savedInstanceState: Bundle?) {
    // Style and indoor mode are set before onCreate so onMapReady can apply them.
    setMapStyle(R.string.sr_map_style)
    setIndoorMode()
    onCreate(savedInstanceState)
    setMapCallback(callback)
  }

  fun setMarkers(markers: Collection<MarkerPin<T>>) {
    // Markers passed before the map is ready are not stored anywhere.
    googleMap?.let { map -> mapService?.setMarkers(markers, map) }
  }

  fun updateMarkers() {
    googleMap?.let { map -> mapService?.showMapMarkers(map) }
  }

  fun moveCamera(target: LatLng?, zoomLevel: Float) {
    target?.let {
      val update = CameraUpdateFactory.newLatLngZoom(it,
        zoomLevel)
      googleMap?.moveCamera(update)
    }
  }

}
