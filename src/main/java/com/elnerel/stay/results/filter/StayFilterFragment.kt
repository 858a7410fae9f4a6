/*
 * Builds a stay filter screen from one StayFilterDataService: a price-range section plus nine list
 * sections of selectable values, each keyed by an integer filter type. initViews reads the bounds,
 * the per-type lists and the current selections from the service and builds every section. User
 * actions flow back into that same service: value taps go through onValueSelected, slider moves
 * through onPriceRangeChanged, and the name field through saveFilters. A "see more" tap opens
 * another screen using the filter type as the request code. An OK result rebuilds just that
 * section from the service, so the service is the shared state every path reads and writes.
 */
package com.elnerel.stay.results.filter

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import com.elnerel.common.intent.FilterIntentBuilder
import com.elnerel.databinding.FragmentStayFilterBinding
import com.elnerel.model.currency.Currency
import com.elnerel.model.stay.filter.search.FilterItem
import com.elnerel.mvp.BaseFragment
import com.elnerel.mvp.BasePresenter
import com.elnerel.mvp.BaseView
import com.elnerel.stay.domain.stay.StayFilterDataService
import com.elnerel.stay.results.filter.view.StayFilterPriceRangeView
import com.elnerel.stay.results.filter.view.StayFilterValueView
import com.elnerel.stay.results.filter.view.StayFilterView

/**
 * Listens to its own child views: value rows report taps, the price view reports range changes and
 * each section reports "see more" clicks. Those callbacks are registered as each section is built.
 */
