/*
 * Gson request model for creating a cart. It groups a package id, a currency, hotel basic data,
 * the original search request under "req" and hotel reviews under "rv". All fields are private and
 * null by default, and this class has no constructor or setter that assigns them.
 */
package com.elnerel.model.accommodation.request

import com.elnerel.model.accommodation.HotelBasicData
import com.elnerel.model.accommodation.HotelReviews
import com.elnerel.model.accommodation.OriginalSearchRequest
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CreateCartRequest {

	@SerializedName("packageId")
	@Expose
	private var packageId: String? = null
	@SerializedName("currency")
	@Expose
	private var currency: String? = null
	@SerializedName("hotelBasicData")
	@Expose
	private var hotelBasicData: HotelBasicData? = null

	@SerializedName("req")
	@Expose
	private var originalSearchRequest: OriginalSearchRequest? = null

	@SerializedName("rv")
	@Expose
	private var hotelReviews: HotelReviews? = null

}
