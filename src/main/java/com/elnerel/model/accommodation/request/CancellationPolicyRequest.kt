/*
 * Request body for a hotel's cancellation policy covering a list of package ids, serialised by
 * Gson. All fields are private and non-null, so outside code sees them only through the JSON form,
 * toString and the value-based equals and hashCode.
 */
package com.elnerel.model.accommodation.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CancellationPolicyRequest(
	@SerializedName("hotelId") @Expose private val hotelId: Int,
	@SerializedName("sd") @Expose private val sd: String,
	@SerializedName("packagesIds") @Expose private val packagesIds: List<String>
) {

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is CancellationPolicyRequest) return false

		if (hotelId != other.hotelId) return false
		if (sd != other.sd) return false
		if (packagesIds != other.packagesIds) return false

		return true
	}

	override fun hashCode(): Int {
		// Starts from the raw hotelId, then folds in sd and the package-id list with multiplier
		// 31. The list's hash depends on element order, just as list equality does.
		var result = hotelId
		result = 31 * result + sd.hashCode()
		result = 31 * result + packagesIds.hashCode()
		return result
	}

	override fun toString(): String {
		return "CancellationPolicyRequest(hotelId=$hotelId, sd=$sd, packagesIds=$packagesIds)"
	}

}
