/*
 * Child passenger form built on FlightPassengerActivity and opened through getIntent; like the
 * adult form, extra validation needs a non-null wrapper and a passing inherited frequent-flyer
 * check.
 */
package com.elnerel.flight.checkout.passengers

import android.content.Context
import android.content.Intent
import com.elnerel.flight.checkout.passengers.flightPassenger.FlightPassengerActivity
import com.elnerel.flight.domain.PassengerDetailWrapper
import com.elnerel.model.flight.request.PassengerDetailsRequest.EmergencyContact

/**
 * Passenger information activity for Child
 *
 */
class ChildPassengerActivity : FlightPassengerActivity() {

    companion object {

        fun getIntent(context: Context?) = Intent(context, ChildPassengerActivity::class.java)
    }

    override fun validateSpecialRequirements(wrapper: PassengerDetailWrapper?, emergencyContact: EmergencyContact?): Boolean {
        // A null wrapper fails immediately; the emergency contact is ignored.
        return if (wrapper != null)
            validateFrequentFlyerProgram(wrapper)
        else false
    }


}
