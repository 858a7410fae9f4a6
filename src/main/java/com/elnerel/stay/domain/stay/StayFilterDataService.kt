package com.elnerel.stay.domain.stay

import com.elnerel.common.utils.StringUtils
import com.elnerel.model.stay.StaySearchResult
import com.elnerel.model.stay.filter.search.FilterItem
import com.elnerel.model.stay.filter.search.Filters
import kotlin.math.ceil

/**
 * Filter state of the stay results. Passing a previous instance copies its option lists and
 * selections into fresh collections, so edits here leave the cache untouched until applied.
 *
 * Type codes: 2 star rating, 3 property amenities, 4 property facilities, 5 property type,
 * 6 languages spoken, 7 property rules (selected by name, the others by code), 8 room amenities,
 * 9 Riyadh season zones, 10 neighborhood.
 */
class StayFilterDataService(cache: StayFilterDataService?) {

    var minPrice = 0f
        private set
    var maxPrice = 0f
        private set
    var step = 1
        private set
    private var preSetMinPrice = 0f
    private var preSetMaxPrice = 0f
    private var priceRangeSet = false

    // searched stay name, saved lowercased by the filter screen
    var name: String? = null

    var starRatingsSelected = HashSet<String>()
        private set
    var propertyAmenitiesSelected = HashSet<String>()
        private set
    var propertyFacilitiesSelected = HashSet<String>()
        private set
    var propertyTypesSelected = HashSet<String>()
        private set
    var languagesSpokenSelected = HashSet<String>()
        private set
    var propertyRulesSelected = HashSet<String>()
        private set
    var roomAmenitiesSelected = HashSet<String>()
        private set
    var riyadhSeasonZonesSelected = HashSet<String>()
        private set
    var neighborhoodSelected = HashSet<String>()
        private set

    private val lists = HashMap<Int, ArrayList<FilterItem>>()

    init {
        cache?.let {
            minPrice = it.minPrice
            maxPrice = it.maxPrice
            step = it.step
            preSetMinPrice = it.preSetMinPrice
            preSetMaxPrice = it.preSetMaxPrice
            priceRangeSet = it.priceRangeSet
            name = it.name
            for (type in TYPES) {
                getHashSetByType(type).addAll(it.getHashSetByType(type))
                lists[type] = ArrayList(it.getListByType(type))
            }
        }
    }

    companion object {
        private val TYPES = 2..10

        /**
         * Returns a new list (callers sort it in place): name, price, then each selection in turn.
         * With no service the stays are only copied.
         */
        fun filter(
            stays: List<StaySearchResult.Stay>?,
            dataService: StayFilterDataService?
        ): List<StaySearchResult.Stay> {
            val list = ArrayList(stays ?: emptyList())
            dataService ?: return list
            return list.filterTo(ArrayList()) { dataService.matches(it) }
        }
    }

    private fun matches(stay: StaySearchResult.Stay): Boolean {
        val searched = name
        if (!StringUtils.isEmpty(searched) &&
            stay.stayName?.lowercase()?.contains(searched!!.lowercase()) != true
        ) return false
        if (priceRangeSet) {
            val price = ceil(stay.totalPrice?.total?.toDouble() ?: 0.0).toFloat()
            if (price < preSetMinPrice || price > preSetMaxPrice) return false
        }
        // A stay has one rating, type, season zone and neighborhood: any selected one matches.
        if (!matchesAny(starRatingsSelected, listOf(stay.starRating?.code))) return false
        if (!matchesAny(propertyTypesSelected, listOf(stay.propertyType?.code))) return false
        if (!matchesAny(languagesSpokenSelected, stay.languageSpoken?.map { it.code })) return false
        if (!matchesAny(riyadhSeasonZonesSelected, stay.location?.seasons?.map { it.code })) return false
        if (!matchesAny(neighborhoodSelected, stay.location?.neighborhoods?.map { it.code })) return false
        // Amenities, facilities and rules must all be offered by the stay.
        if (!matchesAll(propertyAmenitiesSelected, stay.amenities?.stayAmenities?.map { it.code })) return false
        if (!matchesAll(roomAmenitiesSelected, stay.amenities?.roomAmenities?.map { it.code })) return false
        if (!matchesAll(propertyFacilitiesSelected, stay.facilities?.propertyFacility?.map { it.code })) return false
        return matchesAll(
            propertyRulesSelected,
            stay.propertyRules?.flatMap { listOf(it.title, it.description) })
    }

    private fun matchesAny(selected: Set<String>, values: List<String?>?): Boolean =
        selected.isEmpty() || values?.any { it != null && selected.contains(it) } == true

    private fun matchesAll(selected: Set<String>, values: List<String?>?): Boolean =
        selected.isEmpty() || values?.containsAll(selected) == true

    private fun toggle(type: Int, value: String?) {
        if (StringUtils.isEmpty(value)) return
        val set = getHashSetByType(type)
        if (!set.remove(value!!)) set.add(value)
    }

