/*
 * Maps a coupon check response: a checkout code, the accepted payment method names and a paid
 * flag, with a nested Data object holding its own paid flag.
 */
package com.elnerel.model.accommodation

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CheckCouponExist {

    @Expose
    @SerializedName("data")
    private var data:Data? = null

    @JvmField
    @Expose
    @SerializedName("checkoutCode")
    var checkoutCode:String? = null

    @JvmField
    @Expose
    @SerializedName("acceptedPaymentMethods")
    var acceptedPaymentMethods:List<String>? = null

    @Expose
    @SerializedName("paid")
    private var paid:Boolean = false

    class Data {
        @Expose
        @SerializedName("paid")
        private var paid:Boolean = false
    }
}
