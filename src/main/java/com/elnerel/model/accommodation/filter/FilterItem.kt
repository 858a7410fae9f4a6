/*
 * Gson model for one filter group: a type string from "ty" and its options from "val". Both stay
 * null when the JSON lacks them.
 */
package com.elnerel.model.accommodation.filter

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class FilterItem {

   @SerializedName("ty")
   @Expose
   var type: String? = null
      private set

   @SerializedName("val")
   @Expose
   var values: List<HotelFilterModel>? = null
      private set

}
