/*
 * Flattens a cart, a package, a hotel id and a snapshot of TravellerDetails into one Gson booking
 * body, tagged with the platform "android" and optional social ads attributes.
 */
package com.elnerel.model.payment.request

import com.elnerel.model.SocialAdsAttribute
import com.elnerel.model.payment.TravellerDetails
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

public class CreateBookingRequest(cartId: String?, packageId: String?, hotelId: Int, data: TravellerDetails, mobileAdID: SocialAdsAttribute?) {

    /**
     * Each property copies its constructor value once, so reassigning fields on the
     * TravellerDetails later does not change this request.
     */
    @SerializedName("cartId") @Expose private var cartId: String? = cartId
    @SerializedName("packageId") @Expose private var packageId: String? = packageId
    @SerializedName("hotelId") @Expose private var hotelId: Int = hotelId
    @SerializedName("platform") @Expose private var platform: String? = "android"
    /**
     * Always true; no constructor argument changes it.
     */
    @SerializedName("applyCoupon") @Expose private var applyCoupon : Boolean = true

    @SerializedName("title") @Expose private var title: String? = data.title
    @SerializedName("firstName") @Expose private var firstName: String? = data.firstName
    @SerializedName("lastName") @Expose private var lastName: String? = data.lastName
    @SerializedName("email") @Expose private var email: String? = data.email
    @SerializedName("mainGuestName") @Expose private var mainGuestName: String? = data.mainGuestName
    @SerializedName("birthDate") @Expose private var birthDate: String? = data.birthDate
    @SerializedName("nationality") @Expose private var nationality: String? = data.nationality
    /**
     * Joins the prefix and number with a hyphen: prefix "+1" and number "555" give "+1-555".
     */
    @SerializedName("phone") @Expose private var phone: String? = data.phonePrefix + "-" + data.phoneNumber
    /**
     * Holds the same list reference as data.specialRequest rather than a copy of it.
     */
    @SerializedName("specialRequests") @Expose private var specialRequests: List<String>? = data.specialRequest
    @SerializedName("socialAdsAttributes") @Expose private var socialAdsAttribute: SocialAdsAttribute? = mobileAdID
}
