/*
 * Holds one room's guest mix (adult count, child count and child ages) and edits it through
 * GuestRoomInterface. Each increment call changes a count and runs validate(). If validate()
 * throws, the change is undone and the error message is returned; otherwise the call returns null.
 * The child count and the ages list are stored apart, and no method here keeps them the same
 * length.
 */
package com.elnerel.model.accommodation

import android.os.Parcel
import android.os.Parcelable
import com.elnerel.common.exception.ValidationException
import com.elnerel.common.utils.EqualsUtils
import com.elnerel.common.views.GuestRoomInterface
import com.elnerel.model.flight.PassengerConfig
import com.google.gson.annotations.SerializedName
import kotlin.math.max

class GuestRoomModel : Parcelable, GuestRoomInterface {
    /**
     * Set only by the one-argument constructor; since it is neither parcelled nor compared in
     * equals, a Parcel round trip resets it to 0.
     */
    private var type = 0// decide what kind of items we display

    @SerializedName(value = "ac", alternate = ["adults_count"])
    private var adultsCount = 0

    @SerializedName(value = "cc", alternate = ["children_count"])
    var childrenCount = 0
        private set

    @SerializedName(value = "ka", alternate = ["kidsAges", "kids_ages"])
    val kidsAges = ArrayList<Int>()


    constructor(parcel: Parcel) {
        adultsCount = parcel.readInt()
        childrenCount = parcel.readInt()
        parcel.readList(kidsAges, Int::class.java.classLoader)

    }
    constructor(type: Int) {
        this.type = type
    }

    /**
     * Ages are copied into this object's own list, so later edits to the caller's list do not
     * reach it; childrensCount is not checked against their number.
     */
    constructor(
        adultsCount: Int,
        childrensCount: Int,
        kidsAges: ArrayList<Int>?
    ) {
        this.adultsCount = adultsCount
        if (kidsAges != null) {
            this.kidsAges.addAll(kidsAges)
        }
        this.childrenCount = childrensCount
    }

    val totalGuest get() = adultsCount + childrenCount

