/*
 * Gson request model for creating a cart from a hotel package. The constructor stores the package
 * id and the reviews, which serialise as "packageId" and "rv". hotelMainImage is never assigned
 * here, so it stays null.
 */
package com.elnerel.model.accommodation.request

import com.elnerel.model.accommodation.HotelReviews
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class HotelCreateCartRequest(packageId: String, hotelReviews: HotelReviews) {

   @SerializedName("packageId")
   @Expose
   private var packageId: String? = null
   @SerializedName("hotelMainImage")
   @Expose
   private var hotelMainImage: String? = null

   @SerializedName("rv")
   @Expose
   private var hotelReviews: HotelReviews? = null

   /**
    * Copies the non-null constructor arguments into the nullable backing fields that Gson
    * serialises.
    */
   init {
      this.packageId = packageId
      this.hotelReviews = hotelReviews
   }

}
