/*
 * Holds one hotel booking as read by Gson from the JSON keys named in its annotations, and lets it
 * travel between Android components as a Parcelable. The Parcel constructor and writeToParcel must
 * handle the fields in exactly the same order, because a Parcel stores values only by position.
 * The packages list is written as a presence flag, then a count, then each item. The getters
 * reformat dates, pick one image from an untyped images value, pull an email from the first room
 * of the first package, and turn status strings into yes/no flags through HotelBookingStatus.
 */
package com.elnerel.model.profile.response

import android.os.Parcel
import android.os.Parcelable
import com.elnerel.accommodation.domain.hotel.HotelBookingStatus
import com.elnerel.common.PriceManager
import com.elnerel.common.utils.CalendarUtils
import com.elnerel.model.accommodation.Image
import com.elnerel.model.accommodation.PaymentStatusType
import com.elnerel.model.profile.Package
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import org.joda.time.LocalDate

class Booking(
    @Expose
    @SerializedName("almHotelProfileId")
    @JvmField var almHotelProfileId: String?,
    @Expose
    @SerializedName("bookingId")
    @JvmField var bookingId: String,
    @Expose
    @SerializedName("hotelId")
    @JvmField var hotelId: Int,
    @Expose
    @SerializedName("hotelName")
    @JvmField var hotelName: String?,
    @Expose
    @SerializedName("price")
    @JvmField var price: Float,
    @Expose
    @SerializedName("canBeCancelled")
    @JvmField var canBeCancelled: Boolean,
    @Expose
    @SerializedName("currencyCode")
    @JvmField var currencyCode: String?,
    @Expose
    @SerializedName("dateFrom")
    @JvmField var dateFrom: String?,
    @Expose
    @SerializedName("dateTo")
    @JvmField var dateTo: String?,
    @Expose
    @SerializedName("packages")
    @JvmField var packages: List<Package>?,
    @Expose
    @SerializedName("status")
    @JvmField var status: String?,
    @Expose
    @SerializedName("starRating")
    @JvmField var starRating: Int,
    @Expose
    @SerializedName("cityName")
    @JvmField var cityName: String?,
    @Expose
    @SerializedName("countryName")
    @JvmField var countryName: String?,
    @Expose
    @SerializedName("address")
    @JvmField var address: String?,
    @Expose
    @SerializedName("baseImgUrl")
    @JvmField var baseImgUrl: String?,
    @Expose
    @SerializedName("images")
    @JvmField var imagesObj: Any?,
    @Expose
    @SerializedName("isRefundable")
    @JvmField var isRefundable: Boolean,
    @Expose
    @SerializedName("totalPriceBeforeDiscount")
    @JvmField var totalPriceBeforeDiscount: Float,
    @Expose
    @SerializedName("key")
    @JvmField var key: String?,
    @Expose
    @SerializedName("canBookNow")
    @JvmField var canBookNow: Boolean,
    @Expose
    @SerializedName("canPay")
    @JvmField var canPay: Boolean,
    @Expose
    @SerializedName("isPriceGuaranteed")
    @JvmField var isPriceGuaranteed: Boolean,
    @Expose
    @SerializedName("paymentStatusId")
    @JvmField var paymentStatusId: Int,
    @Expose
    @SerializedName("cancelActive")
    @JvmField var cancelActive: Boolean,
    @Expose
    @SerializedName("modifyActive")
    @JvmField var modifyActive: Boolean
) : Parcelable {
    // Rebuilds a Booking by reading values in the order writeToParcel wrote them; bookingId is
    // asserted non-null, so a null string at that position throws here.
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString(),
        parcel.readFloat(),
        parcel.readInt() != 0,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) {
            // A leading 0 means packages was null when written, so no count or items follow.
            null
        } else {
            val list = ArrayList<Package?>()
            // The count comes right after the flag of 1, and each item is read as a Parcelable in
            // list order.
            for (i in 0 until parcel.readInt()) {
                list.add(parcel.readParcelable(Booking::class.java.classLoader))
            }
            list as List<Package>
        },
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Booking::class.java.classLoader),
        parcel.readInt() != 0,
        parcel.readFloat(),
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt(),
        parcel.readInt() != 0,
        parcel.readInt() != 0
    ) {
    }

    // Gives an empty string when there are no packages, no rooms in the first package, no
    // passenger info, or no "email" entry; a null email value also becomes empty.
    val bookingEmail: String
        get() {
            var bookingEmail = ""
            val packages = packages
            // checkRoomsAvailability runs only after packages is known to be non-empty, so its
            // get(0) cannot go out of range.
            if (!packages.isNullOrEmpty() && checkRoomsAvailability()) {
                // Only the first room of the first package is searched, even when a booking has
                // several packages or rooms.
                val passengerDetails = packages[0].rooms?.get(0)?.passengerDetails
                val info = passengerDetails?.info
                if (info?.isNotEmpty() == true) {
                    info.forEach { (key, value) ->
                        if (key == "email") {
                            bookingEmail = value ?: ""
                        }
                    }
                }

            }
            return bookingEmail
        }

    // Parses dateFrom as yyyy-MM-dd and renders it as a two-digit day followed by the full month
    // name; the year is dropped.
    fun getDateFrom(): String {
        return CalendarUtils.localDateToFormat(
            CalendarUtils.toLocalDateyyyyDASHMMDASHdd(dateFrom),
            "dd MMMM"
        )
    }

    fun getDateTo(): String {
        return CalendarUtils.localDateToFormat(
            CalendarUtils.toLocalDateyyyyDASHMMDASHdd(dateTo),
            "dd MMMM"
        )
    }

    // Returns null for a missing dateFrom without calling the parser.
    val fromLocalDate: LocalDate? get() {
        return if (dateFrom == null) null else CalendarUtils.toLocalDateyyyyDASHMMDASHdd(dateFrom)
    }

    val toLocalDate: LocalDate? get() {
        return if (dateTo == null) null else CalendarUtils.toLocalDateyyyyDASHMMDASHdd(dateTo)
    }

    // True only when the first package has a rooms list with at least one entry.
    private fun checkRoomsAvailability(): Boolean {
        return packages?.get(0)?.rooms != null && !packages?.get(0)?.rooms.isNullOrEmpty()
    }

    // Builds an Image from the "uid" and "imageUrl" entries of a map; a value that is not a String
    // becomes null, and any item that is not a map gives null.
    private fun getImageFromMap(item: Any?): Image? {
        return if (item is Map<*, *>) {
            val key = (item["uid"] as? String) ?: (item["uid"] as? String)
            val imageUrl = (item["imageUrl"] as? String) ?: (item["imageUrl"] as? String)
            Image(key, imageUrl)
        } else null
    }

    // Tries three shapes in order: imagesObj already an Image, a list whose first element is a
    // map, or a map whose first value is a map. Gson turns an untyped field into maps and lists,
    // so the last two shapes are what a freshly parsed booking holds.
    val image: Image?
        get() = imagesObj as? Image
            ?: ((imagesObj as? List<*>)?.firstOrNull()?.let { getImageFromMap(it) }
                ?: (imagesObj as? Map<*, *>)?.values?.firstOrNull()?.let {
                    getImageFromMap(
                        it
                    )
                })

    val isCreated: Boolean
        get() = HotelBookingStatus.isCreated(status)

    // True when either the status string or the numeric paymentStatusId reports partial payment,
    // so the two sources need not agree.
    val isPartiallyPaid: Boolean
        get() =
            HotelBookingStatus.isPartiallyPaid(status) ||
                    PaymentStatusType.valueOf(paymentStatusId) == PaymentStatusType.PARTIALLY_PAID

    val isPending: Boolean
        get() = HotelBookingStatus.isPending(status)

    val isConfirmed: Boolean
        get() = HotelBookingStatus.isConfirmed(status)

    val isCanceled: Boolean
        get() = HotelBookingStatus.isCanceled(status)

    val isRefunded: Boolean
        get() = HotelBookingStatus.isRefunded(status)

    // A null currencyCode is passed as an empty string rather than null.
    val totalPriceDecimal: String
        get() = PriceManager.formatPriceCurrency(price, currencyCode.orEmpty())

    // Each boolean is written as an int, 1 or 0, which the constructor reads back with != 0; any
    // field added here must be read at the same position there.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(almHotelProfileId)
        parcel.writeString(bookingId)
        parcel.writeInt(hotelId)
        parcel.writeString(hotelName)
        parcel.writeFloat(price)
        parcel.writeInt(if (canBeCancelled) 1 else 0)
        parcel.writeString(currencyCode)
        parcel.writeString(dateFrom)
        parcel.writeString(dateTo)
        // The local copy lets the null check smart-cast, since the mutable field could change
        // between the check and its use.
        val packages = packages
        if (packages == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(packages.size)
            for (pkg in packages) {
                parcel.writeParcelable(pkg, flags)
            }
        }
        parcel.writeString(status)
        parcel.writeInt(starRating)
        parcel.writeString(cityName)
        parcel.writeString(countryName)
        parcel.writeString(address)
        parcel.writeString(baseImgUrl)
        // writeValue also stores a type tag, so readValue can rebuild a map, list or Parcelable
        // without knowing the type in advance.
        parcel.writeValue(imagesObj)
        parcel.writeInt(if (isRefundable) 1 else 0)
        parcel.writeFloat(totalPriceBeforeDiscount)
        parcel.writeString(key)
        parcel.writeInt(if (canBookNow) 1 else 0)
        parcel.writeInt(if (canPay) 1 else 0)
        parcel.writeInt(if (isPriceGuaranteed) 1 else 0)
        parcel.writeInt(paymentStatusId)
        parcel.writeInt(if (cancelActive) 1 else 0)
        parcel.writeInt(if (modifyActive) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    // Android finds this companion through the name CREATOR to rebuild bookings from a Parcel.
    companion object CREATOR : Parcelable.Creator<Booking> {
        override fun createFromParcel(parcel: Parcel): Booking {
            return Booking(parcel)
        }

        override fun newArray(size: Int): Array<Booking?> {
            return arrayOfNulls(size)
        }
    }
}
