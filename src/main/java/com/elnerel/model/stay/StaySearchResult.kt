/*
 * Models a stay search response that Gson fills from JSON and that Android passes between
 * components as a Parcelable. StaySearchResult holds a list of Stay, and each Stay nests
 * Facilities, PropertyRules, SbRating and other models. Every writeToParcel here writes its fields
 * in the same order as the matching Parcel constructor reads them, and nested objects are written
 * through their own writeToParcel and read back through their CREATOR. A nullable object gets a
 * 0/1 int flag before its content, and a nullable list gets the flag, then the size, then the
 * items. Stay also implements ISort and formats its price, coordinates and room configuration for
 * display.
 */
package com.elnerel.model.stay

import android.os.Parcel
import android.os.Parcelable
import com.elnerel.common.LocaleManager
import com.elnerel.common.PriceManager
import com.elnerel.common.sort.ISort
import com.elnerel.common.utils.StringUtils
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class StaySearchResult(

    @Expose
    @SerializedName("count")
    private val count: Int,

    @Expose
    @SerializedName("lastResult")
    val lastResult: Boolean,

    @Expose
    @SerializedName("stays")
    val stays: List<Stay>?,

    @Expose
    @SerializedName("totalCount")
    val totalCount: Int,

    @Expose
    @SerializedName("remainingSeconds")
    val remainingSeconds: Long

): Parcelable{

    // Nullable lists are written as a presence flag, followed by the size and the items.
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else List(parcel.readInt()) { Stay.CREATOR.createFromParcel(parcel) },
        parcel.readInt(),
        parcel.readLong()) {
    }




    /**
     * Both fields are plain nullable strings, and Parcel's writeString/readString carry null
     * themselves, so no presence flag is written here.
     */
    data class PropertyRules(

        @Expose
        @SerializedName("title")
        val title: String?,

        @Expose
        @SerializedName("description")
        val description: String?
    ): Parcelable {

        /**
         * Reads title then description, the order writeToParcel uses.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString()) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(title)
            parcel.writeString(description)
        }

        /**
         * A result of 0 says the parcel holds no special objects such as file descriptors.
         */
        override fun describeContents(): Int {
            return 0
        }

        /**
         * A companion named CREATOR becomes a static CREATOR field on the class, which is where
         * Android looks up the factory. Stay's Parcel constructor also calls it directly to
         * rebuild the rules list item by item.
         */
        companion object CREATOR : Parcelable.Creator<PropertyRules> {
            override fun createFromParcel(parcel: Parcel): PropertyRules {
                return PropertyRules(parcel)
            }

            override fun newArray(size: Int): Array<PropertyRules?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * The JSON key stayFacilities fills propertyFacility. Both lists are nullable and keep the
     * difference between null and empty across a parcel: flag 1 with size 0 gives back an empty
     * list.
     */
    data class Facilities(

        @Expose
        @SerializedName("stayFacilities")
        val propertyFacility: List<StayBasicObj>?,

        @Expose
        @SerializedName("roomFacilities")
        private val roomFacilities: List<StayBasicObj>?
    ): Parcelable {

        /**
         * Each argument first reads the presence flag and, only if the flag is nonzero, reads the
         * size and that many StayBasicObj items. The property list must come before the room list.
         */
        constructor(parcel: Parcel) : this(
            if (parcel.readInt() == 0) null else List(parcel.readInt()) { StayBasicObj.CREATOR.createFromParcel(parcel) },
        if (parcel.readInt() == 0) null else List(parcel.readInt()) { StayBasicObj.CREATOR.createFromParcel(parcel) }) {
        }

        /**
         * Writes the property list before the room list, matching the constructor's reads.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            if (propertyFacility == null){
                parcel.writeInt(0)
            }else{
                parcel.writeInt(1)
                parcel.writeInt(propertyFacility.size)
                propertyFacility.forEach{
                    it.writeToParcel(parcel, flags)
                }
            }
            if (roomFacilities == null){
                parcel.writeInt(0)
            }else{
                parcel.writeInt(1)
                parcel.writeInt(roomFacilities.size)
                roomFacilities.forEach{
                    it.writeToParcel(parcel, flags)
                }
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Facilities> {
            override fun createFromParcel(parcel: Parcel): Facilities {
                return Facilities(parcel)
            }

            override fun newArray(size: Int): Array<Facilities?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * One search hit. Several JSON keys differ from the property names: spk fills publicKey,
     * sbRating fills starRating, price fills totalPrice and stayType fills propertyType.
     */
    data class Stay(
        @Expose
        @SerializedName("chain")
        private val chain: String?,

        @Expose
        @SerializedName("currencyCode")
        val currencyCode: String?,

        @Expose
        @SerializedName("imageLinks")
        val imageLinks: List<String>?,

        @Expose
        @SerializedName("location")
        val location: Location?,

        @Expose
        @SerializedName("stayType")
        val propertyType: StayBasicObj?,

        @Expose
        @SerializedName("recommended")
        val recommended: Boolean,

        @Expose
        @SerializedName("sbRating")
        val starRating: SbRating?,

        @Expose
        @SerializedName("sbRoomId")
        private val sbRoomId: String?,

        @Expose
        @SerializedName("stayConfig")
        private val stayConfig: List<StayConfig>?,

        @Expose
        @SerializedName("stayId")
        val stayId: String,

        @Expose
        @SerializedName("spk")
        val publicKey: String,

        @Expose
        @SerializedName("name")
        val stayName: String?,

        @Expose
        @SerializedName("supplier")
        private val supplier: String?,

        @Expose
        @SerializedName("tax")
        private val tax: Int?,

        @Expose
        @SerializedName("price")
        val totalPrice: PricePackage?,

        @Expose
        @SerializedName("languageSpoken")
        val languageSpoken: List<StayBasicObj>?,

        @Expose
        @SerializedName("facilities")
        val facilities: StaySearchResult.Facilities?,

        @Expose
        @SerializedName("amenities")
        val amenities: AmenitiesData?,

        @Expose
        @SerializedName("rules")
        val propertyRules: List<StaySearchResult.PropertyRules>?,
    ): Parcelable ,ISort {

        // For code "AR" this returns a square-metre label built from the HTML entity for a
        // superscript two, in Arabic script when LocaleManager.isArabic(). The return inside let
        // leaves this method itself. Any other code gives the lowercased name, for example
        // "Bedroom" gives "bedroom", or null when name is null.
        private fun getStayConfigName(name: String?, code: String?): String? {
            code?.let {  if (it == "AR") {
                return (if(LocaleManager.isArabic())
                    "${StringUtils.fromHtml("م&#178;")}"
                else
                    "${StringUtils.fromHtml("m&#178;")}")
            } }
            return name?.lowercase()
        }

        // Returns null when currencyCode is null or the total is exactly 0f. A null totalPrice
        // makes the comparison null != 0f, which is true, so with a currency the method formats
        // 0f.
        fun getFormattedPrice(): String?{
            return if(currencyCode != null && totalPrice?.total != 0f){
                PriceManager.formatPrice(totalPrice?.total ?: 0f, currencyCode)
            }else{
                null
            }
        }

        fun getLatitude(): Double {
            return location?.gps?.lat ?: 0.0
        }

        fun getLongitude(): Double {
            return location?.gps?.lng ?: 0.0
        }

        // Stays supply no boot order for ISort.
        override fun getSortBootOrder(): Int? {
            return null
        }

        // The best-deal sort uses the recommended flag.
        override fun getSortIsBestDeal(): Boolean {
            return recommended
        }

        // A missing price sorts as 0.0.
        override fun getSortPrice(): Double {
            return totalPrice?.total?.toDouble() ?: 0.0
        }

        // The elvis fallback means this never returns null: a missing rating gives an empty code.
        override fun getSortRating(): String? {
            return starRating?.code ?: ""
        }

        // Every stay reports the same empty review value, so a reviews sort cannot tell stays
        // apart.
        override fun getSortReviews(): String? {
            return ""
        }

        override fun getName(): String {
            return stayName ?: ""
        }

        // Joins entries with a count above zero as "count name", and entries with count 0 are left
        // out. A separator follows an entry unless its code equals the code of the list's last
        // entry. For example, [2 "Bedroom" BR, 1 "Bathroom" BA] gives "2 bedroom . 1 bathroom".
        fun getStayConfig(): String {
            return buildString {
                stayConfig?.forEach { stayConfig ->
                    if (stayConfig.count > 0) {
                        append("${stayConfig.count} ${getStayConfigName(stayConfig.name, stayConfig.code)}")
                        // this@Stay is needed because the lambda parameter stayConfig shadows the
                        // property of the same name.
                        append(if (this@Stay.stayConfig?.last()?.code != stayConfig.code)
                            " . "
                        else
                            ""
                        )
                    }
                }
            }
        }


        // Reads the values in the order writeToParcel writes them. stayId and publicKey are
        // asserted non-null with !!, so a parcel holding null there throws. createStringArrayList
        // returns null for a list written as null by writeStringList.
        constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.createStringArrayList(),
            if (parcel.readInt() == 0)null else Location.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0)null else StayBasicObj.CREATOR.createFromParcel(parcel),
            parcel.readInt() != 0,
            if (parcel.readInt() == 0)null else SbRating.CREATOR.createFromParcel(parcel),
            parcel.readString(),
            if (parcel.readInt() == 0) null else List(parcel.readInt()) { StayConfig.CREATOR.createFromParcel(parcel) },
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0)null else PricePackage.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else List(parcel.readInt()) { StayBasicObj.CREATOR.createFromParcel(parcel) },
            if (parcel.readInt() == 0)null else Facilities.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0)null else AmenitiesData.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else List(parcel.readInt()) { PropertyRules.CREATOR.createFromParcel(parcel) }) {
        }

        // Any change to the order or framing here must be mirrored in the Parcel constructor
        // above, because the reads are positional.
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(chain)
            parcel.writeString(currencyCode)
            parcel.writeStringList(imageLinks)
            if (location == null){
                parcel.writeInt(0)
            }else{
                parcel.writeInt(1)
                location.writeToParcel(parcel, flags)
            }
            if (propertyType == null){
                parcel.writeInt(0)
            }else{
                parcel.writeInt(1)
                propertyType.writeToParcel(parcel, flags)
            }
            // The boolean travels as int 1 or 0, and the constructor reads it back as != 0.
            parcel.writeInt(if(recommended) 1 else 0)
            if (starRating == null){
                parcel.writeInt(0)
            }else{
                parcel.writeInt(1)
                starRating.writeToParcel(parcel,flags)
            }
            parcel.writeString(sbRoomId)
            if (stayConfig == null){
                parcel.writeInt(0)
            }else{
                parcel.writeInt(1)
                parcel.writeInt(stayConfig.size)
                stayConfig.forEach{
                    it.writeToParcel(parcel, flags)
                }
            }
            // These two ids are written without a flag, because the reader expects them to be
            // present.
            parcel.writeString(stayId)
            parcel.writeString(publicKey)
            parcel.writeString(stayName)
            parcel.writeString(supplier)
            // tax is an Int?, so a flag precedes the value, since writeInt needs a non-null Int.
            if (tax == null){
                parcel.writeInt(0)
            }else{
                parcel.writeInt(1)
                parcel.writeInt(tax)
            }
            if (totalPrice == null){
                parcel.writeInt(0)
            }else{
                parcel.writeInt(1)
                totalPrice.writeToParcel(parcel, flags)
            }

            if (languageSpoken == null){
                parcel.writeInt(0)
            }else{
                parcel.writeInt(1)
                parcel.writeInt(languageSpoken.size)
                languageSpoken.forEach{
                    it.writeToParcel(parcel, flags)
                }
            }
            if (facilities == null){
                parcel.writeInt(0)
            }else{
                parcel.writeInt(1)
                facilities.writeToParcel(parcel, flags)
            }
            if (amenities == null){
                parcel.writeInt(0)
            }else{
                parcel.writeInt(1)
                amenities.writeToParcel(parcel, flags)
            }

            if (propertyRules == null){
                parcel.writeInt(0)
            }else{
                parcel.writeInt(1)
                parcel.writeInt(propertyRules.size)
                propertyRules.forEach{
                    it.writeToParcel(parcel, flags)
                }
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Stay> {
            override fun createFromParcel(parcel: Parcel): Stay {
                return Stay(parcel)
            }

            override fun newArray(size: Int): Array<Stay?> {
                return arrayOfNulls(size)
            }
        }

        // A missing location or gps is treated as 0.0, so a Stay without coordinates counts as
        // invalid here. getLatitude and getLongitude report 0.0 for the same
        // Stay.
        fun isValidCoordinates() =
            (location?.gps?.lat ?: 0.0) != 0.0 &&
                    (location?.gps?.lng ?: 0.0) != 0.0

    }

    /**
     * getSortRating in Stay reads code from this object. Both values are nullable strings, written
     * and read in the order code, name.
     */
    data class SbRating(

        @Expose
        @SerializedName("code")
        val code: String?,

        @Expose
        @SerializedName("name")
        val name: String?
    ): Parcelable {

        constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString()) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(code)
            parcel.writeString(name)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<SbRating> {
            override fun createFromParcel(parcel: Parcel): SbRating {
                return SbRating(parcel)
            }

            override fun newArray(size: Int): Array<SbRating?> {
                return arrayOfNulls(size)
            }
        }
    }


    /**
     * Writes the five values in the order the Parcel constructor reads them, and each stay is
     * written through Stay.writeToParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(count)
        parcel.writeInt(if (lastResult) 1 else 0)

        if (stays == null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeInt(stays.size)
            stays.forEach{
                it.writeToParcel(parcel, flags)
            }
        }
        // remainingSeconds is a Long, so it uses writeLong, which the constructor pairs with
        // readLong.
        parcel.writeInt(totalCount)
        parcel.writeLong(remainingSeconds)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Lets Android rebuild a StaySearchResult from a Parcel, for example when it is read back from
     * an Intent or Bundle.
     */
    companion object CREATOR : Parcelable.Creator<StaySearchResult> {
        override fun createFromParcel(parcel: Parcel): StaySearchResult {
            return StaySearchResult(parcel)
        }

        override fun newArray(size: Int): Array<StaySearchResult?> {
            return arrayOfNulls(size)
        }
    }




}
