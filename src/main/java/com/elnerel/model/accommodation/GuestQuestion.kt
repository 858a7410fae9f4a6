/*
 * Carries one question-and-answer pair parsed from JSON and passes it through a Parcel as two
 * nullable strings.
 */
package com.elnerel.model.accommodation

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class GuestQuestion(
    @SerializedName("question")
    val question: String?,
    @SerializedName("answer")
    val answer: String?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(question)
        parcel.writeString(answer)
    }

    companion object CREATOR : Parcelable.Creator<GuestQuestion> {
        override fun createFromParcel(parcel: Parcel): GuestQuestion {
            // Arguments are evaluated left to right, so question is read before answer, matching
            // writeToParcel.
            return GuestQuestion(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<GuestQuestion?> {
            return arrayOfNulls(size)
        }
    }

}
