package com.elnerel.stay.details

import com.elnerel.model.stay.PricePackage
import com.elnerel.model.stay.Room
import com.elnerel.model.stay.TaxDetails

/**
 * Carries information of the selected rooms bed data
 */

data class RoomBedRate(
    val beds: Int,
    val rate: PricePackage,
    val taxDetails: TaxDetails,
    val rateCode: String,
    val roomName: String,
    val count: Int,
    val roomId: String,
    val coupon: Room.Coupon?
)
