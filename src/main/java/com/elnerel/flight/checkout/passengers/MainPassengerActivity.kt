/*
 * Main passenger form on FlightPassengerActivity with an emergency-contact row and a
 * save-for-someone-else option. At creation the row is hidden and shows the error icon, and the
 * presenter is asked to show the save-for-someone-else control. A result returned with the
 * REQUEST_EMERGENCY_CONTACT code and RESULT_OK becomes an EmergencyContact shown with its name and
 * the done icon.
 */
package com.elnerel.flight.checkout.passengers

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.elnerel.common.intent.FlightIntentUtils
import com.elnerel.common.utils.UiUtils
import com.elnerel.flight.checkout.passengers.flightPassenger.FlightPassengerActivity
import com.elnerel.flight.domain.PassengerDetailWrapper
import com.elnerel.model.flight.request.PassengerDetailsRequest.EmergencyContact
import com.newtravel.R

/**
 * Passenger information activity for the main passenger
 *
 */
class MainPassengerActivity : FlightPassengerActivity() {

    override fun validateSpecialRequirements(wrapper: PassengerDetailWrapper?, emergencyContact: EmergencyContact?): Boolean {
        // Without a presenter validation fails first; a null wrapper is then passed straight to
        // validateFrequentFlyerProgram.
        presenter ?: return false
        return validateFrequentFlyerProgram(wrapper)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        //hide emergency contact
        UiUtils.setVisible(vEmergency, false)
        // A null contact puts the error icon on the row until a result arrives.
        setEmergencyContactView(null)

        presenter?.showSaveToSomeOneElse()
        vEmergency?.setOnClickListener {
            onEmergency()
        }
    }

    /** show emergency contact view */
    private fun setEmergencyContactView(emergencyContact: EmergencyContact?) {
        if (emergencyContact == null) {
            ivEmergencyDone?.setImageResource(R.drawable.ic_flights_error)
        } else {
            tvEmergencyName?.text = emergencyContact.fullName
            ivEmergencyDone?.setImageResource(R.drawable.ic_flights_done)
        }
    }

    private fun onEmergency() {
    }

    override fun onIntentResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Both the request code read from resources and RESULT_OK must match; other results are
        // ignored.
        if (requestCode == resources.getInteger(R.integer.REQUEST_EMERGENCY_CONTACT) && resultCode == RESULT_OK) {
            val emergencyContact = FlightIntentUtils.instance.toAddPassengerEmergancy(data)
            setEmergencyContactView(emergencyContact)
        }
    }

    companion object {

        fun getIntent(context: Context?) = Intent(context, MainPassengerActivity::class.java)

    }
}
