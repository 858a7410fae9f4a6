/*
 * Wraps a flight-choice result whose Data holds a flag and a message. flag is private with no
 * accessor, so outside code sees it only through equals, hashCode and toString. Gson fills both
 * fields by reflection.
 */
package com.elnerel.model.flight.response

import com.elnerel.model.BaseNetworkModel
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ChooseFlightResponse : BaseNetworkModel<ChooseFlightResponse.Data>() {

    class Data {

        @Expose
        @SerializedName("flag")
        private var flag: Int? = null

        @Expose
        @SerializedName("message")
        var message: String? = null
            private set

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Data) return false

            if (flag != other.flag) return false
            if (message != other.message) return false

            return true
        }

        override fun hashCode(): Int {
            // The flag value itself seeds the hash, with null treated as 0.
            var result = flag ?: 0
            result = 31 * result + (message?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "Data(flag=$flag, message=$message)"
        }

    }

}
