package com.elnerel.model.stay.confirmation

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Account that made the booking; its email is the main guest email.
 */
data class User(

        @Expose
        @SerializedName("email")
        var email: String?
)
