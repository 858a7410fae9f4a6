/*
 * Gson model with one private string mapped from "sid", null by default.
 */
package com.elnerel.model.accommodation.filter

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Req {

   @SerializedName("sid")
   @Expose
   private var sid: String? = null

}
