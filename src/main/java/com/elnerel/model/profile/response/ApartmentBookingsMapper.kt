/*
 * Converts Gson-read ApartmentBookingsData records into StayModel domain objects. mapToDomainList
 * sends each entry through mapToDomainModel, so the result keeps the input's order and length, and
 * a null entry gives a null result. mapToDomainModel flattens the nested stay info, location,
 * payment and amounts into flat StayModel fields and fills every missing value with an empty
 * string, zero or false. The class holds no state.
 */
package com.elnerel.model.profile.response

import com.elnerel.stay.domain.StayModel
import okhttp3.internal.toLongOrDefault

class ApartmentBookingsMapper {
    fun mapToDomainList(list: List<ApartmentBookingsData?>): List<StayModel?> = list.map { mapToDomainModel(it) }

    fun mapToDomainModel(model: ApartmentBookingsData?): StayModel? {
        // Inside let the receiver is non-null, so it and model refer to the same booking and are
        // used interchangeably below.
        return model?.let {
            val imageLinks = arrayListOf<String>()
            // A null image link is kept as "" rather than dropped, so the list length matches the
            // source. For example, [null, "a.jpg"] becomes ["", "a.jpg"]. A null info or media
            // leaves the list empty.
            model.info?.let {
                it.media?.imageLinks?.forEach { imageLink ->
                    imageLinks.add(imageLink ?: "")
                }
            }
            val rooms = arrayListOf<com.elnerel.stay.domain.Room>()
            model.info?.let {
                // Every room entry adds one Room, even a null entry. For example, [null, {name:
                // "Suite"}] yields two Rooms, named "" and "Suite".
                it.rooms?.forEach { stayRoom ->
                    (stayRoom?.name ?: "").let {
                        rooms.add(com.elnerel.stay.domain.Room(roomName = it))
                    }
                }
            }

            // Amounts pass through Double before Float, so large prices lose precision. Check-in
            // and check-out strings that fail to parse as Long become 0. couponApplied depends only on
            // the coupon object being present.
            StayModel(
                bookingId = it.bookingId ?: "",
                confirmationCode = model.bookingKey.orEmpty(),
                status = it.status ?: "",
                apartmentId = model.info?.stayId ?: "",
                apartmentPublicKey = model.info?.stayProfileKey ?: "",
                apartmentName = model.info?.name ?: "",
                apartmentAddress = model.info?.location?.address ?: "",
                apartmentCityCode = model.info?.location?.city?.code ?: "",
                apartmentCityName = model.info?.location?.city?.name ?: "",
                apartmentCountryCode = model.info?.location?.country?.code ?: "",
                apartmentCountryName = model.info?.location?.country?.name ?: "",
                apartmentLat = model.info?.location?.gps?.lat ?: 0.0,
                apartmentLng = model.info?.location?.gps?.lng ?: 0.0,
                apartmentImages = imageLinks,
                rooms = rooms,
                canPay = model.canPay ?: false,
                isRefundable = model.isRefundable ?: false,
                canBeCancelled = model.canBeCancelled ?: false,
                paymentStatus = model.payment?.status ?: "",
                paymentStatusId = model.paymentStatusId ?: 0,
                paymentCurrency = model.payment?.currency ?: "",
                totalPriceBeforeDiscount = (model.amounts?.totalPriceBeforeDiscount?.toDouble() ?: 0.0).toFloat(),
                totalPrice = (model.amounts?.totalPrice?.toDouble() ?: 0.0).toFloat(),
                discountValue = (model.amounts?.totalDiscount?.toDouble() ?: 0.0).toFloat(),
                checkIn = model.checkIn?.toLongOrDefault(0) ?: 0,
                checkOut = model.checkOut?.toLongOrDefault(0) ?: 0,
                adultsCount = model.noOfAdults ?: 0,
                childrenCount = model.noOfChildren ?: 0,
                infantsCount = model.noOfInfants ?: 0,
                couponApplied = model.coupon != null,
            )
        }
    }
}
