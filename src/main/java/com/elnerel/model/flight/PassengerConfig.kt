/*
 * Defines the fixed passenger categories, each with a booking code, a lookup tag, count limits, an
 * age span and resource ids for its icon and texts, plus shared limits and lookups in the
 * companion. getPassengerByCode resolves only the four flight categories, ADULTS, CHILDREN,
 * SEAT_INFANTS and LAP_INFANTS, and isEqual compares two strings through that lookup. getPlurals
 * maps a code to a plurals resource through the companion map, which the companion's init block
 * fills once.
 */
package com.elnerel.model.flight

import com.elnerel.common.utils.StringUtils
import com.newtravel.R

/**
 * minimumVal and maximumVal are var, so assigning to them changes the single enum instance that
 * every caller shares for the rest of the process. passengerLabel falls back to label when an
 * entry does not pass one.
 */
enum class PassengerConfig(
    val code: String,
    var minimumVal: Int,
    var maximumVal: Int,
    val icon: Int,
    val label: Int,
    val tag: String,
    val minAge: Int,
    val maxAge: Int,
    val title: Int,
    val description: Int,
    val passengerLabel: Int = label
) {
    ADULTS_HOTELS(
        code = "ADT",
        minimumVal = 1,
        maximumVal = 8, // MAX_HOTEL_PASSENGER; the companion is not yet initialised here
        icon = R.drawable.ic_passenger_adult,
        label = R.string.adult_hotel,
        tag = "adults",
        minAge = -1,
        maxAge = -1,
        title = R.string.adult_title,
        description = R.string.ic_adult_description
    ),
    /**
     * Its maximum is one less than the adult hotel maximum of 8, giving 7. Its code "CHD" is not
     * recognised by getPassengerByCode.
     */
    CHILDREN_HOTELS(
        code = "CHD",
        minimumVal = 0,
        maximumVal = 8 - 1,
        icon = R.drawable.ic_passenger_child,
        label = R.string.child_hotel,
        tag = "children",
        minAge = -1,
        maxAge = -1,
        title = R.string.children_title,
        description = R.string.ic_child_description_hotel
    ),
    ADULTS(
        code = "ADT",
        minimumVal = 1,
        maximumVal = 9,
        icon = R.drawable.ic_passenger_adult,
        label = R.string.adult,
        tag = "Adult",
        minAge = 12,
        maxAge = 120,
        title = R.string.adult_title,
        description = R.string.ic_adult_description,
        passengerLabel = R.string.adult_singular
    ),
    CHILDREN(
        code = "CNN",
        minimumVal = 0,
        maximumVal = 8,
        icon = R.drawable.ic_passenger_child,
        label = R.string.children,
        tag = "Child",
        minAge = 2,
        maxAge = 12,
        title = R.string.children_title,
        description = R.string.ic_child_description,
        passengerLabel = R.string.child
    ),
    SEAT_INFANTS(
        code = "INS",
        minimumVal = 0,
        maximumVal = 8,
        icon = R.drawable.ic_passenger_infant,
        label = R.string.seat_infant,
        tag = "Infant On Chair",
        minAge = 0,
        maxAge = 2,
        title = R.string.seat_infant_title,
        description = R.string.ic_infant_description,
        passengerLabel = R.string.seat_infant
    ),
    LAP_INFANTS(
        code = "INF",
        minimumVal = 0,
        maximumVal = 8,
        icon = R.drawable.ic_passenger_infant,
        label = R.string.lap_infant,
        tag = "Lap Infant",
        minAge = 0,
        maxAge = 2,
        title = R.string.lap_infant_title,
        description = R.string.ic_infant_description,
        passengerLabel = R.string.lap_infant
    ),
    /**
     * The stay entries reuse flight codes, so a lookup by code resolves to the flight entry: "ADT"
     * gives ADULTS, "CNN" gives CHILDREN and "INF" gives LAP_INFANTS, never the stay entry.
     */
    ADULTS_STAY(
        code = "ADT",
        minimumVal = 1,
        maximumVal = 30,
        icon = R.drawable.ic_passenger_adult,
        label = R.string.adult,
        tag = "Adult",
        minAge = 12,
        maxAge = 120,
        title = R.string.adult_title,
        description = R.string.ic_adult_description
    ),
    CHILDREN_STAY(
        code = "CNN",
        minimumVal = 0,
        maximumVal = 10,
        icon = R.drawable.ic_passenger_child,
        label = R.string.children,
        tag = "Child",
        minAge = 2,
        maxAge = 12,
        title = R.string.children_title,
        description = R.string.ic_child_description
    ),
    INFANT_STAY(
        code = "INF",
        minimumVal = 0,
        maximumVal = 5,
        icon = R.drawable.ic_baby_boy,
        label = R.string.infant,
        tag = "Infant",
        minAge = 0,
        maxAge = 2,
        title = R.string.seat_infant_title,
        description = R.string.ic_infant_description
    ),
    STAY_BEDROOMS(
        code = "ROOMS",
        minimumVal = 1,
        maximumVal = 20,
        icon = R.drawable.ic_size,
        label = R.string.stay_bed_rooms,
        tag = "BedRooms",
        minAge = 0,
        maxAge = 2,
        title = R.string.empty,
        description = R.string.empty
    );

    companion object {
        const val SHOW_EMERGENCY_CONTACT = false
        const val MIN_FLIGHT_PASSENGER = 1
        const val MAX_FLIGHT_PASSENGER = 7
        const val MIN_HOTEL_PASSENGER = 1
        const val MAX_HOTEL_PASSENGER = 8
        const val MAX_ROOMS = 4
        const val MAX_ROOM_TOTAL_PASSENGERS = 8
        const val PROFILE_MAX_AGE = 13

        @JvmField
        val CHILD_AGES_RANGES: IntArray = intArrayOf(0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12)

        /**
         * Keyed by booking code. Both "CNN" and "CHD" point to the children plural, and both "INF"
         * and "INFT" point to the infants plural.
         */
        val map: HashMap<String, Int>

        init {
            map = HashMap()
            map["ADT"] = R.plurals.numberOfAdults
            map["CNN"] = R.plurals.numberOfChilds
            map["CHD"] = R.plurals.numberOfChilds
            map["INF"] = R.plurals.numberOfInfants
            map["INFT"] = R.plurals.numberOfInfants
        }

        /**
         * True when both strings resolve to the same entry, so "CNN" and "Child" match. Any two
         * unrecognised strings also match, because both fall back to ADULTS.
         */
        fun isEqual(code: String, passengerType: String): Boolean {
            return getPassengerByCode(code) == getPassengerByCode(passengerType)
        }

        /**
         * Tries ADULTS, CHILDREN, SEAT_INFANTS and LAP_INFANTS in that order, accepting either the
         * code or the tag, and the first hit wins. Anything else returns ADULTS, including hotel
         * codes such as "CHD" and "ROOMS".
         */
        fun getPassengerByCode(code: String): PassengerConfig {
            return when {
                ADULTS.code == code || ADULTS.tag == code -> ADULTS
                CHILDREN.code == code || CHILDREN.tag == code -> CHILDREN
                SEAT_INFANTS.code == code || SEAT_INFANTS.tag == code -> SEAT_INFANTS
                LAP_INFANTS.code == code || LAP_INFANTS.tag == code -> LAP_INFANTS
                else -> ADULTS
            }
        }

        /**
         * Returns 0 both for an empty code and for any code missing from the map, for example
         * "INS" for seat infants, so 0 means no plural resource was found.
         */
        fun getPlurals(code: String): Int {
            if (StringUtils.isEmpty(code)) {
                return 0
            } // empty code

            return if (map.containsKey(code)) map.get(code) ?: 0 else 0
        }
    }
}
