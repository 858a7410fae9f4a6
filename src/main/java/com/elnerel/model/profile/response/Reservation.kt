/*
 * Reservation id and creation time, read from capitalised JSON keys.
 */
package com.elnerel.model.profile.response

import com.google.gson.annotations.SerializedName

data class Reservation(
    @SerializedName("Id")
    private var id: String,
    @SerializedName("CreateDateTime")
    private var createDateTime: String
)
