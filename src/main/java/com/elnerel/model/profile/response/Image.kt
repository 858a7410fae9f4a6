/*
 * Holds an image URL and uid, both private and nullable, filled by Gson from matching JSON keys.
 */
package com.elnerel.model.profile.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Image(
	@Expose
	@SerializedName("imageUrl")
	private val imageUrl: String? = null,
	@Expose
	@SerializedName("uid")
	private val uid: String? = null
)
