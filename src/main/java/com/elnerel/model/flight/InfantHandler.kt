/*
 * Pairs an infant passenger's id with the id of the adult handling it and a display name, and
 * carries that pairing between Android components as a Parcelable. It can be built from a
 * PassengerDetail, with a formatted placeholder name as fallback, or rebuilt from a parcel that
 * holds an int, an int and then a string, the order write emits. A companion check decides whether
 * a candidate may be picked as the adult for an infant, given the whole passenger list.
 */
package com.elnerel.model.flight

import android.os.Parcel
import android.os.Parcelable
import com.elnerel.common.utils.StringUtils
import com.elnerel.model.flight.request.PassengerDetailsRequest.PassengerDetail
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class InfantHandler(passengerId: Int = 0, adultIdHandlingInfant: Int = -1, fullName: String? = null) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<InfantHandler> {
            override fun createFromParcel(parcel: Parcel): InfantHandler = create(parcel)

            override fun newArray(size: Int): Array<InfantHandler?> = arrayOfNulls(size)
        }

        /**
         * Writes the fields in exactly the order the Parcel constructor reads them, so reordering
         * either side would swap the passenger and adult ids without any error.
         */
        fun InfantHandler.write(parcel: Parcel, flags: Int) {
            parcel.writeInt(passengerId)
            parcel.writeInt(adultIdHandlingInfant)
            parcel.writeString(fullName)
        }

        fun create(parcel: Parcel): InfantHandler = InfantHandler(parcel)

        /**
         * Returns false for a candidate that is known not to be an adult. It returns true when the
         * candidate already handles this infant, false when any infant in the list already names
         * the candidate, and true otherwise. Example: infant A names adult 2 and infant B names
         * adult 3; for A, candidate 2 passes at the early return, while candidate 3 fails in the
         * loop.
         */
        fun isValidInfantHandler(allPassengers: List<PassengerDetail?>
                                 , infant: PassengerDetail
                                 , possibleInfantHandler: PassengerDetail?): Boolean {
            // A null candidate is not rejected here, because null == false is false.
            if (possibleInfantHandler?.isAdult == false) {
                return false
            }
            if (infant.isInfant) {
                val adultIdHandlingInfant = infant.adultIdHandlingInfant
                if (adultIdHandlingInfant != null && adultIdHandlingInfant == possibleInfantHandler?.passengerIndex) {
                    return true
                }
            }
            // An adult already handling another infant can't be chosen again
            for (psg in allPassengers) {
                if (psg?.isInfant == true) {
                    val adultIdHandlingInfant = psg.adultIdHandlingInfant
                    if (adultIdHandlingInfant != null && adultIdHandlingInfant == possibleInfantHandler?.passengerIndex) {
                        return false
                    }
                }
            }
            return true
        }
    }

    @SerializedName("passenger_id")
    @Expose
    @JvmField
    var passengerId: Int = passengerId

    @SerializedName("adult_id_handling_infant")
    @Expose
    @JvmField
    var adultIdHandlingInfant: Int = adultIdHandlingInfant

    @SerializedName("full_name")
    @Expose
    @JvmField
    var fullName: String? = fullName

    /**
     * The placeholder is used as a format pattern with the one-based passenger number: pattern
     * "%d" with passengerIndex 0 gives "1". A null detail yields id 0 and adult -1, the same as
     * the primary constructor's defaults.
     */
    constructor(psgDetail: PassengerDetail?, placeHolder: String?) : this() {
        passengerId = psgDetail?.passengerIndex ?: 0
        adultIdHandlingInfant = psgDetail?.adultIdHandlingInfant ?: -1
        fullName = psgDetail?.fullName?.getFullNameStr()
        if (StringUtils.isEmpty(fullName)) {
            fullName = placeHolder?.let { String.format(it, passengerId + 1) }
        }
    }

    /**
     * Reads in write's order: passenger id, then adult id, then the nullable name.
     */
    constructor(parcel: Parcel) : this(parcel.readInt(), parcel.readInt(), parcel.readString())

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        write(dest, flags)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InfantHandler) return false

        if (passengerId != other.passengerId) return false
        if (adultIdHandlingInfant != other.adultIdHandlingInfant) return false
        if (fullName != other.fullName) return false

        return true
    }

    override fun hashCode(): Int {
        var result = passengerId
        result = 31 * result + adultIdHandlingInfant
        result = 31 * result + (fullName?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "InfantHandler(passengerId=$passengerId, adultIdHandlingInfant=$adultIdHandlingInfant, fullName=$fullName)"
    }


}
