package com.elnerel.model.accommodation

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Guest of a hotel cart; the first one is the lead traveller.
 */
class Passenger {

    @Expose
    @SerializedName("title")
    var title: String? = null

    @Expose
    @SerializedName("firstName")
    var firstName: String? = null

    @Expose
    @SerializedName("lastName")
    var lastName: String? = null

    @Expose
    @SerializedName("email")
    var email: String? = null

    @Expose
    @SerializedName(value = "phoneNumber", alternate = ["phone"])
    var phoneNumber: String? = null
}
