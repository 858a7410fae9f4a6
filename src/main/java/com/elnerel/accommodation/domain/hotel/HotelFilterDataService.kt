/*
 * Holds a hotel search's filter state (price and downtown-distance ranges, a name query, star
 * ratings, chains and amenities) and uses it to narrow a list of HotelResponse. initFilter fills
 * the option lists and range bounds from a server Filter, the add*, addRange and setHashSetByType
 * methods record what the user picks, and the companion filter runs a list through name, price,
 * distance, star rating, chain and amenity steps in that order. Each step hands back its input
 * untouched when its criterion is unset. A new instance built from an earlier one copies its
 * values and collection contents into its own collections.
 */
package com.elnerel.accommodation.domain.hotel

import com.elnerel.common.utils.CollectionsUtil
import com.elnerel.common.utils.StringUtils
import com.elnerel.model.accommodation.HotelResponse
import com.elnerel.model.accommodation.filter.Filter
import com.elnerel.model.accommodation.filter.HotelFilterModel
import kotlin.math.ceil

/**
 * When cache is given, every field is copied from it, so the new object starts from the earlier
 * selections. The list elements themselves are shared.
 */
class HotelFilterDataService constructor(cache: HotelFilterDataService?) {

    companion object {

        /**
         * A null or empty chain set returns the same list object; otherwise only hotels whose ch
         * code is in the set are kept.
         */
        private fun filterWithChains(
            list: List<HotelResponse>,
            map: HashSet<String>?
        ): List<HotelResponse> {
            if (map == null || map.isEmpty()) {
                return list
            }
            val hotelResponses: ArrayList<HotelResponse> = ArrayList()
            for (hotelResponse in list) {
                if (map.contains(hotelResponse.ch)) {
                    hotelResponses.add(hotelResponse)
                }
            }
            return hotelResponses
        }

        /**
         * A null helper returns the list as is. The cast holds because each step returns either
         * the list it received or a new ArrayList.
         */
        fun filter(
            list: ArrayList<HotelResponse>,
            dataHelper: HotelFilterDataService?
        ): ArrayList<HotelResponse> {
            return if (dataHelper == null) {
                list
            } else dataHelper.filterWithRoomAndHotelAmenities(
                filterWithChains(
                    dataHelper.filterWithStarRating(
                        dataHelper.filterWithDownTown(
                            dataHelper.filterWithPrice(
                                dataHelper.filterWithHotelName(list)
                            )
                        )
                    ), dataHelper.selectedChains
                )
            ) as ArrayList<HotelResponse>
        }

    }

    //price filter
    var max = 0F
        private set
    var min = 0F
        private set
    /**
     * preSetMin and preSetMax are the user's chosen price range, while max and min keep the bounds
     * last received in initFilter.
     */
    var preSetMax = 0F
        private set
    var preSetMin = 0F
        private set
    var step = 1
        private set
    /**
     * Once true, later initFilter calls update the bounds but leave the chosen range alone.
     */
    var isRangeSet = false
        private set


    //distance
    var maxDistance = 0F
        private set
    var minDistance = 0F
        private set
    /**
     * Distance counterparts of the price range fields, with the same split between bounds and
     * chosen values.
     */
    var preSetMaxDistance = 0F
        private set
    var preSetMinDistance = 0F
        private set
    var stepDistance = 1
        private set
    var isDistanceRangeSet = false
        private set

    // search filter
    var name: String? = null

    // ratings
    var numberOfStarsSelected: HashSet<String> = HashSet()
        private set
    /**
     * Star rating options, kept unsorted in the order the server sent them.
     */
    val numberOfStarsList: ArrayList<HotelFilterModel> = ArrayList()

    // chains : combined
    var roomAndHotelAmenitiesSet: HashSet<String> = HashSet()
        private set
    var selectedChains: HashSet<String> = HashSet()
        private set
    /**
     * Option lists for type 4 (chain), 5 (property amenity) and 6 (room amenity), each sorted by
     * HotelFilterModel's natural order.
     */
    private val chainList: ArrayList<HotelFilterModel> = ArrayList()

    // amenity and property amenity
    private val roomAmenityList: ArrayList<HotelFilterModel> = ArrayList()
    private val propertyAmenityList: ArrayList<HotelFilterModel> = ArrayList()

