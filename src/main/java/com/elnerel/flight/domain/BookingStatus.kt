/*
 * Turns a create-booking response into a status whose integer code comes from the response's flag,
 * and keeps the server message for every outcome except success. Callers get instances from
 * getBookingStatus or the public factories, then branch on the is* predicates.
 */
package com.elnerel.flight.domain

import com.elnerel.model.flight.response.CreateFlightBookingResponse

class BookingStatus private constructor(val status: Int, val message: String?) {

	fun isDuplicateError() = status == DuplicateError

	fun isPriceChanged() = status == PriceChanged

	/**
	 * Only the plain and unknown-error failures count here; SaberFailNotAvailableTreatment and
	 * DuplicateError are also built through fail but return false.
	 */
	fun isFail() = status == Fail || status == FailUnknownError

	fun isNotAvailable() = status == ItineraryNotAvailable

	fun isSuccess() = status == Success

	fun isSaberFail() = status == SaberFailNotAvailableTreatment

	companion object {
		/**
		 * These codes are compared directly with the response flag, so they must match the
		 * server's values.
		 */
		private const val ItineraryNotAvailable = 0
		private const val Success = 1
		private const val PriceChanged = 2
		private const val Fail = 3
		private const val FailUnknownError = 4
		private const val SaberFailNotAvailableTreatment = 5
		private const val DuplicateError = 7

		private fun itineraryNotAvailable(msg: String?) = BookingStatus(ItineraryNotAvailable, msg)

		private fun priceChanged(msg: String?) = BookingStatus(PriceChanged, msg)

		fun fail(msg: String?) = BookingStatus(Fail, msg)
		/**
		 * The status is stored unchecked, so the predicates see whatever code is passed.
		 */
		fun fail(bookingStatus: Int, msg: String?) = BookingStatus(bookingStatus, msg)

		fun success() = BookingStatus(Success, null)

		/**
		 * A null response, null data, null flag or unlisted flag all yield Fail with no message;
		 * flag PriceChanged, for example, yields a PriceChanged status carrying booking.message.
		 */
		fun getBookingStatus(response: CreateFlightBookingResponse?): BookingStatus {
			if (response == null) {
				return fail(null)
			}
			val booking = response.data
			val flag = booking?.flag
			return when {
				booking == null -> fail(null)
				flag == ItineraryNotAvailable -> itineraryNotAvailable(booking.message)
				flag == Success -> success()
				flag == PriceChanged -> priceChanged(booking.message)
				flag == Fail -> fail(booking.message)
				flag == FailUnknownError -> fail(FailUnknownError, booking.message)
				flag == SaberFailNotAvailableTreatment -> fail(SaberFailNotAvailableTreatment, booking.message)
				flag == DuplicateError -> fail(DuplicateError, booking.message)
				else -> fail(null)
			}
		}

	}
}
