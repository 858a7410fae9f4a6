/*
 * Holds an airline's name, logo and booking count as text; intCount turns the count into a number.
 */
package com.elnerel.model.profile.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class MostBookedAirline(
    @Expose
    @SerializedName("count")
    val count: String?,
    @Expose
    @SerializedName("logo")
    val logo: String?,
    @Expose
    @SerializedName("name")
    val name: String?
) {
    /**
     * For example "7" gives 7, while null or "7x" gives 0.
     */
    fun intCount(): Int {
        return count?.toIntOrNull() ?: 0
    }
}
