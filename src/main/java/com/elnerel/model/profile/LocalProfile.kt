/*
 * Flat contact record built from either checkout traveller details or a flight passenger detail,
 * each mapped field by field into the same six values. A null source gives a profile of all nulls
 * rather than failing.
 */
package com.elnerel.model.profile

import com.elnerel.model.flight.request.PassengerDetailsRequest
import com.elnerel.model.payment.TravellerDetails
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Contact details of the last guest or main passenger entered at checkout, kept on the device.
 */
data class LocalProfile(
    @Expose @SerializedName("email") val email: String?,
    @Expose @SerializedName("firstName") val firstName: String?,
    @Expose @SerializedName("lastName") val lastName: String?,
    @Expose @SerializedName("phonePrefix") val phonePrefix: String?,
    @Expose @SerializedName("phoneNumber") val phoneNumber: String?,
    @Expose @SerializedName("nationality") val nationality: String?
) {
    constructor(details: TravellerDetails?) : this(
        details?.email, details?.firstName, details?.lastName,
        details?.phonePrefix, details?.phoneNumber, details?.nationality
    )

    /**
     * The phone prefix comes from phone.code and the nationality from passengerNationality, so a
     * passenger without a phone leaves both phone fields null.
     */
    constructor(passenger: PassengerDetailsRequest.PassengerDetail?) : this(
        passenger?.mail, passenger?.fullName?.firstName, passenger?.fullName?.lastName,
        passenger?.phone?.code, passenger?.phone?.number, passenger?.passengerNationality
    )
}
