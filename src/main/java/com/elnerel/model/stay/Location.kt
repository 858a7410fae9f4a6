/*
 * Describes where a stay is: country, city and state objects, a street address, a zip code, a GPS
 * point, description text, and lists of seasons and neighborhoods, filled by Gson and carried as a
 * Parcelable. writeToParcel and CREATOR share one field order, and nested StayBasicObj and Gps
 * values write their own fields inline. Nullable objects and lists are preceded by an int flag,
 * while address, zipCode and gps are written with no flag. Equality and hashing cover every field,
 * including the private ones.
 */
package com.elnerel.model.stay

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Gson fills city from either a city or a cityName JSON key. The private state, zipCode and
 * description are still parcelled and compared, only hidden from callers.
 */
class Location(
    @SerializedName("country")
    val country: StayBasicObj?,
    @SerializedName(value = "city", alternate = arrayOf("cityName"))
    val city: StayBasicObj?,
    @SerializedName("state")
    private val state: StayBasicObj?,
    @SerializedName("address")
    val address: String,
    @SerializedName("zipCode")
    private val zipCode: Int,
    @SerializedName("gps")
    val gps: Gps,
    @SerializedName("description")
    private val description: String?,
    @SerializedName("seasons")
    val seasons: List<StayBasicObj>?,
    @SerializedName("neighborhoods")
    val neighborhoods: List<StayBasicObj>?
) :
    Parcelable {
    /**
     * Each nullable object writes 0 alone, or 1 followed by its own fields, so the reader knows
     * whether to call StayBasicObj.CREATOR.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (country == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            country.writeToParcel(parcel, flags)
        }

        if (city == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            city.writeToParcel(parcel, flags)
        }

        if (state == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            state.writeToParcel(parcel, flags)
        }

        parcel.writeString(address)
        parcel.writeInt(zipCode)
        // gps is written with no flag, so the reader always expects a Gps at this point.
        gps.writeToParcel(parcel, flags)
        parcel.writeString(description)

        // Seasons
        if (seasons == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            // A list writes flag 1, its size, then each element. An empty list writes 1 and 0 and
            // comes back empty, not null. Example: three seasons give 1, 3 and three objects.
            parcel.writeInt(seasons.size)

            for (s in seasons)
                s.writeToParcel(parcel, flags)
        }

        // Neighborhoods
        if (neighborhoods == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            // Neighborhoods use the same flag, size and elements layout and must stay last to
            // match the reader.
            parcel.writeInt(neighborhoods.size)

            for (s in neighborhoods)
                s.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents() = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Location) return false
        if (country != other.country) return false
        if (city != other.city) return false
        if (state != other.state) return false
        if (address != other.address) return false
        if (zipCode != other.zipCode) return false
        if (gps != other.gps) return false
        if (description != other.description) return false
        if (seasons != other.seasons) return false
        if (neighborhoods != other.neighborhoods) return false
        return true
    }

    /**
     * Folds every field in declaration order with the multiplier 31, using 0 for null members and
     * the raw zipCode int.
     */
    override fun hashCode(): Int {
        var result = country?.hashCode() ?: 0
        result = 31 * result + (city?.hashCode() ?: 0)
        result = 31 * result + (state?.hashCode() ?: 0)
        result = 31 * result + address.hashCode()
        result = 31 * result + zipCode
        result = 31 * result + gps.hashCode()
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + (seasons?.hashCode() ?: 0)
        result = 31 * result + (neighborhoods?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Location(country=$country, city=$city, state=$state, address=$address," +
                " zipCode=$zipCode, gps=$gps, description=$description, seasons=$seasons," +
                " neighborhoods=$neighborhoods)"
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Location> = object : Parcelable.Creator<Location> {
            // Arguments evaluate left to right, so each read consumes the Parcel in the write
            // order: three flagged objects, then address, zipCode, gps and description, then two
            // flagged lists. Adding or moving a field needs the same change here and in
            // writeToParcel, or every later read shifts.
            override fun createFromParcel(parcel: Parcel) =
                Location(
                    if (parcel.readInt() == 0) null else StayBasicObj.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else StayBasicObj.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else StayBasicObj.CREATOR.createFromParcel(parcel),
                    parcel.readString(), parcel.readInt(), Gps.CREATOR.createFromParcel(parcel),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else ArrayList<StayBasicObj>().apply {
                        // repeat runs as many times as the size read just before it, so a size of
                        // 0 yields an empty ArrayList.
                        repeat(parcel.readInt()) {
                            add(StayBasicObj.CREATOR.createFromParcel(parcel))
                        }
                    },
                    if (parcel.readInt() == 0) null else ArrayList<StayBasicObj>().apply {
                        repeat(parcel.readInt()) {
                            add(StayBasicObj.CREATOR.createFromParcel(parcel))
                        }
                    })

            override fun newArray(size: Int) = arrayOfNulls<Location?>(size)
        }
    }

}
