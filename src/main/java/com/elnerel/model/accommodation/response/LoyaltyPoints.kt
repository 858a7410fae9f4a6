/*
 * Holds one point amount per tier, read from the JSON keys tier-1 to tier-4, and returns the
 * amount that matches the current profile's tier class. It can be sent both as a Parcelable and as
 * a Serializable. The Parcel constructor reads the four ints in the same order writeToParcel
 * writes them. Equality and hashing cover all four tiers.
 */
package com.elnerel.model.accommodation.response

import android.os.Parcel
import android.os.Parcelable
import com.elnerel.model.profile.TierClass
import com.elnerel.profile.authorization.UserManager
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class LoyaltyPoints(
    @SerializedName("tier-1") @Expose var user: Int,
    @SerializedName("tier-2") @Expose private var prime: Int,
    @SerializedName("tier-3") @Expose private var master: Int,
    @SerializedName("tier-4") @Expose private var legend: Int
) : Parcelable, Serializable {

    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt()
    )

    /**
     * Returns 0 when userManager is null, when there is no profile, or when the tier class is
     * null; otherwise LEVEL3, for example, returns master.
     */
    fun getUserPoints(userManager: UserManager?): Int {
        if (userManager != null && userManager.hasProfile()) {
            val tierClass = userManager.profile?.getTierClass()
            if (tierClass != null) {
                // The when is used as a value without an else, so it compiles only while it covers
                // every TierClass value; a new tier needs a new branch here.
                return when (tierClass) {
                    TierClass.LEVEL1 -> user
                    TierClass.LEVEL2 -> prime
                    TierClass.LEVEL3 -> master
                    TierClass.LEVEL4 -> legend
                }
            }
        }

        return 0
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true

        if (other !is LoyaltyPoints)
            return false

        if (this.user != other.user)
            return false
        if (this.prime != other.prime)
            return false
        if (this.master != other.master)
            return false
        if (this.legend != other.legend)
            return false

        return true
    }

    override fun hashCode(): Int {
        // The chain starts at user*31; values (1,2,3,4) give 31, 963, 29856, 925540.
        var result = user * 31
        result = 31 * result + prime
        result = 31 * result + master
        result = 31 * result + legend
        return result
    }

    override fun toString(): String {
        return "LoyaltyPoints(user=$user, prime=$prime, master=$master, legend=$legend)"
    }

    /**
     * This order must match the Parcel constructor: user, prime, master, legend.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(user)
        parcel.writeInt(prime)
        parcel.writeInt(master)
        parcel.writeInt(legend)
    }

    companion object CREATOR : Parcelable.Creator<LoyaltyPoints> {
        override fun createFromParcel(parcel: Parcel): LoyaltyPoints {
            return LoyaltyPoints(parcel)
        }

        override fun newArray(size: Int): Array<LoyaltyPoints?> {
            return arrayOfNulls(size)
        }
    }

}
