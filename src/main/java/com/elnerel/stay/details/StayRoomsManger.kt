/*
 * Keeps one shared record of a stay's rooms and the guest's rate selections, reached through
 * getInstance and loaded by setRooms. Each selection is stored under the key roomId + "_" +
 * rateCode. Every add or remove copies the counts back onto the rate objects of the stored rooms.
 * getRoomSelected groups the selections into one RoomInfoCart per room, and the per-room and
 * per-stay counts are built from that grouping. totalPrice and selectedRoomSummary read the
 * selection map directly, while an optional filter service narrows what getRooms returns.
 */
package com.elnerel.stay.details

import com.elnerel.common.utils.Logger
import com.elnerel.model.stay.PricePackage
import com.elnerel.model.stay.RateInfo
import com.elnerel.model.stay.Room
import com.elnerel.model.stay.RoomInfoCart
import com.elnerel.model.stay.TaxDetails
import com.elnerel.stay.domain.RoomValidation
import com.elnerel.stay.domain.stay.StayRoomsFilterDataService

class StayRoomsManger {

    /**
     * Stays null until setRooms runs; until then every loop over it does nothing and
     * getRoomSelected returns an empty list.
     */
    private var rooms: List<Room>? = null

    /**
     * Read only by validateBeds as the per-booking limit; defaults to 1.
     */
    private var maxRooms: Int = 1
    /**
     * Holds one entry per room/rate pair, so adding the same pair again replaces it; insertion
     * order fixes the order of selectedRoomSummary.
     */
    private var selectedRooms = LinkedHashMap<String, RoomBedRate>()
    private var filterDataServices: StayRoomsFilterDataService? = null

    /**
     * Returns 0 when the room/rate pair has no entry.
     */
    private fun getBeds(roomId: String, code: String): Int {
        return selectedRooms[roomId + "_" + code]?.beds ?: 0
    }

    /**
     * Sums noOfReservedRoom over this room's grouped rates, e.g. rate A with 2 and rate B with 1
     * gives 3.
     */
    private fun getCountOfAllRatesInRoom(roomId: String): Int {
        val rateInfo = getRoomSelected().filter { it.roomId == roomId }
        var count = 0
        rateInfo.forEach {
            it.rateInfo.forEach {
                count += it.noOfReservedRoom
            }
        }
        return count
    }

    private fun getSelectedRooms(): LinkedHashMap<String, RoomBedRate> {
        return selectedRooms
    }

    /**
     * Rates with no entry are reset to 0, so selectedCount always mirrors the map after a change.
     */
    private fun updatedCountSelected() {
        rooms?.forEach {
            it.priceDetails?.forEach { rate ->
                rate.selectedCount = getBeds(it.roomId, rate.rateCode)
            }
        }
    }

    /**
     * bedsNumber fills two RoomBedRate constructor arguments.
     */
    fun addBed(
        roomId: String,
        rateCode: String,
        bedsNumber: Int,
        priceRate: PricePackage,
        taxDetails: TaxDetails,
        roomName: String,
        coupon: Room.Coupon?
    ) {
        selectedRooms[roomId + "_" + rateCode] = RoomBedRate(
            bedsNumber,
            priceRate,
            taxDetails,
            rateCode,
            roomName,
            bedsNumber,
            roomId,
            coupon
        )
        updatedCountSelected()
    }

    /**
     * Uses a strict comparison, e.g. 3 reserved against a maximum of 3 returns false.
     */
    fun canSelectRoomMore(roomId: String, maxNumber: Int): Boolean {
        val count = getCountOfAllRatesInRoom(roomId)
        return count < maxNumber
    }

    fun clearFilterFlow() {
        filterDataServices = null
    }

    /**
     * Passes the cached service, which is null after clearFilterFlow.
     */
    fun getCachedFilterDataServices(): StayRoomsFilterDataService {
        return StayRoomsFilterDataService(filterDataServices)
    }

    fun getCountOfAllRatesInStay(): Int {
        var count = 0
        getRoomSelected().forEach {
            it.rateInfo.forEach {
                count += it.noOfReservedRoom
            }
        }
        return count
    }