class StayFilterFragment :
    BaseFragment<BasePresenter<BaseView>, FragmentStayFilterBinding>(),
    StayFilterValueView.StayFilterValueViewCallback,
    StayFilterPriceRangeView.FilterPriceRangeViewCallback,
    StayFilterView.StayFilterCallback {

    /**
     * Use this factory; the data service is set on the instance rather than put in the arguments
     * Bundle, so a fragment the system recreates takes the filter screen's shared one in initViews.
     */
    companion object {
        fun getInstance(filterDataServices: StayFilterDataService?): StayFilterFragment {
            val fragment = StayFilterFragment()
            fragment.filterDataService = filterDataServices
            return fragment
        }
    }

    private var filterDataService: StayFilterDataService? = null // to retrieve the data

    /**
     * Only assigned when setupPriceFilter finds a usable range. onPriceRangeChanged can use it
     * safely because the callback is registered on this same instance after it is created.
     */
    private lateinit var priceRangeFilterView: StayFilterPriceRangeView
    /**
     * Bounds remembered from the last setupPriceFilter call so onPriceRangeChanged can clamp the
     * slider back into them; both stay 0 until then.
     */
    private var minPriceBound: Float = 0f
    private var maxPriceBound: Float = 0f

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentStayFilterBinding {
        return FragmentStayFilterBinding.inflate(inflater, container, false)
    }

    // Filter type codes: 2 star rating, 3 property amenities, 4 property facilities, 5 property type,
    // 6 languages spoken, 7 property rules, 8 room amenities, 9 Riyadh season zones, 10 neighborhood
    private fun setupFiltersByType(type: Int) {
        // Without a data service there is nothing to list, so no section is rebuilt.
        val dataService = filterDataService ?: return
        val list = dataService.getSelectedList(type)
        val showSeeMore = dataService.showSeeMore(type)

        // Passing each section's current isExpanded state means a rebuild after "see more" keeps
        // the section as the user left it. initViews instead relies on the default of true.
        when (type) {
            2 -> setupStarRatingFilter(list, showSeeMore, binding?.ratingFilter?.isExpanded == true)
            5 -> setupPropertyType(list, showSeeMore, binding?.propertyTypeFilter?.isExpanded == true)
            4 -> setupPropertyFacilities(list, showSeeMore, binding?.propertyFacilitiesFilter?.isExpanded == true)
            6 -> setupLanguagesSpoken(list, showSeeMore, binding?.languageSpokenFilter?.isExpanded == true)
            7 -> setupPropertyRules(list, showSeeMore, binding?.propertyRulesFilter?.isExpanded == true)
            8 -> setupRoomAmenities(list, showSeeMore, binding?.roomAmenitiesFilter?.isExpanded == true)
            3 -> setupPropertyAmenities(list, showSeeMore, binding?.propertyAmenitiesFilter?.isExpanded == true)
            9 -> setupRiyadhSeasonsZonesFilter(list, showSeeMore, binding?.riyadhSeasonsZonesFilter?.isExpanded == true)
            10 -> setupNeighborhoodFilter(list, showSeeMore, binding?.neighborhoodFilter?.isExpanded == true)
        }
    }

    /**
     * Every list section follows this pattern. A null or empty list hides the section. Otherwise
     * the section is cleared, shown and given one value row per item, with each row's selected
     * state taken from the service's matching selected collection. Finally the "see more" option
     * and the section callback are set.
     */
    private fun setupLanguagesSpoken(list: MutableList<FilterItem>?, showMore: Boolean, isExpanded: Boolean = true) {
        if (!list.isNullOrEmpty()) {
            // Clearing first matters because the section is rebuilt after a "see more" result;
            // without it the rows would be appended a second time.
            binding?.languageSpokenFilter?.clearContent()
            binding?.languageSpokenFilter?.show()

            for (i in 0..<list.size) {
                val view =
                    StayFilterValueView(requireContext()).apply {
                        // The third argument, 6, is the same type code that onValueSelected later
                        // switches on for spoken languages. The 3 matches the value passed to
                        // setSeeMoreOption below.
                        bindData(list[i], 3, 6, this@StayFilterFragment)
                        bindSelected(filterDataService?.languagesSpokenSelected?.contains(list[i].code) == true)
                    }
                binding?.languageSpokenFilter?.addChild(view, isExpanded)
            }
            binding?.languageSpokenFilter?.setSeeMoreOption(showMore, 3)
            binding?.languageSpokenFilter?.setCallback(this@StayFilterFragment)
        } else {
            // The section is hidden rather than left empty, so a type with no values takes no
            // space on screen.
            binding?.languageSpokenFilter?.hide()
        }
    }

    private fun setupNeighborhoodFilter(list: MutableList<FilterItem>?, showMore: Boolean, isExpanded: Boolean = true) {
        if (!list.isNullOrEmpty()) {
            binding?.neighborhoodFilter?.clearContent()
            binding?.neighborhoodFilter?.show()

            for (i in 0..<list.size) {
                val view =
                    StayFilterValueView(requireContext()).apply {
                        bindData(list[i], 3, 10, this@StayFilterFragment)
                        bindSelected(filterDataService?.neighborhoodSelected?.contains(list[i].code) == true)
                        // Neighborhood rows are centered horizontally, as are the Riyadh season
                        // zone and star rating rows; the other sections keep the view's default
                        // gravity.
                        gravity = Gravity.CENTER_HORIZONTAL
                    }
                binding?.neighborhoodFilter?.addChild(view, isExpanded)
            }
            binding?.neighborhoodFilter?.setSeeMoreOption(showMore, 3)
            binding?.neighborhoodFilter?.setCallback(this@StayFilterFragment)
        } else {
            binding?.neighborhoodFilter?.hide()
        }
    }

    /**
     * Hides the price section when there is no range to pick from. For example, min 0 and max 0 or
     * min 250 and max 250 both hide it, while 100 to 900 builds a new slider with those bounds,
     * the given step and the current currency name.
     */
    private fun setupPriceFilter(min: Float, max: Float, step: Int) {
        if ((min == 0f && max == 0f) || min == max) {
            binding?.priceFilter?.hide()
            return
        }
        binding?.priceFilter?.clearContent()
        binding?.priceFilter?.show()
        // A fresh view replaces any earlier one, and the section is cleared just above, so
        // repeated calls leave only one slider.
        priceRangeFilterView = StayFilterPriceRangeView(requireContext())
        minPriceBound = min
        maxPriceBound = max
        priceRangeFilterView.bindData(minPriceBound, maxPriceBound, step, Currency.getName())
        // An earlier choice is restored only when the service reports a range was set; otherwise
        // the slider keeps the full bounds from bindData.
        filterDataService?.let { dataService ->
            if (dataService.isPriceRangeSet()) {
                priceRangeFilterView.setPreSelectedFilterPrice(dataService.getPreSetMinPrice(), dataService.getPreSetMaxPrice())
            }
        }
        // The callback is attached after bounds and preset values are bound.
        priceRangeFilterView.setCallback(this)
        binding?.priceFilter?.addChild(priceRangeFilterView, true)
    }

    private fun setupPropertyAmenities(
        list: MutableList<FilterItem>?,
        showMore: Boolean,
        isExpanded: Boolean = true
    ) {
        if (!list.isNullOrEmpty()) {
            binding?.propertyAmenitiesFilter?.clearContent()
            binding?.propertyAmenitiesFilter?.show()

            for (i in 0 until list.size) {
                val view =
                    StayFilterValueView(requireContext()).apply {
                        bindData(list[i], 3, 3, this@StayFilterFragment)
                        bindSelected(filterDataService?.propertyAmenitiesSelected?.contains(list[i].code) == true)
                    }
                binding?.propertyAmenitiesFilter?.addChild(view, isExpanded)
            }
            binding?.propertyAmenitiesFilter?.setSeeMoreOption(showMore, 3)
            binding?.propertyAmenitiesFilter?.setCallback(this@StayFilterFragment)
        } else {
            binding?.propertyAmenitiesFilter?.hide()
        }
    }

    private fun setupPropertyFacilities(
        list: MutableList<FilterItem>?,
        showMore: Boolean,
        isExpanded: Boolean = true
    ) {
        if (!list.isNullOrEmpty()) {
            binding?.propertyFacilitiesFilter?.clearContent()
            binding?.propertyFacilitiesFilter?.show()

            for (i in 0 until list.size) {
                val view =
                    StayFilterValueView(requireContext()).apply {
                        bindData(list[i], 3, 4, this@StayFilterFragment)
                        bindSelected(filterDataService?.propertyFacilitiesSelected?.contains(list[i].code) == true)
                    }
                binding?.propertyFacilitiesFilter?.addChild(view, isExpanded)
            }
            binding?.propertyFacilitiesFilter?.setSeeMoreOption(showMore, 3)
            binding?.propertyFacilitiesFilter?.setCallback(this@StayFilterFragment)
        } else {
            binding?.propertyFacilitiesFilter?.hide()
        }
    }

    private fun setupPropertyRules(list: MutableList<FilterItem>?, showMore: Boolean, isExpanded: Boolean = true) {
        if (!list.isNullOrEmpty()) {
            binding?.propertyRulesFilter?.clearContent()
            binding?.propertyRulesFilter?.show()

            for (i in 0..<list.size) {
                val view =
                    StayFilterValueView(requireContext()).apply {
                        bindData(list[i], 3, 7, this@StayFilterFragment)
                        // Property rules are matched against the selected collection by item name,
                        // while every other section matches by item code. A change to how rules
                        // are stored must keep to names.
                        bindSelected(filterDataService?.propertyRulesSelected?.contains(list[i].name) == true)
                    }
                binding?.propertyRulesFilter?.addChild(view, isExpanded)
            }
            binding?.propertyRulesFilter?.setSeeMoreOption(showMore, 3)
            binding?.propertyRulesFilter?.setCallback(this@StayFilterFragment)
        } else {
            binding?.propertyRulesFilter?.hide()
        }
    }

    private fun setupPropertyType(list: MutableList<FilterItem>?, showMore: Boolean, isExpanded: Boolean = true) {
        if (!list.isNullOrEmpty()) {
            binding?.propertyTypeFilter?.clearContent()
            binding?.propertyTypeFilter?.show()
            for (i in 0..<list.size) {
                val view =
                    StayFilterValueView(requireContext()).apply {
                        bindData(list[i], 3, 5, this@StayFilterFragment)
                        bindSelected(filterDataService?.propertyTypesSelected?.contains(list[i].code) == true)
                    }
                binding?.propertyTypeFilter?.addChild(view, isExpanded)
            }
            binding?.propertyTypeFilter?.setSeeMoreOption(showMore, 3)
            binding?.propertyTypeFilter?.setCallback(this@StayFilterFragment)
        } else {
            binding?.propertyTypeFilter?.hide()
        }
    }

    private fun setupRiyadhSeasonsZonesFilter(list: MutableList<FilterItem>?, showMore: Boolean, isExpanded: Boolean = true) {
        if (!list.isNullOrEmpty()) {
            binding?.riyadhSeasonsZonesFilter?.clearContent()
            binding?.riyadhSeasonsZonesFilter?.show()
            for (i in 0..<list.size) {
                val view =
                    StayFilterValueView(requireContext()).apply {
                        bindData(list[i], 3, 9, this@StayFilterFragment)
                        bindSelected(filterDataService?.riyadhSeasonZonesSelected?.contains(list[i].code) == true)
                        gravity = Gravity.CENTER_HORIZONTAL
                    }
                binding?.riyadhSeasonsZonesFilter?.addChild(view, isExpanded)
            }
            binding?.riyadhSeasonsZonesFilter?.setSeeMoreOption(showMore, 3)
            binding?.riyadhSeasonsZonesFilter?.setCallback(this@StayFilterFragment)
        } else {
            binding?.riyadhSeasonsZonesFilter?.hide()
        }
    }

    private fun setupRoomAmenities(list: MutableList<FilterItem>?, showMore: Boolean, isExpanded: Boolean = true) {
        if (!list.isNullOrEmpty()) {
            binding?.roomAmenitiesFilter?.clearContent()
            binding?.roomAmenitiesFilter?.show()
            for (i in 0..<list.size) {
                val view =
                    StayFilterValueView(requireContext()).apply {
                        bindData(list[i], 3, 8, this@StayFilterFragment)
                        bindSelected(filterDataService?.roomAmenitiesSelected?.contains(list[i].code) == true)
                    }
                binding?.roomAmenitiesFilter?.addChild(view, isExpanded)
            }
            binding?.roomAmenitiesFilter?.setSeeMoreOption(showMore, 3)
            binding?.roomAmenitiesFilter?.setCallback(this@StayFilterFragment)
        } else {
            binding?.roomAmenitiesFilter?.hide()
        }
    }

    private fun setupStarRatingFilter(list: MutableList<FilterItem>?, showMore: Boolean, isExpanded: Boolean = true) {
        if (!list.isNullOrEmpty()) {
            binding?.ratingFilter?.clearContent()
            binding?.ratingFilter?.show()
            for (i in 0..<list.size) {
                val view =
                    StayFilterValueView(requireContext()).apply {
                        // Star rating rows pass 1 where the other sections pass 3, and the same 1
                        // goes to setSeeMoreOption below.
                        bindData(list[i], 1, 2, this@StayFilterFragment)
                        bindSelected(filterDataService?.starRatingsSelected?.contains(list[i].code) == true)
                        gravity = Gravity.CENTER_HORIZONTAL
                    }
                binding?.ratingFilter?.addChild(view, isExpanded)
            }
            binding?.ratingFilter?.setSeeMoreOption(showMore, 1)
            binding?.ratingFilter?.setCallback(this@StayFilterFragment)
        } else {
            binding?.ratingFilter?.hide()
        }
    }

    /**
     * Public and callable more than once: each section clears before rebuilding. When no service
     * was handed to getInstance, it falls back to the one held on StayFilterPresenter. If both are
     * null, nothing is built and the name field is left untouched.
     */
    fun initViews() {
        filterDataService = filterDataService ?: StayFilterPresenter.filterDataServices
        filterDataService?.let { dataService ->
            setupPriceFilter(dataService.minPrice, dataService.maxPrice, dataService.step)
            // Sections are built in this fixed order with the default expanded state. The price
            // section comes first since it depends only on the service's min, max and step.
            setupRiyadhSeasonsZonesFilter(dataService.getSelectedList(9), dataService.showSeeMore(9))
            setupNeighborhoodFilter(dataService.getSelectedList(10), dataService.showSeeMore(10))
            setupStarRatingFilter(dataService.getSelectedList(2), dataService.showSeeMore(2))
            setupPropertyType(dataService.getSelectedList(5), dataService.showSeeMore(5))
            setupPropertyFacilities(dataService.getSelectedList(4), dataService.showSeeMore(4))
            setupLanguagesSpoken(dataService.getSelectedList(6), dataService.showSeeMore(6))
            setupPropertyRules(dataService.getSelectedList(7), dataService.showSeeMore(7))
            setupPropertyAmenities(dataService.getSelectedList(3), dataService.showSeeMore(3))
            setupRoomAmenities(dataService.getSelectedList(8), dataService.showSeeMore(8))
            // Restores the name typed earlier; saveFilters is the matching write that stores it
            // back into the service.
            binding?.etApartmentName?.setText(filterDataService?.name)
        }
    }

    /**
     * The request code is the filter type, because onSeeMoreClick passes its type as the request
     * code. For example, a result for request 8 rebuilds only the room amenities section.
     */
    override fun onIntentResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        // Any result other than RESULT_OK, such as the user backing out, leaves every section as
        // it was.
        if (resultCode == AppCompatActivity.RESULT_OK) {
            val type = requestCode
            setupFiltersByType(type)
        }
    }

    /**
     * If the reported min is below the stored lower bound, the view is reset to that bound. For
     * bounds 100 to 900 and a report of 80 and 500, the view is set to 100 and 500; the upper
     * bound is handled the same way.
     */
    override fun onPriceRangeChanged(
        min: Float,
        max: Float
    ) {
        if (min < minPriceBound) {
            priceRangeFilterView.setFilterPrice(minPriceBound, max)
        }
        if (max > maxPriceBound) {
            priceRangeFilterView.setFilterPrice(min, maxPriceBound)
        }
        // The service receives whole numbers: toInt drops the fraction, so 499.7 is stored as 499.
        filterDataService?.addPriceRange(min.toInt(), max.toInt())
    }

    override fun onSeeMoreClick(type: Int, rowType: Int) {
        // Opens the "see more" screen for this type and row type. The type doubles as the request
        // code so onIntentResult knows which section to rebuild.
        startIntentForResult(FilterIntentBuilder.toStaySeeMoreIntent(requireContext(), type, rowType), type)
    }

    override fun onValueSelected(
        model: FilterItem,
        type: Int
    ) {
        // Sends the tapped item to the service's add method for its type. A type code outside 2 to
        // 10, or a null service, changes nothing.
        when (type) {
            2 -> {
                filterDataService?.addStarRating(model)
            }
            5 -> filterDataService?.addPropertyType(model)
            4 -> filterDataService?.addPropertyFacility(model)
            6 -> filterDataService?.addLanguageSpoken(model)
            7 -> filterDataService?.addPropertyRules(model)
            3 -> filterDataService?.addPropertyAmenities(model)
            8 -> filterDataService?.addRoomAmenities(model)
            9 -> filterDataService?.addRiyadhSeasonZone(model)
            10 -> filterDataService?.addNeighborhood(model)
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Sections are built only once the view exists, since every setup method works through
        // binding.
        initViews()
        // The host must be StayFilterActivity; the `as` cast throws ClassCastException under any
        // other activity.
        binding?.btnApply?.setOnClickListener {
            (baseActivity as StayFilterActivity).onApplyFilter()
        }
    }

    /**
     * Writes the typed apartment name into the service in lowercase, so "Palm Inn" is stored as
     * "palm inn". Without a service nothing is saved.
     */
    fun saveFilters() {
        filterDataService?.let { dataService ->
            dataService.name = binding?.etApartmentName?.getText().toString().lowercase()
        }
    }
}