    fun addStarRating(model: FilterItem?) = toggle(2, model?.code)
    fun addPropertyAmenities(model: FilterItem?) = toggle(3, model?.code)
    fun addPropertyFacility(model: FilterItem?) = toggle(4, model?.code)
    fun addPropertyType(model: FilterItem?) = toggle(5, model?.code)
    fun addLanguageSpoken(model: FilterItem?) = toggle(6, model?.code)
    fun addPropertyRules(model: FilterItem?) = toggle(7, model?.name)
    fun addRoomAmenities(model: FilterItem?) = toggle(8, model?.code)
    fun addRiyadhSeasonZone(model: FilterItem?) = toggle(9, model?.code)
    fun addNeighborhood(model: FilterItem?) = toggle(10, model?.code)

    /**
     * Marks the range as the user's, so a later initFilter keeps it.
     */
    fun addPriceRange(min: Int, max: Int) {
        preSetMinPrice = min.toFloat()
        preSetMaxPrice = max.toFloat()
        priceRangeSet = true
    }

    fun isPriceRangeSet() = priceRangeSet
    fun getPreSetMinPrice() = preSetMinPrice
    fun getPreSetMaxPrice() = preSetMaxPrice

    fun getHashSetByType(type: Int): HashSet<String> = when (type) {
        2 -> starRatingsSelected
        3 -> propertyAmenitiesSelected
        4 -> propertyFacilitiesSelected
        5 -> propertyTypesSelected
        6 -> languagesSpokenSelected
        7 -> propertyRulesSelected
        8 -> roomAmenitiesSelected
        9 -> riyadhSeasonZonesSelected
        10 -> neighborhoodSelected
        else -> HashSet()
    }

    /**
     * Replaces the selection of one type with a copy of the given set; null changes nothing.
     */
    fun setHashSetByType(type: Int, newSet: HashSet<String>?) {
        newSet ?: return
        val copy = HashSet(newSet)
        when (type) {
            2 -> starRatingsSelected = copy
            3 -> propertyAmenitiesSelected = copy
            4 -> propertyFacilitiesSelected = copy
            5 -> propertyTypesSelected = copy
            6 -> languagesSpokenSelected = copy
            7 -> propertyRulesSelected = copy
            8 -> roomAmenitiesSelected = copy
            9 -> riyadhSeasonZonesSelected = copy
            10 -> neighborhoodSelected = copy
        }
    }

    fun isSameHashSet(type: Int, currentSet: HashSet<String>?) = getHashSetByType(type) == currentSet

    fun getListByType(type: Int): List<FilterItem> = lists[type] ?: emptyList()

    private fun isSelected(type: Int, item: FilterItem) =
        getHashSetByType(type).contains(if (type == 7) item.name else item.code)

    /**
     * Up to five options are listed whole; longer lists show the first five plus any selected
     * option further down, in list order.
     */
    fun getSelectedList(type: Int): MutableList<FilterItem> {
        val all = getListByType(type)
        if (all.size <= 5) return all.toMutableList()
        return all.filterIndexedTo(ArrayList()) { index, item -> index < 5 || isSelected(type, item) }
    }

    fun showSeeMore(type: Int) = getListByType(type).size > 5

    /**
     * Rebuilds the option lists and price bounds; selections, and a user price range, are kept.
     */
    fun initFilter(filters: Filters?) {
        filters ?: return
        fun items(list: List<FilterItem?>?) = ArrayList(list?.filterNotNull() ?: emptyList())
        lists[2] = items(filters.starRating)
        lists[3] = items(filters.propertyAmenities)
        lists[4] = items(filters.propertyFacility)
        lists[5] = items(filters.propertyType)
        lists[6] = items(filters.languageSpoken)
        lists[7] = items(filters.propertyRules)
        lists[8] = items(filters.roomAmenities)
        lists[9] = items(filters.seasons)
        lists[10] = items(filters.neighborhoods)
        filters.prices?.firstOrNull()?.let { price ->
            minPrice = (price.min ?: 0).toFloat()
            maxPrice = (price.max ?: 0).toFloat()
            step = price.steps ?: 1
            if (!priceRangeSet) {
                preSetMinPrice = minPrice
                preSetMaxPrice = maxPrice
            }
        }
    }

    /**
     * Clears every selection and the name, and moves the price range back to the full bounds.
     */
    fun resetAll() {
        for (type in TYPES) getHashSetByType(type).clear()
        name = null
        preSetMinPrice = minPrice
        preSetMaxPrice = maxPrice
        priceRangeSet = false
    }

    override fun toString(): String {
        return "StayFilterDataService(name=$name, price=$preSetMinPrice..$preSetMaxPrice set=$priceRangeSet, " +
            "selected=${TYPES.associateWith { getHashSetByType(it) }})"
    }
}
