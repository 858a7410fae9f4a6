/*
 * Models one booking from a confirmation response: ids, cart and key strings, paid and
 * cancellation flags, loyalty points, and nested Info, Options and ReservationInfo. All fields are
 * nullable vars, so any of them may be absent after parsing, and only isStatusCreated adds logic.
 */
package com.elnerel.model.stay.confirmation

import com.elnerel.common.utils.StringUtils
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Booking(

        @Expose
        @SerializedName("cartId")
        var cartId: String?,

        @Expose
        @SerializedName("id")
        var id: String?,

        @Expose
        @SerializedName("info")
        var info: Info?,

        @Expose
        @SerializedName("isAutoCancelled")
        var isAutoCancelled: Boolean?,

        @Expose
        @SerializedName("isPaid")
        var isPaid: Boolean?,

        @Expose
        @SerializedName("isPriceGuaranteed")
        var isPriceGuaranteed: Boolean?,

        @Expose
        @SerializedName("key")
        var key: String?,

        @Expose
        @SerializedName("loyalityPoints")
        var loyalityPoints: Int?,

        @Expose
        @SerializedName("options")
        var options: Options?,

        @Expose
        @SerializedName("reservationInfo")
        var reservationInfo: ReservationInfo?,

        @Expose
        @SerializedName("status")
        var status: String?,

        @Expose
        @SerializedName("type")
        var type: String?
) {
        /**
         * True when StringUtils.isEquel matches "Created" against status, or when
         * StringUtils.isEmpty reports status empty, so an empty status is treated as created.
         */
        fun isStatusCreated() = StringUtils.isEquel("Created", status) || StringUtils.isEmpty(status)
}