    init {
        if (cache != null) {
            max = cache.max
            min = cache.min
            preSetMax = cache.preSetMax
            preSetMin = cache.preSetMin
            maxDistance = cache.maxDistance
            minDistance = cache.minDistance
            preSetMaxDistance = cache.preSetMaxDistance
            preSetMinDistance = cache.preSetMinDistance
            stepDistance = cache.stepDistance
            step = cache.step
            name = cache.name
            isRangeSet = cache.isRangeSet
            isDistanceRangeSet = cache.isDistanceRangeSet
            numberOfStarsSelected.addAll(cache.numberOfStarsSelected)
            selectedChains.addAll(cache.selectedChains)
            roomAndHotelAmenitiesSet.addAll(cache.roomAndHotelAmenitiesSet)
            numberOfStarsList.addAll(cache.numberOfStarsList)
            chainList.addAll(cache.chainList)
            roomAmenityList.addAll(cache.roomAmenityList)
            propertyAmenityList.addAll(cache.propertyAmenityList)
        }

    }

    /**
     * Stores a copy, so later changes to the caller's set do not reach the filter.
     */
    private fun setSelectedChain(selectedChain: HashSet<String>?) {
        selectedChains = HashSet(selectedChain)
    }

    private fun getSelectedChain(): HashSet<String> {
        return selectedChains
    }

    private fun setRoomsAndHotelAmenitiesSet(amenities: HashSet<String>?) {
        roomAndHotelAmenitiesSet = HashSet(amenities)
    }

    private fun getAllRoomAndHotelAmenitiesSet(): HashSet<String> {
        return roomAndHotelAmenitiesSet
    }

    /**
     * Empty codes are ignored before the set is touched.
     */
    private fun handleAmenities(code: String) {
        if (StringUtils.isEmpty(code))
            return
        CollectionsUtil
            .addOrRemove(roomAndHotelAmenitiesSet, code)
    }

    private fun handleChains(code: String) {
        CollectionsUtil
            .addOrRemove(selectedChains, code)
    }

    private fun handleRating(code: String) {
        if (StringUtils.isEmpty(code))
            return
        CollectionsUtil
            .addOrRemove(numberOfStarsSelected, code)
    }

    /**
     * A null set is never the same. Otherwise sets compare by content, so for a type other than 4
     * to 6 an empty set counts as equal.
     */
    fun isSameHashSet(
        type: Int,
        currentTypeHashSet: HashSet<String>?
    ): Boolean {
        return (currentTypeHashSet != null) &&
                currentTypeHashSet == getHashSetByType(type)
    }

    // 4: chains, 5: property amenities, 6: room amenities
    fun getListByType(type: Int): List<HotelFilterModel> {
        // Any other type gets a fresh empty list.
        return if (type == 4) {
            chainList
        } else if (type == 5) {
            propertyAmenityList
        } else if (type == 6) {
            roomAmenityList
        } else {
            ArrayList()
        }
    }


    /**
     * Types 5 and 6 return the same combined set, so room and property amenity selections cannot
     * be told apart here.
     */
    fun getHashSetByType(type: Int): HashSet<String> {
        return if (type == 4) {
            getSelectedChain()
        } else if (type == 5 || type == 6) {
            getAllRoomAndHotelAmenitiesSet()
        } else {
            HashSet()
        }
    }

    /**
     * A null set leaves the selection unchanged. For types 5 and 6 the whole combined amenity set
     * is replaced.
     */
    fun setHashSetByType(type: Int, newHashSet: HashSet<String>?) {
        if (newHashSet == null)
            return
        if (type == 4) {
            setSelectedChain(newHashSet)
        }
        if (type == 5 || type == 6) {
            setRoomsAndHotelAmenitiesSet(newHashSet)
        }
    }

