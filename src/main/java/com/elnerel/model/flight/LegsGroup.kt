package com.elnerel.model.flight

import android.os.Parcelable
import com.elnerel.common.utils.CollectionsUtil
import com.elnerel.common.utils.HashCodeUtils
import com.elnerel.flight.domain.sort.SortOption
import com.elnerel.model.accommodation.response.LoyaltyPoints
import com.elnerel.model.flight.response.FlightSearchResultResponse.Itenerary
import com.elnerel.model.flight.response.FlightSearchResultResponse.Leg
import kotlinx.parcelize.Parcelize

/**
 * Is mainly a helping model class facilitate combining & sharing select & show itenraries
 * according to user interactions
 */
@Parcelize
class LegsGroup(
    var iteneraryTotalFareCurrency: String? = null,
    internal val departureLegs: HashSet<Leg> = HashSet(),
    var departureLegsList: List<Leg> = ArrayList(),
    private val arrivalLegs: HashSet<Leg> = HashSet(),
    var arrivalLegsList: List<Leg> = ArrayList(),
    var selectedDepartureLeg: Leg? = null,
    var selectedArrivalLeg: Leg? = null,
    val itenraries: HashSet<Itenerary> = HashSet(),
    var iteneraryTotalFareAmount: Float = 0f,
    var groupId: Int = -1,
    var tierPoints: LoyaltyPoints? = null,
    var brandedFaresAvailable: Boolean = false) : Parcelable {

    companion object {

        /**
         * this function is for grouping legs/transits, any action like (selectDepartureLeg, selectArrivalLeg)
         * could this applied to all other legs which are similer to this one
         */
        fun groupLegs(iteneraryGroups: ArrayList<IteneraryGroup>, sortOption : SortOption?): ArrayList<LegsGroup> {
            val results = ArrayList<LegsGroup>()
            for (iteneraryGroup in iteneraryGroups) {
                if (CollectionsUtil.isNotEmpty(iteneraryGroup.iteneraries)) {
                    // a map that holds all unique groups of (legs)
                    // for example if any group of legs like (1,2,3) is existing that means this leg contains exact same (1,2,3) transits
                    // this map <HashSet<Leg>, LegsGroup> will save all unique leg groups
                    val resultLegs = HashMap<HashSet<Leg>, LegsGroup>()
                    // is used as grouping pointer (holds legs with minimum 2 transits)
                    val groupingLegs = HashMap<Leg, HashSet<Leg>>()
                    // loop into all iteneraries to populate pointers & legs
                    for (itenerary in iteneraryGroup.iteneraries) {
                        // Itineraries that fail the two-leg check add no grouping entries.
                        if (CollectionsUtil.isNotEmptyAboveMinimum(itenerary.legs, 2))
                            populateGroupingLegs(itenerary, groupingLegs)
                    }

                    // loop into all pointer/helper structure to construct target structure
                    groupingLegs.entries.forEach { leg ->
                        populateResultsLegs(resultLegs, leg, iteneraryGroup)
                    }
                    // Groups built from different itinerary groups are appended side by side and
                    // never merged with each other.
                    results.addAll(resultLegs.values)
                }
            }
            sortGroups(results, sortOption)
            return results
        }

        fun isSameGroup(legsGroup1: LegsGroup?, legsGroup2: LegsGroup?): Boolean {
            // A null group or one still at the default id -1 never matches anything, not even
            // itself.
            return legsGroup1 != null &&
                    legsGroup2 != null &&
                    legsGroup1.groupId != -1 &&
                    legsGroup2.groupId != -1 &&
                    legsGroup1.groupId == legsGroup2.groupId
        }

        /**
         * collects the first leg of each itenerary under its second leg, so iteneraries
         * sharing the same second leg end up in one group
         */
        private fun populateGroupingLegs(itenerary: Itenerary, groupingLegs: HashMap<Leg, HashSet<Leg>>) {
            // Only the legs at index 0 and 1 are read. Index 1 is the key, so every first leg that
            // shares this second leg ends up in one set.
            val key = itenerary.legs?.get(1)
            if (key != null && groupingLegs.containsKey(key)) {
                // The key is known to be in the map here, so adding to the existing set merges
                // this itinerary's first leg into the earlier ones.
                itenerary.legs?.get(0)?.let { leg -> groupingLegs[itenerary.legs?.get(1)]?.add(leg) }
            } else {
                val value = HashSet<Leg>()
                itenerary.legs?.get(0)?.let { leg -> value.add(leg) }
                // A null second leg is never stored, so its first leg is dropped.
                itenerary.legs?.get(1)?.let { leg -> groupingLegs[leg] = value }
            }
        }

        private fun populateResultsLegs(resultLegs: HashMap<HashSet<Leg>, LegsGroup>, leg: MutableMap.MutableEntry<Leg, HashSet<Leg>>, iteneraryGroup: IteneraryGroup) {
            // The departure-leg set is the map key. Second legs whose sets of first legs are
            // exactly equal share one group and become alternative arrival legs. Those sets must
            // not change after this point, or the hash lookup breaks.
            if (resultLegs.containsKey(leg.value)) {
                resultLegs[leg.value]?.arrivalLegs?.add(leg.key)
            } else {
                val group = LegsGroup()
                // Every group keeps all itineraries of its itinerary group.
                // searchForSelectedItenerary later picks the one that holds the chosen pair.
                group.itenraries.addAll(iteneraryGroup.iteneraries)
                group.departureLegs.addAll(leg.value)
                group.arrivalLegs.add(leg.key)
                // The fare, currency and points come from the group's first itinerary, and the
                // fare falls back to 0 when there is none.
                group.iteneraryTotalFareAmount = iteneraryGroup.firstItenerary?.iteneraryTotalFareAmount
                        ?: 0f
                group.iteneraryTotalFareCurrency = iteneraryGroup.firstItenerary?.iteneraryTotalFareCurrency
                group.tierPoints = iteneraryGroup.firstItenerary?.tierPoints
                group.brandedFaresAvailable= iteneraryGroup.brandedFaresAvailable
                resultLegs[leg.value] = group
            }
        }

        private fun sortGroups(results: ArrayList<LegsGroup>, sortOption : SortOption?) {
            results.forEach {
                when {
                    (sortOption == null || sortOption.isCheapest || sortOption.isDeparture) -> {
                        // A null option is handled here with departure-time order, which leaves
                        // the list order of the groups unchanged.
                        it.departureLegsList = it.departureLegs.sortedBy { leg -> leg.legDepartureDateTime }
                        it.arrivalLegsList = it.arrivalLegs.sortedBy { leg -> leg.legDepartureDateTime }
                    }
                    sortOption.isDuration -> {
                        it.departureLegsList = it.departureLegs.sortedBy { leg -> leg.legElapsedTimeIncludingLayoverDuration }
                        it.arrivalLegsList = it.arrivalLegs.sortedBy { leg -> leg.legElapsedTimeIncludingLayoverDuration }
                    }
                    sortOption.isArrival -> {
                        it.departureLegsList = it.departureLegs.sortedBy { leg -> leg.legArrivalDateTime }
                        it.arrivalLegsList = it.arrivalLegs.sortedBy { leg -> leg.legArrivalDateTime }
                    }
                }

                // The id hashes the toString of both leg sets plus the fare, so two groups with
                // equal legs and fare get the same id. isSameGroup treats -1 as "not yet
                // assigned", and that only changes here.
                it.groupId = HashCodeUtils.hashCode(it.departureLegs.toString() + "-" + it.iteneraryTotalFareAmount.toString() + "-" + it.arrivalLegs.toString())
            }
            // This must run after the loop above, because the second sort reads departureLegsList
            // and arrivalLegsList.
            if (sortOption != null)
                sortGroups(sortOption, results)
        }

        private fun sortGroups(sortOption: SortOption, results: ArrayList<LegsGroup>) {
            when {
                sortOption.isCheapest -> {
                    // sortBy is stable, so groups with equal fares keep their build order.
                    if (results.size > 1)
                        results.sortBy { leg -> leg.iteneraryTotalFareAmount }
                }
                sortOption.isDuration -> {
                    if (results.size > 1)
                        results.sortBy { leg ->
                            leg.departureLegsList.first().legElapsedTimeIncludingLayoverDuration +
                                    leg.arrivalLegsList.first().legElapsedTimeIncludingLayoverDuration
                        }
                }
                sortOption.isDeparture -> {
                    if (results.size > 1)
                        results.sortBy { leg ->
                            if (sortOption.key == leg.departureLegs.first().legDepartureCityName)
                                leg.departureLegsList.first().legDepartureDateTime
                            else {
                                leg.arrivalLegsList.first().legDepartureDateTime
                            }
                        }
                }
                sortOption.isArrival -> {
                    if (results.size > 1)
                        results.sortBy { leg ->
                            if (sortOption.key == leg.departureLegs.first().legArrivalCityName)
                                leg.departureLegsList.first().legArrivalDateTime
                            else {
                                leg.arrivalLegsList.first().legArrivalDateTime
                            }
                        }
                }
            }

        }
    }

    /**
     * use this function to lookup for itenerary inside list of itenraries saved on this group class
     * for example: if this group contains (leg_a, leg_b) the itenerary list contains (itenerary_x) which contains (leg_a, leg_b, leg_c)
     * this means we find this itenerary contains this combination of legs, so this itenerary is get
     */
    fun searchForSelectedItenerary(): Itenerary? {
        val selectedLegs = ArrayList<Leg>()

        if (selectedDepartureLeg != null)
            selectedLegs.add(selectedDepartureLeg!!)
        if (selectedArrivalLeg != null)
            selectedLegs.add(selectedArrivalLeg!!)

        // Both a departure and an arrival leg must be selected before any search happens.
        if (CollectionsUtil.isNotEmptyAboveMinimum(selectedLegs, 2)) {
            for (itenerary in itenraries) {
                // The first itinerary found that contains both selected legs is returned. The
                // HashSet decides which one comes first when several match.
                if (itenerary.legs?.containsAll(selectedLegs) == true) {
                    return itenerary
                }
            }
        }
        return null
    }
}
