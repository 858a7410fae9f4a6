/*
 * Holds one stay room, as decoded from JSON through the Gson annotations, and lets it travel
 * between Android components as a Parcelable. Room and each nested type write their fields to a
 * Parcel in a fixed order and read them back in that same order through a Parcel constructor, so
 * the write side and read side must always change together. A nullable value is preceded by an int
 * flag, 0 for null and 1 for present. A list is preceded by a flag and then its size. Nested
 * Parcelables are handled by their own writeToParcel and CREATOR. getSliderImages turns the room's
 * media into an ordered list of slides.
 */
package com.elnerel.model.stay

import android.os.Parcel
import android.os.Parcelable
import com.elnerel.common.gallery.GalleryIntentUtils
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * guestCount and expanded carry no SerializedName, yet both are still written last by
 * writeToParcel and read last by the Parcel constructor. canSelect, guestCount and expanded are
 * vars, so their parcelled values are whatever they hold at write time.
 */
data class Room(
    @SerializedName("view")
    val roomView: List<StayBasicObj?>?,
    @SerializedName("id")
    val roomId: String,
    @SerializedName("price")
    private val price: PricePackage?,
    @SerializedName("name")
    val roomName: String?,
    @SerializedName("maxNoOfRoom")
    val maxNoOfRoom: Int?,
    @SerializedName("amenities")
    val amenities: AmenitiesData?,
    @SerializedName("roomConfig")
    private val roomConfig: List<RoomConfig>?,
    @SerializedName("maxRoomConfigs")
    val maxRoomConfigs: List<MaxRoomConfigs?>?,
    @SerializedName("layout")
    val roomMap: List<RoomMap>?,
    @SerializedName("totalPrice")
    private val totalPrice: Float?,
    @SerializedName("priceDetails")
    val priceDetails: List<PriceDetails>?,
    @SerializedName("area")
    val area: Area?,
    @SerializedName("canSelect")
    var canSelect: Boolean?,
    @Expose
    @SerializedName("media")
    val media: Media?,
    @Expose
    @SerializedName("maxReservedRoom")
    val maxReservedRoom: Int?,
    @Expose
    @SerializedName("remainingLifeTime")
    val remainingLifeTime: Long?,
    @Expose
    @SerializedName("coupon")
    val coupon: Coupon?,
    private var guestCount: Int,
    var expanded: Boolean

):Parcelable {
    /**
     * Android rebuilds Room through this static CREATOR field, which the JvmField annotation
     * exposes. Each call hands the Parcel to the secondary constructor, which must consume exactly
     * the bytes writeToParcel produced.
     */
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<Room> = object : Parcelable.Creator<Room> {
            override fun createFromParcel(source: Parcel): Room =
                Room(source)

            // Array slots start as null and are filled later by the caller.
            override fun newArray(size: Int): Array<Room?> = arrayOfNulls(size)
        }
    }

    /**
     * Builds one single-entry map per slide, keyed by GalleryIntentUtils.VIDEO or
     * GalleryIntentUtils.IMAGE. All videos come first, then all images, each group in source
     * order. With two videos and one image the result is [VIDEO→v1, VIDEO→v2, IMAGE→i1]. A null
     * media, or null lists inside it, gives an empty list rather than null.
     */
    fun getSliderImages():  ArrayList<Map<String, String>>{
        val list : ArrayList<Map<String, String>> = arrayListOf()

        media?.videos?.forEach {
            // A new map per item keeps each slide separate; reusing one map would overwrite the
            // key and add the same map repeatedly.
            val map = LinkedHashMap<String, String>()
            map[GalleryIntentUtils.VIDEO] = it
            list.add(map)
        }
        media?.images?.forEach {
            val map = LinkedHashMap<String, String>()
            map[GalleryIntentUtils.IMAGE] = it
            list.add(map)
        }

        return list
    }

    /**
     * One rate offered for the room. options accepts either the "rateOption" or the "rateOptions"
     * JSON key. selectedCount comes from "noOfReservedRoom" and is a var, so the chosen count can
     * be changed after decoding.
     */
    data class PriceDetails(
        @SerializedName("rateCode")
        val rateCode: String,
        @SerializedName("price")
        val price: PricePackage?,
        @SerializedName("taxDetails")
        val taxDetails: TaxDetails?,
        @SerializedName(value = "rateOption", alternate = ["rateOptions"])
        val options: RoomOptions?,
        @SerializedName("noOfReservedRoom")
        var selectedCount: Int,
        @SerializedName("coupon")
        val coupon: Coupon?,
    ):Parcelable {
        companion object {
            @JvmField val CREATOR: Parcelable.Creator<PriceDetails> = object : Parcelable.Creator<PriceDetails> {
                override fun createFromParcel(source: Parcel): PriceDetails =
                    PriceDetails(source)

                override fun newArray(size: Int): Array<PriceDetails?> = arrayOfNulls(size)
            }
        }

        /**
         * Reads in writeToParcel order: rateCode, then a flag before price, taxDetails and
         * options, then selectedCount, then a flag before coupon. rateCode is asserted non-null,
         * so a parcel holding a null string here throws. The coupon check tests for a non-zero
         * flag, which has the same meaning as the zero checks above.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readInt().let { if (it == 0) null else PricePackage.CREATOR.createFromParcel(parcel) },
            parcel.readInt().let { if (it == 0) null else TaxDetails.CREATOR.createFromParcel(parcel) },
            parcel.readInt().let { if (it == 0) null else RoomOptions.CREATOR.createFromParcel(parcel) },
            parcel.readInt(),
            parcel.readInt().let { if (it != 0) Coupon.CREATOR.createFromParcel(parcel) else null }
            )

        override fun describeContents(): Int = 0

        /**
         * The trailing Unit makes the with block return Unit, which the override requires.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
            writeString(rateCode)
            if (price == null) {
                writeInt(0)
            } else {
                writeInt(1)
                price.writeToParcel(this, flags)
            }
            if (taxDetails == null) {
                writeInt(0)
            } else {
                writeInt(1)
                taxDetails.writeToParcel(this, flags)
            }
            if (options == null) {
                writeInt(0)
            } else {
                writeInt(1)
                options.writeToParcel(this, flags)
            }
            // selectedCount is a non-null Int, so it is written without a presence flag.
            writeInt(selectedCount)
            if (coupon == null) {
                writeInt(0)
            } else {
                writeInt(1)
                coupon.writeToParcel(this, flags)
            }
            Unit
        }


    }

    /**
     * rateCode is private, so outside code can read only the policy, meal plans and booking
     * methods.
     */
    data class RoomOptions(
        @Expose
        @SerializedName("rateCode")
        private val rateCode: String?,
        @Expose
        @SerializedName("cancellationPolicy")
        val cancellationPolicy: CancellationPolicy?,
        @Expose
        @SerializedName("mealPlan")
        val mealPlan: List<String>?,
        @Expose
        @SerializedName("bookingMethod")
        val bookingMethod: List<String>?,
    ):Parcelable {
        companion object {
            @JvmField val CREATOR: Parcelable.Creator<RoomOptions> = object : Parcelable.Creator<RoomOptions> {
                override fun createFromParcel(source: Parcel): RoomOptions =
                    RoomOptions(source)

                override fun newArray(size: Int): Array<RoomOptions?> = arrayOfNulls(size)
            }
        }

      /**
       * createStringArrayList reads what writeStringList wrote, including a null list, so mealPlan
       * and bookingMethod need no extra flag. The cancellation policy keeps the usual
       * flag-then-object form.
       */
      constructor(parcel:Parcel) : this(
          parcel.readString(),
          parcel.readInt().let { if (it == 0) null else CancellationPolicy.CREATOR.createFromParcel(parcel) },
          parcel.createStringArrayList(),
          parcel.createStringArrayList()
      ){}

        override fun describeContents(): Int = 0

        /**
         * Order: rateCode, flagged cancellationPolicy, mealPlan, bookingMethod. The constructor
         * above reads them in exactly this order.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
           writeString(rateCode)
            if (cancellationPolicy == null) {
                writeInt(0)
            } else {
                writeInt(1)
                cancellationPolicy.writeToParcel(this, flags)
            }
            writeStringList(mealPlan)
            writeStringList(bookingMethod)
            Unit
        }
    }

    /**
     * Area value and unit are both kept as strings. The Parcel readString and writeString calls
     * carry null without any flag.
     */
    data class Area(
        @Expose
        @SerializedName("value")
        val value: String?,
        @Expose
        @SerializedName("unit")
        val unit: String?,
    ):Parcelable {
        companion object {
            @JvmField val CREATOR: Parcelable.Creator<Area> = object : Parcelable.Creator<Area> {
                override fun createFromParcel(source: Parcel): Area =
                    Area(source)

                override fun newArray(size: Int): Array<Area?> = arrayOfNulls(size)
            }
        }

        constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString()
            )

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
            writeString(value)
            writeString(unit)
            Unit
        }
    }

    /**
     * discount is a nullable Float, and writeFloat cannot express null, so a presence flag
     * precedes it.
     */
    data class Coupon(
        @Expose
        @SerializedName("couponCode")
        private val couponCode: String?,
        @Expose
        @SerializedName("discount")
        val discount: Float?,
    ):Parcelable {
        companion object{
            @JvmField val CREATOR: Parcelable.Creator<Coupon> = object : Parcelable.Creator<Coupon> {
                override fun createFromParcel(source: Parcel): Coupon =
                    Coupon(source)

                override fun newArray(size: Int): Array<Coupon?> = arrayOfNulls(size)
            }
        }
        /**
         * For a coupon with code "X" and discount 10.0, the parcel holds the string, then 1, then
         * 10.0. With no discount it holds the string and 0, and the float is never read.
         */
        constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readInt().let { if (it == 0) null else parcel.readFloat() }
    )

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
            writeString(couponCode)
            if (discount == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeFloat(discount)
            }
            Unit
        }
    }

    data class CancellationPolicy(
        @Expose
        @SerializedName("cancellationId")
        val cancellationId: String?,
        @Expose
        @SerializedName("title")
        val title: String?,
        @Expose
        @SerializedName("description")
        val description: String?,
    ):Parcelable {
        companion object {
            @JvmField val CREATOR: Parcelable.Creator<CancellationPolicy> = object : Parcelable.Creator<CancellationPolicy> {
                override fun createFromParcel(source: Parcel): CancellationPolicy =
                    CancellationPolicy(source)

                override fun newArray(size: Int): Array<CancellationPolicy?> = arrayOfNulls(size)
            }
        }

     constructor(parcel:Parcel) : this(
     parcel.readString(),
     parcel.readString(),
     parcel.readString()
     ){}

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
            writeString(cancellationId)
            writeString(title)
            writeString(description)
            Unit
        }
    }

    /**
     * count is a nullable Int, so it is flag-prefixed; code and name are strings and need no flag.
     */
    data class MaxRoomConfigs(
        @Expose
        @SerializedName("code")
        val code: String?,
        @Expose
        @SerializedName("count")
        val count: Int?,
        @Expose
        @SerializedName("name")
        val name: String?,
    ):Parcelable {
        companion object {
            @JvmField val CREATOR: Parcelable.Creator<MaxRoomConfigs> = object : Parcelable.Creator<MaxRoomConfigs> {
                override fun createFromParcel(source: Parcel): MaxRoomConfigs =
                    MaxRoomConfigs(source)

                override fun newArray(size: Int): Array<MaxRoomConfigs?> = arrayOfNulls(size)
            }
        }

        /**
         * Reads code, then the flag and the optional count, then name, matching writeToParcel.
         */
        constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readInt().let { if (it == 0) null else parcel.readInt() },
        parcel.readString() )


        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
            writeString(code)
            if (count == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(count)
            }
            writeString(name)
            Unit
        }
    }

    /**
     * Carries no Gson annotations, so it is filled by callers rather than decoded.
     * noOfReservedRoom is private and is visible only through parcelling and the data-class
     * members.
     */
    data class RoomsSelected(
        val roomName: String,
        val price: PricePackage?,
        private val noOfReservedRoom:Int,
        val taxDetails: TaxDetails?,
        val coupon : Coupon?
    ):Parcelable{
        companion object {
            @JvmField val CREATOR: Parcelable.Creator<RoomsSelected> = object : Parcelable.Creator<RoomsSelected> {
                override fun createFromParcel(source: Parcel): RoomsSelected =
                    RoomsSelected(source)

                override fun newArray(size: Int): Array<RoomsSelected?> = arrayOfNulls(size)
            }
        }

        /**
         * The reserved count sits between price and taxDetails in the parcel, and this read order
         * must match writeToParcel exactly.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readInt().let { if (it == 0) null else PricePackage.CREATOR.createFromParcel(parcel) },
            parcel.readInt(),
            parcel.readInt().let { if (it == 0) null else TaxDetails.CREATOR.createFromParcel(parcel) },
            parcel.readInt().let { if (it != 0) Coupon.CREATOR.createFromParcel(parcel) else null }
        )

        override fun describeContents(): Int = 0

        /**
         * The block ends on an if-else whose branches both yield Unit, so no explicit Unit is
         * needed here.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
            writeString(roomName)
            if (price ==null){
                writeInt(0)
            }else {
                writeInt(1)
                price.writeToParcel(this,flags)
            }
              writeInt(noOfReservedRoom)
              if (taxDetails == null){
                  writeInt(0)
              } else {
                  writeInt(1)
                  taxDetails.writeToParcel(this,flags)
              }
              if (coupon == null){
                  writeInt(0)
              } else {
                  writeInt(1)
                  coupon.writeToParcel(this,flags)
              }
        }


    }

    override fun describeContents(): Int = 0

    /**
     * Field order here defines the parcel layout that the Parcel constructor below replays.
     * Moving, adding or removing a field here needs the same change there.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
       // roomView may itself hold null entries, so each element gets its own flag. For example,
       // [a, null] is written as 1, 2, 1, <a>, 0.
       if (roomView == null) {
          writeInt(0)
       } else {
          writeInt(1)
          writeInt(roomView.size)
          roomView.forEach {
              if (it==null) {
                  writeInt(0)
              } else {
                  writeInt(1)
                  it.writeToParcel(this,flags)
              }
          }
       }
        writeString(roomId)
        if (price == null){
            writeInt(0)
        }else{
            writeInt(1)
            price.writeToParcel(this,flags)
        }
        writeString(roomName)
        if (maxNoOfRoom == null){
            writeInt(0)
        }else {
            writeInt(1)
            writeInt(maxNoOfRoom)
        }
        if (amenities == null) {
            writeInt(0)
        } else {
            writeInt(1)
            amenities.writeToParcel(this,flags)
        }
        // roomConfig elements are non-null, so each is written directly after the size with no
        // per-element flag. roomMap and priceDetails below follow the same rule.
        if (roomConfig == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(roomConfig.size)
            roomConfig.forEach {
                it.writeToParcel(this,flags)
            }
        }
        // maxRoomConfigs allows null elements, so it uses per-element flags like roomView.
        if (maxRoomConfigs == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(maxRoomConfigs.size)
            maxRoomConfigs.forEach {
                if (it == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    it.writeToParcel(this,flags)
                }
            }
        }
        if (roomMap == null){
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(roomMap.size)
            roomMap.forEach {
                it.writeToParcel(this,flags)
            }
        }
        if (totalPrice == null){
            writeInt(0)
        }else{
            writeInt(1)
            writeFloat(totalPrice)
        }
        if (priceDetails == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(priceDetails.size)
            priceDetails.forEach {
                it.writeToParcel(this,flags)
            }
        }
        if (area == null){
            writeInt(0)
        }else{
            writeInt(1)
            area.writeToParcel(this,flags)
        }
        // canSelect takes two ints, a presence flag and then 1 or 0. For example, true gives 1,1;
        // false gives 1,0; null gives just 0.
        if (canSelect == null) {
            writeInt(0)
        } else {
            writeInt(1)
            // canSelect is a var property, so Kotlin will not smart-cast it after the null check
            // and the explicit cast is required.
            writeInt(if(canSelect as Boolean) 1 else 0)
        }
        if (media == null) {
            writeInt(0)
        } else {
            writeInt(1)
            media.writeToParcel(this,flags)
        }
        if (maxReservedRoom == null){
            writeInt(0)
        }else{
            writeInt(1)
            writeInt(maxReservedRoom)
        }
        // remainingLifeTime is a Long, so it is written with writeLong and read back with
        // readLong.
        if (remainingLifeTime == null){
            writeInt(0)
        }else{
            writeInt(1)
            writeLong(remainingLifeTime)
        }
        if (coupon == null){
            writeInt(0)
        }else{
            writeInt(1)
            coupon.writeToParcel(this,flags)
        }
        // guestCount and expanded are non-null and close the layout without flags. expanded is
        // stored as 1 or 0.
        writeInt(guestCount)
        writeInt(if(expanded) 1 else 0)
    }
    /**
     * Each let first consumes the presence flag and reads the value only when the flag is
     * non-zero, so no bytes are skipped or misread. Lists are rebuilt as ArrayList by repeating
     * the element read size times, with inner flags for roomView and maxRoomConfigs only. roomId
     * is asserted non-null, matching its non-null type.
     */
    constructor(parcel:Parcel) : this(
        parcel.readInt().let { if (it == 0) null else ArrayList<StayBasicObj?>().apply { repeat(parcel.readInt()) { add(parcel.readInt().let { flag -> if (flag == 0) null else StayBasicObj.CREATOR.createFromParcel(parcel) }) } } },
        parcel.readString()!!,
        parcel.readInt().let { if (it == 0) null else PricePackage.CREATOR.createFromParcel(parcel) },
        parcel.readString(),
        parcel.readInt().let { if (it == 0) null else parcel.readInt() },
        parcel.readInt().let { if (it == 0) null else AmenitiesData.CREATOR.createFromParcel(parcel) },
        parcel.readInt().let { if (it == 0) null else ArrayList<RoomConfig>().apply { repeat(parcel.readInt()) { add(RoomConfig.CREATOR.createFromParcel(parcel)) } } },
        parcel.readInt().let { if (it == 0) null else ArrayList<MaxRoomConfigs?>().apply { repeat(parcel.readInt()) { add(parcel.readInt().let { flag -> if (flag == 0) null else MaxRoomConfigs.CREATOR.createFromParcel(parcel) }) } } },
        parcel.readInt().let { if (it == 0) null else ArrayList<RoomMap>().apply { repeat(parcel.readInt()) { add(RoomMap.CREATOR.createFromParcel(parcel)) } } },
        parcel.readInt().let { if (it== 0)null else parcel.readFloat() },
        parcel.readInt().let { if (it == 0) null else ArrayList<PriceDetails>().apply { repeat(parcel.readInt()) { add(PriceDetails.CREATOR.createFromParcel(parcel)) } } },
        parcel.readInt().let { if (it == 0) null else Area.CREATOR.createFromParcel(parcel) },
        parcel.readInt().let { if (it==0) null else parcel.readInt() != 0 },
        parcel.readInt().let { if (it == 0) null else Media.CREATOR.createFromParcel(parcel) },
        parcel.readInt().let { if (it == 0) null else parcel.readInt() },
        parcel.readInt().let { if (it == 0) null else parcel.readLong() },
        parcel.readInt().let { if (it != 0) Coupon.CREATOR.createFromParcel(parcel) else null },
        parcel.readInt(),
        parcel.readInt() != 0
    )

}
