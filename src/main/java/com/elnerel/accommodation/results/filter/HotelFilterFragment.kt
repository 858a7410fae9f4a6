/*
 * Builds the hotel filter screen from a HotelFilterDataService and writes every choice back into
 * that service, which the rest of the filter flow reads. initViews finds the service, either from
 * getInstance or else the presenter's shared one, and redraws the price, downtown distance and
 * four list sections. Each section's view calls back into this fragment, which routes the change
 * to the service method for its type. A see-more screen opens with the section type as its request
 * code, and onIntentResult then redraws, from the service, the sections that screen may have
 * changed.
 */
package com.elnerel.accommodation.results.filter

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.elnerel.accommodation.domain.hotel.HotelFilterDataService
import com.elnerel.accommodation.results.filter.views.FilterDownTownRangeView
import com.elnerel.accommodation.results.filter.views.FilterPriceRangeView
import com.elnerel.accommodation.results.filter.views.FilterValueView
import com.elnerel.accommodation.results.filter.views.HotelFilterView
import com.elnerel.common.intent.FilterIntentBuilder
import com.elnerel.databinding.FragmentHotelFilterBinding
import com.elnerel.model.accommodation.filter.HotelFilterModel
import com.elnerel.model.currency.Currency
import com.elnerel.mvp.BaseFragment
import com.elnerel.mvp.BasePresenter
import com.elnerel.mvp.BaseView
import com.newtravel.R

/**
 * Hotel filter sections: price, distance from downtown, stars (type 1), chains (4), property
 * amenities (5) and room amenities (6). Choices go to the shared data service; "see more" opens
 * the full list of a type.
 */
