package com.elnerel.trips

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.fragment.app.DialogFragment
import com.chad.library.adapter.base.BaseQuickAdapter
import com.elnerel.common.MtaarApp
import com.elnerel.common.payment.BasePaymentActivity
import com.elnerel.home.HomeActivity
import com.elnerel.model.flight.PassengersModel
import com.elnerel.model.flight.request.FlightSearchRequestModel
import com.elnerel.model.flight.request.PassengerBookingRequest
import com.elnerel.model.flight.request.PassengerDetailsRequest
import com.elnerel.profile.profile.ProfileFragment
import com.elnerel.profile.profile.trips.BaseTripsFragment
import com.elnerel.profile.profile.trips.UserTripsFragment
import com.elnerel.cardForm
import com.elnerel.homeOn
import com.elnerel.paymentInfo
import com.elnerel.shown
import com.elnerel.payWithCard
import com.elnerel.waitUntil
import com.elnerel.waitWithClock
import com.google.android.material.tabs.TabLayout
import com.newtravel.R
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration
import java.time.LocalDate

/** Trips tab positions (UserTripsFragment): status 0 upcoming, 1 completed; type 0 hotels, 1 flights, 2 apartments. */
const val UPCOMING = 0
const val COMPLETED = 1
const val HOTELS = 0
const val FLIGHTS = 1
const val APARTMENTS = 2

/** The Trips tab of the signed-in user on the [status] and [type] tabs, its first page loaded. */
fun <F : BaseTripsFragment<*, *>> trips(status: Int, type: Int, fragment: Class<F>): Pair<HomeActivity, F> {
    val home = homeOn(HomeActivity.TAB_TRIPS)
    waitUntil { home.supportFragmentManager.findFragmentById(R.id.flHomeContainer) is UserTripsFragment }
    val tripsTab = home.supportFragmentManager.findFragmentById(R.id.flHomeContainer) as UserTripsFragment
    val view = tripsTab.requireView()
    // The type tabs are hidden under the CHUTTI flavour (only flights are offered), so the positions the tabs set are set here.
    view.findViewById<TabLayout>(R.id.mainTabLayout).getTabAt(status)!!.view.shown().performClick()
    waitUntil { true }
    tripsTab.bookingStatusTab = status
    tripsTab.bookingTypeTab = type
    tripsTab.displayPager()
    waitUntil { fragment.isInstance(tripsTab.childFragmentManager.findFragmentById(R.id.pager)) }
    val list = fragment.cast(tripsTab.childFragmentManager.findFragmentById(R.id.pager))!!
    // The page has come once its rows are laid out (the loading footer is a row too), or the empty view shows.
    waitUntil { list.adapter?.data?.isNotEmpty() == true && list.recyclerView?.let { it.isShown && it.childCount > 0 && !it.hasPendingAdapterUpdates() && !it.isLayoutRequested } == true || list.noTripsView?.isShown == true }
    return home to list
}

/** Taps [id] in the list's first row (the adapter's child-click route). */
fun BaseTripsFragment<*, *>.click(id: Int) {
    val button = recyclerView!!.getChildAt(0).findViewById<View>(id).shown()
    (adapter as BaseQuickAdapter<*, *>).onItemChildClickListener.onItemChildClick(adapter, button, 0)
    waitUntil { true }
}

/** Manage on the first row → the action sheet → [action]. */
fun BaseTripsFragment<*, *>.manage(action: Int) {
    click(R.id.btnManage)
    val sheet = childFragmentManager.fragments.filterIsInstance<DialogFragment>().single()
    sheet.dialog!!.findViewById<View>(action).shown().performClick()
    waitUntil { true }
}

/** Sara's one-way Riyadh → Dubai flight in [days] days on [itinerary] (the first one, refundable, unless named), booked with the app's flight calls; its key. */
fun bookFlight(days: Long = 30, itinerary: String = "IT1-SV"): String {
    val repo = MtaarApp.repository!!.flightDataRepository
    val search = FlightSearchRequestModel().apply {
        currency = "SAR"; connection = "OneWay"; cabinClass = "Economy"; passengersModel = PassengersModel(1, 0, 0, 0)
        legs = mutableListOf(FlightSearchRequestModel.Leg().apply { departureDate = LocalDate.now().plusDays(days).toString(); originCode = "RUH"; destinationCode = "DXB" })
    }
    val id = repo.requestSearchFlightID(search).blockingGet()!!.requestId
    repo.chooseFlight("P1", id, mapOf("itineraryId" to itinerary)).blockingGet()
    val pax = PassengerDetailsRequest.PassengerDetail().apply {
        setTitle("Mrs"); setFirstName("Sara"); setLastName("Alharbi"); setGender(false); setBirthDate("1990-04-12"); setNationality("SA")
        setEmail("sara@example.com"); setPhone("966", "501234567")
        setPassportNo("P1234567"); setPassportNationality("SA"); setPassportIssuingCountry("SA"); setPassportExpirationDate("2031-01-01")
    }
    return repo.createBooking("v1", "P1", id, PassengerBookingRequest(listOf(PassengerDetailsRequest.PassengerRequest(pax)), null, null)).blockingGet().data!!.key!!
}

/**
 * Pays by card on the app's payment screen [type] opened with [intent] (BackendServer.setGatewayPays(true)), then closes it.
 * The success animation asks for frames without end, so frames come only as the clock is moved on here; the screen is
 * destroyed before frames are let go again, and the clock moved on so no frame is left pending (it would hold back later posts).
 */
fun payByCard(type: Class<out BasePaymentActivity<*, *>>, intent: Intent) {
    val controller = Robolectric.buildActivity(type, intent).setup()
    val pay = controller.get()
    waitUntil { pay.paymentOptionsView?.isCreditCardSelected() == true }
    payWithCard(cardForm(pay), "SARA ALHARBI")
    waitWithClock { paymentInfo(pay).isBookingPaid }
    controller.pause().stop().destroy()
    ShadowChoreographer.setPaused(false)
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    Thread.sleep(25)
}