    /**
     * Only the option lists are cleared, so selections made earlier survive a refresh. Example:
     * with addRange(50, 120) already called, a price entry of 40..300 updates min and max to 40
     * and 300 while the chosen range stays 50..120.
     */
    fun initFilter(hotelsFilter: Filter?) {
        numberOfStarsList.clear()
        chainList.clear()
        roomAmenityList.clear()
        propertyAmenityList.clear()
        val filterItems = hotelsFilter?.filtersList ?: emptyList()
        for (filterItem in filterItems) {
            // Skipping entries with no type or no values is what keeps the !! reads below from
            // failing.
            if (filterItem.type == null || filterItem.values == null || filterItem.values!!.size == 0)
                continue
            when (filterItem.type) {
                "starRating" -> {
                    numberOfStarsList.addAll(filterItem.values!!)
                }

                "chain" -> {
                    chainList.addAll(filterItem.values!!)
                    chainList.sort()
                }

                "price" -> {
                    // Range entries use only their first value for min, max and step. A missing
                    // step falls back to 1.
                    val price = filterItem.values!![0]
                    max = price.max ?: 0f
                    min = price.min ?: 0f
                    if (!isRangeSet) {
                        preSetMin = price.min ?: 0f
                        preSetMax = price.max ?: 0f
                    }
                    step = price.step ?: 1
                }

                "DistanceFromDowntown" -> {
                    val distance = filterItem.values!![0]
                    maxDistance = distance.max ?: 0f
                    minDistance = distance.min ?: 0f
                    if (!isDistanceRangeSet) {
                        preSetMinDistance = distance.min ?: 0f
                        preSetMaxDistance = distance.max ?: 0f
                    }
                    // The distance step is always 1, whatever the server sends.
                    stepDistance = 1
                }

                "roomAmenity" -> {
                    roomAmenityList.addAll(filterItem.values!!)
                    roomAmenityList.sort()
                }

                "propertyAmenity" -> {
                    propertyAmenityList.addAll(filterItem.values!!)
                    propertyAmenityList.sort()
                }
            }
        }
    }

    /**
     * Models that are null or have an empty code are ignored.
     */
    fun addRating(model: HotelFilterModel) {
        if (isValidHotelFilter(model)) {
            handleRating(model.code ?: "")
        }
    }


    /**
     * Adds to the same combined set as addRoomAmenities.
     */
    fun addHotelAmenities(model: HotelFilterModel) {
        if (isValidHotelFilter(model))
            handleAmenities(model.code ?: "")
    }

    /**
     * Only a null model is rejected here; a null code is passed on as an empty string.
     */
    fun addChains(model: HotelFilterModel?) {
        if (model == null)
            return
        handleChains(model.code ?: "")
    }

    /**
     * Sets the flag that makes initFilter stop overwriting this range.
     */
    fun addRange(min: Float, max: Float) {
        preSetMin = min
        preSetMax = max
        isRangeSet = true
    }

    fun addDistanceRange(min: Float, max: Float) {
        preSetMinDistance = min
        preSetMaxDistance = max
        isDistanceRangeSet = true
    }

    private fun isValidHotelFilter(model: HotelFilterModel?): Boolean {
        return model != null &&
                !StringUtils.isEmpty(model.code)
    }

    fun addRoomAmenities(model: HotelFilterModel) {
        if (isValidHotelFilter(model)) {
            handleAmenities(model.code ?: "")
        }
    }

    /**
     * A zero bound at either end turns the price step off. Both bounds are rounded up and written
     * back to the fields, and each hotel's lowRate is rounded up too. Example: a range of
     * 49.2..120 becomes 50..120, so a lowRate of 49.5 (50) is kept and 120.3 (121) is dropped.
     * Hotels with no summary are skipped.
     */
    private fun filterWithPrice(list: List<HotelResponse>): List<HotelResponse> {
        if ((preSetMin == 0F) || (preSetMax == 0F))
            return list
        preSetMin = ceil(preSetMin.toDouble()).toFloat()
        preSetMax = ceil(preSetMax.toDouble()).toFloat()
        val hotelResponses: ArrayList<HotelResponse> = ArrayList()
        for (hotelResponse in list) {
            if (hotelResponse.sum == null) continue
            val p = ceil(
                hotelResponse.sum?.lowRate?.toDouble() ?: 0.0
            ).toInt().toFloat()
            if (p in preSetMin..preSetMax)
                hotelResponses.add(hotelResponse)
        }
        return hotelResponses
    }

    /**
     * The match is case-insensitive and uses substrings of hotelName or relativeHotelName. Hotels
     * without a summary never match.
     */
    private fun filterWithHotelName(list: List<HotelResponse>): List<HotelResponse> {
        if (StringUtils.isEmpty(name)) {
            return list
        }
        val hotelName: String = name?.lowercase() ?: ""
        val hotelResponses: ArrayList<HotelResponse> = ArrayList()
        for (hotelResponse in list) {
            val hotelNameSummary = hotelResponse.sum
            val name = hotelNameSummary?.hotelName?.lowercase()
            val relativeName = hotelNameSummary?.relativeHotelName?.lowercase()
            if ((name != null && name.contains(hotelName)) || (relativeName != null && relativeName.contains(hotelName))) {
                hotelResponses.add(hotelResponse)
            }
        }

        return hotelResponses
    }

