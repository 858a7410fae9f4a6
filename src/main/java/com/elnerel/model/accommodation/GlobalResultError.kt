/*
 * Models an error body parsed by Gson, made up of an integer status, an optional list of per-field
 * errors and a message, and makes both levels Parcelable. writeToParcel and
 * CREATOR.createFromParcel form one sequential format, so each field must be read back in exactly
 * the order it was written.
 */
package com.elnerel.model.accommodation

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class GlobalResultError(
    @Expose
    @SerializedName("status")
    private var status: Int,
    @Expose
    @SerializedName("errors")
    val errors: List<Error>?,
    @Expose
    @SerializedName("message")
    val message: String?
) : Parcelable {

    /**
     * The order here is the wire format: status, list flag, list size, each Error's three strings,
     * then message. createFromParcel reads them back in the same sequence.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(status)
        // A 0/1 flag marks whether the error list is present
        if (errors == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The count goes before the items so the reader knows how many to read; two errors
            // give flag 1, size 2, then six strings.
            parcel.writeInt(errors.size)
            for (error in errors) {
                error.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(message)
    }

    override fun describeContents(): Int {
        return 0
    }


    companion object CREATOR : Parcelable.Creator<GlobalResultError> {
        override fun createFromParcel(parcel: Parcel): GlobalResultError {
            val status = parcel.readInt()
            // A flag of 0 restores null, while an empty list writes flag 1 and size 0 and comes
            // back as an empty list, so the two cases stay distinct.
            val errors = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                val list = ArrayList<Error>(size)
                repeat(size) {
                    list.add(Error.CREATOR.createFromParcel(parcel))
                }
                list
            }
            val message = parcel.readString()
            return GlobalResultError(status, errors, message)
        }

        override fun newArray(size: Int): Array<GlobalResultError?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * One error entry; code accepts either the "code" or the "errorCode" JSON key.
     */
    data class Error(
        @Expose
        @SerializedName(value = "code", alternate = ["errorCode"])
        val code: String?,
        @Expose
        @SerializedName("field")
        var field: String?,
        @Expose
        @SerializedName("message")
        val message: String?
    ) : Parcelable {
        constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(code)
            parcel.writeString(field)
            parcel.writeString(message)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Error> {
            override fun createFromParcel(parcel: Parcel): Error {
                return Error(parcel)
            }

            override fun newArray(size: Int): Array<Error?> {
                return arrayOfNulls(size)
            }
        }
    }
}
