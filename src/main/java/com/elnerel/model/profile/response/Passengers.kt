/*
 * Gson maps a passenger's dob, info list and type from the matching JSON keys, and each field
 * stays null when its key is absent.
 */
package com.elnerel.model.profile.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Passengers(
    @Expose
    @SerializedName("dob")
    private var dob: String? = null,

    @Expose
    @SerializedName("info")
    private var info: List<TopHotelsDestinationInfo>? = null,

    @Expose
    @SerializedName("type")
    private var type: String? = null

)
