/*
 * Gson model for one filter option: a code, a count, a label, a float min/max range and an int
 * step. Code outside the class cannot set any of them. Options are ordered by label, so a list of
 * them can be sorted directly.
 */
package com.elnerel.model.accommodation.filter

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class HotelFilterModel : Comparable<HotelFilterModel> {

   @SerializedName("code")
   @Expose
   var code: String? = null
      private set

   @SerializedName("count")
   @Expose
   var count: Int = 0
      private set

   @SerializedName("label")
   @Expose
   var label: String? = null
      private set

   @SerializedName("max")
   @Expose
   var max: Float = 0f
      private set

   @SerializedName("min")
   @Expose
   var min: Float = 0f
      private set

   @SerializedName("step")
   @Expose
   var step: Int = 0
      private set

   // Items without a label sort after labelled ones
   override fun compareTo(other: HotelFilterModel): Int {
      // Example: labels "b", null, "a" sort as "a", "b", null, and two null labels compare equal.
      // String.compareTo is case-sensitive, so "Z" sorts before "a".
      return if (label == null) (if (other.label == null) 0 else 1) else if (other.label == null) -1 else label!!.compareTo(other.label!!)
   }

}
