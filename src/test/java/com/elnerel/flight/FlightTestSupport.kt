package com.elnerel.flight

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.elnerel.common.intent.FlightIntentUtils
import com.elnerel.flight.checkout.passengers.details.PassengerDetailsActivity
import com.elnerel.flight.details.FlightReviewDetailsActivity
import com.elnerel.flight.result.FlightSearchResultsActivity
import com.elnerel.flight.result.view.FlightMultiPricingBottomSheet
import com.elnerel.cache.SearchStorage
import com.elnerel.home.HomeActivity
import com.elnerel.location.SearchLocationsActivity
import com.elnerel.model.flight.LegsGroup
import com.elnerel.model.flight.request.PassengerDetailsRequest
import com.elnerel.splash.SplashActivity
import com.elnerel.shown
import com.elnerel.tapRow
import com.elnerel.startNext
import com.elnerel.waitUntil
import com.newtravel.R
import org.junit.Assert.assertTrue
import org.joda.time.LocalDate
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The app from its launcher: splash, then the flight-first home with its search form. */
fun homeFromSplash(): HomeActivity {
    // Dates picked earlier, as the form keeps them: tomorrow and three days on (today's flights may be too close to book).
    SearchStorage.saveFlightDepartureDate(RuntimeEnvironment.getApplication(), LocalDate.now().plusDays(1))
    SearchStorage.saveFlightReturnDate(RuntimeEnvironment.getApplication(), LocalDate.now().plusDays(3))
    val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
    waitUntil { shadowOf(splash).peekNextStartedActivity() != null }
    val home = startNext(splash, HomeActivity::class.java)
    waitUntil { home.findViewById<View>(R.id.btnSearch) != null }
    return home
}

/** Opens the airport picker the intent asks for, types [query] and chooses the first match through the list's own click listener. */
fun pickAirport(intent: Intent, query: String): Pair<Int, Intent?> {
    val picker = Robolectric.buildActivity(SearchLocationsActivity::class.java, intent).setup().get()
    picker.findViewById<EditText>(R.id.etSearch).shown().setText(query)
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(picker.mDelay))
    val list = picker.findViewById<RecyclerView>(R.id.rvLocationList)
    waitUntil { (list.adapter as? BaseQuickAdapter<*, *>)?.data?.isNotEmpty() == true }
    tapRow(list, 0)
    assertTrue(picker.isFinishing)
    return shadowOf(picker).resultCode to shadowOf(picker).resultIntent
}

/** On the home form: picks origin and destination through the picker, then presses search. */
fun searchFromHome(from: String, to: String, home: HomeActivity = homeFromSplash()): HomeActivity {
    for ((cell, query) in listOf(R.id.originCell to from, R.id.destinationCell to to)) {
        home.findViewById<View>(cell).shown().performClick()
        val request = shadowOf(home).nextStartedActivityForResult
        val (code, data) = pickAirport(request.intent, query)
        shadowOf(home).receiveResult(request.intent, code, data)
        waitUntil { true }
    }
    home.findViewById<View>(R.id.btnSearch).shown().performClick()
    waitUntil { true }
    return home
}

/** The listed groups of the results screen (the home form's default trip is a return trip). */
fun groups(results: FlightSearchResultsActivity): List<LegsGroup> = rows(results).filterIsInstance<LegsGroup>()

/** A round trip's time in the air and on layovers, both ways. */
fun duration(g: LegsGroup) =
    g.departureLegsList.first().legElapsedTimeIncludingLayoverDuration + g.arrivalLegsList.first().legElapsedTimeIncludingLayoverDuration

/** Everything the results list shows. */
fun rows(results: FlightSearchResultsActivity): List<Any?> =
    (results.findViewById<RecyclerView>(R.id.rvFlightResults)?.adapter as? BaseQuickAdapter<*, *>)?.data.orEmpty()

