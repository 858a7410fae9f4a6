/*
 * Gson body pairing a hotel id with a whole HotelSearchRequest under "req", serialized with that
 * class's own short names such as "rs" and "fd".
 */
package com.elnerel.model.accommodation.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class SearchWithHotelRequest(@field:Expose
                             @field:SerializedName("hotelId")
                             private var hotelId: Int, @field:Expose
                             @field:SerializedName("req")
                             private var req: HotelSearchRequest?
)
