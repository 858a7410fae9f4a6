package com.elnerel.payment

import com.elnerel.Backend
import com.elnerel.accommodation.checkout.paymentMethod.PaymentMethodActivity
import com.elnerel.bookHotel
import com.elnerel.common.intent.PaymentFlowIntentBuilder
import com.elnerel.model.accommodation.request.HotelSearchRequest
import com.elnerel.model.location.LocationModel
import com.elnerel.waitUntil
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowChoreographer

/** Where each payment test starts: the backend fresh, and frames running on their own again (waitWithClock pauses them). */
fun freshStart() {
    Backend.fresh()
    ShadowChoreographer.setPaused(false)
}

/** The Jeddah hotel search that the hotel payment tests book from. */
val jeddah: HotelSearchRequest
    get() = HotelSearchRequest.createLocationSearchRequest(LocationModel.newHotelLocation("1002", "Jeddah", "Saudi Arabia", "location"))

/** A booking of Jeddah hotel 504 (bookHotel), then the payment screen from the intent GuestDetails builds, its first option chosen. */
fun hotelPaymentScreen(refundable: Boolean = false): Pair<String, PaymentMethodActivity> {
    val key = bookHotel(jeddah, 504, refundable).key!!
    val intent = PaymentFlowIntentBuilder.toHotelPayment(RuntimeEnvironment.getApplication(), key, jeddah, null)
    val pay = Robolectric.buildActivity(PaymentMethodActivity::class.java, intent).setup().get()
    waitUntil { pay.paymentViewModel.loadingType.value == "NONE" && (pay.paymentOptionsView?.isCreditCardSelected() == true || pay.paymentOptionsView?.isPayLaterSelected() == true) }
    return key to pay
}
