package com.elnerel.model.accommodation.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * A group of room packages with its default package and the room names of the group.
 */
data class SearchGroupsResults(
    @SerializedName("groupId") @Expose private val groupId: String,
    @SerializedName("defaultPackage") @Expose val defaultPackage: SearchRoomsResult,
    @SerializedName("defaultGroupName") @Expose private val defaultGroupName: ArrayList<String>?,
    @SerializedName("packages") @Expose val packages: List<SearchRoomsResult>?
) : Parcelable {

    /**
     * Check if all room names in the group are the same as the first one
     */
    fun areAllRoomsSame(): Boolean {
        // A null name list counts as not all the same, while an empty list counts as all the same.
        val names = defaultGroupName ?: return false
        return names.isEmpty() || names.all { it == defaultGroupName?.get(0) }
    }

    /**
     * Count occurrences of each room name
     */
    val nameCountsArray: Map<String, Int>? get() {
        // Returns null when there are no room names; for names A, A, B the result is A to 2 and B
        // to 1.
        return defaultGroupName?.groupingBy { it }?.eachCount()
    }

    /**
     * Count occurrences of each room name other than the first room of the default package
     */
    val otherNameCountsArray: Map<String, Int>? get() {
        // Throws when the default package has no rooms, since the first room is read without a
        // check.
        return defaultGroupName
            ?.filterNot { it == defaultPackage.rooms[0].roomName }
            ?.groupingBy { it }
            ?.eachCount()
    }

    override fun describeContents(): Int = 0

    /**
     * The write order here must match the read order in createFromParcel exactly, or every later
     * field is read from the wrong offset.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(groupId)
        defaultPackage.writeToParcel(dest, flags)
        dest.writeStringList(defaultGroupName)
        val packages = this.packages
        // Nullable list: presence flag, then size and items
        if (packages == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(packages.size)
            for (result in packages) {
                result.writeToParcel(dest, flags)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<SearchGroupsResults> {
        override fun createFromParcel(parcel: Parcel): SearchGroupsResults {
            // Fails on read if a null groupId was written, matching the non-null property.
            val groupId = parcel.readString()!!
            val defaultPackage = SearchRoomsResult.CREATOR.createFromParcel(parcel)
            val defaultGroupName = parcel.createStringArrayList()
            val packages: ArrayList<SearchRoomsResult>?
            if (parcel.readInt() == 0) {
                packages = null
            } else {
                val size = parcel.readInt()
                // The flag written before the size tells a null list from an empty one, so both
                // survive the round trip.
                packages = ArrayList(size)
                for (i in 0 until size) {
                    packages.add(SearchRoomsResult.CREATOR.createFromParcel(parcel))
                }
            }

            return SearchGroupsResults(groupId, defaultPackage, defaultGroupName, packages)
        }

        override fun newArray(size: Int): Array<SearchGroupsResults?> = arrayOfNulls(size)
    }
}
