/*
 * Describes a bookable room offer: its amenities, occupancy configs, images, tags, cancellation
 * policy, price, tax, coupon and amount breakdown. Most fields have defaults, so callers only need
 * to supply roomName. The class is passed between Android components as a Parcel, and
 * createFromParcel must read exactly what writeToParcel wrote, in the same order. Nested model
 * objects write and read their own data inline through their own writeToParcel and CREATOR.
 */
package com.elnerel.stay.domain

import android.os.Parcel
import android.os.Parcelable

import com.elnerel.model.stay.Amenity
import com.elnerel.model.stay.PricePackage
import com.elnerel.model.stay.Room.Coupon
import com.elnerel.model.stay.StayConfig
import com.elnerel.model.stay.TaxDetails
import com.elnerel.model.stay.confirmation.Amounts

data class Room(
        val amenities: List<Amenity> = emptyList(),
        val roomMaxConfig: List<StayConfig> = emptyList(),
        val images: List<String> = emptyList(),
        val roomTags: List<String> = emptyList(),
        val cancellationPolicy: CancellationPolicy = CancellationPolicy(),
        val roomName: String,
        val priceDetails: PricePackage? = PricePackage(0f, 0f, 0f),
        val taxDetails: TaxDetails? = TaxDetails(0f, 0f),
        val noOfReservedRoom: Int = 0,
        val coupon: Coupon? = Coupon("", 0f),
        val amounts: Amounts? = Amounts(0f, 0f, 0f, 0f, 0f),
        val roomType: String = ""
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<Room> {
        override fun createFromParcel(parcel: Parcel): Room {
            // Each list was written as its size followed by that many items. So the count is read
            // first, and the element creator is called once per item. A count of 0 gives an empty
            // list.
            val aminities = mutableListOf<Amenity>()
            val aminitySize = parcel.readInt()
            var i = 0
            while (i<aminitySize){
                aminities.add(Amenity.CREATOR.createFromParcel(parcel))
                i+=1
            }
            val stayConfig = mutableListOf<StayConfig>()
            val stayConfigSize = parcel.readInt()
            i=0
            while (i<stayConfigSize){
                stayConfig.add(StayConfig.CREATOR.createFromParcel(parcel))
                i+=1
            }

            return Room(
                amenities = aminities,
                roomMaxConfig = stayConfig,
                images = parcel.createStringArrayList()!!,
                roomTags = parcel.createStringArrayList()!!,
                cancellationPolicy = CancellationPolicy.CREATOR.createFromParcel(parcel),
                roomName = parcel.readString()!!,
                priceDetails = if (parcel.readInt() == 0) null else PricePackage.CREATOR.createFromParcel(parcel),
                taxDetails = if (parcel.readInt() == 0) null else TaxDetails.CREATOR.createFromParcel(parcel),
                noOfReservedRoom = parcel.readInt(),
                coupon = if (parcel.readInt() == 0) null else Coupon.CREATOR.createFromParcel(parcel),
                amounts = if (parcel.readInt() == 0) null else Amounts.CREATOR.createFromParcel(parcel),
                roomType = parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<Room?> {
            return arrayOfNulls(size)
        }


    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order here defines the parcel layout. Adding, removing or moving a field needs the same
     * change at the same position in createFromParcel, or every later read is shifted.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(amenities.size)
        for (a in amenities) {
            a.writeToParcel(parcel, flags)
        }
        parcel.writeInt(roomMaxConfig.size)
        for (a in roomMaxConfig) {
            a.writeToParcel(parcel, flags)
        }
        parcel.writeStringList(images)
        parcel.writeStringList(roomTags)
        cancellationPolicy.writeToParcel(parcel, flags)

        parcel.writeString(roomName)
        // The defaults, such as PricePackage(0f, 0f, 0f), are non-null and take the 1 branch. Only
        // an explicit null writes 0.
        if (priceDetails == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            priceDetails.writeToParcel(parcel, flags)
        }
        if (taxDetails == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            taxDetails.writeToParcel(parcel, flags)
        }
        parcel.writeInt(noOfReservedRoom)
        if (coupon == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            coupon.writeToParcel(parcel, flags)
        }
        if (amounts == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            amounts.writeToParcel(parcel, flags)
        }

        parcel.writeString(roomType)
    }
}
