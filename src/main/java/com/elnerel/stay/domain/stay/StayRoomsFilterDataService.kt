/*
 * Holds a user's room filter choices for bed types, room view and room amenities, and narrows a
 * room list by them. Each category pairs a set of selected names with a list of option items.
 * initFilter fills the option lists from a RoomsFilterModel, and the add methods change the
 * selected sets. The companion filter then applies all three categories in turn. In every by-type
 * method, the integer codes 1, 2 and 3 pick amenities, facing and beds.
 */
package com.elnerel.stay.domain.stay

import com.elnerel.common.utils.CollectionsUtil
import com.elnerel.common.utils.StringUtils
import com.elnerel.model.stay.Room
import com.elnerel.model.stay.filter.rooms.RoomsFilterItem
import com.elnerel.model.stay.filter.rooms.RoomsFilterModel

class StayRoomsFilterDataService(cache: StayRoomsFilterDataService?) {

    /*
     * types of beds
     */
    var typeOfBedsSelected = HashSet<String>()
    val typeOfBedsList = ArrayList<RoomsFilterItem>()

    /*
     * room facing
     */
    var roomFacingSelected = HashSet<String>()
    val roomFacingList = ArrayList<RoomsFilterItem>()

    /*
     * room amenities
     */
    var roomAmenitiesSelected = HashSet<String>()
    val roomAmenitiesList = ArrayList<RoomsFilterItem>()

    /**
     * The sets and lists are new collections, but the RoomsFilterItem objects inside are the same
     * ones the cache holds, so a change to an item's fields shows in both.
     */
    init {
        cache?.let {
            typeOfBedsSelected.addAll(it.typeOfBedsSelected)
            typeOfBedsList.addAll(it.typeOfBedsList)
            roomFacingSelected.addAll(it.roomFacingSelected)
            roomFacingList.addAll(it.roomFacingList)
            roomAmenitiesSelected.addAll(it.roomAmenitiesSelected)
            roomAmenitiesList.addAll(it.roomAmenitiesList)
        }
    }

    companion object {
        fun filter(list: List<Room>?, stayDataHelper: StayRoomsFilterDataService?): List<Room>? {
            var result: List<Room>? = list
            if (stayDataHelper == null) {
                return result
            }
            // Amenities run first, then facing, then beds. A pass whose selected set is empty
            // returns its input unchanged, so only categories with selections narrow the result. A
            // null list stays null through every step.
            result = result?.let { stayDataHelper.filterWithRoomAmenities(it) }
            result = result?.let { stayDataHelper.filterWithRoomFacing(it) }
            result = result?.let { stayDataHelper.filterWithTypeOfBeds(it) }
            return result
        }
    }

    /**
     * Builds each room's set of amenity names, skipping null names. A room is kept only when that
     * set is non-empty and CollectionsUtil.containsAll accepts it against the selection, so rooms
     * with no amenity data drop out whenever any amenity is selected.
     */
    private fun filterWithRoomAmenities(list: List<Room>): List<Room>? {
        if (!roomAmenitiesSelected.isNullOrEmpty()) {
            val result: ArrayList<Room> = ArrayList()
            list.forEach { room: Room ->
                val roomList = HashSet<String>()
                room.amenities?.roomAmenities?.forEach { amenity ->
                    val name = amenity.name
                    if (name != null) {
                        roomList.add(name)
                    }
                }
                if (roomList.isEmpty().not() && CollectionsUtil.instance.containsAll(roomAmenitiesSelected, roomList))
                    result.add(room)
            }
            return result
        }
        return list
    }

    /**
     * Room values here are view codes, while the selected set holds item names from addRoomFacing,
     * so a room matches only where those names equal the codes.
     */
    private fun filterWithRoomFacing(list: List<Room>): List<Room>? {
        if (!roomFacingSelected.isNullOrEmpty()) {
            val result: ArrayList<Room> = ArrayList()
            list.forEach { room: Room ->
                val roomList = HashSet<String>()
                room.roomView?.forEach {
                    if (it !=null){
                        it.code?.let { code -> roomList.add(code) }
                    }
                }
                if (roomList.isEmpty().not() && CollectionsUtil.instance.containsAll(roomFacingSelected, roomList))
                    result.add(room)
            }
            return result
        }
        return list
    }

    /**
     * Each bed key is the value, a space, then the unit, e.g. value 2 and unit "King" give "2
     * King". initFilter renames bed option items in the same shape so that selected names can line
     * up with these keys.
     */
    private fun filterWithTypeOfBeds(list: List<Room>): List<Room>? {
        if (!typeOfBedsSelected.isNullOrEmpty()) {
            val result: ArrayList<Room> = ArrayList()
            list.forEach { room: Room ->
                val roomList = HashSet<String>()
                room.roomMap?.forEach { roomMap ->
                    roomMap.bedsInfo?.forEach { bedsInfo ->
                        roomList.add(bedsInfo.value.toString() + " " + bedsInfo.unit)
                    }
                }

                if (roomList.isEmpty().not() && CollectionsUtil.instance.containsAll(typeOfBedsSelected, roomList))
                    result.add(room)
            }
            return result
        }
        return list
    }

    /**
     * Blank names are ignored; any other name is handed to CollectionsUtil.addOrRemove on the
     * amenities selection.
     */
    private fun handleRoomAmenities(type: String) {
        if (StringUtils.isEmpty(type)) {
            return
        }
        CollectionsUtil.instance.addOrRemove(roomAmenitiesSelected, type)
    }

    /**
     * Same handling as amenities, applied to the facing selection.
     */
    private fun handleRoomFacing(type: String) {
        if (StringUtils.isEmpty(type)) {
            return
        }
        CollectionsUtil.instance.addOrRemove(roomFacingSelected, type)
    }

