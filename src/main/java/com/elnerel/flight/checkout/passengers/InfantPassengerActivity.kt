/*
 * Infant passenger form on FlightPassengerActivity that hides the frequent-flyer section once the
 * base setup has run and accepts every passenger without extra checks.
 */
package com.elnerel.flight.checkout.passengers

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.elnerel.common.utils.UiUtils
import com.elnerel.flight.checkout.passengers.flightPassenger.FlightPassengerActivity
import com.elnerel.flight.domain.PassengerDetailWrapper
import com.elnerel.model.flight.request.PassengerDetailsRequest.EmergencyContact

/**
 * Passenger information activity for Infant
 *
 */
class InfantPassengerActivity : FlightPassengerActivity() {

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Called after super.onActivityCreated, so the frequent-flyer section is hidden once the
        // base setup is done.
        UiUtils.setVisible(frequentFlyerProgramView, false)
    }

    override fun validateSpecialRequirements(wrapper: PassengerDetailWrapper?, emergencyContact: EmergencyContact?): Boolean {
        // Always true, whatever the wrapper or emergency contact, so infants skip frequent-flyer
        // validation.
        return true
    }

    companion object {

        fun getIntent(context: Context?) = Intent(context, InfantPassengerActivity::class.java)
    }
}
