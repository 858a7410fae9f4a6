/*
 * One image of a wish-list hotel; caption is private, so outside code can read only uid.
 */
package com.elnerel.model.profile

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class WishListImage(
    @Expose
    @SerializedName(value = "uid")
    val uid: String?,
    @Expose
    @SerializedName(value = "caption")
    private val caption: String?,
)
