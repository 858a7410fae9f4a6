/*
 * Holds a hotel's rating, rating image URL and review count as nullable strings read by Gson, and
 * carries them across Android components as a Parcel. writeToParcel and CREATOR work by position,
 * so both must keep the order rating, image URL, count.
 */
package com.elnerel.model.accommodation

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class HotelReviews(@Expose
                        @SerializedName("Rating")
                        var rating: String?,
                        @Expose
                        @SerializedName("RatingImageUrl")
                        private var ratingImageUrl: String?,
                        @Expose
                        @SerializedName("ReviewsCount")
                        var reviewsCount: String?): Parcelable {

    /**
     * Read-only alias that returns the same value as rating.
     */
    val hotelReviewsRating: String?
        get() = rating

    override fun describeContents(): Int = 0

    /**
     * Writes the three strings in constructor order; createFromParcel reads them back in that
     * order, so reordering either side swaps fields.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(rating)
        dest.writeString(ratingImageUrl)
        dest.writeString(reviewsCount)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<HotelReviews> {
            override fun createFromParcel(parcel: Parcel): HotelReviews {
                return HotelReviews(parcel.readString(), parcel.readString(), parcel.readString())
            }

            override fun newArray(size: Int): Array<HotelReviews?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Gives a placeholder with rating and count set to "0" and the image URL left null.
         */
        fun DefaultHotelReviews(): HotelReviews {
            val hotelReviews = HotelReviews(null, null, null)
            hotelReviews.rating = "0"
            hotelReviews.reviewsCount = "0"
            return hotelReviews
        }
    }

}
