/*
 * Holds a hotel's basic details as read by Gson from the serialized names, and lets them pass
 * through an Android Parcel. Derived getters give a display location and the first description's
 * paragraph. writeToParcel and the private Parcel constructor must keep the same field order. Each
 * nullable nested object is preceded by an int flag, 0 for null and 1 for present. The description
 * list also writes its size before its flagged elements.
 */
package com.elnerel.model.accommodation

import android.os.Parcel
import android.os.Parcelable
import com.elnerel.common.utils.CollectionsUtil
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class HotelBasicData constructor(

    // hotel general info
    @SerializedName("name")
    @Expose
    @JvmField
    var name:String?,
    @SerializedName("slogan")
    @Expose
    private var slogan:String?,
    @SerializedName("style")
    @Expose
    private var style: HotelTag?,
    @SerializedName("starRating")
    @Expose
    @JvmField
    var starRating:Int,

    // location
    @SerializedName("countryName")
    @Expose
    @JvmField
    var countryName:String?,
    @SerializedName("cityName")
    @Expose
    @JvmField
    var cityName:String?,
    @SerializedName("address")
    @Expose
    @JvmField
    var address:String?,

    @SerializedName("chain")
    @Expose
    @JvmField
    var chain:String?,

    // desc
    @SerializedName("descriptions")
    @Expose
    @JvmField
    var descriptions:List<Description?>?

):
    Parcelable {


    val hotelName get() = name
    /**
     * Uses only the first entry's paragraph; gives null when CollectionsUtil.isNotEmpty rejects
     * the list or that first entry is null.
     */
    val description get() = if (CollectionsUtil.isNotEmpty(descriptions)) descriptions?.get(0)?.paragraph else null

    val hotelRating: Int get() {
        return starRating
    }

    /**
     * With both parts it joins them as city then address, e.g. city "A" and address "B" give "A,
     * B"; otherwise it returns whichever part is non-null, or null when both are null.
     */
    val location: String? get() {
        return if (cityName != null && address != null) {
            String.format("%s, %s", cityName, address)
        } else if (cityName != null) {
            cityName
        } else address
    }

    fun getSlogan() = slogan

    fun getStyle() = style

    /**
     * Reads values in exactly the order writeToParcel writes them; a change to one side must be
     * mirrored on the other, or every later field is read from the wrong position.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().run {
            // A 0 flag means style was null and no HotelTag data follows, so nothing more is read
            // for it.
            if (this!=0){
                HotelTag.CREATOR.createFromParcel(parcel)
            }
            else {
                null
            }
        },
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().run {
            if (this != 0) {
                // Layout is presence flag, size, then a flag per element followed by its data only
                // when the flag is 1; e.g. a list [d, null] is written as 1, 2, 1, d's data, 0.
                val size = parcel.readInt()
                val mutableListOf = mutableListOf<Description?>()
                for (i in 0 until size) {
                    mutableListOf.add(parcel.readInt().run {
                        if (this != 0)
                            Description.CREATOR.createFromParcel(parcel)
                        else null
                    })
                }
                mutableListOf
            } else null
        }){
    }

    override fun describeContents() = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            writeString(name)
            writeString(slogan)
            // This flag is the one the Parcel constructor reads before deciding whether to call
            // HotelTag.CREATOR.
            style.let {
                if (it==null){
                    writeInt(0)
                }
                else{
                    writeInt(1)
                    it.writeToParcel(parcel,flags)
                }
            }
            writeInt(starRating)
            writeString(countryName)
            writeString(cityName)
            writeString(address)
            writeString(chain)
            descriptions.let {
                if (descriptions==null){
                    writeInt(0)
                }
                else
                {
                    writeInt(1)
                    // The !! is needed because descriptions is a mutable property, so the null
                    // check above does not smart-cast it.
                    writeInt(descriptions!!.size)
                    descriptions!!.forEach {
                        it.run {
                            if (it==null){
                                writeInt(0)
                            }
                            else{
                                writeInt(1)
                                it.writeToParcel(parcel,flags)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Android looks up a Parcelable's creator through the field named CREATOR, which this named
     * companion object supplies.
     */
    companion object CREATOR : Parcelable.Creator<HotelBasicData> {
        override fun createFromParcel(parcel: Parcel): HotelBasicData {
            return HotelBasicData(parcel)
        }

        override fun newArray(size: Int): Array<HotelBasicData?> {
            return arrayOfNulls(size)
        }
    }


}
