/*
 * Adult passenger form built on FlightPassengerActivity and opened through getIntent; its extra
 * validation passes only when a detail wrapper exists and the inherited frequent-flyer check
 * succeeds.
 */
package com.elnerel.flight.checkout.passengers

import android.content.Context
import android.content.Intent
import com.elnerel.flight.checkout.passengers.flightPassenger.FlightPassengerActivity
import com.elnerel.flight.domain.PassengerDetailWrapper
import com.elnerel.model.flight.request.PassengerDetailsRequest.EmergencyContact

/**
 * Passenger information activity for Adult
 *
 */
class AdultPassengerActivity : FlightPassengerActivity() {

    companion object {

        fun getIntent(context: Context?) = Intent(context, AdultPassengerActivity::class.java)

    }

    override fun validateSpecialRequirements(wrapper: PassengerDetailWrapper?, emergencyContact: EmergencyContact?): Boolean {
        // A null wrapper fails outright, and the emergency contact argument is never consulted.
        return if (wrapper != null)
            validateFrequentFlyerProgram(wrapper)
        else false
    }


}
