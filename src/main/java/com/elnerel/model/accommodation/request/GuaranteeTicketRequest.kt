/*
 * Carries a price-guarantee ticket, annotated for Gson. It holds the images as File objects, a
 * booking id, the competitor's name and link, a message, and the sender's name and email. Every
 * field is non-null and compared by value. equals and hashCode cover the same seven fields in the
 * same order, so equal requests always hash alike.
 */
package com.elnerel.model.accommodation.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.File

class GuaranteeTicketRequest(
	@Expose @SerializedName("images") val guaranteeImages: List<File>,
	@Expose @SerializedName("bookingId") val bookingId: String,
	@Expose @SerializedName("competitorName") val competitorName: String,
	@Expose @SerializedName("competitorLink") val competitorLink: String,
	@Expose @SerializedName("message") val message: String,
	@Expose @SerializedName("name") val name: String,
	@Expose @SerializedName("email") val email: String
) {

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is GuaranteeTicketRequest) return false

		if (guaranteeImages != other.guaranteeImages) return false
		if (bookingId != other.bookingId) return false
		if (competitorName != other.competitorName) return false
		if (competitorLink != other.competitorLink) return false
		if (message != other.message) return false
		if (name != other.name) return false
		if (email != other.email) return false

		return true
	}

	override fun hashCode(): Int {
		// The image list's hash depends on element order and on File.hashCode, which is based on
		// the path. Two lists with the same paths in the same order therefore hash equal.
		var result = guaranteeImages.hashCode()
		result = 31 * result + bookingId.hashCode()
		result = 31 * result + competitorName.hashCode()
		result = 31 * result + competitorLink.hashCode()
		result = 31 * result + message.hashCode()
		result = 31 * result + name.hashCode()
		result = 31 * result + email.hashCode()
		return result
	}

	override fun toString(): String {
		return "GuaranteeTicketRequest(guaranteeImages=$guaranteeImages, bookingId=$bookingId, competitorName=$competitorName, competitorLink=$competitorLink, message=$message, name=$name, email=$email)"
	}
}
