/*
 * Shows hotel search results as price pins on a map inside the search-results activity, plus a
 * sliding card for a tapped hotel. processSearchResults is the entry point: refreshHotelMarkers
 * builds pins for hotels with valid coordinates on an IO thread, then on the main thread puts them
 * on the map and, while the map is empty, frames the camera on the first 20 pins. Marker taps come
 * back through showSlidingCard and updateSlidingView, which fill the card with prices for the
 * nightsCount argument. Until onMapReady sets isMapReady, a refresh only sets up the sliding view
 * and places no pins.
 */
package com.elnerel.accommodation.results.map

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.elnerel.accommodation.results.HotelSearchResultsActivity
import com.elnerel.common.map.MapCallback
import com.elnerel.common.map.MarkerPin
import com.elnerel.common.utils.LocationUtils
import com.elnerel.common.utils.Logger
import com.elnerel.common.utils.StringUtils
import com.elnerel.common.utils.UiUtils
import com.elnerel.databinding.FragmentHotelSearchResultMapBinding
import com.elnerel.model.accommodation.HotelResponse
import com.elnerel.mvp.BaseFragment
import com.elnerel.mvp.BasePresenter
import com.elnerel.mvp.BaseView
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.newtravel.R
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.Optional

class HotelResultsMapFragment : BaseFragment<BasePresenter<BaseView>, FragmentHotelSearchResultMapBinding>(), MapCallback<HotelResponse>, SlidingHotelView.SlidingHotelViewCallback {

    /**
     * Set only by onMapReady; while it is false, refreshHotelMarkers places no pins.
     */
    var isMapReady: Boolean = false
    /**
     * Read from the arguments on every access; 0 when there are no arguments or the key is absent.
     */
    val nightsCount: Int
        get() = arguments?.getInt(EXTRA_NIGHTS_COUNT) ?: 0
    /**
     * Center of the last framed bounds, kept so a later camera move without bounds can fall back
     * to it at zoom 12.
     */
    private var centerPosition: LatLng? = null
    /**
     * Holds the pin-building subscriptions so that clean can dispose of them together.
     */
    private val disposables = CompositeDisposable()

    /**
     * Get bounds of the first 20 hotels
     * @param hotelPins
     */
    private fun getLatLngBoundForHotels(hotelPins: List<MarkerPin<HotelResponse>>?): LatLngBounds? {
        if (hotelPins == null) {
            return null
        }
        val hotelPinsCopy = ArrayList(hotelPins)
        // Takes at most the first 20 pins: with 7 pins the range is 0 until 7, and with 50 pins it
        // is 0 until 20.
        val candidateHotels = hotelPinsCopy.subList(0, 20.coerceAtMost(hotelPinsCopy.size))
        if (candidateHotels.isEmpty()) {
            return null
        }
        val latLngBoundBuilder = LatLngBounds.Builder()
        for (hotel in candidateHotels) {
            val position = hotel.position
            position?.let {
                latLngBoundBuilder.include(it)
            }
        }
        var mapBounds = latLngBoundBuilder.build()
        // The built box is passed to LocationUtils.createMapBounds with 5000.0, and its result is
        // what the method returns.
        mapBounds = LocationUtils.createMapBounds(mapBounds, 5000.0)
        return mapBounds
    }

    private fun getSearchResultActivity(): HotelSearchResultsActivity? {
        // The nullable cast gives null for a null activity; a non-null host of another type would
        // throw ClassCastException.
        return baseActivity as HotelSearchResultsActivity?
    }

    private fun moveCameraForTopHotels(mapBounds: LatLngBounds?) {
        // check bounds to move map operation
        if (mapBounds != null) {
            // Fits the bounds to the full screen size with a 16sdp margin, then stores their
            // center for the fallback branch.
            val screenSize = UiUtils.getScreenDimensions(activity)
            binding?.mapView?.moveCamera(mapBounds, screenSize.x, screenSize.y, resources.getDimensionPixelSize(R.dimen._16sdp))
            centerPosition = LocationUtils.getCenterPosition(mapBounds)
        } else if (centerPosition != null) {
            binding?.mapView?.moveCamera(centerPosition!!, 12.0f)
        }
    }

