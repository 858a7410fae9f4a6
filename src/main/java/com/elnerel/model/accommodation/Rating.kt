/*
 * Carries three optional rating strings that Gson maps from JSON and that Android can pass between
 * components as a Parcelable. writeToParcel and CREATOR.createFromParcel work as a pair. The three
 * strings are written and read back in one fixed order: google, booking, then tripAdvisor. The
 * constructor receives them in that same order.
 */
package com.elnerel.model.accommodation

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Rating(
    @Expose
    @SerializedName("googleRating")
    @JvmField
    var googleRating: String?,

    @Expose
    @SerializedName("bookingRating")
    @JvmField
    var bookingRating: String?,

    @Expose
    @SerializedName("tripAdvisorRating")
    @JvmField
    var tripAdvisorRating: String?
) : Parcelable {
    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents() = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Rating) return false
        if (googleRating != other.googleRating) return false
        if (bookingRating != other.bookingRating) return false
        return tripAdvisorRating == other.tripAdvisorRating
    }

    override fun hashCode(): Int {
        var result = googleRating?.hashCode() ?: 0
        result = 31 * result + (bookingRating?.hashCode() ?: 0)
        result = 31 * result + (tripAdvisorRating?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Rating(googleRating=$googleRating, bookingRating=$bookingRating, tripAdvisorRating=$tripAdvisorRating)"
    }

    /**
     * Nulls go through writeString, so a null rating comes back as null from readString.
     * Reordering these writes without reordering the reads would swap the fields.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(googleRating)
        dest.writeString(bookingRating)
        dest.writeString(tripAdvisorRating)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Rating> {
            override fun createFromParcel(parcel: Parcel) =
                Rating(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                )

            override fun newArray(size: Int) = arrayOfNulls<Rating>(size)
        }
    }
}
