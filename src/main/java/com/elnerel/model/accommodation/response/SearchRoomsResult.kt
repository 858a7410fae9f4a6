/*
 * Holds one bookable room package from an accommodation search response, read from JSON through
 * Gson's SerializedName keys and passed between Android components as a Parcelable. Its derived
 * properties build display text from the stored prices, board bases and refundability, and its
 * room lookups pick a room by exact name. The Parcel constructor and writeToParcel must stay in
 * lockstep: every field is read back in the order it was written, with a count before the room
 * list and a 0/1 flag before each nullable object.
 */
package com.elnerel.model.accommodation.response

import android.os.Parcel
import android.os.Parcelable
import com.elnerel.common.PriceManager
import com.elnerel.common.utils.StringUtils
import com.elnerel.model.accommodation.Room
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlin.math.ceil

data class SearchRoomsResult(
	@SerializedName(value = "packageId") @Expose val packageId: String,
	@SerializedName(value = "finalPrice") @Expose val finalPrice: Float,
	@SerializedName(value = "originalFinalPrice") @Expose val originalFinalPrice: Float,
	@SerializedName(value = "currency") @Expose val currency: String,
	@SerializedName(value = "discountPercentage") @Expose val discountPercent: Int,
	@SerializedName(value = "refundability") @Expose private val refundability: String,
	@SerializedName(value = "refundableUntil") @Expose private val refundableUntil: Long,
	@SerializedName(value = "rooms") @Expose val rooms: List<Room>,
	@SerializedName(value = "appliedDiscountValue") @Expose val appliedCouponValue: Float,
	@SerializedName(value = "isRefundable") @Expose val isRefundable: Boolean,
	@SerializedName(value = "tierPoints") @Expose val loyaltyPoints: LoyaltyPoints?,
	@SerializedName(value = "boardBasis") @Expose private val boardBasis: List<String>,
	@SerializedName(value = "cancellationPolicy") @Expose private val cancellationPolicy: List<String>?,
	@SerializedName(value = "policy") @Expose var policy: HotelRoomsCancellationPolicy?,
	@SerializedName(value = "fromDate") @Expose private var fromDate: String?
) : Parcelable {

	/**
	 * Gives the struck-through original price only when it rounds up to more than the final price;
	 * otherwise it is null, so no old price is shown.
	 */
	val originalItemPriceFormatted: String?
		get() = if (hasNewPrice()) {
			PriceManager.formatPrice(originalFinalPrice, currency)
		} else {
			null
		}

	/**
	 * Starts from the empty string and runs each board basis, then the refundability text, through
	 * StringUtils.concatenate with the "/ " separator, so refundability is always the last piece.
	 */
	val packagesBoardBases: String
		get() {
			var boardBases = ""
			for (boardBasis in boardBasis) {
				// Each pass joins the new basis onto everything gathered so far.
				boardBases = StringUtils.concatenate("/ ", boardBases, boardBasis)
			}
			return StringUtils.concatenate("/ ", boardBases, refundability)
		}

	fun setFromDate(fromDate: String?) {
		this.fromDate = fromDate
	}

	/**
	 * Compares whole units rounded up, so 99.2 against 99.8 gives 100 and 100 and counts as no
	 * change, while 100.1 against 99.9 gives 101 over 100 and counts as a discount.
	 */
	private fun hasNewPrice(): Boolean {
		return ceil(originalFinalPrice) > ceil(finalPrice)
	}

	/**
	 * The name match is case-sensitive, and the result is the first matching room's basis, or null
	 * when no room has that name.
	 */
	fun getRoomBasis(roomName: String): String? {
		val rooms = rooms.filter { it.roomName.equals(roomName, ignoreCase = false) }
		return rooms.getOrNull(0)?.roomBasis
	}

	fun getSelectedRoom(roomName: String)= rooms.filter { it.roomName == roomName }.firstOrNull()

	/**
	 * Reads fields in exactly the order writeToParcel writes them; changing one side without the
	 * other shifts every later read onto the wrong field.
	 */
	constructor(parcel: Parcel) : this(
		parcel.readString()!!,
		parcel.readFloat(),
		parcel.readFloat(),
		parcel.readString()!!,
		parcel.readInt(),
		parcel.readString()!!,
		parcel.readLong(),
		mutableListOf<Room>().apply {
			// The length written just before the rooms tells how many Room entries follow.
			repeat(parcel.readInt()) {
				add(Room.CREATOR.createFromParcel(parcel))
			}
		},
		parcel.readFloat(),
		parcel.readInt() != 0,
		when (parcel.readInt()) {
			0 -> null
			else -> LoyaltyPoints.createFromParcel(parcel)
		},
		parcel.createStringArrayList()!!,
		parcel.createStringArrayList(),
		if (parcel.readInt() != 0) HotelRoomsCancellationPolicy.createFromParcel(parcel) else null,
		parcel.readString()
	)

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(packageId)
		parcel.writeFloat(finalPrice)
		parcel.writeFloat(originalFinalPrice)
		parcel.writeString(currency)
		parcel.writeInt(discountPercent)
		parcel.writeString(refundability)
		parcel.writeLong(refundableUntil)
		parcel.writeInt(rooms.size)
		rooms.forEach { it.writeToParcel(parcel, flags) }
		parcel.writeFloat(appliedCouponValue)
		parcel.writeInt(if (isRefundable) 1 else 0)
		if (loyaltyPoints == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			loyaltyPoints.writeToParcel(parcel, flags)
		}
		parcel.writeStringList(boardBasis)
		parcel.writeStringList(cancellationPolicy)
		if (policy == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			// The non-null assertion is needed because policy is a var, so Kotlin cannot
			// smart-cast it after the null check.
			policy!!.writeToParcel(parcel, flags)
		}

		parcel.writeString(fromDate)
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<SearchRoomsResult> {
		override fun createFromParcel(parcel: Parcel): SearchRoomsResult {
			return SearchRoomsResult(parcel)
		}

		override fun newArray(size: Int): Array<SearchRoomsResult?> {
			return arrayOfNulls(size)
		}
	}
}
