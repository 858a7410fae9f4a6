/*
 * Wraps one id in a list serialized under "ids", so Gson sends an array.
 */
package com.elnerel.model.accommodation.request

import com.google.gson.annotations.SerializedName

class IsFavouriteRequest(id: Int) {

    @SerializedName("ids")
    private val ids = ArrayList<Int>()

    init {
        ids.add(id)
    }

}
