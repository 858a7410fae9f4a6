/*
 * Describes one room offer that Gson deserializes and Android passes between components as a
 * Parcelable, with the nested RoomContent and Amenity types handled the same way. Each type's
 * writeToParcel must agree with its companion CREATOR on a single field order, because a Parcel
 * holds values back to back with no names. Nullable lists, maps and nested objects are written
 * behind an int flag, 1 for present and 0 for null, and the reader checks that flag before reading
 * anything else. equals and hashCode cover every constructor field of each type, so a parcelled
 * copy compares equal to its source.
 */
package com.elnerel.model.accommodation

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The constructor parameters are the JSON fields. When reading, adultsCount also accepts the key
 * numOfAdults, while writing uses adultsCount. Several fields are private with no accessors, so
 * only Gson and the equals, hashCode, toString and parcel code reach them. The parcel reader
 * passes values by position, so adding or moving a parameter means changing writeToParcel and
 * CREATOR to match.
 */
class Room (
    @Expose
    @SerializedName(value = "adultsCount", alternate = ["numOfAdults"])
    val adultsCount: Int,
    @Expose
    @SerializedName("availabitily")
    private var availabitily: String?,
    @Expose
    @SerializedName("kidsAges")
    val kidsAges: List<Int>?,
    @Expose
    @SerializedName("currency")
    private var currency: String?,
    @Expose
    @SerializedName("finalPrice")
    private var finalPrice: Double,
    @Expose
    @SerializedName("roomBasis")
    val roomBasis: String?,
    @Expose
    @SerializedName("roomView")
    private var roomView: String?,
    @Expose
    @SerializedName("roomName")
    val roomName: String?,
    @Expose
    @SerializedName("roomSize")
    private var roomSize: String?,
    @Expose
    @SerializedName("bedType")
    val bedType: String?,
    @Expose
    @SerializedName("roomClass")
    private var roomClass: String?,
    @Expose
    @SerializedName("numOfChildren")
    val numOfChildren: Int,
    @Expose
    @SerializedName("roomType")
    private var roomType: String?,
    @Expose
    @SerializedName("availableRoomsCount")
    val availableRoomsCount: String?,
    @Expose
    @SerializedName("roomContent")
    val roomContent: RoomContent?
) : Parcelable {

    /**
     * Adds the adults to the length of kidsAges, treating a null list as empty; numOfChildren is
     * not used. Example: adultsCount 2 with kidsAges [4, 9] gives 4.
     */
    val totalGuestsCount: Int
        get() = adultsCount + (kidsAges ?: emptyList()).size

    override fun describeContents() = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Room) return false
        if (adultsCount != other.adultsCount) return false
        if (availabitily != other.availabitily) return false
        if (kidsAges != other.kidsAges) return false
        if (currency != other.currency) return false
        // compareTo gives a total order on doubles, unlike !=, so two NaN prices count as equal
        // and 0.0 differs from -0.0, which matches Double.hashCode below.
        if (finalPrice.compareTo(other.finalPrice) != 0) return false
        if (roomBasis != other.roomBasis) return false
        if (roomView != other.roomView) return false
        if (roomName != other.roomName) return false
        if (roomSize != other.roomSize) return false
        if (bedType != other.bedType) return false
        if (roomClass != other.roomClass) return false
        if (numOfChildren != other.numOfChildren) return false
        if (roomType != other.roomType) return false
        if (availableRoomsCount != other.availableRoomsCount) return false
        // Relies on RoomContent.equals, which in turn compares its amenity maps through
        // Amenity.equals.
        return roomContent == other.roomContent
    }

    override fun hashCode(): Int {
        // Starts from the raw adult count and folds in each field with the 31 multiplier, in the
        // same order as equals. Null fields add 0 and ints are added directly.
        var result = adultsCount
        result = 31 * result + (availabitily?.hashCode() ?: 0)
        result = 31 * result + (kidsAges?.hashCode() ?: 0)
        result = 31 * result + (currency?.hashCode() ?: 0)
        result = 31 * result + finalPrice.hashCode()
        result = 31 * result + (roomBasis?.hashCode() ?: 0)
        result = 31 * result + (roomView?.hashCode() ?: 0)
        result = 31 * result + (roomName?.hashCode() ?: 0)
        result = 31 * result + (roomSize?.hashCode() ?: 0)
        result = 31 * result + (bedType?.hashCode() ?: 0)
        result = 31 * result + (roomClass?.hashCode() ?: 0)
        result = 31 * result + numOfChildren
        result = 31 * result + (roomType?.hashCode() ?: 0)
        result = 31 * result + (availableRoomsCount?.hashCode() ?: 0)
        result = 31 * result + (roomContent?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Room(adultsCount=$adultsCount, availabitily=$availabitily, kidsAges=$kidsAges, currency=$currency, finalPrice=$finalPrice, roomBasis=$roomBasis, roomView=$roomView, roomName=$roomName, roomSize=$roomSize, bedType=$bedType, roomClass=$roomClass, numOfChildren=$numOfChildren, roomType=$roomType, availableRoomsCount=$availableRoomsCount, roomContent=$roomContent)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(adultsCount)
        dest.writeString(availabitily)
        // Writes 1, the list size and then each age, or a single 0 when the list is null, so the
        // reader can tell null from an empty list. Example: [4, 9] becomes 1, 2, 4, 9.
        kidsAges?.let { ages ->
            dest.writeInt(1)
            dest.writeInt(ages.size)
            ages.forEach { age -> dest.writeInt(age) }
        } ?: dest.writeInt(0)
        dest.writeString(currency)
        dest.writeDouble(finalPrice)
        dest.writeString(roomBasis)
        dest.writeString(roomView)
        dest.writeString(roomName)
        dest.writeString(roomSize)
        dest.writeString(bedType)
        dest.writeString(roomClass)
        dest.writeInt(numOfChildren)
        dest.writeString(roomType)
        dest.writeString(availableRoomsCount)
        // The nested content is written inline through its own writeToParcel, with no class name.
        // The reader must therefore call RoomContent.CREATOR directly after checking the flag.
        roomContent?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)
    }

    /**
     * Descriptive room data kept under roomContent. The JSON key roomSizeSqm binds to its roomSize
     * property, which is separate from the outer Room's roomSize.
     */
    class RoomContent(
        @Expose
        @SerializedName("amenities")
        val amenities: Map<String, Amenity>?,
        @Expose
        @SerializedName("description")
        val description: String?,
        @Expose
        @SerializedName("images")
        val images: List<String>?,
        @Expose
        @SerializedName("roomSizeSqm")
        val roomSize: String?,
        @Expose
        @SerializedName("roomKey")
        private val roomKey: String?
    ) : Parcelable {
        override fun describeContents() = 0

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is RoomContent) return false
            if (amenities != other.amenities) return false
            if (description != other.description) return false
            if (images != other.images) return false
            if (roomSize != other.roomSize) return false
            return roomKey == other.roomKey
        }

        override fun hashCode(): Int {
            var result = amenities?.hashCode() ?: 0
            result = 31 * result + (description?.hashCode() ?: 0)
            result = 31 * result + (images?.hashCode() ?: 0)
            result = 31 * result + (roomSize?.hashCode() ?: 0)
            result = 31 * result + (roomKey?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "RoomContent(amenities=$amenities, description=$description, images=$images, roomSize=$roomSize, roomKey=$roomKey)"
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Writes 1 and the entry count, then each key string followed by its Amenity written
            // inline, or a single 0 for a null map. Example: a map with one entry becomes 1, 1,
            // key, name, values.
            amenities?.let {
                dest.writeInt(1)
                dest.writeInt(it.size)
                it.entries.forEach { (key, value) ->
                    dest.writeString(key)
                    value.writeToParcel(dest, flags)
                }
            } ?: dest.writeInt(0)

            dest.writeString(description)
            // writeStringList accepts null and createStringArrayList returns null for it, so
            // images needs no separate flag.
            dest.writeStringList(images)
            dest.writeString(roomSize)
            dest.writeString(roomKey)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<RoomContent> {
                // Arguments are evaluated left to right, so the reads run in the order
                // writeToParcel used: amenities, description, images, roomSize, roomKey.
                override fun createFromParcel(parcel: Parcel): RoomContent {
                    return RoomContent(
                        if (parcel.readInt() != 0) {
                            val size = parcel.readInt()
                            // Keys read from the parcel may be null, as in the written map
                            val map = mutableMapOf<String?, Amenity>()
                            // mutableMapOf keeps insertion order, so the rebuilt map iterates in
                            // the order the entries were written. Each Amenity is read straight
                            // after its key.
                            for (index in 0 until size) map[parcel.readString()] = Amenity.CREATOR.createFromParcel(parcel)
                            @Suppress("UNCHECKED_CAST")
                            (map as Map<String, Amenity>)
                        } else {
                            null
                        },
                        parcel.readString(),
                        parcel.createStringArrayList(),
                        parcel.readString(),
                        parcel.readString()
                    )
                }

                override fun newArray(size: Int) = arrayOfNulls<RoomContent>(size)
            }
        }
    }

    /**
     * An amenity name with an optional list of value strings, parcelled as the name followed by
     * the string list.
     */
    class Amenity(
        @Expose
        @SerializedName("name")
        val name: String?,
        @Expose
        @SerializedName("values")
        val values: List<String>?
    ) : Parcelable {
        override fun describeContents() = 0

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Amenity) return false
            if (name != other.name) return false
            return values == other.values
        }

        override fun hashCode(): Int {
            var result = name?.hashCode() ?: 0
            result = 31 * result + (values?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "Amenity(name=$name, values=$values)"
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(name)
            dest.writeStringList(values)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Amenity> {
                override fun createFromParcel(parcel: Parcel): Amenity {
                    return Amenity(
                        parcel.readString(),
                        parcel.createStringArrayList()
                    )
                }

                override fun newArray(size: Int) = arrayOfNulls<Amenity>(size)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Room> {
            // Reads in constructor argument order, which Kotlin evaluates left to right and which
            // matches writeToParcel. The kidsAges and roomContent blocks each begin with their
            // presence flag.
            override fun createFromParcel(parcel: Parcel): Room {
                return Room(
                    parcel.readInt(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else mutableListOf<Int>().let {
                        val size = parcel.readInt()
                        for (index in 0 until size) it.add(parcel.readInt())
                        it
                    },
                    parcel.readString(),
                    parcel.readDouble(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() != 0) RoomContent.CREATOR.createFromParcel(parcel) else null
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<Room>(size)
        }
    }

}
