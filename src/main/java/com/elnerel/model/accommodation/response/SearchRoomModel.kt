/*
 * Holds a parsed search-rooms response (room groups, optional hotel reviews, a session id and a
 * remaining lifetime) and passes it between Android components as a Parcelable. writeToParcel and
 * createFromParcel must handle the fields in the same order: groups, reviews, session id,
 * lifetime. Each nullable value is preceded by an int flag, 0 for null and 1 for present, and the
 * group list also carries its size.
 */
package com.elnerel.model.accommodation.response

import android.os.Parcel
import android.os.Parcelable
import com.elnerel.model.accommodation.HotelReviews
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Root model for search rooms response
 */
data class SearchRoomModel(
    @SerializedName("searchRoomsResults") @Expose val searchGroupsResults: ArrayList<SearchGroupsResults>?,
    @SerializedName("rv") @Expose val hotelReviews: HotelReviews?,
    @SerializedName("sd") @Expose val seassionId: String,
    @SerializedName("remainingLifeTime") @Expose val remainingLifeTime: Long
) : Parcelable {

    /**
     * Get final price of the default package of the first group
     */
    val lowestPrice: Float get() {
        // Uses only the first group's default package; a null group list gives 0f.
        return searchGroupsResults?.get(0)
            ?.defaultPackage
            ?.finalPrice
            ?: 0f
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        val searchGroupsResults = this.searchGroupsResults
        // Nullable values: presence flag, then content
        if (searchGroupsResults == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // Size goes before the items so the reader can presize its list and knows how many
            // group records to consume.
            dest.writeInt(searchGroupsResults.size)
            for (results in searchGroupsResults) {
                results.writeToParcel(dest, flags)
            }
        }
        val hotelReviews = this.hotelReviews
        if (hotelReviews == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            hotelReviews.writeToParcel(dest, flags)
        }
        dest.writeString(seassionId)
        dest.writeLong(remainingLifeTime)
    }

    companion object CREATOR : Parcelable.Creator<SearchRoomModel> {
        override fun createFromParcel(parcel: Parcel): SearchRoomModel {
            val searchGroupsResults: ArrayList<SearchGroupsResults>?
            if (parcel.readInt() == 0) {
                searchGroupsResults = null
            } else {
                val size = parcel.readInt()
                searchGroupsResults = ArrayList(size)
                for (i in 0 until size) {
                    // Each group reads its fields in the order SearchGroupsResults.writeToParcel
                    // wrote them.
                    searchGroupsResults.add(SearchGroupsResults.CREATOR.createFromParcel(parcel))
                }
            }
            // Any non-zero flag means a reviews record follows; 0 means none was written.
            val hotelReviews = if (parcel.readInt() != 0) HotelReviews.CREATOR.createFromParcel(parcel) else null
            // The session id is always written as a non-null String, so the assertion holds for
            // parcels written by this class.
            val seassionId = parcel.readString()!!
            val remainingLifeTime = parcel.readLong()

            return SearchRoomModel(searchGroupsResults, hotelReviews, seassionId, remainingLifeTime)
        }

        override fun newArray(size: Int): Array<SearchRoomModel?> = arrayOfNulls(size)
    }
}
