/*
 * Converts a parsed StayCartData into the StayModel the domain layer uses, replacing each missing
 * value with an empty string, 0, 0f or an empty list. Each room's price details are expanded, so a
 * rate chosen several times becomes that many domain rooms. The stay-level name, rating, media,
 * amenities and facilities come from the nested StayData.
 */
package com.elnerel.model.stay.getCartById

import com.elnerel.model.stay.StayConfig
import com.elnerel.stay.domain.CancellationPolicy
import com.elnerel.stay.domain.Facility
import com.elnerel.stay.domain.StayModel
import okhttp3.internal.toLongOrDefault

class StayCartMapper {
    /**
     * Returns null only for a null input. The checkIn and checkOut strings go through
     * toLongOrDefault, so "12345" becomes 12345L, while a non-numeric string or null becomes 0.
     */
    fun mapToDomainModel(model: StayCartData?): StayModel? {
        if (model == null) return null
        // Property facilities become Facility(code, name) with null parts as empty strings; a
        // missing chain leaves facilities null, which the result later replaces with an empty
        // list.
        val facilities =
            model.info?.facilities?.propertyFacility?.map { Facility(it.code ?: "", it.name ?: "") }
        val images = ArrayList<String>()
        val rooms = ArrayList<com.elnerel.stay.domain.Room>()
        model.rooms?.forEach { room ->
            val configs = room?.maxRoomConfigs?.map {
                // A null config entry still yields a StayConfig with empty name and code and count
                // 0.
                StayConfig(it?.name ?: "", it?.code ?: "", it?.count ?: 0)
            }
            // A room with no priceDetails adds nothing to the result, whatever its other data.
            room?.priceDetails?.forEach { priceDetail ->
                val mealPlans = ArrayList<String>()
                priceDetail.options?.mealPlan?.forEach { mealPlan -> mealPlans.add(mealPlan ?: "") }
                // Booking methods are appended after meal plans to the same list, so roomTags
                // mixes both; for mealPlan [A] and bookingMethod [B, null] it is [A, B, ""].
                priceDetail.options?.bookingMethod?.forEach { mealPlan -> mealPlans.add(mealPlan ?: "") }
                // One domain room per selected unit of this rate
                for (i in 0 until priceDetail.selectedCount) {
                    // A selectedCount of 0 or less adds no room; 2 adds two entries built from the
                    // same configs and mealPlans objects.
                    rooms.add(
                        com.elnerel.stay.domain.Room(
                            amenities = room.amenities?.popularAmenities ?: emptyList(),
                            roomMaxConfig = configs ?: emptyList(),
                            images = room.media?.images ?: emptyList(),
                            roomTags = mealPlans,
                            cancellationPolicy = CancellationPolicy(
                                cancellationId = priceDetail.options?.cancellationPolicy?.cancellationId
                                    ?: "",
                                title = priceDetail.options?.cancellationPolicy?.title ?: "",
                                description = priceDetail.options?.cancellationPolicy?.description
                                    ?: ""
                            ),
                            roomName = room.roomName ?: "",
                            roomType = priceDetail.rateCode,
                            taxDetails = priceDetail.taxDetails,
                            coupon = priceDetail.coupon
                        )
                    )
                }
            }
        }
        // totalPriceBeforeDiscount and totalPrice both take price.total, and discountValue is fixed
        // at 0, so they always match.
        return StayModel(
            cartId = model.cartId ?: "",
            apartmentId = model.stayId ?: "",
            apartmentImages = model.info?.media?.images ?: emptyList(),
            amenities = model.info?.amenities?.popularAmenities ?: emptyList(),
            facilities = facilities ?: emptyList(),
            totalPriceBeforeDiscount = model.price?.total ?: 0f,
            paymentCurrency = model.currency ?: "",
            totalPrice = model.price?.total ?: 0f,
            discountValue = 0f,
            apartmentName = model.info?.name ?: "",
            rooms = rooms,
            apartmentRating = model.info?.rating?.name ?: "",
            checkIn = model.checkIn?.toLongOrDefault(0) ?: 0,
            checkOut = model.checkOut?.toLongOrDefault(0) ?: 0,
            adultsCount = model.noOfAdults ?: 0,
            childrenCount = model.noOfChildren ?: 0,
            infantsCount = model.noOfInfants ?: 0
        )
    }
}
