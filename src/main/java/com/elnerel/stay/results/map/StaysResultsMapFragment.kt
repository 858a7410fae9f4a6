/*
 * Shows stay search results as map pins and slides a details card up for the pin the map reports.
 * The hosting StaySearchResultsActivity is told in onMapReady, and then passes results in through
 * processSearchResults. Pins are built on an IO thread and set on the main thread, and the camera
 * is fitted to the first 20 pins only when mapView.isEmpty() is true. The map calls
 * showSlidingCard, hideSlidingView and updateSlidingView to drive the card and the map's bottom
 * padding. mapView is assigned in onViewCreated, and all lifecycle forwarding to it assumes that
 * has happened.
 */
package com.elnerel.stay.results.map

import android.graphics.Point
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.elnerel.common.map.MapCallback
import com.elnerel.common.map.MapView
import com.elnerel.common.map.MarkerPin
import com.elnerel.common.utils.LocationUtils
import com.elnerel.common.utils.Logger
import com.elnerel.common.utils.UiUtils
import com.elnerel.databinding.FragmentStaysSearchResultMapBinding
import com.elnerel.model.stay.StaySearchResult
import com.elnerel.mvp.BaseFragment
import com.elnerel.mvp.BasePresenter
import com.elnerel.mvp.BaseView
import com.elnerel.stay.results.StaySearchResultsActivity
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.newtravel.R
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.Optional

