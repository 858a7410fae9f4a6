/*
 * Holds five optional text values read from JSON, each bound to the key in its SerializedName
 * annotation. The setters are private, so outside code can only read the values, and Gson fills
 * the backing fields by reflection. Equality and hashing cover all five fields, so two notes with
 * the same texts, including the same nulls, compare equal.
 */
package com.elnerel.model.accommodation

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class QatarNote {

    @Expose
    @SerializedName("info")
    var info: String? = null
        private set

    @Expose
    @SerializedName("linkText")
    var linkText: String? = null
        private set

    @Expose
    @SerializedName("shortText1")
    var shortText1: String? = null
        private set


    @Expose
    @SerializedName("shortText2")
    var shortText2: String? = null
        private set

    @Expose
    @SerializedName("warningText")
    var warningText: String? = null
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is QatarNote) return false
        if (info != other.info) return false
        if (linkText != other.linkText) return false
        if (shortText1 != other.shortText1) return false
        if (shortText2 != other.shortText2) return false
        return warningText == other.warningText
    }

    override fun hashCode(): Int {
        // Each null field adds 0, and the running result is multiplied by 31 before the next
        // field's hash is added, so the field order changes the result.
        var result = info?.hashCode() ?: 0
        result = 31 * result + (linkText?.hashCode() ?: 0)
        result = 31 * result + (shortText1?.hashCode() ?: 0)
        result = 31 * result + (shortText2?.hashCode() ?: 0)
        result = 31 * result + (warningText?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "QatarNote(info=$info, linkText=$linkText, shortText1=$shortText1, shortText2=$shortText2, warningText=$warningText)"
    }
}
