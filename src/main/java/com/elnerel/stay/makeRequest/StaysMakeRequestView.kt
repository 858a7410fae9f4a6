/*
 * Callbacks the presenter uses to draw the stay request screen: starting rooms and dates,
 * refreshed guest and bedroom counts, prefilled guest details, submitted details and the success
 * dialog.
 */
package com.elnerel.stay.makeRequest

import com.elnerel.model.payment.TravellerDetails
import com.elnerel.model.stay.Rooms
import com.elnerel.stay.checkout.presentation.StaysFlowView
import org.joda.time.LocalDate

/**
 * Stays make request screen view
 */
interface StaysMakeRequestView : StaysFlowView {
    fun onGuestDetails(travellerDetails: TravellerDetails?, guestDetailsFormat: String)
    fun initView(room: Rooms?, checkInDate: LocalDate?, checkOutDate: LocalDate?)
    fun updateGuestOptionsView(room: Rooms?)
    fun showSuccessDialog()
    fun updateBedroomOptionsView(room: Rooms?)
    fun onSubmitClicked(travellerDetails: TravellerDetails?)
}
