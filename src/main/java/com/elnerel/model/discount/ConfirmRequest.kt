/*
 * Request body naming an ad by its integer id, together with the action string to apply to it.
 */
package com.elnerel.model.discount

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ConfirmRequest(
    @Expose
    @SerializedName("adId")
    private val adId: Int,
    @Expose
    @SerializedName("action")
    private val action: String
) {

}