/** Home form Riyadh → Dubai (one-way when asked), search pressed; the results screen started from it, with its list streamed in. */
fun flightResults(oneWay: Boolean = false): FlightSearchResultsActivity {
    val home = homeFromSplash()
    if (oneWay) home.findViewById<View>(R.id.oneWayPicker).shown().performClick()
    searchFromHome("Riyadh", "Dubai", home)
    val results = startNext(home, FlightSearchResultsActivity::class.java)
    while (shadowOf(home).nextStartedActivity != null) Unit // the pickers' starts, kept in the same queue
    waitUntil { (if (oneWay) rows(results) else groups(results)).isNotEmpty() && results.findViewById<View>(R.id.loading)?.visibility != View.VISIBLE }
    // The loading bar can go while a refresh from the last message is still on its way (each message read posts one, as
    // does the stream's end): wait until the stream's reader has ended, then let the list take the refreshes it posted.
    waitUntil { Thread.getAllStackTraces().keys.none { it.name == "OkSse" && it.isAlive } }
    repeat(20) { waitUntil { true }; Thread.sleep(25) }
    return results
}

/** Results → Continue on the preselected return trip → its first fare family → the trip review the app opens for it. */
fun flightReview(): FlightReviewDetailsActivity = flightReview { _, _ -> 0 }

/**
 * Results → Continue on the preselected return trip (flynas, sold as fare families) → the fare families sheet, whose row
 * [choose] answers (after looking at the sheet's list) is tapped → the trip review the app opens for the chosen flight.
 */
fun flightReview(choose: (FlightSearchResultsActivity, RecyclerView) -> Int): FlightReviewDetailsActivity {
    val results = flightResults()
    val footer = results.findViewById<View>(R.id.flightSelectFooter)
    waitUntil { footer.findViewById<View>(R.id.btnContinue)?.isShown == true }
    footer.findViewById<View>(R.id.btnContinue).shown().performClick()
    val sheet = { results.supportFragmentManager.fragments.filterIsInstance<FlightMultiPricingBottomSheet>().firstOrNull()?.dialog }
    waitUntil { (sheet()?.findViewById<RecyclerView>(R.id.rvMultiPricing)?.childCount ?: 0) > 1 }
    val fares = sheet()!!.findViewById<RecyclerView>(R.id.rvMultiPricing)
    fares.getChildAt(choose(results, fares)).shown().performClick()
    waitUntil { shadowOf(results).peekNextStartedActivity() != null }
    val review = startNext(results, FlightReviewDetailsActivity::class.java)
    waitUntil { review.findViewById<View>(R.id.btnContinue).visibility == View.VISIBLE }
    return review
}

/** Review → travellers screen, its list of traveller slots bound. */
fun flightTravellers(): PassengerDetailsActivity {
    val review = flightReview()
    review.findViewById<View>(R.id.btnContinue).shown().performClick()
    waitUntil { shadowOf(review).peekNextStartedActivity() != null }
    val details = startNext(review, PassengerDetailsActivity::class.java)
    val list = details.findViewById<RecyclerView>(R.id.recyclerView)
    waitUntil { (list.adapter as? BaseQuickAdapter<*, *>)?.data?.isNotEmpty() == true && list.childCount > 0 }
    return details
}

/** Opens the traveller form of the travellers screen's row [row] and hands it back to the screen filled by [fill]. */
fun fillTraveller(details: PassengerDetailsActivity, row: Int, fill: PassengerDetailsRequest.PassengerDetail.() -> Unit) {
    details.findViewById<RecyclerView>(R.id.recyclerView).getChildAt(row).findViewById<View>(R.id.cvAddTraveler).shown().performClick()
    waitUntil { shadowOf(details).peekNextStartedActivity() != null }
    val form = shadowOf(details).nextStartedActivity
    val wrapper = FlightIntentUtils.toSetFlightPassengerIntent(form)!!
    wrapper.passengerDetail!!.fill()
    shadowOf(details).receiveResult(form, Activity.RESULT_OK, FlightIntentUtils.toSetFlightPassengerIntent(wrapper, false))
}

/** From the travellers screen: the main traveller's form comes back filled and Next creates the booking; returns the next screen's intent. */
fun bookFirstTraveller(details: PassengerDetailsActivity = flightTravellers()): Intent {
    fillTraveller(details, 0) {
        setTitle("Mrs"); setFirstName("Sara"); setLastName("Alharbi"); setGender(false); setBirthDate("1990-04-12"); setNationality("SA")
        setEmail("sara@example.com"); setPhone("966", "501234567")
        setPassportNo("P1234567"); setPassportNationality("SA"); setPassportIssuingCountry("SA"); setPassportExpirationDate("2031-01-01")
    }
    details.findViewById<View>(R.id.btnNext).shown().performClick()
    waitUntil { shadowOf(details).peekNextStartedActivity() != null }
    return shadowOf(details).nextStartedActivity
}
