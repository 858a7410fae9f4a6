/*
 * Holds an airline's code with its English and Arabic names, which Gson reads from the keys
 * airline_code, airline_name and airline_name_ar. The setters are private, so outside code can
 * only read the values. toString shows the code next to the name for the current language, and
 * equals and hashCode compare all three fields.
 */
package com.elnerel.model.profile

import com.elnerel.common.LocaleManager
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class AirlineStaticData(){
    @SerializedName("airline_code")
    @Expose
    var airlineCode: String? = null
        private set

    @SerializedName("airline_name")
    @Expose
    var airlineName: String? = null
        private set

    @SerializedName("airline_name_ar")
    @Expose
    var airlineNameAr: String? = null
        private set

    /**
     * The result is "code - name", for example "XY - Name", and a null field prints as "null".
     */
    override fun toString(): String =
        if (LocaleManager.instance.isArabic()) {
            "$airlineCode - $airlineNameAr"
        } else {
            "$airlineCode - $airlineName"
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AirlineStaticData) return false
        if (airlineCode != other.airlineCode) return false
        if (airlineName != other.airlineName) return false
        if (airlineNameAr != other.airlineNameAr) return false
        return true
    }

    /**
     * Uses the same three fields as equals, so objects that are equal get the same hash, and a
     * null field adds 0.
     */
    override fun hashCode(): Int {
        var result = airlineCode?.hashCode() ?: 0
        result = 31 * result + (airlineName?.hashCode() ?: 0)
        result = 31 * result + (airlineNameAr?.hashCode() ?: 0)
        return result
    }
}