    companion object {
        /**
         * Returns a new list with one room of two adults and no children.
         */
        fun singleRoomWith2Guests(): ArrayList<GuestRoomModel> {
            val guestRoomConfigurations = arrayListOf<GuestRoomModel>()
            guestRoomConfigurations.add(doubleGuest())
            return guestRoomConfigurations
        }
        fun topDestinationRoomWith1Guests(): ArrayList<GuestRoomModel> {
            val guestRoomConfigurations = arrayListOf<GuestRoomModel>()
            guestRoomConfigurations.add(doubleGuest())
            return guestRoomConfigurations
        }

        fun doubleGuest(): GuestRoomModel {
            return GuestRoomModel(2, 0, null)
        }

        fun noChildren(numofGuest: Int): GuestRoomModel {
            return GuestRoomModel(numofGuest, 0, null)
        }

        /**
         * Bounds are inclusive; for example, a value of 0 against a minimum of 1 throws with the
         * message "adultsCount (0) is below minimum (1)".
         */
        @Throws(ValidationException::class)
        private fun checkMinMax(name: String, value: Int, ptcConfig: PassengerConfig) {
            if (value < ptcConfig.minimumVal) {
                throw ValidationException.newValidation(
                    name + " (" + value + ") is below minimum (" +
                            ptcConfig.minimumVal + ")"
                )
            }
            if (value > ptcConfig.maximumVal) {
                throw ValidationException.newValidation(
                    name + " (" + value + ") is above maximum (" +
                            ptcConfig.maximumVal + ")"
                )
            }
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<GuestRoomModel> {
            override fun createFromParcel(parcel: Parcel): GuestRoomModel {
                return GuestRoomModel(parcel)
            }

            override fun newArray(size: Int): Array<GuestRoomModel?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun addChild(childAge: Int) {
        // Ages below CHILD_AGES_RANGES[0] are raised to it; nothing caps them from above.
        kidsAges.add(
            max(
                childAge,
                PassengerConfig.CHILD_AGES_RANGES[0]
            )
        )
    }

    override fun DecrementAdult(): String? {
        return try {
            // With one adult or fewer the call returns null without change, so this path never
            // takes the room below one adult.
            if (adultsCount <= 1) {
                null
            } else {
                adultsCount--
                validate()
                null
            }
        } catch (e: Throwable) {
            adultsCount--
            e.message
        }
    }

    override fun DecrementChildren(): String? {
        return try {
            // At zero children nothing changes and null is returned.
            if (childrenCount <= 0) {
                null
            } else {
                childrenCount--
                validate()
                null
            }
        } catch (e: Throwable) {
            childrenCount--
            e.message
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || GuestRoomModel::class.java != other.javaClass) return false
        val that = other as GuestRoomModel
        return adultsCount == that.adultsCount && childrenCount == that.childrenCount && EqualsUtils.eq(
            kidsAges,
            that.kidsAges
        )
    }

    override val adultCount: Int get() {

        return adultsCount
    }

    /**
     * Reading can add an entry: an empty list first gets a default age of CHILD_AGES_RANGES[0], so
     * getChildAge(0) returns that age and getChildAge(1) returns -1. The index must not be
     * negative.
     */
    override fun getChildAge(index: Int): Int {
        if (kidsAges.size == 0)
            addChild(PassengerConfig.CHILD_AGES_RANGES[0])

        return if (index > kidsAges.size - 1) -1 else kidsAges[index]
    }

    override fun getChildAgesAvailable(): IntArray =
        PassengerConfig.CHILD_AGES_RANGES

    override val childCount: Int get() {
        return childrenCount
    }

    override fun getItemType(): Int {
        return type
    }

    override fun IncrementAdult(): String? {
        return try {
            // For example, with 6 adults and 2 children the count goes to 7, the total of 9 makes
            // validate throw, the count returns to 6 and the message is returned.
            adultsCount++
            validate()
            null
        } catch (e: Throwable) {
            adultsCount--
            e.message
        }
    }

    override fun IncrementChildren(): String? {
        return try {
            childrenCount++
            validate()
            null
        } catch (e: Throwable) {
            childrenCount--
            e.message
        }
    }

    override fun removeChild() {
        // The list must hold at least one age, since removeAt(-1) throws on an empty list.
        kidsAges.removeAt(kidsAges.size - 1)
    }

    override fun setChildAge(age: Int, index: Int) {
        // An index past the end is ignored, and unlike addChild the age is stored without raising
        // it to the minimum.
        if (index >= kidsAges.size) {
            return
        }
        kidsAges[index] = age
    }

    @Throws(ValidationException::class)
    fun validate() {
        checkMinMax(
            "adultsCount",
            adultsCount,
            PassengerConfig.ADULTS_HOTELS
        )
        checkMinMax("childrenCount", childrenCount, PassengerConfig.CHILDREN_HOTELS)
        val majors = adultsCount
        val minors = childrenCount
        val total = majors + minors
        if (total < 1) {
            throw ValidationException.newValidation(
                "total (" + total +
                        ") is below minimum (" + 1 + ")"
            )
        }
        if (total > 8) {
            throw ValidationException.newValidation(
                "total (" + total +
                        ") is above maximum (" + 8 + ")"
            )
        }
        // Reachable only when ADULTS_HOTELS allows zero adults, for example 0 adults and 1 child.
        if (majors == 0 && minors > 0) {
            throw ValidationException.newValidation(
                "non-zero number of minors (" + minors + ") with 0 majors"
            )
        }
        if (childrenCount + adultsCount > 8) {
            throw ValidationException.newValidation("Children and Adults must be less than  ( 8)")
        }
    }

    /**
     * The write order must match the Parcel constructor: adults, children, then the ages list.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(adultsCount)
        dest.writeInt(childrenCount)
        dest.writeList(kidsAges)

    }

    override fun canShowChild(): Boolean {
        return true
    }

    override fun toString(): String {
        return "GuestRoomModel{" +
                "adultsCount=" + adultsCount +
                ", childrensCount=" + childrenCount +
                ", kidsAges=" + kidsAges +
                '}'
    }
}
