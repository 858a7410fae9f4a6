/*
 * Represents one flight result parsed by Gson, with its segments, pricing and cache code, for use
 * in a multi-type list adapter.
 */
package com.elnerel.model.flight

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Flight : MultiItemEntity {

    /**
     * Always 1, so the adapter uses one view type for every Flight.
     */
    override fun getItemType(): Int {
        return 1
    }

    @Expose
    @SerializedName("segments")
    private var segments: List<Segment>? = null

    @Expose
    @SerializedName("PricingInfo")
    private var pricingInfo: PricingInfo? = null

    @Expose
    @SerializedName("CacheCode")
    private var cacheCode: Int = 0

}