class StaysResultsMapFragment : 
    BaseFragment<BasePresenter<BaseView>, FragmentStaysSearchResultMapBinding>(),
    MapCallback<StaySearchResult.Stay>,
    SlidingStaysView.SlidingStaysViewCallback {

    private lateinit var mapView: MapView<StaySearchResult.Stay>
    private var mapReady = false
    private var mapCenter: LatLng? = null
    /**
     * When there are no arguments or the key is missing, this gives 1.
     */
    private val nightsCount: Int
        get() = arguments?.getInt(EXTRA_NIGHTS_COUNT, 1) ?: 1
    private val disposables = CompositeDisposable()

    companion object {
        private const val EXTRA_NIGHTS_COUNT = "StaysResultsMapFragment_EXTRA_NIGHTS_COUNT"

        // The nights count is kept in the arguments, so a fragment the system recreates keeps it.
        fun newInstance(nightsCount: Int): StaysResultsMapFragment {
            return StaysResultsMapFragment().apply {
                arguments = Bundle().apply { putInt(EXTRA_NIGHTS_COUNT, nightsCount) }
            }
        }
    }

    /**
     * The bounds cover the positions of at most the first 20 pins, and are then passed through
     * LocationUtils.createMapBounds with 5000.0.
     */
    private fun getLatLngBoundForStays(markers: List<MarkerPin<StaySearchResult.Stay>>?): LatLngBounds? {
        if (markers == null) return null
        
        //Reduce stays to max 20 stays.
        val sublist: List<MarkerPin<StaySearchResult.Stay>> = ArrayList(markers)
                .subList(0, Math.min(20, markers.size))
        
        // LatLngBounds.Builder.build() needs at least one included point, so an empty list returns
        // null before the builder is used.
        if (sublist.isEmpty()) return null
        
        val latLngBoundsBuilder = LatLngBounds.Builder()
        
        sublist.forEach { item ->
            item.position?.let { position ->
                latLngBoundsBuilder.include(position)
            }
        }
        
        val mapBounds = latLngBoundsBuilder.build()
        
        return LocationUtils.createMapBounds(mapBounds, 5000.0)
    }

    private val searchResultActivity: StaySearchResultsActivity
        get() = baseActivity as StaySearchResultsActivity

    /**
     * With bounds, the camera fits them to the screen size with _16sdp padding and their centre is
     * remembered. Without bounds, the camera falls back to the last remembered centre at zoom 12.
     * If neither exists, the camera does not move.
     */
    private fun moveCameraForTopStays(mapBounds: LatLngBounds?) {
        if (mapBounds != null) {
            val screenDimensions = UiUtils.getScreenDimensions(activity)
            mapView.moveCamera(
                mapBounds,
                screenDimensions.x,
                screenDimensions.y,
                resources.getDimensionPixelSize(R.dimen._16sdp)
            )
            mapCenter = LocationUtils.getCenterPosition(mapBounds)
        } else if (mapCenter != null) {
            mapView.moveCamera(mapCenter, 12f)
        }
    }

    private fun refreshSlidingStaysCard() {
        binding?.slidingStaysView?.updatePrices(nightsCount)
    }

    private fun refreshStaysMarkers(staySearchResults: List<StaySearchResult.Stay>) {
        // Results that arrive before the map is ready or while the fragment is detached are
        // dropped, not queued.
        if (!isAdded || !mapReady) return
        
        val items = mutableListOf<MarkerPin<StaySearchResult.Stay>>()
        
        disposables.add(
            Single.fromCallable {
                for (stay in staySearchResults) {
                    // Only stays with valid coordinates become pins, each carrying its stay id and
                    // formatted price, so stays without coordinates never show on the map.
                    if (stay.isValidCoordinates()) {
                        items.add(
                            MarkerPin(
                                stay,
                                LatLng(stay.getLatitude(), stay.getLongitude()),
                                stay.getFormattedPrice(),
                                stay.stayId,
                                false,
                                0f
                            )
                        )
                    }
                }
                // RxJava refuses a null result, so the bounds, null when no stay has coordinates, are
                // wrapped; the pins are still replaced then.
                Optional.ofNullable(getLatLngBoundForStays(items))
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { markers ->
                    mapView.setMarkers(items)
                    
                    // The camera check runs after the new pins are set.
                    if (mapView.isEmpty()) {
                        moveCameraForTopStays(markers.orElse(null))
                    }
                    
                    mapView.updateMarkers()
                },
                { throwable -> Logger.log(throwable) }
            )
        )
    }

    /**
     * Disposing cancels pending pin work so its result handler cannot touch mapView after
     * teardown.
     */
    override fun clean() {
        super.clean()
        disposables.dispose()
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentStaysSearchResultMapBinding {
        return FragmentStaysSearchResultMapBinding.inflate(inflater, container, false)
    }

    override fun hideSlidingView() {
        // Clearing the padding lets the map use its full height again once the card is hidden.
        mapView.setPadding(0, 0, 0, 0)
        binding?.slidingStaysView?.hideView()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onDestroyView() {
        mapView.onDestroy()
        super.onDestroyView()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        mapView.onLowMemory()
    }

    override fun onMapReady() {
        mapReady = true
        searchResultActivity.onMapReady()
    }

    override fun onMyLocationButtonClick(): Boolean = false

    override fun onPause() {
        mapView.onPause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        mapView.onResume()
        // On resume the card's price and nights text is rewritten from the stored pin and the
        // current nights count.
        refreshSlidingStaysCard()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The map writes its state into the same bundle before the fragment's own state is saved.
        mapView.onSaveInstanceState(outState)
        super.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()
        mapView.onStart()
    }

    override fun onStop() {
        mapView.onStop()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        mapView = view.findViewById(R.id.search_map_mapview)
        mapView.onViewCreated(this, savedInstanceState)
        // The card is moved off screen only after the first layout, because its height is needed
        // for the offset.
        binding?.slidingStaysView?.setup()
    }

    override fun onViewStayDetails(staySearchResult: StaySearchResult.Stay?) {
        val searchResultActivity = searchResultActivity
        staySearchResult?.let { searchResultActivity.openStayDetails(it) }
    }

    /**
     * Pins update asynchronously, but the card text refreshes at once.
     */
    fun processSearchResults(staySearchResults: List<StaySearchResult.Stay>) {
        refreshStaysMarkers(staySearchResults)
        refreshSlidingStaysCard()
    }

    override fun showSlidingCard(markerPin: MarkerPin<StaySearchResult.Stay>?) {
        binding?.slidingStaysView?.bindData(markerPin, nightsCount, this)
        binding?.slidingStaysView?.showView()
        // The bottom padding equals the card's height, so the map keeps its controls and camera
        // centre above the card. The height is 0 if the binding is gone.
        mapView.setPadding(0, 0, 0, binding?.slidingStaysView?.height ?: 0)
        // The camera animates to the tapped pin so that it sits in the area the padding leaves
        // visible.
        mapView.moveCameraWithAnimation(markerPin?.position)
    }

    override fun updateSlidingView(data: StaySearchResult.Stay?) {
        // The new price goes through setPrice, which also stores it on the selected pin so that
        // later refreshes keep it.
        binding?.slidingStaysView?.setPrice(data?.getFormattedPrice(), nightsCount)
    }
}
