/*
 * Groups flight search itineraries into buckets that share a key, and carries each bucket between
 * Android components as a Parcelable. Grouping walks the input once and picks a key according to
 * the flags. It creates a group the first time a key appears, appends later matches to it and ORs
 * in branded-fare availability. The parcel holds the count, each itinerary, then the flag as 0 or
 * 1, and CREATOR reads them back in that order.
 */
package com.elnerel.model.flight

import android.os.Parcel
import android.os.Parcelable
import com.elnerel.common.utils.CollectionsUtil
import com.elnerel.model.flight.response.FlightSearchResultResponse.Itenerary

class IteneraryGroup(iteneraries: MutableList<Itenerary> = mutableListOf(), brandedFaresAvailable: Boolean = false) : Parcelable {

    companion object {

        fun getItineraryGroups(itineraries: List<Itenerary>, perPerson: Boolean, legsSeparated: Boolean, isOneWay: Boolean): ArrayList<IteneraryGroup> {
            // The map keeps insertion order, so groups come out in the order their first itinerary
            // appeared: keys K1, K2, K1 give [it1, it3] and then [it2].
            val iteneraryHashMap = linkedMapOf<String?, IteneraryGroup>()
            for (iteneraray in itineraries) {
                // The flags are checked in order, so legsSeparated wins over isOneWay, which wins
                // over perPerson; the fallback groups by the total-price key.
                val itinerKey = when {
                    legsSeparated -> iteneraray.providerType + "" + iteneraray.iteneraryID
                    isOneWay -> iteneraray.iteneraryID
                    perPerson -> iteneraray.perPersonGroupingKey
                    else -> iteneraray.perTotalGroupingKey
                }

                val itenGrp: IteneraryGroup? = iteneraryHashMap[itinerKey] ?: let {
                    val iteneraryGroup = IteneraryGroup()
                    iteneraryHashMap[itinerKey] = iteneraryGroup
                    iteneraryGroup
                }

                if (itenGrp != null) {
                    // A group shows branded fares if any of its members has them.
                    itenGrp.brandedFaresAvailable = itenGrp.brandedFaresAvailable || iteneraray.brandedFaresAvailable
                    itenGrp.append(iteneraray)
                }
            }
            return ArrayList(iteneraryHashMap.values)
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<IteneraryGroup> {
            override fun createFromParcel(parcel: Parcel): IteneraryGroup {
                val size = parcel.readInt()
                val list = ArrayList<Itenerary?>(size)
                repeat(size) {
                    list.add(parcel.readParcelable<Itenerary>(IteneraryGroup::class.java.classLoader))
                }
                @Suppress("UNCHECKED_CAST")
                return IteneraryGroup(list as MutableList<Itenerary>, parcel.readInt() != 0)
            }

            override fun newArray(size: Int): Array<IteneraryGroup?> {
                return arrayOfNulls(size)
            }
        }
    }

    @JvmField
    var iteneraries: MutableList<Itenerary> = iteneraries

    var brandedFaresAvailable = brandedFaresAvailable

    val firstItenerary: Itenerary?
        get() = CollectionsUtil.getFirstItem(this.iteneraries)

    val itenerariesCount: Int
        get() = CollectionsUtil.size<Itenerary>(this.iteneraries)

    fun append(itenerary: Itenerary) {
        this.iteneraries.add(itenerary)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The count goes first so that CREATOR knows how many itineraries to read before the flag.
        dest.writeInt(iteneraries.size)
        iteneraries.forEach {
            dest.writeParcelable(it, flags)
        }
        dest.writeInt(if (brandedFaresAvailable) 1 else 0)
    }
}
