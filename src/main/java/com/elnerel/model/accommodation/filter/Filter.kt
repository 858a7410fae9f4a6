/*
 * Gson model holding the filter items read from the "fil" key; nothing outside the class can set
 * them.
 */
package com.elnerel.model.accommodation.filter

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Filter {

   @SerializedName("fil")
   @Expose
   var filtersList: List<FilterItem>? = null
      private set

}
