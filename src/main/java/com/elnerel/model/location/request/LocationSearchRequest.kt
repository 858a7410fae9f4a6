package com.elnerel.model.location.request

import com.google.gson.annotations.SerializedName

/**
 * Search body; elnerelSessionId stays null here and is written as null only if Gson serializes
 * nulls.
 */
class LocationSearchRequest(criteria: String?) {
    @SerializedName("criteria")
    private var criteria: String? = criteria

    @SerializedName("elnerelSessionId")
    private var elnerelSessionId: String? = null

    fun setCriteria(criteria: String?) {
        this.criteria = criteria
    }
}
