/*
 * Cancellation rule for a time window, with price, currency, refundability and description. It is
 * mapped from JSON by Gson and made Parcelable by hand.
 */
package com.elnerel.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The alternate names let the same class read responses that use fromDate, toDate or amount
 * instead of the primary keys.
 */
class CancellationPolicy(
    @Expose
    @SerializedName(value = "dateFrom", alternate = ["fromDate"])
    var dateFrom: Long,

    @Expose
    @SerializedName(value = "dateTo", alternate = ["toDate"])
    var dateTo: Long,

    @Expose
    @SerializedName("currency")
    var currency: String?,

    @Expose
    @SerializedName(value = "finalPrice", alternate = ["amount"])
    var finalPrice: Float,

    @Expose
    @SerializedName("currencyCode")
    var currencyCode: String?,


    @Expose
    @SerializedName("refundabilityType")
    var refundabilityType: String?,
    @Expose
    @SerializedName("description")
    var description: String?

) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CancellationPolicy> =
            object : Parcelable.Creator<CancellationPolicy> {
                // Fields are read in exactly the order writeToParcel writes them: two longs, a
                // string, a float, then three strings. Changing one side without the other
                // misreads every later field.
                override fun createFromParcel(source: Parcel): CancellationPolicy {
                    return CancellationPolicy(
                        dateFrom = source.readLong(),
                        dateTo = source.readLong(),
                        currency = source.readString(),
                        finalPrice = source.readFloat(),
                        currencyCode = source.readString(),
                        refundabilityType = source.readString(),
                        description = source.readString()
                    )
                }

                // Supplies an array of the requested size with every slot null, for parcelled
                // arrays of this type.
                override fun newArray(size: Int): Array<CancellationPolicy?> {
                    return arrayOfNulls(size)
                }
            }
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(dateFrom)
        dest.writeLong(dateTo)
        dest.writeString(currency)
        dest.writeFloat(finalPrice)
        dest.writeString(currencyCode)
        dest.writeString(refundabilityType)
        dest.writeString(description)
    }
}
