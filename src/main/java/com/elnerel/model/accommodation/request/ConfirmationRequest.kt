/*
 * Gson request model with a private, nullable checkout code, package id and cart id. Nothing in
 * the class assigns them, so they keep their null defaults.
 */
package com.elnerel.model.accommodation.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ConfirmationRequest {

	@SerializedName("checkoutCode")
	@Expose
	private var checkoutCode: String? = null
	@SerializedName("packageId")
	@Expose
	private var packageId: String? = null
	@SerializedName("cartId")
	@Expose
	private var cartId: String? = null

}