    /**
     * A hotel is kept only if its amn list contains every selected code. Hotels with no amenities
     * are dropped.
     */
    private fun filterWithRoomAndHotelAmenities(list: List<HotelResponse>): List<HotelResponse> {
        if (roomAndHotelAmenitiesSet.isEmpty())
            return list
        val hotelResponses: ArrayList<HotelResponse> = ArrayList()

        for (hotelResponse in list) {
            val amenities = hotelResponse.amn
            if ((amenities == null) || (amenities.size <= 0))
                continue
            val set =
                HashSet(amenities)
            if (set.containsAll(roomAndHotelAmenitiesSet))
                hotelResponses.add(hotelResponse)
        }

        return hotelResponses
    }

    /**
     * Works like the price step but on downTownDistance. Example: 0.3 rounds up to 1, so it is
     * kept for a chosen range of 1..5.
     */
    private fun filterWithDownTown(list: List<HotelResponse>): List<HotelResponse> {
        if ((preSetMinDistance == 0F) || (preSetMaxDistance == 0F))
            return list
        preSetMinDistance = ceil(preSetMinDistance.toDouble()).toFloat()
        preSetMaxDistance = ceil(preSetMaxDistance.toDouble()).toFloat()
        val hotelResponses: ArrayList<HotelResponse> = ArrayList()
        for (hotelResponse in list) {
            val p = ceil(hotelResponse.downTownDistance).toInt().toFloat()
            if (p in preSetMinDistance..preSetMaxDistance)
                hotelResponses.add(hotelResponse)
        }
        return hotelResponses
    }

    /**
     * Ratings are matched as text, so a starRatingInt of 4 matches the code "4".
     */
    private fun filterWithStarRating(list: List<HotelResponse>): List<HotelResponse> {
        if (numberOfStarsSelected.isEmpty())
            return list
        val hotelResponses: ArrayList<HotelResponse> = ArrayList()
        for (hotelResponse in list) {
            if (numberOfStarsSelected.contains(hotelResponse.starRatingInt.toString()))
                hotelResponses.add(hotelResponse)
        }
        return hotelResponses
    }

    /**
     * Lists of five or fewer come back whole. Longer lists return the first five plus any selected
     * item further down, in list order. Example: with eight chains and the seventh selected, six
     * items are returned.
     */
    fun getSelectedList(type: Int): List<HotelFilterModel> {
        val allList = getListByType(type)
        if (allList.isEmpty())
            return ArrayList()
        if (allList.size <= 5)
            return allList
        val subList: ArrayList<HotelFilterModel> = ArrayList()
        for (model in allList) {
            if (isFilterSelected(type, model) || isFilterInFirstFive(model, allList))
                subList.add(model)
        }
        return subList
    }

    /**
     * Ratings (and any other type) are never reported as selected here.
     */
    private fun isFilterSelected(type: Int, item: HotelFilterModel): Boolean {
        if (type == 4) {
            return selectedChains.contains(item.code)
        } else if (type == 5 || type == 6) {
            return roomAndHotelAmenitiesSet.contains(item.code)
        }
        return false
    }

    private fun isFilterInFirstFive(
        item: HotelFilterModel,
        allList: List<HotelFilterModel>?
    ): Boolean {
        if (allList == null)
            return false
        if (allList.isEmpty())
            return false
        // Reading indexes 0 to 4 depends on getSelectedList only calling this for lists longer
        // than five.
        for (i in 0 until 5) {
            if (allList[i].code == item.code) return true
        }
        return false
    }

    /**
     * Matches the cut-off in getSelectedList: "see more" appears only when that list is longer
     * than five.
     */
    fun showSeeMore(type: Int): Boolean {
        return if (type == 4) {
            chainList.size > 5
        } else type == 5 && propertyAmenityList.size > 5
                || type == 6 && roomAmenityList.size > 5
    }

    /**
     * Chosen ranges go back to the server bounds and the flags are cleared, so the next initFilter
     * may overwrite them again. Sets are replaced with new objects, so sets handed out earlier
     * keep their old contents. Option lists are left as they are.
     */
    fun resetAll() {
        preSetMax = max
        preSetMin = min
        isRangeSet = false
        preSetMaxDistance = maxDistance
        preSetMinDistance = minDistance
        isDistanceRangeSet = false
        numberOfStarsSelected = HashSet()
        selectedChains = HashSet()
        roomAndHotelAmenitiesSet = HashSet()
    }

}
