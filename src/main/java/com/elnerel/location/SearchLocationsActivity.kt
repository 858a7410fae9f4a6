/*
 * Lets the user pick a location: typed text is debounced through a main-thread Handler, checked
 * and searched by the presenter, and the results, recent searches and recommended-destination
 * chips are shown here. Tapping any of them returns the chosen LocationModel as an OK result.
 * Checking the include-near box creates a LocationService. Its location, permission and denial
 * callbacks go back to the presenter or the checkbox, and the Activity forwards its lifecycle,
 * permission and activity-result events to the service while a reference to it is held.
 */
package com.elnerel.location

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.drawable.ColorDrawable
import android.location.Location
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.elnerel.common.LocationService
import com.elnerel.common.intent.LocationsSearchIntentBuilder
import com.elnerel.common.utils.CollectionsUtil
import com.elnerel.common.utils.Injection
import com.elnerel.common.utils.StringUtils
import com.elnerel.common.utils.UiUtils
import com.elnerel.databinding.ActivityLocationSearchBinding
import com.elnerel.location.adapter.SearchLocationAdapter
import com.elnerel.model.location.LocationModel
import com.elnerel.mvp.BaseActivity
import com.elnerel.search.SearchFormPagerFragment
import com.google.android.flexbox.FlexboxLayout
import com.google.android.material.chip.Chip
import com.google.android.material.shape.ShapeAppearanceModel
import com.newtravel.R

