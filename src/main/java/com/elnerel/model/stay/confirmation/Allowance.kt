/*
 * Wraps one nullable isAllowed flag parsed from the JSON response.
 */
package com.elnerel.model.stay.confirmation

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Allowance(

        @Expose
        @SerializedName("isAllowed")
        var isAllowed: Boolean?

)
