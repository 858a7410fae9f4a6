/*
 * Covers the screens that branch off flight results and the trip review: groups offering more
 * options, the leg cancellation policy, review recreation, and the main traveller's form with its
 * passport expiry rule. Tests start from the results or review helpers, tap a row or button, read
 * the intent the screen asks to start from its shadow and build the next screen from it. What a
 * tap chose is checked against the itinerary selected in FlightRequestManager. The fixed
 * w411dp-h891dp qualifier gives every test the same phone-sized screen, so layout order and
 * shown-in-full checks hold.
 */
package com.elnerel.flight

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.elnerel.Backend
import com.elnerel.cache.SearchStorage
import com.elnerel.closeScreens
import com.elnerel.common.utils.CalendarUtils
import com.elnerel.model.flight.PassengersModel
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import com.elnerel.common.intent.FlightIntentUtils
import com.elnerel.flight.cancelation.FlightCancellationPolicyActivity
import com.elnerel.flight.checkout.passengers.MainPassengerActivity
import com.elnerel.flight.checkout.passengers.details.PassengerDetailsActivity
import com.elnerel.flight.details.FlightReviewDetailsActivity
import com.elnerel.flight.details.fragment.FlightDetailsFragment
import com.elnerel.flight.domain.FlightRequestManager
import com.elnerel.flight.result.FlightSearchResultsActivity
import com.elnerel.flight.result.list.itenrarygroup.IteneraryGroupActivity
import com.elnerel.flight.result.list.legsgroup.LegGroupActivity
import com.elnerel.home.HomeActivity
import com.elnerel.location.SearchLocationsActivity
import com.elnerel.model.flight.IteneraryGroup
import com.elnerel.model.flight.LegsGroup
import com.elnerel.splash.SplashActivity
import com.elnerel.recreated
import com.elnerel.shown
import com.elnerel.tapRow
import com.elnerel.startNext
import com.elnerel.waitUntil
import com.google.android.material.textfield.TextInputLayout
import com.newtravel.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.time.Duration
import java.time.LocalDate

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class FlightOptionsTest {
    @Before
    fun backend() = Backend.start()

    @After
    fun close() = closeScreens()

    /**
     * Takes, and removes from the queue, the next intent any screen started, once there is one.
     */
    private fun openedReview(from: Activity): android.content.Intent {
        waitUntil { shadowOf(from).peekNextStartedActivity() != null }
        return shadowOf(from).nextStartedActivity
    }

    /** Scrolls the results list until the row of [group] starts at its top (the one-way list has a header row first) and taps the "+ others" it shows. */
    private fun tapOthers(results: FlightSearchResultsActivity, group: Any) {
        val list = results.findViewById<RecyclerView>(R.id.rvFlightResults)
        // Adapter positions count header rows before the data, so a group at data index 5 with one
        // header sits at adapter position 6.
        val position = rows(results).indexOf(group) + (list.adapter as BaseQuickAdapter<*, *>).headerLayoutCount
        (list.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(position, 0)
        waitUntil { list.findViewHolderForAdapterPosition(position) != null }
        list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(R.id.PriceGroupingLayout).shown().performClick()
    }

    /**
     * Return trip: a group of more than three flights a way offers more options → its legs shown, the outbound list
     * above the return → a return row, then the last outbound row scrolled to → Continue chooses that trip and opens its
     * review, which shows the picked outbound flight's time.
     */
    @Test
    fun legGroupContinueOpensReview() {
        val results = flightResults()
        // The last group with more than three outbound flights, which is expected to show the
        // more-options control.
        val group = groups(results).last { it.departureLegsList.size > 3 }
        tapOthers(results, group)
        val options = startNext(results, LegGroupActivity::class.java)
        val shown = texts(options.findViewById(R.id.flightLegsGroupCard))
        // The first outbound and first return flights of the group must both appear by their first
        // airline name.
        for (leg in listOf(group.departureLegsList.first(), group.arrivalLegsList.first()))
            assertTrue(shown.toString(), shown.contains(leg.legAirlinesNames!!.first()))
        val (outbound, back) = listOf(R.id.rvFlightsContainerDeparture, R.id.rvFlightsContainerArrival).map { options.findViewById<RecyclerView>(it) }
        // The outbound list must end at or above where the return list starts; the message prints
        // both edges on failure.
        assertTrue("${outbound.bottom} ${back.top}", outbound.bottom <= back.top)
        // Row 1 of the return list is the return leg later expected as arrivalLegsList[1].
        tapRow(back, 1)
        // The last outbound row, which tapRow has to reach, is the leg later expected as picked.
        tapRow(outbound, group.departureLegsList.size - 1)
        val footer = options.findViewById<View>(R.id.flightSelectFooter)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)) // the footer slides in
        footer.findViewById<View>(R.id.btnContinue).shown().performClick()
        val next = openedReview(options)
        assertEquals(FlightReviewDetailsActivity::class.java.name, next.component?.className)
        // Continue finishes the options screen as it opens the review.
        assertTrue(options.isFinishing)
        val chosen = FlightRequestManager.getInstance()!!.searchFlightServiceHandler!!.selectedItinerary!!
        val picked = group.departureLegsList.last()
        // The chosen itinerary must hold both the picked outbound and the picked return leg.
        assertTrue(chosen.legs!!.containsAll(listOf(picked, group.arrivalLegsList[1])))
        val review = Robolectric.buildActivity(FlightReviewDetailsActivity::class.java, next).setup().get()
        waitUntil { review.findViewById<View>(R.id.btnContinue).visibility == View.VISIBLE }
        // The expected time is derived from the picked leg's departure with the same CalendarUtils
        // conversions, so the check follows their format.
        val time = CalendarUtils.localDateToHHMMa(CalendarUtils.parseToDateyyyMMddHHmmssWithoutZ(picked.legDepartureDateTime))
        assertEquals(time, review.window.decorView.findViewById<TextView>(R.id.tvOriginFlightTime).shown().text.toString())
    }

    /** One-way: a flight sold by both providers offers more options, which are listed; tapping one chooses it and opens its review. */
    @Test
    fun itineraryGroupRowOpensReview() {
        val results = flightResults(oneWay = true)
        // A group counting more than one itinerary is the one sold by more than one provider,
        // which offers more options.
        val group = rows(results).filterIsInstance<IteneraryGroup>().last { it.itenerariesCount > 1 }
        tapOthers(results, group)
        val options = startNext(results, IteneraryGroupActivity::class.java)
        val list = options.findViewById<RecyclerView>(R.id.flightResults)
        // The options list must hold exactly as many rows as the group counts itineraries.
        assertEquals(group.itenerariesCount, (list.adapter as BaseQuickAdapter<*, *>).data.size)
        tapRow(list, 0)
        val next = openedReview(options)
        assertEquals(FlightReviewDetailsActivity::class.java.name, next.component?.className)
        // Tapping row 0 must select the group's first itinerary.
        assertEquals(group.firstItenerary!!.iteneraryID,
            FlightRequestManager.getInstance()!!.searchFlightServiceHandler!!.selectedItinerary!!.iteneraryID)
    }

    /** The leg card's cancellation policy button opens the per-passenger policy: refund and change terms for the adult. */
    @Test
    fun legCancellationPolicyShowsPassengerTerms() {
        val review = flightReview()
        // The policy button is inside the leg card, which is added only after the review loads.
        waitUntil { review.window.decorView.findViewById<View>(R.id.btnCancellationPolicy) != null }
        review.window.decorView.findViewById<View>(R.id.btnCancellationPolicy).shown().performClick()
        val policy = startNext(review, FlightCancellationPolicyActivity::class.java)
        assertEquals(View.VISIBLE, policy.findViewById<View>(R.id.svContainer).visibility)
        // The policy screen reads its passenger types from its intent, and the adult is the ADT
        // entry.
        val adult = FlightIntentUtils.toPassengerTypes(policy.intent)!!.first { it.passengerType == "ADT" }
        val refund = adult.pxTypePenalty!!.first { it.isRefundableType }
        val shown = texts(policy.findViewById(R.id.llPassengerTypes))
        // A refundable penalty shows its amount, otherwise the non-refundable label is expected.
        val expectedRefund = if (refund.isRefundable) refund.getAmount() else policy.getString(R.string.non_refundable)
        assertTrue(shown.toString(), shown.contains(expectedRefund))
        assertTrue(shown.toString(), shown.contains(adult.pxTypePenalty!!.first { it.isChangeableType }.getAmount()))
    }

    /** Recreated by the system (a rotation), the trip review shows its legs in one details list, with no second list stacked on the restored one. */
    @Test
    fun recreatedReviewShowsOneDetailsList() {
        val review = recreated(flightReview())
        waitUntil { review.findViewById<View>(R.id.btnContinue).visibility == View.VISIBLE }
        // Exactly one details fragment must exist after recreation, so a restored one and a newly
        // added one would fail this.
        assertEquals(1, review.supportFragmentManager.fragments.filterIsInstance<FlightDetailsFragment>().size)
        review.window.decorView.findViewById<View>(R.id.tvOriginFlightTime).shown()
    }

    /** Review → travellers screen → the main traveller's form, opened with the intent the travellers screen builds. */
    private fun form(): Triple<PassengerDetailsActivity, android.content.Intent, MainPassengerActivity> {
        val review = flightReview()
        review.findViewById<View>(R.id.btnContinue).shown().performClick()
        // Built from the intent the review started, as the flow would open it.
        val details = Robolectric.buildActivity(PassengerDetailsActivity::class.java, openedReview(review)).setup().get()
        val list = details.findViewById<RecyclerView>(R.id.recyclerView)
        waitUntil { list.childCount > 0 }
        list.getChildAt(0).findViewById<View>(R.id.cvAddTraveler).shown().performClick()
        waitUntil { shadowOf(details).peekNextStartedActivity() != null }
        val request = shadowOf(details).nextStartedActivity
        val form = Robolectric.buildActivity(MainPassengerActivity::class.java, request).setup().get()
        waitUntil { true }
        return Triple(details, request, form)
    }

    /** Types the traveller's name, birth date, contact and passport into the form, with the passport expiring on [expiry]. */
    private fun fill(form: MainPassengerActivity, expiry: LocalDate) {
        val info = form.findViewById<View>(R.id.travellerInfoView)
        info.findViewById<View>(R.id.tvMrs).shown().performClick()
        info.findViewById<EditText>(R.id.etFirstName).shown().setText("Sara")
        info.findViewById<EditText>(R.id.etLastName).shown().setText("Alharbi")
        // Dates are set directly as yyyy-MM-dd text on TextViews rather than chosen through a
        // picker.
        info.findViewById<TextView>(R.id.tvBirthDate).shown().text = "1990-04-12"
        // The email and phone fields may be absent from the layout; the safe calls then skip them.
        info.findViewById<TextView>(R.id.etMainEmail)?.text = "sara@example.com"
        info.findViewById<com.hbb20.CountryCodePicker>(R.id.sPhonePrefix)?.setCountryForNameCode("SA")
        info.findViewById<TextView>(R.id.etPhoneNumber)?.text = "501234567"
        val passport = form.findViewById<View>(R.id.PassportView)
        passport.findViewById<EditText>(R.id.etPassportNumber).shown().setText("P1234567")
        // LocalDate.toString gives the yyyy-MM-dd form used for the birth date too.
        passport.findViewById<TextView>(R.id.tvExpiry).shown().text = expiry.toString()
        form.findViewById<View>(R.id.tvSave).shown().performClick()
        waitUntil { true }
    }

    /**
     * Takes the first ten characters of the leg's departure date-time, its yyyy-MM-dd part, as the
     * trip date.
     */
    private fun tripDate(form: MainPassengerActivity) = LocalDate.parse(FlightIntentUtils.toLegDepartureDateTime(form.intent)!!.take(10))

    /**
     * The main traveller's name, birth date and passport typed in and saved come back to the travellers screen;
     * Travelling with a child, the child's row below stays shown in full.
     */
    @Test
    fun passengerFormSavesTraveller() {
        SearchStorage.saveFlightPassenger(RuntimeEnvironment.getApplication(), PassengersModel(1, 1, 0, 0))
        val (details, request, form) = form()
        // An expiry three years after the trip passes the expiry rule.
        fill(form, tripDate(form).plusYears(3))
        // On failure the message lists every field error, showing which field kept the form open.
        assertTrue(errs(form.window.decorView).toString(), form.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(form).resultCode)
        // The saved traveller comes back in the form's result intent.
        val saved = FlightIntentUtils.toSetFlightPassengerIntent(shadowOf(form).resultIntent)!!.passengerDetail!!
        assertEquals("Sara", saved.firstName)
        assertEquals("P1234567", saved.document?.details?.number)
        // The expiry is saved as the same yyyy-MM-dd text that was typed.
        assertEquals(tripDate(form).plusYears(3).toString(), saved.document?.details?.expiryDate)
        // Hands the form's result to the travellers screen as the result of the request that
        // opened the form.
        shadowOf(details).receiveResult(request, Activity.RESULT_OK, shadowOf(form).resultIntent)
        waitUntil { texts(details.findViewById(R.id.recyclerView)).any { it.contains("Sara") } }
        val list = details.findViewById<RecyclerView>(R.id.recyclerView)
        // Two rows: the saved adult and the child set by the stored passenger counts.
        assertEquals(2, list.childCount)
        list.getChildAt(1).shown()
    }

    /** Rule: a passport that expires before the trip is refused with the expiry error; the form stays open. */
    @Test
    fun passportExpiringBeforeTripIsRefused() {
        val (_, _, form) = form()
        // One day before the trip is already too early and must be refused.
        fill(form, tripDate(form).minusDays(1))
        assertFalse(form.isFinishing)
        val wrapper = form.findViewById<View>(R.id.PassportView).findViewById<TextInputLayout>(R.id.tvExpiryWrapper)
        // The error sits on the expiry field's wrapper and must read the expiry error text.
        assertEquals(form.getString(R.string.expiry_date_wrong), wrapper.error?.toString())
    }

    /**
     * Collects each TextInputLayout as error@enabled; Kotlin turns a null error into "null", so a
     * field with no error reads "null@false".
     */
    private fun errs(v: View): List<String> =
        if (v is TextInputLayout) listOf(v.error.toString() + "@" + v.isErrorEnabled) else (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { errs(g.getChildAt(it)) } }.orEmpty()

    /**
     * Same TextView walk as in the booking tests: only TextViews and their subclasses add text,
     * and Compose content is not seen.
     */
    private fun texts(v: View): List<String> =
        if (v is TextView) listOf(v.text.toString()) else (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { texts(g.getChildAt(it)) } }.orEmpty()
}
