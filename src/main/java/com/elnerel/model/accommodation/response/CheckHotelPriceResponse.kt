package com.elnerel.model.accommodation.response

import com.elnerel.model.BaseNetworkModel
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Result of re-checking a hotel room price, with the room data carried in the BaseNetworkModel
 * data section.
 */
class CheckHotelPriceResponse : BaseNetworkModel<CheckHotelPriceResponse.Data>() {

    /**
     * This is the data section from main response [BaseNetworkModel]
     * for contains the information related to single hotel room.
     */
    data class Data(
        /**
         * indicates whether the booking is available as a package.
         */
        @Expose @SerializedName("packageAvailable") val packageAvailable: Boolean,
        /**
         * flag indicates if the price was changed with new value.
         */
        @Expose @SerializedName("priceChanged") val priceChanged: Boolean,
        /**
         * price Indicates the current hotel room price.
         */
        @Expose @SerializedName("price") val price: Float,
        /**
         * currency indicates the current hotel room price currency.
         */
        @Expose @SerializedName("currency") val currency: String?
    )
}
