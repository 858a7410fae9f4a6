/*
 * Holds a wallet's tier, points and booking figures that Gson fills from JSON through the @Expose
 * and @SerializedName keys, and lets Android components pass them along as a Parcelable. Each
 * nullable number and nested object in the parcel is written as an int flag, 0 for null and 1 for
 * present, with the value after the 1. The private Parcel constructor reads the fields back in the
 * exact order writeToParcel writes them, so the two must always change together. Two computed
 * properties turn level codes into TierClass objects through TierClass.getTierByTitle.
 */
package com.elnerel.model.profile.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.elnerel.model.profile.TierClass
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class WalletStats(

    @Expose
    @SerializedName("currentLevel")
    val currentLevel: String?,

    @Expose
    @SerializedName("tierName")
    val currentTierName: String?,

    @Expose
    @SerializedName("currentPoints")
    val currentPoints: Long?,

    @Expose
    @SerializedName("nextLevel")
    val nextLevel: String?,

    @Expose
    @SerializedName("equivalentBalanceAmount")
    val equivalentBalanceAmount: Float?,

    @Expose
    @SerializedName("nextTierName")
    val nextTierName: String?,

    @Expose
    @SerializedName("pointsToMaintain")
    val pointsToMaintain: Int?,

    @Expose
    @SerializedName("pointsToAchieve")
    val pointsToAchieve: Int?,

    @Expose
    @SerializedName("achievementRatio")
    val achievementRatio: Float?,

    @Expose
    @SerializedName("currentBookings")
    val currentBookings: WalletBooking?,

    @Expose
    @SerializedName("bookingsToAchieve")
    val bookingsToAchieve: WalletBooking?,

    @Expose
    @SerializedName("remainingBookingsMessage")
    val remainingBookingsMessage: String?,

    @Expose
    @SerializedName("userBookings")
    val userBookings : UserBookings?,

    @Expose
    @SerializedName("nextTierBookings")
    val nextTierBookings : String?,

    @Expose
    @SerializedName("currentTierBookings")
    val currentTierBookings : String?,

    @Expose
    @SerializedName("previousTier")
    val previousTier: PreviousTier?

) : Parcelable {
    /**
     * Reads fields in the same order writeToParcel wrote them. A flag of 0 yields null and skips
     * the value. For example, if currentPoints was null, the int 0 is read and no long follows, so
     * the next readString gets nextLevel. A nested object is read only after a flag of 1, and its
     * CREATOR reads its own fields.
     */
    private constructor(`in`: Parcel) : this(
        `in`.readString(),
        `in`.readString(),
        (if (`in`.readInt() == 0) null else `in`.readLong()),
        `in`.readString(),
        (if (`in`.readInt() == 0) null else `in`.readFloat()),
        `in`.readString(),
        (if (`in`.readInt() == 0) null else `in`.readInt()),
        (if (`in`.readInt() == 0) null else `in`.readInt()),
        (if (`in`.readInt() == 0) null else `in`.readFloat()),
        (if (`in`.readInt() == 0) null else WalletBooking.CREATOR.createFromParcel(`in`)),
        (if (`in`.readInt() == 0) null else WalletBooking.CREATOR.createFromParcel(`in`)),
        `in`.readString(),
        (if (`in`.readInt() == 0) null else UserBookings.CREATOR.createFromParcel(`in`)),
        `in`.readString(),
        `in`.readString(),
        (if (`in`.readInt() == 0) null else PreviousTier.CREATOR.createFromParcel(`in`))
    )

    /**
     * Each read calls getTierByTitle with currentLevel, which may be null. It then sets name and
     * percentage on the returned object. A missing tier name becomes an empty string, and a
     * missing achievementRatio becomes 0f.
     */
    val currentLevelTier: TierClass
        get() {
            val tier = TierClass.getTierByTitle(currentLevel)
            tier.tierName = currentTierName ?: ""
            tier.tierPercentage = achievementRatio ?: 0f

            return tier
        }

    /**
     * A null previousTier passes a null code to getTierByTitle. Only tierName is set here, so
     * tierPercentage keeps whatever the returned object already had.
     */
    val previousLevelTier: TierClass
        get() {
            val tier = TierClass.getTierByTitle(previousTier?.code)
            tier.tierName = previousTier?.name ?: ""

            return tier
        }

    @Keep
    data class WalletBooking (
        @Expose
        @SerializedName("hotels")
        val hotels: Int?,

        @Expose
        @SerializedName("flights")
        val flights: Int?,

        @Expose
        @SerializedName("total")
        val total: Int?
    ) : Parcelable {
        /**
         * Reads three flag and value pairs in the order hotels, flights, total. For example, the
         * ints 0, 1, 2, 0 give hotels null, flights 2 and total null.
         */
        constructor(parcel: Parcel) : this(
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readInt()
        ) {
        }

        /**
         * Must write in the same order the Parcel constructor reads. A null field writes only 0,
         * and a present field writes 1 and then its value.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            if (hotels == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(hotels)
            }
            if (flights == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(flights)
            }
            if (total == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(total)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<WalletBooking> =
                object : Parcelable.Creator<WalletBooking> {
                    override fun createFromParcel(parcel: Parcel): WalletBooking {
                        return WalletBooking(parcel)
                    }

                    override fun newArray(size: Int): Array<WalletBooking?> {
                        return arrayOfNulls(size)
                    }
                }
        }
    }

    /**
     * For example, currentPoints of 1200 writes the int 1 and then the long 1200. A nested object
     * is written inline after its flag, so its own fields sit in the middle of this stream.
     * Strings are written directly, because Parcel.writeString also handles null.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(currentLevel)
        dest.writeString(currentTierName)
        if (currentPoints == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(currentPoints!!)
        }
        dest.writeString(nextLevel)
        if (equivalentBalanceAmount == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeFloat(equivalentBalanceAmount!!)
        }
        dest.writeString(nextTierName)
        if (pointsToMaintain == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(pointsToMaintain!!)
        }
        if (pointsToAchieve == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(pointsToAchieve!!)
        }
        if (achievementRatio == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeFloat(achievementRatio!!)
        }
        if (currentBookings == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            currentBookings.writeToParcel(dest, flags)
        }
        if (bookingsToAchieve == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            bookingsToAchieve.writeToParcel(dest, flags)
        }
        dest.writeString(remainingBookingsMessage)
        if (userBookings == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            userBookings.writeToParcel(dest, flags)
        }
        dest.writeString(nextTierBookings)
        dest.writeString(currentTierBookings)
        if (previousTier == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            previousTier.writeToParcel(dest, flags)
        }
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * createFromParcel goes through the private constructor, so parcels are read only through this
     * CREATOR.
     */
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WalletStats> = object : Parcelable.Creator<WalletStats> {
            override fun createFromParcel(parcel: Parcel): WalletStats {
                return WalletStats(parcel)
            }

            override fun newArray(size: Int): Array<WalletStats?> {
                return arrayOfNulls(size)
            }
        }
    }

}
