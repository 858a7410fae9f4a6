/*
 * Holds a facility id, type and name, built from constructor values, from JSON by Gson, or from a
 * Parcel. The Parcel constructor reads an int and then two strings, the order the companion's
 * write extension emits. writeToParcel delegates to that extension.
 */
package com.elnerel.model.accommodation

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Facility(id: Int, type: String?, name: String?) : Parcelable {
    @Expose
    @SerializedName("id")
    var id = 0
        private set

    @Expose
    @SerializedName("type")
    var type: String? = null
        private set

    @Expose
    @SerializedName("name")
    var name: String? = null
        private set

    /**
     * Chains to the primary constructor, whose init block then copies the three read values into
     * the properties.
     */
    constructor(`in`: Parcel) : this(`in`.readInt(),
            `in`.readString(),
            `in`.readString()) {
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Facility> = object : Parcelable.Creator<Facility> {
            override fun createFromParcel(`in`: Parcel): Facility {
                return create(`in`)
            }

            override fun newArray(size: Int): Array<Facility?> {
                return arrayOfNulls(size)
            }
        }

        fun create(parcel: Parcel): Facility {
            return Facility(parcel)
        }

        fun Facility.write(parcel: Parcel, flags: Int) {
            parcel.writeInt(id)
            parcel.writeString(type)
            parcel.writeString(name)
        }
    }

    /**
     * Runs after the property initializers above, because Kotlin runs them in declaration order,
     * so these values replace the defaults of 0 and null.
     */
    init {
        this.id = id
        this.type = type
        this.name = name
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        write(dest, flags)
    }
}
