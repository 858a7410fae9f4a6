/*
 * Flattens a HotelsResultResponse into a Gson-annotated object by copying each field of its data
 * in the init block. When data is null, every field becomes null except ht, which becomes an empty
 * list.
 */
package com.elnerel.model.accommodation

import com.elnerel.model.accommodation.response.HotelsResultResponse
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class HotelsRepsonse(hotelsResultResponse: HotelsResultResponse) {
    @Expose
    @SerializedName("th")
    private var totalHotels: Int?


    @Expose
    @SerializedName("_pc")
    private var pricingCategory: String?

    @Expose
    @SerializedName("sta")
    private var status: String?

    @Expose
    @SerializedName("ht")
    var ht: ArrayList<HotelResponse>
        private set

    @Expose
    @SerializedName("coupon")
    var coupon: Coupon?
        private set

    @Expose
    @SerializedName("req")
    private var req: OriginalSearchRequest?

    @Expose
    @SerializedName("done")
    var done: Boolean?
        private set

    @Expose
    @SerializedName("remainingSeconds")
    var remainingSeconds: Long?
        private set

    init {
        val data = hotelsResultResponse.data
        totalHotels = data?.totalHotels
        pricingCategory = data?.pricingCategory
        status = data?.status
        req = data?.req
        // ht is never null: it is a new ArrayList copied from data.ht, or empty when data or its
        // ht is null, so adding to or removing from it leaves the source list unchanged.
        this.ht = ArrayList(data?.ht ?: emptyList())
        done = data?.done
        remainingSeconds = data?.remainingSeconds
        coupon = data?.coupon
    }
}
