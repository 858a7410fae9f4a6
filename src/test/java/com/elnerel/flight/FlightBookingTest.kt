/*
 * Runs the flight booking flow under Robolectric against a backend started before each test, from
 * the trip review through the travellers, extras, payment and confirmation screens. Each test
 * builds the screen it needs through shared helpers, acts on it, then reads the activity it asked
 * to start from its shadow and, where the flow goes on, builds the next screen from that intent.
 * The itinerary selected in FlightRequestManager is the shared state the tests read back to derive
 * expected prices, fare brand and provider type. Waits poll with waitUntil for views and
 * waitFrames for Compose text, and closeScreens runs after every test.
 */
package com.elnerel.flight

import android.content.Intent
import android.view.ViewGroup
import android.widget.TextView
import com.elnerel.common.PriceManager
import com.google.android.material.tabs.TabLayout
import com.elnerel.common.intent.FlightIntentUtils
import com.elnerel.flight.checkout.passengers.details.PassengerDetailsActivity
import com.elnerel.flight.checkout.passengers.MainPassengerActivity
import com.elnerel.flight.checkout.payment.FlightPaymentMethodActivity
import com.elnerel.flight.confirmation.confirmation.FlightConfirmationActivity
import com.elnerel.flight.confirmation.fragments.FlightTravellersDetailsFragment
import com.elnerel.cache.SearchStorage
import com.elnerel.model.flight.PassengersModel
import org.robolectric.RuntimeEnvironment
import com.elnerel.flight.domain.FlightRequestManager
import com.elnerel.flight.checkout.selectService.SelectServiceActivity
import com.elnerel.common.intent.PaymentFlowIntentBuilder
import com.elnerel.profile.clickText
import com.elnerel.profile.composeTexts
import com.elnerel.profile.root
import com.elnerel.profile.waitFrames
import com.elnerel.flight.details.FlightReviewDetailsActivity
import com.elnerel.flight.result.view.FlightRemarkBottomSheet
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.elnerel.Backend
import com.elnerel.closeScreens
import com.elnerel.LoggedAnalytics
import com.elnerel.flight.result.FlightSearchResultsActivity
import com.elnerel.home.HomeActivity
import com.elnerel.location.SearchLocationsActivity
import com.elnerel.model.flight.LegsGroup
import com.elnerel.splash.SplashActivity
import com.elnerel.shown
import com.elnerel.startNext
import com.elnerel.waitUntil
import com.newtravel.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.time.Duration