    /**
     * Same handling as amenities, applied to the bed selection.
     */
    private fun handleTypeOfBeds(type: String) {
        if (StringUtils.isEmpty(type)) {
            return
        }
        CollectionsUtil.instance.addOrRemove(typeOfBedsSelected, type)
    }

    /**
     * Reads indices 0 to 4 directly, so the list must hold at least five items. getSelectedList
     * calls this only when the list has more than five.
     */
    private fun isFilterInDefaultSize(model: RoomsFilterItem, list: List<RoomsFilterItem>?): Boolean {
        if (!list.isNullOrEmpty()) {
            for (i in 0 until 5) {
                if (list[i].name == model.name) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * A null item or a code other than 1 to 3 gives false.
     */
    private fun isFilterSelected(type: Int, item: RoomsFilterItem?): Boolean {
        var isContains = false
        if (item != null) {
            when (type) {
                1 -> isContains = roomAmenitiesSelected.contains(item.name)
                2 -> isContains = roomFacingSelected.contains(item.name)
                3 -> isContains = typeOfBedsSelected.contains(item.name)
            }
        }
        return isContains
    }

    fun addRoomAmenities(model: RoomsFilterItem?) {
        model?.name?.let{
            handleRoomAmenities(it)
        }
    }

    fun addRoomFacing(model: RoomsFilterItem?) {
        model?.name?.let{
            handleRoomFacing(it)
        }
    }

    fun addTypeOfBeds(model: RoomsFilterItem?) {
        model?.name?.let{
            handleTypeOfBeds(it)
        }
    }

    /**
     * For codes 1 to 3 this returns the live set, so a caller that changes it changes the filter.
     * Any other code gets a fresh empty set.
     */
    fun getHashSetByType(type: Int): HashSet<String> {
        return when (type) {
            1 -> roomAmenitiesSelected
            2 -> roomFacingSelected
            3 -> typeOfBedsSelected
            else -> HashSet<String>()
        }
    }

    fun getListByType(type: Int): List<RoomsFilterItem> {
        return when (type) {
            1 -> roomAmenitiesList
            2 -> roomFacingList
            3 -> typeOfBedsList
            else -> emptyList()
        }
    }

    /**
     * With five or fewer options the whole list is returned. With more, items are kept in list
     * order when they are selected or among the first five, and the result stops at five. For
     * example, with eight options and only index 6 selected, indices 0 to 4 fill all five slots.
     */
    fun getSelectedList(type: Int): List<RoomsFilterItem> {
        //it prevent showing the selected edited above 5 item
        val currentList = getListByType(type)
        if (currentList.isEmpty()){
            return emptyList()
        } else if (currentList.size <= 5) {
            return currentList
        }
        val list = ArrayList<RoomsFilterItem>()
        currentList.forEach {
            if (isFilterSelected(type, it)) {
                list.add(it)
            } else if (isFilterInDefaultSize(it, currentList)) {
                list.add(it)
            }
            if (list.size == 5) {
                return list
            }
        }

        return list
    }

    /**
     * A null model leaves everything as it is. Otherwise the three option lists are cleared and
     * refilled, skipping null entries, while the selected sets are kept.
     */
    fun initFilter(staysFilter: RoomsFilterModel?) {
        staysFilter?.run {

            //clear old list
            roomAmenitiesList.clear()
            roomFacingList.clear()
            typeOfBedsList.clear()

            //room facing
            if (CollectionsUtil.isNotEmpty(this.roomFacing)) {
                this.roomFacing?.forEach {
                    it?.let {
                        roomFacingList.add(it)
                    }
                }
            }

            //type of beds
            if (CollectionsUtil.isNotEmpty(this.typeOfBeds)) {
                this.typeOfBeds?.forEach {
                    // Renames each bed item in place to value, a space, then its name, e.g. value
                    // 2 and name "Queen" give "2 Queen", matching the keys built in
                    // filterWithTypeOfBeds.
                    it?.let { it ->
                        it.name = it.value.toString() + " " + it.name
                        typeOfBedsList.add(it)
                    }
                }
            }

            //room amenities
            if (CollectionsUtil.isNotEmpty(this.roomAmenities)) {
                this.roomAmenities?.forEach {
                    it?.let {
                        roomAmenitiesList.add(it)
                    }
                }
            }
        }
    }

    /**
     * HashSet equality compares contents, so a different set holding the same names counts as
     * equal, and a null set gives false.
     */
    fun isSameHashSet(type: Int, currentSet: HashSet<String>?): Boolean {
        return getHashSetByType(type) == currentSet
    }

    /**
     * Only the selections are cleared; the option lists stay filled.
     */
    fun resetAll() {
        typeOfBedsSelected.clear()
        roomFacingSelected.clear()
        roomAmenitiesSelected.clear()
    }

    /**
     * Stores the given set itself, not a copy, so later changes the caller makes to it change the
     * filter. A null set or an unknown code changes nothing.
     */
    fun setHashSetByType(type: Int, newSet: HashSet<String>?) {
        newSet?.let {
            when (type) {
                1 -> roomAmenitiesSelected = it
                2 -> roomFacingSelected = it
                3 -> typeOfBedsSelected = it
            }
        }

    }

    /**
     * True when the category has more than the five options getSelectedList shows; unknown codes
     * give false.
     */
    fun showSeeMore(type: Int): Boolean {
        var isContains = false
        when (type) {
            1 -> isContains = roomAmenitiesList.size > 5
            2 -> isContains = roomFacingList.size > 5
            3 -> isContains = typeOfBedsList.size > 5
        }
        return isContains
    }
}
