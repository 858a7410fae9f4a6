/*
 * Describes a tag as three nullable strings (name, code and icon), read from JSON by Gson and
 * carried between Android components as a Parcelable. The strings are written and read in the same
 * order, name, code, icon. equals and hashCode use all three, including the private code.
 */
package com.elnerel.model.accommodation

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class Tag(@SerializedName("name") val name: String?,
          @SerializedName("code") private val code: String?,
          @SerializedName("icon") val icon: String?) : Parcelable {

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<Tag> = Creator()
	}

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is Tag) return false

		if (name != other.name) return false
		if (code != other.code) return false
		if (icon != other.icon) return false

		return true
	}

	/**
	 * Combines the fields with multiplier 31 and counts null as 0, so tags that are equal under
	 * equals also hash alike.
	 */
	override fun hashCode(): Int {
		var result = name?.hashCode() ?: 0
		result = 31 * result + (code?.hashCode() ?: 0)
		result = 31 * result + (icon?.hashCode() ?: 0)
		return result
	}

	override fun toString(): String {
		return "Tag(name=$name, code=$code, icon=$icon)"
	}

	override fun writeToParcel(dest: Parcel, flags: Int) {
      dest.writeString(name)
      dest.writeString(code)
      dest.writeString(icon)
	}

	override fun describeContents(): Int {
		return 0
	}

	class Creator : Parcelable.Creator<Tag> {
		override fun createFromParcel(parcel: Parcel): Tag {
			return Tag(
				parcel.readString(),
				parcel.readString(),
				parcel.readString()
			)
		}

		override fun newArray(size: Int): Array<Tag?> {
			return arrayOfNulls(size)
		}
	}
}