class SearchLocationsActivity : BaseActivity<SearchLocationsPresenter, ActivityLocationSearchBinding>(),
	SearchLocationsView, LocationService.CallBack {
	/**
	 * Set while include-near has started a lookup; removeLocationUpdates clears it and sets it to
	 * null, which stops event forwarding until the box is checked again.
	 */
	private var locationService: LocationService? = null
	/**
	 * Bound to the main looper, so searchRunnable runs on the UI thread where it reads etSearch
	 * and the presenter updates views.
	 */
	private val handler = Handler(Looper.getMainLooper())
	/**
	 * Debounce delay in milliseconds: typing "par" and then "pari" within 600 ms cancels the first
	 * posted search, so one search runs 600 ms after the last keystroke.
	 */
	var mDelay: Long = 600L

	/**
	 * Reads the field again when it runs instead of capturing the query, so the search uses
	 * whatever text is present after the delay; the trim predicate strips spaces and control
	 * characters.
	 */
	private val searchRunnable = Runnable {
		if (presenter?.validToSearch(binding?.etSearch?.text.toString().trim { it <= ' ' }) == true) {
			presenter?.search(binding?.etSearch?.text.toString().trim { it <= ' ' })
		}
	}
	/**
	 * One listener is shared by all three lists and hides the keyboard on every scroll-state
	 * change, including the change to idle.
	 */
	private val scrollListener: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
		override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
			super.onScrollStateChanged(recyclerView, newState)
			UiUtils.hideKeyboard(this@SearchLocationsActivity, binding?.etSearch)
		}
	}

	override fun onActivityCreated(bundle: Bundle?) {
		if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
			requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
		}
		// The presenter must be injected first, because the two load calls below and every later
		// callback go through it.
		presenter = Injection.presenter(this)
		setScreenTitle()
		setupHint()
		setupRecyclerView()
		addSearchWatcher()
		presenter?.loadSearchHistory()
		presenter?.loadRecentlySearch()
		binding?.ivCancel?.setOnClickListener { view ->
			cancel()
		}
		// Checking the box starts a permission-requiring lookup; unchecking calls
		// onLocationAvailable(null), which tears down the service and tells the presenter there is
		// no location.
		binding?.cbIncludeNear?.setOnCheckedChangeListener { compoundButton, isChecked ->
			if (isChecked) {
				currentLocation()
			} else {
				onLocationAvailable(null)
			}
		}
	}

	override fun clean() {
		locationService?.clear()
		// Removes any pending debounced search so it cannot fire against a torn-down view.
		handler.removeCallbacks(searchRunnable)
	}

	fun cancel(){
		finish()
	}

	override fun getActivityTitle(): String {
		return getString(R.string.enter_destination)
	}


	private fun addSearchWatcher() {
		binding?.etSearch?.addTextChangedListener(object : TextWatcher {
			override fun afterTextChanged(editable: Editable) {
				val query = binding?.etSearch?.text.toString().trim { it <= ' ' }
				val isNothingSearched = StringUtils.length(query) == 0
				// Clears the previous results at once, so stale matches never show while a new
				// search waits its 600 ms.
				onSearchResult(emptyList(), query)
				// toggle visibility between layout based the state of search query after each changed
				UiUtils.setVisible(binding?.cvSearchResults, !isNothingSearched)
				UiUtils.setVisible(binding?.cvNoSearch, isNothingSearched)

				// Only queries the presenter accepts are posted; otherwise the spinner is hidden
				// and the list stays empty.
				if (presenter?.validToSearch(query) == true) {
					showSearchProgress()
					handler.postDelayed(searchRunnable, mDelay)
				} else {
					hideSearchProgress()
				}
			}

			override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
				// Runs before afterTextChanged on each edit, so the earlier pending search is
				// dropped before a new one is posted and at most one stays queued.
				handler.removeCallbacks(searchRunnable)
			}

			override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
		})
	}

	override fun onBackPressed() {
		handleBackAction()
	}

	private fun handleBackAction() {
		// Back and the toolbar home button both end here, so leaving without a pick always reports
		// RESULT_CANCELED.
		setResult(Activity.RESULT_CANCELED)
		finish()
	}

	/**
	 * Initiate UI
	 */
	private fun setScreenTitle() {
		binding?.tvTitle?.setText(getString(LocationsSearchIntentBuilder.screenTitleResId(intent)))
	}

	private fun setupHint() {
		binding?.etSearch?.setHint(LocationsSearchIntentBuilder.toHintResId(intent))
	}

	private fun setupRecyclerView() {
		binding?.rvLocationList?.setHasFixedSize(true)
		binding?.rvLocationList?.addOnScrollListener(scrollListener)
		binding?.rvRecentSearchList?.setHasFixedSize(true)
		binding?.rvRecentSearchList?.addOnScrollListener(scrollListener)
		binding?.rvRecommendedDestinations?.setHasFixedSize(true)
		binding?.rvRecommendedDestinations?.addOnScrollListener(scrollListener)
	}

	override fun showSearchProgress() {
		binding?.flProgressLayout?.setVisibility(View.VISIBLE)
		// The list is hidden while searching; hideSearchProgress does not show it again, and
		// onSearchResult sets its visibility.
		binding?.rvLocationList?.setVisibility(View.GONE)
	}

	override fun hideSearchProgress() {
		binding?.flProgressLayout?.setVisibility(View.GONE)
	}

	override fun onRecentlyResultAvailable(locationModels: List<LocationModel?>?) {
		// A null or empty list changes nothing, so llRecentSearch keeps whatever visibility the
		// layout gives it; each call binds a new adapter.
		if (CollectionsUtil.isNotEmpty(locationModels)) {
			binding?.llRecentSearch?.setVisibility(View.VISIBLE)
			binding?.rvRecentSearchList?.setBackground(
				ResourcesCompat.getDrawable(resources , R.drawable.rounded_card_background , null)
			)
			val adapter = SearchLocationAdapter(locationModels, SearchFormPagerFragment.SearchPageType.FLIGHTS, true)
			adapter.bindToRecyclerView(binding?.rvRecentSearchList)
			adapter.setOnItemClickListener { adapter, view, position ->
				itemClicked(
					locationModels,
					position
				)
			}
		}
	}

	override fun onRecommendedDestinationsAvailable(locationModels: List<LocationModel?>?) {
		if (CollectionsUtil.isNotEmpty(locationModels)) {
			binding?.llRecommendedDestinations?.setVisibility(View.VISIBLE)
			// Removes the old chips first, so repeated deliveries replace the chips instead of
			// adding to them.
			binding?.flexboxRecommendedDestinations?.removeAllViews()
			for ((index, locationModel) in locationModels?.withIndex() ?: emptyList()) {
				binding?.flexboxRecommendedDestinations?.addView(createChip(locationModels, index, locationModel))
			}
		}

	}
	private fun createChip(
		locationModels: List<LocationModel?>?,
		index: Int,
		locationModel: LocationModel?
	): Chip {
		val chip = Chip(ContextThemeWrapper(this , R.style.LargeTextView))
		// The chip keeps its index into the same list, so itemClicked finds the same model the
		// chip shows.
		chip.setOnClickListener { view ->
			itemClicked(locationModels, index)
		}
		val layoutParams = FlexboxLayout.LayoutParams(
			LinearLayout.LayoutParams.WRAP_CONTENT,
			LinearLayout.LayoutParams.WRAP_CONTENT
		)
		layoutParams.marginStart = (chip.resources.getDimensionPixelSize(R.dimen.marginSDP_with_card_view))
		layoutParams.marginEnd = (chip.resources.getDimensionPixelSize(R.dimen.marginSDP_with_card_view))
		chip.layoutParams = layoutParams
		chip.chipBackgroundColor = ContextCompat.getColorStateList(chip.context , R.color.backgroundCardColor)
		chip.shapeAppearanceModel = ShapeAppearanceModel.builder()
			.setAllCornerSizes(chip.resources.getDimension(R.dimen.marginSDP))
			.build()
		chip.text = locationModel?.locationName
		chip.setTextColor(ContextCompat.getColor(this , R.color.colorPrimary))
		chip.typeface = UiUtils.getTypeFace(chip.context)
		return chip
	}

	private fun itemClicked(locationModels: List<LocationModel?>?, position: Int) {
		// A null or empty list ends the tap without setting a result.
		if (locationModels.isNullOrEmpty()) {
			return
		}
		val locationModel: LocationModel? = locationModels[position]
		// The name is formatted on the model itself before it is put into the result intent.
		locationModel?.formatLocationName()
		setResultAndFinish(locationModel)
	}

	override fun onSearchResult(locationModels: List<LocationModel?>?, searchQuery: String?) {
		val isNonEmptySearchResult = CollectionsUtil.isNotEmpty(locationModels)
		// An empty query hides the list; any other query shows it, even with no results, so the
		// empty view appears. For example, typing "ab" calls this with an empty list: the list
		// shows with MATCH_PARENT height and the no-data view fills the card.
		binding?.rvLocationList?.setVisibility(if (searchQuery?.length==0) View.GONE else View.VISIBLE)
		binding?.rvLocationList?.setLayoutParams(LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT ,
			if (isNonEmptySearchResult) LinearLayout.LayoutParams.WRAP_CONTENT else LinearLayout.LayoutParams.MATCH_PARENT))
		// Each delivery builds a new adapter, so click positions always index into the list passed
		// in this call.
		val adapter = SearchLocationAdapter(locationModels, SearchFormPagerFragment.SearchPageType.FLIGHTS)
		adapter.bindToRecyclerView(binding?.rvLocationList)
		adapter.setEmptyView(R.layout.layout_no_data , binding?.rvLocationList)
		adapter.emptyView?.setBackground(
			ColorDrawable(ResourcesCompat.getColor(resources , R.color.backgroundCardColor , null))
		)
		adapter.setOnItemClickListener { adapter, view, position -> itemClicked(locationModels, position) }
		// Delivering a result stops location updates only while include-near is unchecked, so a
		// pending location request still completes when the box is checked.
		if (binding?.cbIncludeNear?.isChecked != true) {
			removeLocationUpdates()
		}
	}

	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		when (requestCode) {
			// Only request code 300 goes to the location service, which gets the request and
			// result codes but not the data intent.
			300 -> locationService?.onActivityResult(
				requestCode,
				resultCode
			)
			else -> super.onActivityResult(requestCode, resultCode, data)
		}
	}

	/**
	 * on click options menu item
	 * @param item:  MenuItem
	 */
	override//close current activity
	fun onOptionsItemSelected(item: MenuItem): Boolean {
		return when (item.itemId) {
			android.R.id.home -> {
				handleBackAction()
				true
			}
			else -> super.onOptionsItemSelected(item)
		}
	}

	override fun removeLocationUpdates() {
		locationService?.clear()
		// Setting the reference to null stops the lifecycle forwarding, and the next check creates
		// a new service.
		locationService = null
	}

	override fun onLocationAvailable(location: Location?) {
		removeLocationUpdates()
		// The presenter receives the location, or null, with the current trimmed query so it can
		// search again in that context.
		presenter?.onLocationAvailable(location, binding?.etSearch?.text.toString().trim { it <= ' ' })
	}

	override fun onLocationAvailableWithPermissionAlreadyGranted(location: Location?) {
		presenter?.loadRecentlySearch(location)
		// Only clears the service and keeps the reference, so onResume and onPause are still
		// forwarded to it.
		locationService?.clear()
	}

	override fun onLocationDenied() {
		// The message depends on the page type from the launch intent: the hotels text for HOTELS,
		// the airports text for any other type.
		showFailMessage(if (LocationsSearchIntentBuilder.toSearchPageType(intent) == SearchFormPagerFragment.SearchPageType.HOTELS) R.string.permission_location_denied_hotels else R.string.permission_location_denied_airports)
		// Unchecking fires the checked-change listener, which routes to onLocationAvailable(null)
		// and tears the service down.
		binding?.cbIncludeNear?.setChecked(false)
	}

	private fun currentLocation(locationPermissionNeeded: Boolean = true) {
		// Each call replaces the reference with a new service that requires permission by default.
		this.locationService = LocationService(this, this, locationPermissionNeeded)
	}

	override fun toggleProgress(show: Boolean) {
		// The progress bar and the include-near checkbox swap visibility, so the box cannot be
		// toggled while a lookup runs.
		binding?.flightsLocationProgressBar?.setVisibility(if (show) View.VISIBLE else View.GONE)
		binding?.cbIncludeNear?.setVisibility(if (!show) View.VISIBLE else View.GONE)
	}

	override fun onResume() {
		super.onResume()
		locationService?.onResume()
	}

	override fun onPause() {
		super.onPause()
		locationService?.onPause()
	}

	override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults)
		locationService?.onRequestPermissionsResult(requestCode, grantResults)
	}

	fun setResultAndFinish(locationModel: LocationModel?) {
		// The result carries the picked model and whether include-near was checked when the pick
		// was made.
		setResult(Activity.RESULT_OK, LocationsSearchIntentBuilder.toAirportIntent(locationModel,
			binding?.cbIncludeNear?.isChecked == true))
		// Hides the keyboard before finish so it does not stay open over the calling screen.
		UiUtils.hideKeyboard(this@SearchLocationsActivity, binding?.etSearch)
		finish()
	}

	/**
	 * view binding related methods for the activity
	 */

	override fun getViewBinding() = ActivityLocationSearchBinding.inflate(layoutInflater)
}
