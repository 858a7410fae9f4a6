/*
 * Gson model holding only a private int id mapped from "id", default 0.
 */
package com.elnerel.model.accommodation

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Travolutionary {

	@SerializedName("id")
	@Expose
	private var id: Int = 0

}
