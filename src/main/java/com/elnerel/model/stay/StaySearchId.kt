/*
 * Wraps a search id parsed by Gson; two instances are equal when their ids match, including when
 * both are null, and a null id hashes to 0.
 */
package com.elnerel.model.stay

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class StaySearchId {
    @Expose
    @SerializedName("id")
    var searchId: String? = null
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StaySearchId) return false

        if (searchId != other.searchId) return false

        return true
    }

    override fun hashCode(): Int {
        return searchId?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "StaySearchId(searchId=$searchId)"
    }
}
