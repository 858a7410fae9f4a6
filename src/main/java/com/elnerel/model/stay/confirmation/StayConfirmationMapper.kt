/*
 * Converts a nullable StayBookingData response into a flat StayModel for the stay domain. Booking,
 * payment, coupon, notes, user and wallet sections are read through safe calls. Each absent value
 * is replaced by an empty string, zero, false or an empty list. Facilities and passengers are
 * mapped first, then rooms are built by walking each room's price details, and everything is
 * assembled in one constructor call.
 */
package com.elnerel.model.stay.confirmation

import com.elnerel.model.stay.StayConfig
import com.elnerel.stay.domain.CancellationPolicy
import com.elnerel.stay.domain.StayModel
import okhttp3.internal.toLongOrDefault

/**
 * Manual mapper StayBookingData -> stay.domain.StayModel.
 */
class StayConfirmationMapper {

    /**
     * Returns null only when the input is null; any non-null input yields a StayModel, even if
     * every nested section is missing.
     */
    fun mapToDomainModel(model: StayBookingData?): StayModel? {
        if (model == null) return null

        // Null facility entries are kept as Facility objects with an empty id and name rather than
        // dropped; a missing list stays null here and becomes an empty list in the result.
        val facilities = model.booking?.info?.facilities?.propertyFacility?.map { f ->
            com.elnerel.stay.domain.Facility(id = f?.code ?: "", name = f?.name ?: "")
        }

        // As with facilities, null passenger entries become passengers with all-empty fields, so
        // the output list is the same size as the input list.
        val paxList = model.booking?.reservationInfo?.passengers?.map { p ->
            com.elnerel.stay.domain.Passenger(
                email = p?.email ?: "",
                firstName = p?.firstName ?: "",
                lastName = p?.lastName ?: "",
                title = p?.title ?: "",
                dateOfBirth = p?.dateOfBirth ?: "",
                phoneCountryCode = p?.phoneCountryCode ?: "",
                phoneNumber = p?.phoneNumber ?: "",
                nationality = p?.nationality ?: ""
            )
        }

        // Filled in place by the loop below, so a missing roomsInfo or priceDetails leaves it
        // empty.
        val rooms = mutableListOf<com.elnerel.stay.domain.Room>()

        val dataRooms = model.booking?.info?.roomsInfo
        dataRooms?.forEach { eachRoom ->

            val maxRooms = eachRoom.maxRoomConfigs?.map { maxRoom ->
                StayConfig(
                    name = maxRoom?.name ?: "",
                    code = maxRoom?.code ?: "",
                    count = maxRoom?.count ?: 0
                )
            }

            // Each price detail is a separately priced selection of this room. Its tags,
            // cancellation policy, price, tax, coupon and rate code apply only to the rooms it
            // produces.
            eachRoom.priceDetails?.forEach { priceDetail ->
                val addedFlags = mutableListOf<String>().apply {
                    // Meal plans are added before booking methods, and null entries become empty
                    // strings, so the number and order of tags are kept.
                    priceDetail.options?.mealPlan?.forEach { add(it ?: "") }
                    priceDetail.options?.bookingMethod?.forEach { add(it ?: "") }
                }

                // One domain room per selected unit
                for (k in 0 until priceDetail.selectedCount) {
                    // The loop runs selectedCount times, so a count of 0 or less adds nothing.
                    // With selectedCount 2, two equal Room objects are added, each carrying
                    // noOfReservedRoom 2 and the same addedFlags list instance.
                    val room = com.elnerel.stay.domain.Room(
                        amenities = eachRoom.amenities?.popularAmenities ?: emptyList(),
                        roomMaxConfig = maxRooms ?: emptyList(),
                        images = eachRoom.media?.images ?: emptyList(),
                        roomTags = addedFlags,
                        cancellationPolicy = CancellationPolicy(
                            cancellationId = priceDetail.options?.cancellationPolicy?.cancellationId ?: "",
                            title = priceDetail.options?.cancellationPolicy?.title ?: "",
                            description = priceDetail.options?.cancellationPolicy?.description ?: ""
                        ),
                        roomName = eachRoom.roomName ?: "",
                        priceDetails = priceDetail.price,
                        taxDetails = priceDetail.taxDetails,
                        noOfReservedRoom = priceDetail.selectedCount,
                        coupon = priceDetail.coupon,
                        roomType = priceDetail.rateCode
                    )
                    rooms.add(room)
                }
            }
        }

        // Check-in, check-out and refundableUntil are parsed with toLongOrDefault, which gives 0
        // for text that is not a whole number. hasPriceNote groups as (length ?: 0) > 0, so it is
        // true only for a non-empty note. Special requests drop null entries.
        return StayModel(
            bookingId = model.booking?.id ?: "",
            confirmationCode = model.booking?.key ?: "",
            cartId = model.booking?.cartId ?: "",
            status = model.booking?.status ?: "",
            apartmentId = model.booking?.info?.stayId ?: "",
            apartmentName = model.booking?.info?.name ?: "",
            apartmentRating = model.booking?.info?.rating?.name ?: "",
            apartmentAddress = model.booking?.info?.location?.address ?: "",
            apartmentCityName = model.booking?.info?.location?.city?.name ?: "",
            apartmentCountryName = model.booking?.info?.location?.country?.name ?: "",
            amenities = model.booking?.info?.amenities?.popularAmenities ?: emptyList(),
            apartmentImages = model.booking?.info?.media?.images ?: emptyList(),
            facilities = facilities ?: emptyList(),
            rooms = rooms,
            canBookNow = model.booking?.options?.bookNow?.isAllowed ?: false,
            canBookNowPayLater = model.booking?.options?.bookNowPayLater?.isAllowed ?: false,
            bookNowPayLaterCancellationTime = model.booking?.options?.bookNowPayLater?.cancellationTime ?: 0,
            isRefundable = model.booking?.options?.refund?.isAllowed ?: false,
            refundableUntil = model.booking?.options?.refund?.refundableUntil?.toLongOrDefault(0) ?: 0,
            allowPayment = model.booking?.options?.payment?.isAllowed ?: false,
            paymentId = model.payment?.paymentId ?: "",
            paymentStatus = model.payment?.status ?: "",
            paymentCurrency = model.payment?.currency ?: "",
            totalPriceBeforeDiscount = model.payment?.amounts?.totalPriceBeforeDiscount ?: 0f,
            totalTax = model.payment?.amounts?.totalTax ?: 0f,
            totalPrice = model.payment?.amounts?.totalPrice ?: 0f,
            discountValue = model.payment?.amounts?.totalDiscount ?: 0f,
            paidAmount = model.payment?.amounts?.paidAmount ?: 0f,
            customerPaymentChoice = model.payment?.customerPaymentChoice ?: "",
            paymentChannel = model.payment?.paymentChannel ?: "",
            checkIn = model.booking?.reservationInfo?.dates?.checkIn?.toLongOrDefault(0) ?: 0,
            checkOut = model.booking?.reservationInfo?.dates?.checkOut?.toLongOrDefault(0) ?: 0,
            adultsCount = model.booking?.reservationInfo?.noOfAdults ?: 0,
            childrenCount = model.booking?.reservationInfo?.noOfChildren ?: 0,
            infantsCount = model.booking?.reservationInfo?.noOfInfants ?: 0,
            passengers = paxList ?: emptyList(),
            isPriceGuaranteed = model.booking?.isPriceGuaranteed ?: false,
            loyaltyPoints = model.booking?.loyalityPoints ?: 0,
            couponCode = model.coupon?.code ?: "",
            couponApplied = model.coupon?.isApplied ?: false,
            couponDiscount = model.coupon?.discount ?: 0f,
            couponCurrencyCode = model.coupon?.currency ?: "",
            couponDescription = model.coupon?.description?.toString() ?: "",
            hasPriceNote = model.notes?.priceNote?.length ?: 0 > 0,
            priceNote = model.notes?.priceNote?.toString() ?: "",
            mainGuestEmail = model.user?.email ?: "",
            walletAmount = model.wallet?.amount ?: 0f,
            walletCurrency = model.wallet?.currency ?: "",
            walletPoints = model.wallet?.points ?: 0,
            specialRequests = model.booking?.reservationInfo?.specialRequests?.filterNotNull() ?: emptyList()
        )
    }
}
