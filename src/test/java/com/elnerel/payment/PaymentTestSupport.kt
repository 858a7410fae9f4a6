package com.elnerel.payment

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import com.elnerel.Backend
import com.elnerel.accommodation.checkout.paymentMethod.PaymentMethodActivity
import com.elnerel.bookHotel
import com.elnerel.common.MtaarApp
import com.elnerel.common.PriceManager
import com.elnerel.common.intent.PaymentFlowIntentBuilder
import com.elnerel.common.payment.BasePaymentActivity
import com.elnerel.model.accommodation.request.HotelSearchRequest
import com.elnerel.model.location.LocationModel
import com.elnerel.profile.clickText
import com.elnerel.shown
import com.elnerel.waitUntil
import com.newtravel.R
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

/** Where each payment test starts: the backend fresh, and frames running on their own again (waitWithClock pauses them). */
fun freshStart() {
    Backend.fresh()
    ShadowChoreographer.setPaused(false)
}

/** The Jeddah hotel search that the hotel payment tests book from. */
val jeddah: HotelSearchRequest
    get() = HotelSearchRequest.createLocationSearchRequest(LocationModel.newHotelLocation("1002", "Jeddah", "Saudi Arabia", "location"))

/**
 * A booking of Jeddah hotel 504 (bookHotel), then the payment screen from the intent GuestDetails builds, its first option
 * chosen; with [currency], the app's currency is switched to it in between, so the booking's currency is not the app's.
 */
fun hotelPaymentScreen(refundable: Boolean = false, currency: String? = null): Pair<String, PaymentMethodActivity> {
    val key = bookHotel(jeddah, 504, refundable).key!!
    if (currency != null) {
        MtaarApp.priceManager.prepareExchange(MtaarApp.repository!!.baseApiRepository.getCurrencies().blockingGet())
        PriceManager.setDefault(currency)
    }
    val intent = PaymentFlowIntentBuilder.toHotelPayment(RuntimeEnvironment.getApplication(), key, jeddah, null)
    val pay = Robolectric.buildActivity(PaymentMethodActivity::class.java, intent).setup().get()
    waitUntil { pay.paymentViewModel.loadingType.value == "NONE" && (pay.paymentOptionsView?.isCreditCardSelected() == true || pay.paymentOptionsView?.isPayLaterSelected() == true) }
    return key to pay
}

/** Taps the compose bar's button, shown in the screen's scroll and reading [label], once the bar has it enabled. */
fun tapBar(pay: BasePaymentActivity<*, *>, label: String) {
    val bar = pay.findViewById<View>(R.id.rlBtnsCompose).shown()
    check(pay.paymentViewModel.paymentButtonEnabled.value) { "$label is disabled" }
    clickText(bar, label)
}

/** Taps [view] as a finger does: a touch down and up at its centre, sent from the window, which hands it to the view that takes it. */
fun touch(view: View) {
    val at = IntArray(2).also { view.shown().getLocationInWindow(it) }
    val (x, y) = at[0] + view.width / 2f to at[1] + view.height / 2f
    val t = SystemClock.uptimeMillis()
    for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) view.rootView.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0))
    shadowOf(Looper.getMainLooper()).idle()
}
