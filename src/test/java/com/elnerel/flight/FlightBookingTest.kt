package com.elnerel.flight

import android.app.Activity
import android.content.Intent
import android.view.ViewGroup
import android.widget.TextView
import com.elnerel.common.intent.FlightIntentUtils
import com.elnerel.flight.checkout.passengers.details.PassengerDetailsActivity
import com.elnerel.flight.checkout.passengers.MainPassengerActivity
import com.elnerel.flight.checkout.payment.FlightPaymentMethodActivity
import com.elnerel.flight.confirmation.confirmation.FlightConfirmationActivity
import org.robolectric.RuntimeEnvironment
import com.elnerel.flight.domain.FlightRequestManager
import com.elnerel.flight.checkout.selectService.SelectServiceActivity
import com.elnerel.common.intent.PaymentFlowIntentBuilder
import com.elnerel.profile.clickText
import com.elnerel.profile.composeTexts
import com.elnerel.profile.root
import com.elnerel.profile.waitFrames
import com.elnerel.flight.details.FlightReviewDetailsActivity
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.elnerel.Backend
import com.elnerel.flight.result.FlightSearchResultsActivity
import com.elnerel.home.HomeActivity
import com.elnerel.location.SearchLocationsActivity
import com.elnerel.model.flight.LegsGroup
import com.elnerel.splash.SplashActivity
import com.elnerel.startNext
import com.elnerel.waitUntil
import com.newtravel.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FlightBookingTest {
    @Before
    fun backend() = Backend.start()

    /** Home form Riyadh → Dubai, search pressed; the results screen started from it, with its list streamed in. */
    private fun results(): FlightSearchResultsActivity {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        waitUntil { shadowOf(splash).peekNextStartedActivity() != null }
        val home = startNext(splash, HomeActivity::class.java)
        waitUntil { home.findViewById<View>(R.id.btnSearch) != null }
        for ((cell, query) in listOf(R.id.originCell to "Riyadh", R.id.destinationCell to "Dubai")) {
            home.findViewById<View>(cell).performClick()
            val request = shadowOf(home).nextStartedActivityForResult
            val picker = Robolectric.buildActivity(SearchLocationsActivity::class.java, request.intent).setup().get()
            picker.findViewById<EditText>(R.id.etSearch).setText(query)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(picker.mDelay))
            val list = picker.findViewById<RecyclerView>(R.id.rvLocationList)
            waitUntil { (list.adapter as? BaseQuickAdapter<*, *>)?.data?.isNotEmpty() == true }
            val adapter = list.adapter as BaseQuickAdapter<*, *>
            adapter.onItemClickListener.onItemClick(adapter, list, 0)
            shadowOf(home).receiveResult(request.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
            waitUntil { true }
        }
        home.findViewById<View>(R.id.btnSearch).performClick()
        waitUntil { true }
        val results = startNext(home, FlightSearchResultsActivity::class.java)
        while (shadowOf(home).nextStartedActivity != null) Unit // the pickers' starts, kept in the same queue
        waitUntil(30000) { groups(results).isNotEmpty() && results.findViewById<View>(R.id.loading)?.visibility != View.VISIBLE }
        return results
    }

    /** The listed round-trip groups (the home form's default trip is a return trip). */
    private fun groups(results: FlightSearchResultsActivity): List<LegsGroup> =
        (results.findViewById<RecyclerView>(R.id.rvFlightResults)?.adapter as? BaseQuickAdapter<*, *>)?.data?.filterIsInstance<LegsGroup>().orEmpty()

    private fun duration(g: LegsGroup) =
        g.departureLegsList.first().legElapsedTimeIncludingLayoverDuration + g.arrivalLegsList.first().legElapsedTimeIncludingLayoverDuration

    /** Results → Continue on the preselected return trip → the trip review the app opens for the chosen flight. */
    private fun review(): FlightReviewDetailsActivity {
        val results = results()
        val footer = results.findViewById<View>(R.id.flightSelectFooter)
        waitUntil { footer.findViewById<View>(R.id.btnContinue)?.isShown == true }
        footer.findViewById<View>(R.id.btnContinue).performClick()
        waitUntil { shadowOf(results).peekNextStartedActivity() != null }
        val review = startNext(results, FlightReviewDetailsActivity::class.java)
        waitUntil { review.findViewById<View>(R.id.btnContinue).visibility == View.VISIBLE }
        return review
    }

    /** D6 + D7: Continue checks and chooses the fare, the review lists the legs, and its Continue asks for the travellers. */
    @Test
    fun reviewShowsChosenTripAndLeadsToTravellers() {
        val review = review()
        val shown = texts(review.findViewById(R.id.flightReviewFramelayout))
        assertTrue(shown.toString(), shown.any { it.contains("RUH") } && shown.any { it.contains("DXB") })
        review.findViewById<View>(R.id.btnContinue).performClick()
        waitUntil { shadowOf(review).peekNextStartedActivity() != null }
        val next = shadowOf(review).nextStartedActivity
        assertEquals(PassengerDetailsActivity::class.java.name, next.component?.className)
        assertEquals(FlightIntentUtils.getRequestId(review.intent), FlightIntentUtils.getRequestId(next))
    }

    /** D9 rule + D10 entry: Next with no travellers filled is refused with a message; tapping the first traveller opens the main passenger form. */
    @Test
    fun travellersMustBeFilledBeforeBooking() {
        val details = travellers()
        val list = details.findViewById<RecyclerView>(R.id.recyclerView)
        details.findViewById<View>(R.id.btnNext).performClick()
        waitUntil { true }
        assertTrue(texts(details.window.decorView).contains(details.getString(R.string.please_fill_travellers_details)))
        assertEquals(null, shadowOf(details).peekNextStartedActivity())
        list.getChildAt(0).findViewById<View>(R.id.cvAddTraveler).performClick()
        waitUntil { shadowOf(details).peekNextStartedActivity() != null }
        val form = shadowOf(details).nextStartedActivity
        assertEquals(MainPassengerActivity::class.java.name, form.component?.className)
        assertEquals(0, FlightIntentUtils.toSetFlightPassengerIntent(form)!!.passengerDetail!!.passengerIndex)
    }

    /** Review → travellers screen, its list of traveller slots bound. */
    private fun travellers(): PassengerDetailsActivity {
        val review = review()
        review.findViewById<View>(R.id.btnContinue).performClick()
        waitUntil { shadowOf(review).peekNextStartedActivity() != null }
        val details = startNext(review, PassengerDetailsActivity::class.java)
        val list = details.findViewById<RecyclerView>(R.id.recyclerView)
        waitUntil { (list.adapter as? BaseQuickAdapter<*, *>)?.data?.isNotEmpty() == true && list.childCount > 0 }
        return details
    }

    /** D9 (from the travellers screen): the main traveller's form comes back filled and Next creates the booking; returns the next screen's intent. */
    private fun book(details: PassengerDetailsActivity): Intent {
        details.findViewById<RecyclerView>(R.id.recyclerView).getChildAt(0).findViewById<View>(R.id.cvAddTraveler).performClick()
        waitUntil { shadowOf(details).peekNextStartedActivity() != null }
        val form = shadowOf(details).nextStartedActivity
        val wrapper = FlightIntentUtils.toSetFlightPassengerIntent(form)!!
        wrapper.passengerDetail!!.apply {
            setTitle("Mrs"); setFirstName("Sara"); setLastName("Alharbi"); setGender(false); setBirthDate("1990-04-12"); setNationality("SA")
            setEmail("sara@example.com"); setPhone("966", "501234567")
            setPassportNo("P1234567"); setPassportNationality("SA"); setPassportIssuingCountry("SA"); setPassportExpirationDate("2031-01-01")
        }
        shadowOf(details).receiveResult(form, Activity.RESULT_OK, FlightIntentUtils.toSetFlightPassengerIntent(wrapper, false))
        details.findViewById<View>(R.id.btnNext).performClick()
        waitUntil { shadowOf(details).peekNextStartedActivity() != null }
        return shadowOf(details).nextStartedActivity
    }

    /** D9: a filled traveller → booking created → the extras screen opens for that booking, with the extras the flight offers. */
    @Test
    fun filledTravellerCreatesBooking() {
        val next = book(travellers())
        assertEquals(SelectServiceActivity::class.java.name, next.component?.className)
        val bookingId = PaymentFlowIntentBuilder.toBookingId(next)!!
        assertTrue(bookingId.isNotBlank())
        assertTrue(PaymentFlowIntentBuilder.toAutoCheckInServiceAvailability(next)!!.available == true)
    }

    /** D11 + D12 hand-on: adding auto check-in puts it in the cart; Continue to payment opens the flight payment for the same booking. */
    @Test
    fun autoCheckInAddedThenPayment() {
        val next = book(travellers())
        val extras = Robolectric.buildActivity(SelectServiceActivity::class.java, next).setup().get()
        val add = extras.getString(R.string.add_str)
        waitFrames { composeTexts(extras.root()).contains(add) }
        clickText(extras.root(), add)
        waitFrames { composeTexts(extras.root()).contains(extras.getString(R.string.added_auto_check_in)) }
        clickText(extras.root(), extras.getString(R.string.continue_to_payment))
        waitUntil { shadowOf(extras).peekNextStartedActivity() != null }
        val pay = shadowOf(extras).nextStartedActivity
        assertEquals(FlightPaymentMethodActivity::class.java.name, pay.component?.className)
        assertEquals(PaymentFlowIntentBuilder.toBookingId(next), PaymentFlowIntentBuilder.toBookingId(pay))
    }

    /** D13: the confirmation, opened with the intent the payment screen builds, shows the booking made here: its number and both legs. */
    @Test
    fun confirmationShowsBooking() {
        val next = book(travellers())
        val bookingId = PaymentFlowIntentBuilder.toBookingId(next)!!
        val intent = PaymentFlowIntentBuilder.toFlightConfirmation(RuntimeEnvironment.getApplication(), bookingId,
            FlightRequestManager.getInstance()!!.searchFlightServiceHandler!!.selectedItinerary!!.providerType, null, true, PaymentFlowIntentBuilder.toApiVersion(next), null)!!
        val confirmation = Robolectric.buildActivity(FlightConfirmationActivity::class.java, intent).setup().get()
        val shown = { texts(confirmation.root()) }
        waitUntil(20000) { shown().any { it.matches(Regex("ELN\\d+")) } }
        assertTrue(shown().toString(), shown().containsAll(listOf("King Khalid International Airport(RUH)", "Dubai International Airport(DXB)")))
    }

    private fun texts(v: View): List<String> =
        if (v is TextView) listOf(v.text.toString()) else (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { texts(g.getChildAt(it)) } }.orEmpty()
}
