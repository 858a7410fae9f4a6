/*
 * Reports the traveller a passenger row picked, with that row's position.
 */
package com.elnerel.flight.checkout.passengers.adapter

import com.elnerel.model.flight.request.PassengerDetailsRequest

interface PassengerCallback {
    fun onSelectPassenger(passenger: PassengerDetailsRequest.PassengerDetail, position: Int)
}
