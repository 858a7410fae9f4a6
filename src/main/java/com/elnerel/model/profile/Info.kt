/*
 * Holds one key and value pair of strings, parsed by Gson from the keyId and value keys and passed
 * as a Parcelable that writes and reads keyId before value. As a data class it still gets
 * generated copy and component functions, while equals, hashCode and toString are written out over
 * the same two fields.
 */
package com.elnerel.model.profile

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Info(@SerializedName("keyId")
                @Expose
                @JvmField
                var keyId: String?,
                @SerializedName("value")
                @Expose
                @JvmField
                var value: String?) : Parcelable {
    constructor(parcel: Parcel) : this(parcel.readString(), parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(keyId)
        parcel.writeString(value)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Info) return false

        if (keyId != other.keyId) return false
        if (value != other.value) return false

        return true
    }

    /**
     * Both fields are mutable JvmField properties, so changing one after an Info is stored in a
     * hash-based set or map changes its hash, and the entry may no longer be found.
     */
    override fun hashCode(): Int {
        var result = keyId?.hashCode() ?: 0
        result = 31 * result + (value?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Info(keyId=$keyId, value=$value)"
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Info> {
            override fun createFromParcel(parcel: Parcel) = Info(parcel)

            override fun newArray(size: Int): Array<Info?> = arrayOfNulls(size)
        }
    }
}
