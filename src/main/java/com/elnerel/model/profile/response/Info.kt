/*
 * Holds booking dates, star rating and flight type as nullable strings, parsed by Gson and carried
 * between Android components in a Parcel.
 */
package com.elnerel.model.profile.response

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Info(
	@Expose
	@SerializedName("checkIn")
	val checkIn: String? = null,
	@Expose
	@SerializedName("checkout")
	private val checkout: String? = null,
	@Expose
	@SerializedName("departureDate")
	val departureDate: String? = null,
	@Expose
	@SerializedName("starRating")
	val starRating: String? = null,
	@Expose
	@SerializedName("flightType")
	val flightType: String? = null
) : Parcelable {
	/**
	 * Returns 0 because no file descriptors are written.
	 */
	override fun describeContents(): Int {
		return 0
	}

	/**
	 * Writes the five strings in constructor order; createFromParcel reads them back positionally,
	 * so both must change together or values shift into the wrong fields.
	 */
	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeString(checkIn)
		dest.writeString(checkout)
		dest.writeString(departureDate)
		dest.writeString(starRating)
		dest.writeString(flightType)
	}

	companion object CREATOR : Parcelable.Creator<Info> {
		override fun createFromParcel(parcel: Parcel): Info {
			return Info(
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				parcel.readString()
			)
		}

		override fun newArray(size: Int): Array<Info?> {
			return arrayOfNulls(size)
		}
	}

}