/**
 * Native graphics mode draws views and Compose content through the real graphics stack, which the
 * Compose text reads and on-screen position checks below run against.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FlightBookingTest {
    /**
     * Started before every test so each screen built here gets its network calls answered.
     */
    @Before
    fun backend() = Backend.start()

    @After
    fun close() = closeScreens()

    /**
     * Continue offers the fare families, whose remarks open; the Flex fare chosen is checked and chosen, the review
     * lists the legs with their terminals, and its Continue asks for the travellers.
     */
    @Test
    fun reviewShowsChosenTripAndLeadsToTravellers() {
        // The block runs on the results screen with the fare families list and returns 1, the
        // position of Flex in the names checked on the next line; the review that follows is later
        // checked for the FLEX brand.
        val review = flightReview { results, fares ->
            assertEquals(listOf("Light", "Flex"), (0 until fares.childCount).map { fares.getChildAt(it).findViewById<TextView>(R.id.tvFareName).shown().text.toString() })
            // The second row is Flex, so its remark is the one opened.
            fares.getChildAt(1).findViewById<View>(R.id.ivCancelBookingRemark).shown().performClick()
            // The remark shows as a bottom sheet fragment whose transaction is committed
            // asynchronously, so the test waits for it to be in the fragment manager before
            // reading it.
            waitUntil { results.supportFragmentManager.fragments.any { it is FlightRemarkBottomSheet } }
            // single() also fails the test if more than one remark sheet is open.
            val remark = results.supportFragmentManager.fragments.filterIsInstance<FlightRemarkBottomSheet>().single().dialog!!
            assertEquals("150 SAR a traveller is kept; the rest of the fare is refunded.", remark.findViewById<TextView>(R.id.tvDescription).shown().text.toString())
            remark.dismiss()
            1
        }
        // texts reads TextViews only, so these checks cover the view-based legs and not the
        // Compose price breakdown.
        val shown = texts(review.findViewById(R.id.flightReviewFramelayout))
        assertTrue(shown.toString(), shown.any { it.contains("RUH") } && shown.any { it.contains("DXB") })
        val terminal = review.window.decorView.findViewById<TextView>(R.id.tvOriginFlightTerminal)
        assertTrue(terminal.shown().text.matches(Regex("Terminal \\d")))
        // Each leg reads its departure above its arrival.
        val top = { id: Int -> IntArray(2).also { review.window.decorView.findViewById<View>(id).shown().getLocationOnScreen(it) }[1] }
        assertTrue(top(R.id.tvOriginFlightAirportName) < top(R.id.tvDestinationFlightAirportName))
        // The departure city reads with the departure, below its airport and above the arrival.
        assertEquals("Riyadh, Saudi Arabia", review.window.decorView.findViewById<TextView>(R.id.tvOriginAirportLocation).shown().text.toString())
        assertTrue(top(R.id.tvOriginFlightAirportName) < top(R.id.tvOriginAirportLocation) && top(R.id.tvOriginAirportLocation) < top(R.id.tvDestinationAirportLocation))
        val breakdown = review.findViewById<View>(R.id.priceBreakdown)
        // The breakdown is Compose content; tapping the total amount row expands it, and
        // waitFrames polls until the "Total" label is drawn.
        clickText(breakdown, review.getString(R.string.total_amount))
        waitFrames { composeTexts(breakdown).contains(review.getString(R.string.total)) }
        val prices = composeTexts(breakdown)
        val trip = FlightRequestManager.getInstance()!!.searchFlightServiceHandler!!.selectedItinerary!!
        assertEquals("FLEX", trip.fareBrand?.code)
        // The amount follows its label in the text list, so the entry after "Total" must equal the
        // itinerary total formatted in its currency; on failure the whole list is printed.
        assertEquals(prices.toString(), PriceManager.formatPrice(trip.iteneraryTotalFareAmount, trip.iteneraryTotalFareCurrency!!), prices[prices.indexOf(review.getString(R.string.total)) + 1])
        review.findViewById<View>(R.id.btnContinue).shown().performClick()
        // Robolectric only records the start; peek leaves the intent queued and
        // nextStartedActivity then takes it.
        waitUntil { shadowOf(review).peekNextStartedActivity() != null }
        val next = shadowOf(review).nextStartedActivity
        assertEquals(PassengerDetailsActivity::class.java.name, next.component?.className)
        // The same request id must reach the travellers screen so it works on the search this
        // review came from.
        assertEquals(FlightIntentUtils.getRequestId(review.intent), FlightIntentUtils.getRequestId(next))
    }

    /** Next with no travellers filled is refused with a message; tapping the first traveller opens the main passenger form. */
    @Test
    fun travellersMustBeFilledBeforeBooking() {
        val details = flightTravellers()
        val list = details.findViewById<RecyclerView>(R.id.recyclerView)
        details.findViewById<View>(R.id.btnNext).shown().performClick()
        waitUntil { true }
        // The refusal is looked for among all TextViews of the window, and no activity may have
        // been queued by the refused Next.
        assertTrue(texts(details.window.decorView).contains(details.getString(R.string.please_fill_travellers_details)))
        assertEquals(null, shadowOf(details).peekNextStartedActivity())
        list.getChildAt(0).findViewById<View>(R.id.cvAddTraveler).shown().performClick()
        waitUntil { shadowOf(details).peekNextStartedActivity() != null }
        val form = shadowOf(details).nextStartedActivity
        assertEquals(MainPassengerActivity::class.java.name, form.component?.className)
        // Index 0 is the first traveller row, the one just tapped.
        assertEquals(0, FlightIntentUtils.toSetFlightPassengerIntent(form)!!.passengerDetail!!.passengerIndex)
    }

    /**
     * A filled traveller → booking created → the extras screen opens for that booking, with the extras the flight offers;
     * the travellers event sent to analytics holds no name, phone, email, birth date or document number and expiry.
     */
    @Test
    @Config(shadows = [LoggedAnalytics::class])
    fun filledTravellerCreatesBooking() {
        // Returns the intent the travellers screen starts once the booking is created.
        val next = bookFirstTraveller(flightTravellers())
        // The analytics shadow logs pairs of event name and parameters; the latest travellers
        // event's parameter map is taken.
        val sent = LoggedAnalytics.events.last { it.first == "Flight_Travellers_Details" }.second!!
        // filter keeps only the personal keys present, so an empty list passes and a failure names
        // the leaked keys along with the whole event.
        assertEquals(sent.toString(), listOf<String>(),
            listOf("First_Name", "Last_Name", "Phone_Number", "Email_Address", "Date_of_Birth", "Number", "Expiry_Date").filter(sent::containsKey))
        assertEquals(SelectServiceActivity::class.java.name, next.component?.className)
        val bookingId = PaymentFlowIntentBuilder.toBookingId(next)!!
        assertTrue(bookingId.isNotBlank())
        // Compared with true because the availability flag may be null.
        assertTrue(PaymentFlowIntentBuilder.toAutoCheckInServiceAvailability(next)!!.available == true)
    }

    /** Adding auto check-in puts it in the cart; Continue to payment opens the flight payment for the same booking. */
    @Test
    fun autoCheckInAddedThenPayment() {
        val next = bookFirstTraveller(flightTravellers())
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

    /**
     * The confirmation, opened with the intent the payment screen builds, shows the booking made here: its number and
     * both legs; with an adult and a child, its Traveller details tab shows both travellers' rows in full on a phone.
     */
    @Test
    fun confirmationShowsBooking() {
        // Saved before the travellers screen is built, so its list has the adult at index 0 and a
        // second traveller, filled below at index 1.
        SearchStorage.saveFlightPassenger(RuntimeEnvironment.getApplication(), PassengersModel(1, 1, 0, 0))
        val details = flightTravellers()
        // Index 1 is the child's row; the adult is filled by bookFirstTraveller.
        fillTraveller(details, 1) {
            setTitle("Miss"); setFirstName("Lina"); setLastName("Alharbi"); setGender(false); setBirthDate("2018-03-09"); setNationality("SA")
            setPassportNo("P7654321"); setPassportNationality("SA"); setPassportIssuingCountry("SA"); setPassportExpirationDate("2031-01-01")
        }
        val next = bookFirstTraveller(details)
        val bookingId = PaymentFlowIntentBuilder.toBookingId(next)!!
        // Builds the intent the payment screen would, with the selected itinerary's provider type
        // and the API version carried by the extras intent.
        val intent = PaymentFlowIntentBuilder.toFlightConfirmation(RuntimeEnvironment.getApplication(), bookingId,
            FlightRequestManager.getInstance()!!.searchFlightServiceHandler!!.selectedItinerary!!.providerType, null, true, PaymentFlowIntentBuilder.toApiVersion(next), null)!!
        val confirmation = Robolectric.buildActivity(FlightConfirmationActivity::class.java, intent).setup().get()
        val shown = { texts(confirmation.root()) }
        // A booking number of ELN followed by digits appears once the booking has loaded, so the
        // other checks wait for it.
        waitUntil { shown().any { it.matches(Regex("ELN\\d+")) } }
        assertTrue(shown().toString(), shown().containsAll(listOf("King Khalid International Airport(RUH)", "Dubai International Airport(DXB)")))
        val tabs = confirmation.findViewById<TabLayout>(R.id.tabLayout)
        assertEquals(listOf("Booking details", "Traveller details", "Price details"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        (tabs.getChildAt(0) as ViewGroup).getChildAt(1).shown().performClick()
        // Queried afresh on each poll because the fragment and its list exist only once the tab
        // selection has been handled.
        val rows = { confirmation.supportFragmentManager.fragments.filterIsInstance<FlightTravellersDetailsFragment>().firstOrNull()?.view?.findViewById<RecyclerView>(R.id.rvContainer) }
        waitUntil { rows()?.childCount == 2 }
        // shown() on the second row is the check that the child's row is displayed in full.
        rows()!!.getChildAt(1).shown()
    }

    /** The confirmation the travellers screen opens when the booking is held shows that booking. */
    @Test
    fun heldBookingOpensItsConfirmation() {
        val details = flightTravellers()
        val next = bookFirstTraveller(details)
        // Calls the hold callback directly with the booking id and API version from the extras
        // intent.
        details.onBookNowSuccess(PaymentFlowIntentBuilder.toBookingId(next), PaymentFlowIntentBuilder.toApiVersion(next))
        val confirmation = startNext(details, FlightConfirmationActivity::class.java)
        waitUntil { texts(confirmation.root()).any { it.matches(Regex("ELN\\d+")) } }
    }

    /** The confirmation's price tab shows the trip's total less the flights coupon (SAR 50) as its subtotal. */
    @Test
    fun couponComesOffTripTotalOnConfirmation() {
        val bookingId = PaymentFlowIntentBuilder.toBookingId(bookFirstTraveller(flightTravellers()))!!
        val app = RuntimeEnvironment.getApplication()
        val pay = Robolectric.buildActivity(FlightPaymentMethodActivity::class.java, PaymentFlowIntentBuilder.toFlightPayment(app, bookingId)).setup().get()
        // The credit card option being selected means the payment options have loaded.
        waitUntil { pay.paymentOptionsView?.isCreditCardSelected() == true }
        pay.paymentViewModel.setCoupon("FLY50", "")
        pay.paymentViewModel.onButtonClicked()
        // The first value of the success flow turns true once the payment with the coupon has gone
        // through.
        waitUntil { pay.paymentViewModel.successFlow.value.first }
        val trip = FlightRequestManager.getInstance()!!.searchFlightServiceHandler!!.selectedItinerary!!
        val confirmation = Robolectric.buildActivity(FlightConfirmationActivity::class.java,
            PaymentFlowIntentBuilder.toFlightConfirmation(app, bookingId, trip.providerType, null, true, "v3", null)).setup().get()
        val tabs = confirmation.findViewById<TabLayout>(R.id.tabLayout)
        // The tabs are added once the booking loads, so clicking waits until all three exist.
        waitUntil { tabs.tabCount == 3 }
        (tabs.getChildAt(0) as ViewGroup).getChildAt(2).shown().performClick()
        val subtotal = confirmation.getString(R.string.subTotal)
        waitFrames { composeTexts(confirmation.root()).contains(subtotal) }
        val shown = composeTexts(confirmation.root())
        // Expected subtotal is the total less 50 in the trip currency: a 1000 SAR trip must show
        // the formatted 950 SAR right after the subtotal label.
        assertEquals(shown.toString(), PriceManager.formatPrice(trip.iteneraryTotalFareAmount - 50f, trip.iteneraryTotalFareCurrency!!), shown[shown.indexOf(subtotal) + 1])
    }

    /**
     * Walks the tree depth first and collects the text of every TextView, including EditTexts and
     * buttons; any other non-group view adds nothing, and Compose text is not seen.
     */
    private fun texts(v: View): List<String> =
        if (v is TextView) listOf(v.text.toString()) else (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { texts(g.getChildAt(it)) } }.orEmpty()
}
