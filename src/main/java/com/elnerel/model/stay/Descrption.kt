/*
 * Holds a type and paragraph text pair read by Gson, made Serializable rather than Parcelable, so
 * it travels through Java serialization.
 */
package com.elnerel.model.stay

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Setters are private, so after Gson fills the fields by reflection the object is read-only to
 * other code. Both fields stay null when absent from the JSON.
 */
class Descrption: Serializable {
    @SerializedName("type")
    var type: String? = null
        private set
    @SerializedName("paragraph")
    var paragraph: String? = null
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Descrption) return false
        if (type != other.type) return false
        if (paragraph != other.paragraph) return false
        return true
    }

    override fun hashCode(): Int {
        var result = type?.hashCode() ?: 0
        result = 31 * result + (paragraph?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Descrption(type=$type, paragraph=$paragraph)"
    }

}
