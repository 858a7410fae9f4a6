/*
 * Wraps an insertion-ordered map from int keys to request texts and makes it Parcelable.
 * writeToParcel writes the entry count and then each key and text pair in map order.
 * Creator.createFromParcel reads that count and the pairs back into a new LinkedHashMap, so the
 * order survives the round trip.
 */
package com.elnerel.model.accommodation

import android.os.Parcel
import android.os.Parcelable

class SpecialRequestModel(data: LinkedHashMap<Int, String>) : Parcelable {

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<SpecialRequestModel> = Creator()
	}

	var data: LinkedHashMap<Int, String> = data
		private set

	/**
	 * Builds a fresh list of the texts in insertion order on every read and drops the keys, so
	 * editing the returned list leaves data unchanged.
	 */
	val specialRequest: List<String>
		get() {
			val list: MutableList<String> = ArrayList()
			for ((_, value) in data.entries) {
				list.add(value)
			}
			return list
		}

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is SpecialRequestModel) return false

		if (data != other.data) return false

		return true
	}

	override fun hashCode(): Int {
		return data.hashCode()
	}

	override fun toString(): String {
		return "SpecialRequestModel(data=$data)"
	}

	override fun writeToParcel(dest: Parcel, flags: Int) {
      dest.writeInt(data.size)
      for ((key, value) in data.entries) {
         dest.writeInt(key)
         dest.writeString(value)
      }
	}

	override fun describeContents(): Int {
		return 0
	}

	class Creator : Parcelable.Creator<SpecialRequestModel> {
		override fun createFromParcel(parcel: Parcel): SpecialRequestModel {
			val size = parcel.readInt()
			// readString returns String?, so the map is built with nullable values and then cast
			// to the declared type. The size read first presizes it.
			val map = LinkedHashMap<Int, String?>(size)
			for (i in 0 until size) {
				map[parcel.readInt()] = parcel.readString()
			}
			@Suppress("UNCHECKED_CAST")
			return SpecialRequestModel(map as LinkedHashMap<Int, String>)
		}

		override fun newArray(size: Int): Array<SpecialRequestModel?> {
			return arrayOfNulls(size)
		}
	}
}
