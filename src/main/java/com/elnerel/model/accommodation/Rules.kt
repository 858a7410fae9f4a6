/*
 * Holds an accommodation's check-in and check-out rules. Gson fills them from the "checkIn" and
 * "checkOut" keys, and Android components pass them around as a Parcelable. writeToParcel and
 * Creator.createFromParcel must use the same layout: for each rule, check-in first, an int flag (0
 * for null, 1 for present) followed by that rule's own parcel data. Equality and hashing compare
 * both rules by value.
 */
package com.elnerel.model.accommodation

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class Rules(@SerializedName("checkIn") val checkInRule: CheckInOutRule?,
            @SerializedName("checkOut") val checkOutRule: CheckInOutRule?
): Parcelable {
	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<Rules> = Creator()
	}

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is Rules) return false

		if (checkInRule != other.checkInRule) return false
		if (checkOutRule != other.checkOutRule) return false

		return true
	}

	override fun hashCode(): Int {
		var result = checkInRule?.hashCode() ?: 0
		result = 31 * result + (checkOutRule?.hashCode() ?: 0)
		return result
	}

	override fun toString(): String {
		return "Rules(checkInRule=$checkInRule, checkOutRule=$checkOutRule)"
	}

	override fun writeToParcel(dest: Parcel, flags: Int) {
      // The flag tells the reader whether rule data follows, so a null rule takes one int and
      // nothing more. Reordering these writes without changing createFromParcel misreads the
      // parcel.
      checkInRule.let {
         dest.writeInt(if (it == null) 0 else 1)
         it?.writeToParcel(dest, flags)
      }
      checkOutRule.let {
         dest.writeInt(if (it == null) 0 else 1)
         it?.writeToParcel(dest, flags)
      }
	}

	override fun describeContents(): Int {
		return 0
	}

	class Creator : Parcelable.Creator<Rules> {
		override fun createFromParcel(parcel: Parcel): Rules {
			// Arguments are evaluated left to right, so the first flag read belongs to check-in,
			// matching the write order.
			return Rules(
				if (parcel.readInt() == 0) null else CheckInOutRule.CREATOR.createFromParcel(parcel),
				if (parcel.readInt() == 0) null else CheckInOutRule.CREATOR.createFromParcel(parcel)
			)
		}

		override fun newArray(size: Int): Array<Rules?> {
			return arrayOfNulls(size)
		}
	}
}
