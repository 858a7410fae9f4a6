/*
 * Holds one stay booking's confirmation data (apartment, rooms, prices, coupon, wallet, guests and
 * payment state) and derives display strings and status answers from it. When the object is built,
 * the init block fills in nightsCount from the check-in and check-out timestamps if it is zero.
 * The getters format prices through PriceManager and dates through CalendarUtils again on every
 * access; nothing is cached. The Parcelable support writes every field in one fixed order, and
 * CREATOR reads them back in that same order and rebuilds the object through the primary
 * constructor, so init runs again on the copy.
 */
package com.elnerel.stay.domain

import android.os.Parcel
import android.os.Parcelable
import com.elnerel.common.PriceManager
import com.elnerel.common.utils.CalendarUtils
import com.elnerel.common.utils.CollectionsUtil
import com.elnerel.common.utils.StringUtils
import com.elnerel.model.BaseConfirmationModel
import com.elnerel.model.accommodation.PaymentStatusType
import com.elnerel.model.stay.Amenity
import org.joda.time.LocalDate
import kotlin.math.ceil

/**
 * As a data class, equals and hashCode cover every constructor property, including the mutable
 * bookingId and nightsCount, so changing either one changes the object's hash while it sits in a
 * set or map.
 */
data class StayModel(
    val confirmationCode: String = "",
    var bookingId: String = "",
    val cartId: String = "",
    val status: String = "",
    val apartmentId: String = "",
    val apartmentPublicKey: String = "",
    val apartmentName: String = "",
    val apartmentRating: String = "",
    val apartmentAddress: String = "",
    val apartmentCityCode: String = "",
    val apartmentCityName: String = "",
    val apartmentCountryCode: String = "",
    val apartmentCountryName: String = "",
    val apartmentLat: Double = 0.0,
    val apartmentLng: Double = 0.0,
    val amenities: List<Amenity> = emptyList(),
    val apartmentImages: List<String> = emptyList(),
    val facilities: List<Facility> = emptyList(),
    val rooms: List<Room> = emptyList(),
    val canPay: Boolean = false,
    val canBookNow: Boolean = false,
    val canBookNowPayLater: Boolean = false,
    val bookNowPayLaterCancellationTime: Long = 0L,
    val isRefundable: Boolean = false,
    val refundableUntil: Long = 0L,
    val canBeCancelled: Boolean = false,
    val allowPayment: Boolean = false,
    val paymentId: String = "",
    val paymentStatus: String = "",
    val paymentStatusId: Int = 0,
    val paymentCurrency: String = "",
    val totalPriceBeforeDiscount: Float = 0F,
    val totalTax: Float = 0F,
    val totalPrice: Float = 0F,
    val discountValue: Float = 0F,
    val paidAmount: Float = 0F,
    val customerPaymentChoice: String = "",
    val paymentChannel: String = "",
    val checkIn: Long = 0L,
    val checkOut: Long = 0L,
    val adultsCount : Int = 0,
    val childrenCount : Int = 0,
    val infantsCount : Int = 0,
    var nightsCount: Int = 0,
    val passengers : List<Passenger> = emptyList(),
    val isPriceGuaranteed: Boolean = false,
    val loyaltyPoints: Int = 0,
    val couponCode: String = "",
    val couponApplied: Boolean? = false,
    val couponDiscount: Float = 0F,
    val couponCurrencyCode: String = "",
    val couponDescription: String = "",
    val hasPriceNote: Boolean = false,
    val priceNote: String = "",

    val mainGuestEmail: String = "",

    val walletAmount: Float = 0F,
    val walletCurrency: String = "",
    val walletPoints: Int = 0,

    val specialRequests: List<String> = emptyList()

) : BaseConfirmationModel, Parcelable {

    // Runs after every construction, including the one inside createFromParcel, so a nonzero
    // nightsCount passed in is always kept as it is.
    init {
        nightsCount = if (nightsCount == 0) {
            // A zero in either timestamp means the stay has no dates, so nights stay at 0 and no
            // date conversion is tried.
            if (checkIn == 0L || checkOut == 0L) {
                0
            } else {
                // The two date getters are computed on access and have no backing field, so they
                // can be read here even though they are declared further down.
                CalendarUtils.daysBetween(checkInDateObject, checkOutDateObject)
            }
        } else {
            nightsCount
        }
    }

    // Both prices are rounded up before the comparison, so differences under a whole unit are
    // ignored. For example, 100.2 against 100.9 gives 101 against 101, which is false, while 120.0
    // against 99.5 gives 120 against 100, which is true.
    private fun hasNewPrice() =
        ceil(totalPriceBeforeDiscount ) > ceil(totalPrice )

    // True when there is a coupon code or a positive coupon amount, whichever of the two is
    // present.
    fun hasDiscount() = StringUtils.isNotEmpty(couponCode) || couponDiscount > 0


    // Gives the pre-discount price only when hasNewPrice holds; otherwise null, so callers can
    // skip showing a struck-through price.
    val beforeDiscountFormat:String? get() {
        return if(!hasNewPrice()){
            null
        }else{
            PriceManager.formatPrice(totalPriceBeforeDiscount, paymentCurrency)
        }
    }

    // Converts the raw unix value again on each read; init and the two date strings depend on this
    // conversion.
    val checkInDateObject: LocalDate get() = CalendarUtils.unixToDate(checkIn)
    val checkOutDateObject: LocalDate get() = CalendarUtils.unixToDate(checkOut)

    // Formatted again from the raw timestamp on each access, not stored.
    val checkInDate: String
        get() = CalendarUtils.timestamptoddmmmyyyyGmt(checkIn)
    val checkOutDate: String
        get() = CalendarUtils.timestamptoddmmmyyyyGmt(checkOut)

    // Infants count as guests here: 2 adults, 1 child and 1 infant give 4.
    val guestsCount: Int
        get() = adultsCount + childrenCount + infantsCount

    /** first apartment image, or null when there are none */
    val imageToView: String?
        get() = if (CollectionsUtil.isEmpty(apartmentImages)) {
            null
        } else {
            // Reached only when the list is not empty, so index 0 exists.
            apartmentImages[0]
        }

    /** get price format formated by PriceManager */
    val totalPriceFormat: String get() {
        return PriceManager.formatPrice(totalPrice, paymentCurrency)
    }

    // Formats the same amount and currency as totalPriceFormat, through the PriceManager variant
    // that leaves the currency out.
    val totalPriceOnlyFormat: String get() {
        return PriceManager.formatPriceWithoutCurrency(totalPrice, paymentCurrency)
    }

    /** get Price with Base Currency code */
    val baseTotalPrice: String get() {
        // Unlike the other price getters, this one does not pass paymentCurrency.
        return PriceManager.formatPriceWithBase(totalPrice)
    }

    /** get discount Value in string with currency */
    val discountWithFormat: String? get() {
        // A coupon discount of zero or below gives null instead of a formatted zero.
        return if (couponDiscount > 0) {
            PriceManager.getBasePriceString(couponDiscount)
        } else null
    }


    // Answers from canBookNow alone; canPay and allowPayment are not read here.
    override fun isCanPayNow(): Boolean{
        return canBookNow
    }

    override fun isCancelledBooking(): Boolean {
        return StayBookingStatus.isCanceled(status)
    }

    // Both checks must pass, so a confirmed status whose paymentStatus is not a success still
    // counts as not confirmed.
    override fun isConfirmedBooking(): Boolean {
        return (StayBookingStatus.isConfirmed(status)
                && PaymentStatusType.isSuccess(paymentStatus))
    }


    override fun describeContents() = 0

    // The sequence of writes here defines the parcel layout. Each write must match, in position
    // and type, a read in createFromParcel, or every field after the mismatch is read from the
    // wrong bytes.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(confirmationCode)
        dest.writeString(bookingId)
        dest.writeString(cartId)
        dest.writeString(status)
        dest.writeString(apartmentId)
        dest.writeString(apartmentPublicKey)
        dest.writeString(apartmentName)
        dest.writeString(apartmentRating)
        dest.writeString(apartmentAddress)
        dest.writeString(apartmentCityCode)
        dest.writeString(apartmentCityName)
        dest.writeString(apartmentCountryCode)
        dest.writeString(apartmentCountryName)
        dest.writeDouble(apartmentLat)
        dest.writeDouble(apartmentLng)
        // A count goes first so the reader knows how many nested items follow. Each item then
        // writes its own fields inline.
        dest.writeInt(amenities.size)
        for (amenity in amenities) {
            amenity.writeToParcel(dest, flags)
        }
        // Written as a string list, which createStringArrayList reads back.
        dest.writeStringList(apartmentImages)
        dest.writeInt(facilities.size)
        for (facilitie in facilities) {
            facilitie.writeToParcel(dest, flags)
        }
        dest.writeInt(rooms.size)
        for (room in rooms) {
            room.writeToParcel(dest, flags)
        }
        // Booleans are stored as ints, 1 for true and 0 for false, and read back as "not equal to
        // 0".
        dest.writeInt(if (canPay) 1 else 0)
        dest.writeInt(if (canBookNow) 1 else 0)
        dest.writeInt(if (canBookNowPayLater) 1 else 0)
        dest.writeLong(bookNowPayLaterCancellationTime)
        dest.writeInt(if (isRefundable) 1 else 0)
        dest.writeLong(refundableUntil)
        dest.writeInt(if (canBeCancelled) 1 else 0)
        dest.writeInt(if (allowPayment) 1 else 0)
        dest.writeString(paymentId)
        dest.writeString(paymentStatus)
        dest.writeInt(paymentStatusId)
        dest.writeString(paymentCurrency)
        dest.writeFloat(totalPriceBeforeDiscount)
        dest.writeFloat(totalTax)
        dest.writeFloat(totalPrice)
        dest.writeFloat(discountValue)
        dest.writeFloat(paidAmount)
        dest.writeString(customerPaymentChoice)
        dest.writeString(paymentChannel)
        dest.writeLong(checkIn)
        dest.writeLong(checkOut)
        dest.writeInt(adultsCount)
        dest.writeInt(childrenCount)
        dest.writeInt(infantsCount)
        // Writes the value as it stands after init, so a computed night count travels with the
        // parcel.
        dest.writeInt(nightsCount)
        dest.writeInt(passengers.size)
        for (p in passengers) {
            p.writeToParcel(dest, flags)
        }
        dest.writeInt(if (isPriceGuaranteed) 1 else 0)
        dest.writeInt(loyaltyPoints)
        dest.writeString(couponCode)
        // nullable flag: 0 for null, otherwise 1 followed by the value
        dest.writeInt(if (couponApplied == null) 0 else {
            // This runs while the argument of the outer writeInt is still being evaluated, so the
            // 1 lands in the parcel before the value. False writes 1 then 0; null writes a single
            // 0.
            dest.writeInt(1)
            if (couponApplied) 1 else 0
        })
        dest.writeFloat(couponDiscount)
        dest.writeString(couponCurrencyCode)
        dest.writeString(couponDescription)
        dest.writeInt(if(hasPriceNote) 1 else 0)
        dest.writeString(priceNote)
        dest.writeString(mainGuestEmail)
        dest.writeFloat(walletAmount)
        dest.writeString(walletCurrency)
        dest.writeInt(walletPoints)
        // The last field written; it must stay last in the reader too.
        dest.writeStringList(specialRequests)
    }

    // Naming the companion CREATOR makes Kotlin expose it as the static CREATOR field that Android
    // looks up when unparcelling.
    companion object CREATOR : Parcelable.Creator<StayModel> {
        override fun createFromParcel(parcel: Parcel): StayModel {
            // Each readString is forced non-null with !!, which holds for parcels made by
            // writeToParcel because every String property here is non-nullable. A null in that
            // position throws NullPointerException.
            val confirmationCode = parcel.readString()!!
            val bookingId = parcel.readString()!!
            val cartId = parcel.readString()!!
            val status = parcel.readString()!!
            val apartmentId = parcel.readString()!!
            val apartmentPublicKey = parcel.readString()!!
            val apartmentName = parcel.readString()!!
            val apartmentRating = parcel.readString()!!
            val apartmentAddress = parcel.readString()!!
            val apartmentCityCode = parcel.readString()!!
            val apartmentCityName = parcel.readString()!!
            val apartmentCountryCode = parcel.readString()!!
            val apartmentCountryName = parcel.readString()!!
            val apartmentLat = parcel.readDouble()
            val apartmentLng = parcel.readDouble()
            // The count written earlier controls the loop; a count of zero yields an empty list
            // and reads no item data.
            val amenitiesSize = parcel.readInt()
            val amenities = mutableListOf<Amenity>()
            for (i in 0 until amenitiesSize) {
                // Each nested CREATOR must read back exactly what the matching writeToParcel
                // wrote, or the fields that follow shift.
                amenities.add(Amenity.CREATOR.createFromParcel(parcel))
            }
            val apartmentImages = parcel.createStringArrayList()!!
            val facilitiesSize = parcel.readInt()
            val facilities = mutableListOf<Facility>()
            for (i in 0 until facilitiesSize) {
                facilities.add(Facility.CREATOR.createFromParcel(parcel))
            }
            val roomsSize = parcel.readInt()
            val rooms = mutableListOf<Room>()
            for (i in 0 until roomsSize) {
                rooms.add(Room.CREATOR.createFromParcel(parcel))
            }
            val canPay = parcel.readInt() != 0
            val canBookNow = parcel.readInt() != 0
            val canBookNowPayLater = parcel.readInt() != 0
            val bookNowPayLaterCancellationTime = parcel.readLong()
            // The local names refundable and priceGuaranteed differ from the property names. That
            // does not matter here because the constructor call below passes arguments by
            // position.
            val refundable = parcel.readInt() != 0
            val refundableUntil = parcel.readLong()
            val canBeCancelled = parcel.readInt() != 0
            val allowPayment = parcel.readInt() != 0
            val paymentId = parcel.readString()!!
            val paymentStatus = parcel.readString()!!
            val paymentStatusId = parcel.readInt()
            val paymentCurrency = parcel.readString()!!
            val totalPriceBeforeDiscount = parcel.readFloat()
            val totalTax = parcel.readFloat()
            val totalPrice = parcel.readFloat()
            val discountValue = parcel.readFloat()
            val paidAmount = parcel.readFloat()
            val customerPaymentChoice = parcel.readString()!!
            val paymentChannel = parcel.readString()!!
            val checkIn = parcel.readLong()
            val checkOut = parcel.readLong()
            val adultsCount = parcel.readInt()
            val childrenCount = parcel.readInt()
            val infantsCount = parcel.readInt()
            // Passed to the constructor unchanged; init recomputes it only if it arrived as 0.
            val nightsCount = parcel.readInt()
            val passengersSize = parcel.readInt()
            val passengers = mutableListOf<Passenger>()
            for (i in 0 until passengersSize) {
                passengers.add(Passenger.CREATOR.createFromParcel(parcel))
            }
            val priceGuaranteed = parcel.readInt() != 0
            val loyaltyPoints = parcel.readInt()
            val couponCode = parcel.readString()!!
            // When the flag is 0 the second readInt is not evaluated, which matches the single int
            // written for null.
            val couponApplied = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val couponDiscount = parcel.readFloat()
            val couponCurrencyCode = parcel.readString()!!
            val couponDescription = parcel.readString()!!
            val hasPriceNote = parcel.readInt() != 0
            val priceNote = parcel.readString()!!
            val mainGuestEmail = parcel.readString()!!

            val walletAmount = parcel.readFloat()
            val walletCurrency = parcel.readString()!!
            val walletPoints = parcel.readInt()
            val specialRequests = parcel.createStringArrayList()!!

            // Arguments are passed by position in constructor order, not parcel order. Many
            // neighbouring parameters share a type, so swapping two Strings or Floats here would
            // still compile but put values in the wrong fields.
            return StayModel(confirmationCode, bookingId, cartId, status, apartmentId, apartmentPublicKey, apartmentName,
                    apartmentRating, apartmentAddress, apartmentCityCode, apartmentCityName, apartmentCountryCode,
                    apartmentCountryName, apartmentLat,
                    apartmentLng, amenities, apartmentImages, facilities, rooms, canPay,
                    canBookNow, canBookNowPayLater,
                    bookNowPayLaterCancellationTime, refundable, refundableUntil,
                    canBeCancelled, allowPayment,
                    paymentId, paymentStatus, paymentStatusId, paymentCurrency, totalPriceBeforeDiscount,
                    totalTax, totalPrice, discountValue, paidAmount, customerPaymentChoice,
                    paymentChannel, checkIn, checkOut, adultsCount, childrenCount, infantsCount,
                    nightsCount, passengers, priceGuaranteed, loyaltyPoints, couponCode, couponApplied,
                    couponDiscount, couponCurrencyCode, couponDescription, hasPriceNote, priceNote,
                    mainGuestEmail, walletAmount, walletCurrency, walletPoints, specialRequests)
        }

        /**
         * Every slot starts as null, which is why the element type is nullable.
         */
        override fun newArray(size: Int): Array<StayModel?> {
            return arrayOfNulls(size)
        }
    }
}