class HotelFilterFragment :
    BaseFragment<BasePresenter<BaseView>, FragmentHotelFilterBinding>(),
    FilterValueView.FilterValueViewCallback,
    FilterPriceRangeView.FilterPriceRangeViewCallback,
    FilterDownTownRangeView.FilterDownTownDistanceRangeViewCallback,
    HotelFilterView.HotelFilterCallback {

    // Set through getInstance, not kept in arguments; a fragment the system recreates takes the
    // filter screen's shared one in initViews.
    private var filterDataService: HotelFilterDataService? = null

    companion object {
        private const val RATING_TYPE = 1

        /**
         * A null service is allowed; initViews then falls back to the presenter's.
         */
        fun getInstance(filterDataService: HotelFilterDataService?): HotelFilterFragment {
            val fragment = HotelFilterFragment()
            fragment.filterDataService = filterDataService
            return fragment
        }
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentHotelFilterBinding {
        return FragmentHotelFilterBinding.inflate(inflater, container, false)
    }

    /**
     * initViews runs after super so the binding exists; Apply does nothing unless the host is a
     * HotelFilterActivity.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        binding?.applyButton?.setOnClickListener {
            (baseActivity as? HotelFilterActivity)?.onApplyFilter()
        }
    }

    fun initViews() {
        // Once found, the service is kept, so later redraws use the same one; with no service, no
        // section is drawn.
        filterDataService = filterDataService ?: HotelFilterPresenter.getFilterDataServices()
        val dataService = filterDataService ?: return
        setupPriceFilter(dataService)
        setupDownTownFilter(dataService)
        for (type in listOf(RATING_TYPE, 4, 5, 6)) setupFilterByType(type)
    }

    private fun setupPriceFilter(dataService: HotelFilterDataService) {
        val section = binding?.priceFilter ?: return
        // Cleared before anything else so a redraw never stacks a second range view.
        section.clearContent()
        // Equal bounds leave no range to pick: min 120 and max 120 hide the section.
        if (dataService.min == dataService.max) {
            section.hide()
            return
        }
        section.show()
        val priceView = FilterPriceRangeView(requireContext())
        priceView.bindData(dataService.min, dataService.max, dataService.step, Currency.getName())
        // Restores the range chosen earlier instead of the full span.
        if (dataService.isRangeSet) {
            priceView.setPreSelectedFilterPrice(dataService.preSetMin, dataService.preSetMax)
        }
        priceView.callback = this
        section.addChild(priceView, true)
    }

    private fun setupDownTownFilter(dataService: HotelFilterDataService) {
        val section = binding?.downTownFilter ?: return
        section.clearContent()
        if (dataService.minDistance == dataService.maxDistance) {
            section.hide()
            return
        }
        section.show()
        val distanceView = FilterDownTownRangeView(requireContext())
        distanceView.bindData(
            dataService.minDistance, dataService.maxDistance, dataService.stepDistance,
            getString(R.string.distance_km)
        )
        if (dataService.isDistanceRangeSet) {
            distanceView.setPreSelectedFilterDistance(dataService.preSetMinDistance, dataService.preSetMaxDistance)
        }
        distanceView.callback = this
        section.addChild(distanceView, true)
    }

    /**
     * Any other type has no section, so setupFilterByType returns at once for it.
     */
    private fun sectionOf(type: Int): HotelFilterView? = when (type) {
        RATING_TYPE -> binding?.ratingFilter
        4 -> binding?.chainsFilter
        5 -> binding?.hotelAmenitiesFilter
        6 -> binding?.roomAmenitiesFilter
        else -> null
    }

    /**
     * Row types of FilterValueView: 1 stars, 2 amenity icon, 3 text.
     */
    private fun setupFilterByType(type: Int) {
        val section = sectionOf(type) ?: return
        val dataService = filterDataService ?: return
        // Stars use their own list and selection; the other types look theirs up by type.
        val list = if (type == RATING_TYPE) dataService.numberOfStarsList else dataService.getSelectedList(type)
        if (list.isEmpty()) {
            section.hide()
            return
        }
        // Chains (4) show text rows, while property and room amenities show icon rows.
        val rowType = when (type) {
            RATING_TYPE -> 1
            4 -> 3
            else -> 2
        }
        val selected = if (type == RATING_TYPE) dataService.numberOfStarsSelected else dataService.getHashSetByType(type)
        section.clearContent()
        section.show()
        for (model in list) {
            val view = FilterValueView(requireContext())
            // A row starts ticked when its code is in the selected set.
            view.bindSelected(selected.contains(model.code))
            view.bindData(model, rowType, type, this)
            section.addChild(view, true)
        }
        section.setSeeMoreOption(dataService.showSeeMore(type), rowType)
        section.setCallback(this)
    }

    /**
     * Chains pass a null model on, while the other types drop it; unknown types are ignored.
     */
    override fun onValueSelected(model: HotelFilterModel?, type: Int) {
        val dataService = filterDataService ?: return
        when (type) {
            RATING_TYPE -> model?.let { dataService.addRating(it) }
            4 -> dataService.addChains(model)
            5 -> model?.let { dataService.addHotelAmenities(it) }
            6 -> model?.let { dataService.addRoomAmenities(it) }
        }
    }

    override fun onPriceRangeChanged(min: Float, max: Float) {
        filterDataService?.addRange(min, max)
    }

    override fun onDownTownDistanceRangeChanged(min: Float, max: Float) {
        filterDataService?.addDistanceRange(min, max)
    }

    override fun onSeeMoreClick(type: Int, rowType: Int) {
        // The type doubles as request code, so the result redraws just that section.
        startIntentForResult(FilterIntentBuilder.toSeeMoreIntent(requireContext(), type, rowType), type)
    }

    /**
     * Any result other than RESULT_OK leaves the sections as they were drawn.
     */
    override fun onIntentResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode != Activity.RESULT_OK) return
        // Property and room amenities share one selection, so both sections are redrawn.
        if (requestCode == 5 || requestCode == 6) {
            setupFilterByType(5)
            setupFilterByType(6)
        } else {
            // Codes 1 and 4 redraw their own section; any other code matches no section and
            // changes nothing.
            setupFilterByType(requestCode)
        }
    }
}