    /**
     * refresh hotels markers according to the new search results.
     * @param hotelSearchResults results from the search
     */
    private fun refreshHotelMarkers(hotelSearchResults: List<HotelResponse>) {
        // check fragment status before refresh map
        if (!isAdded || !isMapReady) {
            // Before the map is ready, only the sliding view's filter action, list action and
            // result-count title are set; the results are not kept, so pins appear only on a later
            // call.
            binding?.slidingHotelView?.setup({
                getSearchResultActivity()?.openFilterView()
            }, {
                binding?.mapView?.deselectMarker()
                hideSlidingView()
                getSearchResultActivity()?.onClickToolbarList()
            }, StringUtils.formatWith(getString(R.string.HOTELS_SEARCH_RESULTS), hotelSearchResults.size))
            return
        }

        // An empty list clears the map and returns before the sliding view title is updated.
        if (hotelSearchResults.isEmpty()) {
            binding?.mapView?.clearMap()
            return
        }

        val hotelPins: ArrayList<MarkerPin<HotelResponse>> = arrayListOf()
        // hotelPins is filled inside the callable on an IO thread and read by the main-thread
        // subscriber after the callable completes.
        val searchHotelPinsSingle = Single.fromCallable {
            for (result in hotelSearchResults) {
                result?.let {
                    if (result.isValidCoordinates) {
                        // Each pin carries the hotel, its coordinates, the formatted low price, hi
                        // as a string, a false flag and the star rating.
                        hotelPins.add(MarkerPin(result, LatLng(result.latitude.toDouble(), result.longitude.toDouble()), result.formattedLowPrice, result.hi.toString() + "", false, result.starRating))
                    }
                }
            }
            // RxJava refuses a null result, so the bounds, null when no hotel has coordinates, are
            // wrapped; the pins are still replaced then.
            Optional.ofNullable(getLatLngBoundForHotels(hotelPins))
        }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        // On success, the pins replace the map's markers before the empty check and the marker
        // update; an error is only logged.
        disposables.add(searchHotelPinsSingle.subscribe({ mapBounds: Optional<LatLngBounds> ->
            binding?.mapView?.setMarkers(hotelPins)
            // move the camera only while the map is empty
            if (binding?.mapView?.isEmpty() == true) {
                moveCameraForTopHotels(mapBounds.orElse(null))
            }
            binding?.mapView?.updateMarkers()
        }) { throwable: Throwable -> Logger.log(throwable) })

        // Runs right after subscribing, so the title with the result count is set before the pins
        // arrive.
        binding?.slidingHotelView?.setup({
            getSearchResultActivity()?.openFilterView()
        }, {
            binding?.mapView?.deselectMarker()
            hideSlidingView()
            getSearchResultActivity()?.onClickToolbarList()
        }, StringUtils.formatWith(getString(R.string.HOTELS_SEARCH_RESULTS), hotelSearchResults.size))
    }

    /**
     * set nights count recalculate prices per night
     */
    private fun refreshSlidingHotelCard() {
        // Reprices the shown card for the current nightsCount.
        binding?.slidingHotelView?.updatePrices(nightsCount)
    }

    override fun clean() {
        super.clean()
        // Disposing stops a pin build that is still running from reaching its subscriber.
        disposables.dispose()
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentHotelSearchResultMapBinding {
        return FragmentHotelSearchResultMapBinding.inflate(inflater, container, false)
    }

    override fun hideSlidingView() {
        binding?.mapView?.setPadding(0, 0, 0, 0)
        binding?.slidingHotelView?.hideView()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onDestroyView() {
        // Teardown callbacks (destroy, pause, stop) reach the map view before the super call,
        // while onStart and onResume call super first.
        binding?.mapView?.onDestroy()
        super.onDestroyView()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        binding?.mapView?.onLowMemory()
    }

    override fun onMapReady() {
        isMapReady = true
        getSearchResultActivity()?.onMapReady()
    }

    override fun onMyLocationButtonClick(): Boolean {
        // Returns false for every click; this fragment adds no handling of its own.
        return false
    }

    override fun onPause() {
        binding?.mapView?.onPause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding?.mapView?.onResume()
        refreshSlidingHotelCard()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        binding?.mapView?.onSaveInstanceState(outState)
        super.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()
        binding?.mapView?.onStart()
    }

    override fun onStop() {
        binding?.mapView?.onStop()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The map view gets this fragment as its callback and the saved state, so onMapReady and
        // marker taps arrive here.
        binding?.mapView?.onViewCreated(this, savedInstanceState)
    }

    override fun onViewHotelDetails(hotelSearchResult: HotelResponse?) {
        getSearchResultActivity()?.let {
            // A null hotel opens nothing, and without a host activity the whole block is skipped.
            if (hotelSearchResult == null) return
            it.openHotelDetails(hotelSearchResult)
        }
    }

    /**
     * Markers are refreshed first, then the card prices for the current nightsCount.
     */
    fun processSearchResults(hotelSearchResults: List<HotelResponse>) {
        refreshHotelMarkers(hotelSearchResults)
        refreshSlidingHotelCard()
    }

    override fun showSlidingCard(markerPin: MarkerPin<HotelResponse>?) {
        markerPin?.let {
            // After the card is bound and shown, the map's bottom padding is set to the card
            // height (0 if none), so the animated move to the pin is framed above the card.
            binding?.slidingHotelView?.bindData(it, nightsCount, this)
            binding?.slidingHotelView?.showView()
            binding?.mapView?.setPadding(0, 0, 0, binding?.slidingHotelView?.height ?: 0)
            binding?.mapView?.moveCameraWithAnimation(markerPin.position)
        }
    }

    override fun updateSlidingView(data: HotelResponse?) {
        // Sets the card prices for the given hotel using nightsCount.
        binding?.slidingHotelView?.setPrices(data, nightsCount)
    }

    companion object {
        /**
         * Bundle key under which newInstance stores nightsCount.
         */
        private const val EXTRA_NIGHTS_COUNT = "HotelResultsMapFragment_EXTRA_NIGHTS_COUNT"

        /**
         * nightsCount is kept in the arguments before the fragment is attached, so prices per night
         * use it from the first refresh, also in a fragment the system recreates.
         */
        fun newInstance(nightsCount: Int): HotelResultsMapFragment {
            val mapFragment = HotelResultsMapFragment()
            mapFragment.arguments = Bundle().apply { putInt(EXTRA_NIGHTS_COUNT, nightsCount) }
            return mapFragment
        }
    }
}
