/*
 * Tracks how many adults, children, lap infants and seat infants a flight search is for,
 * serialised by Gson under short keys and carried between screens as a Parcelable. Counts change
 * only through the increment and decrement methods or by copying another model.
 * handleAssociatedOptions turns the current counts into enabled or disabled plus and minus buttons
 * on four option rows. The parcel order is adults, children, lap infants, seat infants, which
 * matches the constructor parameter order that Creator reads back.
 */
package com.elnerel.model.flight

import android.os.Parcel
import android.os.Parcelable

import com.elnerel.common.views.SearchOptionsRow
import com.elnerel.model.flight.PassengerConfig.Companion.MAX_FLIGHT_PASSENGER
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class PassengersModel(
    adultsCount: Int,
    childrenCount: Int,
    lapInfantsCount: Int,
    seatInfantsCount: Int
) : Parcelable {
    @SerializedName("adult")
    @Expose
    var adultsCount: Int = adultsCount
        private set

    @SerializedName("child")
    @Expose
    var childrenCount: Int = childrenCount
        private set

    @SerializedName("lapInfant")
    @Expose
    var lapInfantsCount: Int = lapInfantsCount
    private set

    @SerializedName("infantOnChair")
    @Expose
    var seatInfantsCount: Int = seatInfantsCount
        private set

    /**
     * None of the increment or decrement methods checks a bound. The limits are expressed only
     * through the button states set in handleAssociatedOptions.
     */
    fun DecrementAdult() {
        adultsCount--
    }

    fun DecrementChildren() {
        childrenCount--
    }

    fun DecrementLapInfant() {
        lapInfantsCount--
    }

    fun DecrementSeatInfant() {
        seatInfantsCount--
    }

    fun IncrementAdult() {
        adultsCount++
    }

    fun IncrementChildren() {
        childrenCount++
    }

    fun IncrementLapInfant() {
        lapInfantsCount++
    }

    fun IncrementSeatInfant() {
        seatInfantsCount++
    }

    override fun equals(obj: Any?): Boolean {
        if (obj == null)
            return false
        // Accepts obj when its class is PassengersModel or a subclass, then compares all four
        // counts, the same fields hashCode combines.
        if (!PassengersModel::class.java.isAssignableFrom(obj::class.java))
            return false
        val other = obj as PassengersModel?
        return other!!.adultsCount == this.adultsCount && other.childrenCount == this.childrenCount
                && other.lapInfantsCount == this.lapInfantsCount && other.seatInfantsCount == this.seatInfantsCount
    }

    /**
     * Counts infants too, unlike the flight cap in handleAssociatedOptions: 4 adults, 3 children
     * and 2 lap infants give 9.
     */
    val total: Int
        get() = adultsCount + childrenCount + seatInfantsCount + lapInfantsCount

    /**
     * Handles associated options when options changes
     */
    fun handleAssociatedOptions(
        adultOptions: SearchOptionsRow,
        childOptions: SearchOptionsRow,
        seatInfantOptions: SearchOptionsRow,
        lapInfantOptions: SearchOptionsRow
    ) {
        // Enabling buttons
        adultOptions.enableDecrement(adultsCount > 1 && adultsCount > seatInfantsCount + lapInfantsCount)
        // The adult rule above keeps at least one adult, and at least one adult per infant. With 2
        // adults and 2 infants, 2 > 2 fails, so adults cannot drop. The other rows stop only at
        // zero.
        childOptions.enableDecrement(childrenCount > 0)
        seatInfantOptions.enableDecrement(seatInfantsCount > 0)
        lapInfantOptions.enableDecrement(lapInfantsCount > 0)

        // Adults and children share the MAX_FLIGHT_PASSENGER cap of 7, and infants are not counted
        // toward it: 4 adults and 3 children disable both plus buttons.
        adultOptions.enableIncrement(adultsCount + childrenCount < MAX_FLIGHT_PASSENGER)
        childOptions.enableIncrement(adultsCount + childrenCount < MAX_FLIGHT_PASSENGER)
        // Infants of both kinds together may not outnumber the adults, so 2 adults with 1 seat
        // infant and 1 lap infant disable both infant plus buttons.
        seatInfantOptions.enableIncrement(seatInfantsCount + lapInfantsCount < adultsCount)
        lapInfantOptions.enableIncrement(seatInfantsCount + lapInfantsCount < adultsCount)
    }

    override fun hashCode(): Int {
        var result = adultsCount
        result = 31 * result + childrenCount
        result = 31 * result + lapInfantsCount
        result = 31 * result + seatInfantsCount
        return result
    }

    /**
     * Overwrites the counts in this instance, so everyone holding this reference sees them. A null
     * model leaves everything unchanged. Unlike from, it creates no new object.
     */
    fun setPassengersModel(model: PassengersModel?) {
        if (model == null) return
        adultsCount = model.adultsCount
        childrenCount = model.childrenCount
        lapInfantsCount = model.lapInfantsCount
        seatInfantsCount = model.seatInfantsCount
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(adultsCount)
        parcel.writeInt(childrenCount)
        parcel.writeInt(lapInfantsCount)
        parcel.writeInt(seatInfantsCount)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "PassengersModel(adultsCount=$adultsCount, childrenCount=$childrenCount, lapInfantsCount=$lapInfantsCount, seatInfantsCount=$seatInfantsCount)"
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PassengersModel> = Creator()

        fun singlePassenger(): PassengersModel {
            return PassengersModel(1, 0, 0, 0)
        }

        fun from(p: PassengersModel): PassengersModel {
            return PassengersModel(p.adultsCount, p.childrenCount, p.lapInfantsCount, p.seatInfantsCount)
        }
    }

    class Creator : Parcelable.Creator<PassengersModel> {
        override fun createFromParcel(parcel: Parcel): PassengersModel {
            return PassengersModel(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<PassengersModel?> {
            return arrayOfNulls(size)
        }
    }
}
