/*
 * Holds a summary of countries: two totals kept as strings, an optional list of Country entries
 * and a name, parsed by Gson and passed between components as a Parcelable. writeToParcel and the
 * parcel constructor must agree on order: two strings, a presence flag, the list size with each
 * country written inline, then the name. Nested countries are read through Country.CREATOR, so
 * they follow Country's own field order. Equality and hashing cover all four fields, including the
 * private name.
 */
package com.elnerel.model.profile

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CountryMap(
        @SerializedName("totalCountries")
        @Expose
        val totalCountries: String?,
        @SerializedName("totalDistance")
        @Expose
        val totalDistance: String?,
        @SerializedName("countries")
        @Expose
        val countries: List<Country>?,
        @SerializedName("name")
        @Expose
        private val name: String?) : Parcelable {
    /**
     * Kotlin evaluates these arguments left to right, so the presence flag is read before the
     * size. A flag of 0 yields a null list without reading a size or any entries. Example: a
     * parcel holding 1, then 2, then two countries gives a list of size 2, each entry built by
     * reading three strings.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else List(parcel.readInt()) { Country.CREATOR.createFromParcel(parcel) },
            parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(totalCountries)
        parcel.writeString(totalDistance)
        // presence flag, then the size and each country
        if (countries == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(countries.size)
            for (country in countries) {
                // Writes each country's strings inline rather than as a nested Parcelable with its
                // own header, which matches the inline reads through Country.CREATOR.
                country.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CountryMap) return false

        if (totalCountries != other.totalCountries) return false
        if (totalDistance != other.totalDistance) return false
        // List equality is element by element through Country.equals, so the same countries in a
        // different order make two maps unequal.
        if (countries != other.countries) return false
        if (name != other.name) return false

        return true
    }

    override fun hashCode(): Int {
        var result = totalCountries?.hashCode() ?: 0
        result = 31 * result + (totalDistance?.hashCode() ?: 0)
        result = 31 * result + (countries?.hashCode() ?: 0)
        result = 31 * result + (name?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "CountryMap(totalCountries=$totalCountries, totalDistance=$totalDistance, countries=$countries, name=$name)"
    }


    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CountryMap> {
            override fun createFromParcel(parcel: Parcel) = CountryMap(parcel)

            override fun newArray(size: Int): Array<CountryMap?> = arrayOfNulls(size)
        }
    }
}