    /**
     * For each room, tests every selected entry's rateCode under this room's id, so only pairs
     * keyed to this room with a positive count are kept; an equal RateInfo already listed is
     * skipped when two entries share a rate code.
     */
    fun getRoomSelected(): List<RoomInfoCart> {
        val list = mutableListOf<RoomInfoCart>()
        rooms?.forEach { room ->
            val rateInfos = mutableListOf<RateInfo>()
            room.priceDetails?.let {
                selectedRooms.values.forEach {
                    val numOfBeds = getBeds(room.roomId, it.rateCode)
                    if (numOfBeds > 0) {
                        val rateInfo = RateInfo(
                            numOfBeds, it.rateCode
                        )
                        if (!rateInfos.contains(rateInfo))
                            rateInfos.add(rateInfo)
                    }
                }
            }
            // A room with nothing selected is left out entirely.
            if (rateInfos.size > 0) list.add(RoomInfoCart(room.roomId, rateInfos))
        }
        return list
    }

    fun getRooms(): List<Room>? {
        val filter = filterDataServices
        return if (filter == null) rooms else StayRoomsFilterDataService.filter(rooms, filter)
    }

    /**
     * Adds one entry per bed, e.g. an entry with beds 2 adds two identical items, each still
     * carrying beds = 2.
     */
    val selectedRoomSummary: List<Room.RoomsSelected> get() {
        val arr = mutableListOf<Room.RoomsSelected>()
        getSelectedRooms().values.forEach { rate ->
            repeat(rate.beds) {
                arr.add(Room.RoomsSelected(rate.roomName, rate.rate, rate.beds, rate.taxDetails, rate.coupon))
            }
        }
        return arr
    }

    val totalPrice: Float get() {
        // Needed because reduce throws on an empty list; otherwise 2 beds × 100 + 1 bed × 50 gives
        // 250.
        if (selectedRooms.isEmpty())
            return 0.0f
        return selectedRooms.values
            .map {
                it.beds * it.rate.total
            }.reduce { x, y -> (x + y) }
    }

    fun removeRoom(roomId: String, rateCode: String) {
        selectedRooms.remove(roomId + "_" + rateCode)
        updatedCountSelected()
    }

    fun setFilterDataServices(filterDataServices: StayRoomsFilterDataService) {
        this.filterDataServices = filterDataServices
    }

    /**
     * Updates canSelect on each stored room with this id and logs the count first.
     */
    fun setMaxRateCountSelected(roomId: String, maxNumber: Int) {
        val count = getCountOfAllRatesInRoom(roomId)
        Logger.logD("count" + count)
        rooms?.forEach {
            if (it.roomId == roomId) it.canSelect = count < maxNumber
        }
    }

    /**
     * Changes the given room in place and returns the same instance.
     */
    fun updatedCountSelectedRoom(room: Room): Room {
        room.priceDetails?.forEach { rate ->
            rate.selectedCount = getBeds(room.roomId, rate.rateCode)
        }
        return room
    }

    /**
     * The per-room rule is checked first, e.g. with maxRateOptions 2 and two entries for this room
     * it returns NotValidPerRoom. A room with no entries fails only when the map already holds
     * maxRooms entries.
     */
    fun validateBeds(roomId: String, maxRateOptions: Int): RoomValidation {
        var count = 0
        // Matches keys that start with this room's id followed by the "_" separator.
        selectedRooms.keys.forEach {
            if (it.startsWith(roomId + "_")) count++
        }
        if (count >= maxRateOptions) {
            return RoomValidation.NotValidPerRoom(maxRateOptions)
        } else if (count == 0 && maxRooms == selectedRooms.size) {
            return RoomValidation.NotValidPerBooking(maxRooms)
        } else return RoomValidation.Valid
    }

    companion object {
        /**
         * clean drops this instance, so the next getInstance call builds a new, empty one.
         */
        private var instance: StayRoomsManger? = null
        const val MAX_ROOMS = 8

        fun clean() {
            instance = null
        }

        /**
         * Creates the instance once under a class lock; the shown paths never return null despite
         * the nullable type.
         */
        fun getInstance(): StayRoomsManger? {
            if (instance == null) {
                synchronized(StayRoomsManger::class.java) {
                    if (instance == null) instance =
                        StayRoomsManger()
                }
            }
            return instance
        }

        /**
         * Replaces only rooms and maxRooms; existing selections and the filter stay as they were.
         */
        fun setRooms(list: List<Room>, maxRooms: Int) {
            getInstance()?.let {
                it.rooms = list
            }

            getInstance()?.let {
                it.maxRooms = maxRooms
            }
        }
    }
}
