/*
 * Gson body listing seat choices for one segment; the segment id may be null.
 */
package com.elnerel.model.flight.request.ancillaries

import com.google.gson.annotations.SerializedName

data class PaxSeat(
        @SerializedName("segId") private val segId: String?,
        @SerializedName("paxSeatInfo") private val paxSeatInfo: List<PaxSeatInfo>
)
