/*
 * Pairs wish-list parameters with hotel content from JSON; Gson leaves either null when its key is
 * missing.
 */
package com.elnerel.model.profile

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class WishList(
    @Expose
    @SerializedName(value = "params")
    val params: WishListParams?,
    @Expose
    @SerializedName(value = "content")
    val content: WishListContent?,
)
