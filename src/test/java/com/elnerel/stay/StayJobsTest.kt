package com.elnerel.stay

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.elnerel.Backend
import com.elnerel.closeScreens
import com.elnerel.LoggedAnalytics
import com.elnerel.common.intent.HotelIntentUtils
import com.elnerel.common.intent.StayIntentUtils
import com.elnerel.main.MainActivity
import com.elnerel.stay.details.packagelist.filter.StayRoomsFilterActivity
import backend.BackendServer
import com.elnerel.stay.makeRequest.StaysMakeRequestActivity
import com.elnerel.stay.details.roomDetails.SelectedApartmentInfoActivity
import com.elnerel.stay.details.rules.StayRulesActivity
import com.elnerel.stay.details.privacyPolicy.CancellationPolicyActivity
import com.elnerel.stay.confirmation.StaysConfirmationActivity
import com.hbb20.CountryCodePicker
import android.widget.EditText
import com.elnerel.common.intent.PaymentFlowIntentBuilder
import com.elnerel.stay.checkout.guestDetails.StaysGuestDetailsActivity
import com.elnerel.stay.checkout.paymentMethod.StayPaymentMethodActivity
import com.elnerel.stay.details.packagelist.StayPackageListActivity
import com.elnerel.model.location.StaysDestinationModel
import com.elnerel.model.stay.Rooms
import com.elnerel.model.stay.request.StaySearchRequest
import com.elnerel.stay.results.filter.StayFilterActivity
import org.joda.time.LocalDate
import com.elnerel.recreated
import com.elnerel.screenshot
import com.elnerel.shown
import com.elnerel.search.views.StaySearchFormView
import com.elnerel.stay.details.StayDetailsActivity
import com.elnerel.stay.results.StaySearchResultsActivity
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StayJobsTest {
    @Before
    fun backend() = Backend.start()

    @After
    fun close() = closeScreens()

    private fun <T : View> find(v: View, type: Class<T>): T? =
        if (type.isInstance(v)) type.cast(v) else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it), type) } }

    /** The stay form, given Jeddah through the destination picker, starts the results screen with that search. */
    private fun searchJeddah(): MainActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java, HotelIntentUtils.toMainSearchFormStays(RuntimeEnvironment.getApplication())).setup().get()
        waitUntil { find(main.window.decorView, StaySearchFormView::class.java)?.isShown == true }
        val form = find(main.window.decorView, StaySearchFormView::class.java)!!
        pickDestination(main, form, "Jeddah")
        form.findViewById<View>(R.id.btnSearch).shown().performClick()
        return main
    }

    /** The filter screen, also recreated by the system (a rotation), lists the search's property types; choosing Villa and applying leaves only the villa. */
    @Test
    fun filterByPropertyType() {
        val results = jeddahResults()
        results.findViewById<View>(R.id.search_results_filter).shown().performClick()
        val ask = shadowOf(results).nextStartedActivityForResult
        assertEquals(StayFilterActivity::class.java.name, ask.intent.component?.className)
        val first = Robolectric.buildActivity(StayFilterActivity::class.java, ask.intent).setup().get()
        waitUntil { first.filterFragment?.view != null }
        val filter = recreated(first)
        waitUntil { filter.filterFragment?.view != null }
        val root = filter.filterFragment!!.requireView()
        val types = root.findViewById<View>(R.id.stayFilterPropertyType)
        textView(types, "Property type")
        tick(types, "Villa")
        root.findViewById<View>(R.id.btnApply).shown().performClick()
        assertTrue(filter.isFinishing)
        shadowOf(results).receiveResult(ask.intent, shadowOf(filter).resultCode, shadowOf(filter).resultIntent)
        waitUntil { shown(results) == listOf("Corniche Family Villa") }
    }

    /** The details screen shows the stay, on a phone with its body and button under the toolbar, and, with rooms free, its button opens the room packages for the same search; its price info opens the summary with its VAT line. */
    @Test
    fun detailsOpenRoomPackages() {
        val details = open(jeddahResults(), "Rawdah Studio Suites")
        val root = details.window.decorView
        waitUntil { "Rawdah Studio Suites" in texts(root) && details.findViewById<View>(R.id.btnSelectRooms)?.isShown == true }
        details.findViewById<View>(R.id.stayDetailsView).shown()
        screenshot(root, "stay-details")
        details.findViewById<View>(R.id.btnSelectRooms).shown().performClick()
        waitUntil { shadowOf(details).peekNextStartedActivity() != null }
        val packages = shadowOf(details).nextStartedActivity
        assertEquals(StayPackageListActivity::class.java.name, packages.component?.className)
        assertEquals("Rawdah Studio Suites", StayIntentUtils.toStayPackageApartmentName(packages))
        assertEquals("1002", StayIntentUtils.toStayPackageRequestData(packages)!!.destinationId)
        details.findViewById<View>(R.id.stayDetailsView).findViewById<View>(R.id.ivInfoPrice).shown().performClick()
        waitUntil { (details.supportFragmentManager.findFragmentByTag("Stay Summary") as? DialogFragment)?.dialog?.isShowing == true }
        val summary = (details.supportFragmentManager.findFragmentByTag("Stay Summary") as DialogFragment).dialog!!.window!!.decorView
        assertEquals("63 SAR", vat(summary))
    }

    /** Without a search id (as a shared link opens it), the details screen starts its own search for the stay and still opens its rooms. */
    @Test
    fun detailsWithoutSearchOpenRooms() {
        val request = StaySearchRequest.from(null, Rooms.getDefault(), "SAR", LocalDate.now().plusDays(20), LocalDate.now().plusDays(21))
        val details = Robolectric.buildActivity(StayDetailsActivity::class.java,
            StayIntentUtils.toStayDetails(RuntimeEnvironment.getApplication(), "stay-corniche-villa", request)).setup().get()
        // The screen's own search answers apart from the details: the rooms are asked for with its id, once it has come.
        waitUntil { "Corniche Family Villa" in texts(details.window.decorView) && details.findViewById<View>(R.id.btnSelectRooms)?.isShown == true && details.presenter?.searchId != null }
        details.findViewById<View>(R.id.btnSelectRooms).shown().performClick()
        waitUntil { shadowOf(details).peekNextStartedActivity() != null }
        val packages = shadowOf(details).nextStartedActivity
        assertEquals(StayPackageListActivity::class.java.name, packages.component?.className)
        assertTrue(StayIntentUtils.toStayPackageRequestId(packages)!!.isNotEmpty())
    }

    /** The toolbar's heart on the details screen, tapped twice, is filled and then empty again. */
    @Test
    fun detailsHeartToggles() {
        val details = open(jeddahResults(), "Rawdah Studio Suites")
        waitUntil { "Rawdah Studio Suites" in texts(details.window.decorView) }
        val toolbar = details.findViewById<View>(R.id.stayDetailsToolbar)
        toolbar.findViewById<View>(R.id.rlHearLayout).shown().performClick()
        assertEquals(R.drawable.heart_fill, shadowOf(toolbar.findViewById<ImageView>(R.id.ivHeart).shown().drawable).createdFromResId)
        toolbar.findViewById<View>(R.id.rlHearLayout).shown().performClick()
        assertEquals(R.drawable.ic_hotel_detail_un_fav, shadowOf(toolbar.findViewById<ImageView>(R.id.ivHeart).shown().drawable).createdFromResId)
    }

    /** A booking request for a stay sends the guest's details; the stays desk and the guest get a mail. */
    @Test
    fun makeRequestMailsStaysDesk() {
        val jeddah = StaysDestinationModel("Jeddah", "Saudi Arabia", "SA", "1002", 39.1925f, 21.4858f, "city")
        val request = StaySearchRequest.from(jeddah, Rooms.getDefault(), "SAR", LocalDate.now().plusDays(30), LocalDate.now().plusDays(33))
        val ask = Robolectric.buildActivity(StaysMakeRequestActivity::class.java, StayIntentUtils.toMakeARequest(RuntimeEnvironment.getApplication(),
            request, "", "Corniche Family Villa", "Obhur North, Villa 7", "5")).setup().get()
        waitUntil { ask.findViewById<View>(R.id.btnSubmit)?.isShown == true }
        ask.findViewById<View>(R.id.mainTitleComponent).findViewById<View>(R.id.tvMr).shown().performClick()
        ask.findViewById<EditText>(R.id.etFirstName).shown().setText("Omar")
        ask.findViewById<EditText>(R.id.etLastName).shown().setText("Nasser")
        ask.findViewById<EditText>(R.id.etEmail).shown().setText("omar@example.com")
        ask.findViewById<CountryCodePicker>(R.id.sPhonePrefix).shown().setCountryForNameCode("SA")
        ask.findViewById<EditText>(R.id.etPhoneNumber).shown().setText("501234567")
        waitUntil { true }
        ask.findViewById<View>(R.id.btnSubmit).shown().performClick()
        waitUntil { BackendServer.outbox().any { it["to"] == "omar@example.com" } }
        assertTrue(BackendServer.outbox().any { it["subject"] == "Stay request Corniche Family Villa" })
    }

    /** The rules card opens the house rules, listed on the rules screen; the cancellation card opens the stay's policy. */
    @Test
    fun detailsRulesListed() {
        val details = open(jeddahResults(), "Corniche Family Villa")
        waitUntil { "Corniche Family Villa" in texts(details.window.decorView) }
        textView(details.window.decorView, "Check-in from 16:00, check-out until 12:00")
        details.findViewById<View>(R.id.apartmentRulesView).shown().performClick()
        val rules = startNext(details, StayRulesActivity::class.java)
        listOf("Check-in - Check-out", "Parties", "Not allowed").forEach { textView(rules.window.decorView, it) }
        textView(details.window.decorView, "Cancellation policy")
        details.findViewById<View>(R.id.cancellationPolicyCard).shown().performClick()
        val policy = startNext(details, CancellationPolicyActivity::class.java)
        assertTrue(policy.findViewById<TextView>(R.id.tvStayPrivacyPolicy).shown().text.startsWith("Flexible rates: free cancellation"))
    }

    /** A package's "more" opens that room's details, which show the studio; its cancellation card opens the room's policy. */
    @Test
    fun packageOpensRoomDetails() {
        val packages = packages()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        packages.findViewById<RecyclerView>(R.id.rvSelectApartmentsResults).getChildAt(0).findViewById<View>(R.id.llViewMoreOption).shown().performClick()
        val ask = shadowOf(packages).nextStartedActivityForResult
        assertEquals("R31", StayIntentUtils.toStayRoomDetailsRoomId(ask.intent))
        val room = Robolectric.buildActivity(SelectedApartmentInfoActivity::class.java, ask.intent).setup().get()
        waitUntil { "Studio" in texts(room.window.decorView) }
        room.findViewById<View>(R.id.cancellationPolicyCard).shown().performClick()
        assertTrue(startNext(room, CancellationPolicyActivity::class.java).findViewById<TextView>(R.id.tvStayPrivacyPolicy).shown().text.startsWith("Free cancellation until"))
    }

    /** Room details failing on the server, the room details screen says so instead of staying empty. */
    @Test
    fun roomDetailsFailureShown() {
        val packages = packages()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        packages.findViewById<RecyclerView>(R.id.rvSelectApartmentsResults).getChildAt(0).findViewById<View>(R.id.llViewMoreOption).shown().performClick()
        BackendServer.setFailing("/get-room-details/")
        try {
            val room = Robolectric.buildActivity(SelectedApartmentInfoActivity::class.java, shadowOf(packages).nextStartedActivityForResult.intent).setup().get()
            waitUntil { ShadowToast.getTextOfLatestToast() == room.getString(R.string.ERROR_GLOBAL_ERROR) }
        } finally { BackendServer.setFailing(null) }
    }

    /** The cart failing on the server, Book now on the room packages says so instead of doing nothing. */
    @Test
    fun cartFailureShown() {
        val packages = chooseStudio()
        BackendServer.setFailing("/stay/cart")
        try {
            textView(packages.findViewById(R.id.stayDetailsBookView), "Book now").performClick()
            waitUntil { ShadowToast.getTextOfLatestToast() == packages.getString(R.string.ERROR_GLOBAL_ERROR) }
        } finally { BackendServer.setFailing(null) }
        assertEquals(null, shadowOf(packages).peekNextStartedActivity())
    }

    /** The room filter lists the stay's room filters; choosing City view and 1 Double bed and applying keeps the studio, which faces the city and has that bed. */
    @Test
    fun roomFilterKeepsMatchingRooms() {
        val packages = packages()
        packages.findViewById<View>(R.id.rvFilterView).shown().performClick()
        val ask = shadowOf(packages).nextStartedActivityForResult
        val filter = Robolectric.buildActivity(StayRoomsFilterActivity::class.java, ask.intent).setup().get()
        waitUntil { listOf("City view", "Kitchen", "1 Double bed").all { it in texts(filter.window.decorView) } }
        listOf("City view", "1 Double bed").forEach { tick(filter.window.decorView, it) }
        filter.findViewById<View>(R.id.btnApply).shown().performClick()
        assertTrue(filter.isFinishing)
        shadowOf(packages).receiveResult(ask.intent, shadowOf(filter).resultCode, shadowOf(filter).resultIntent)
        waitUntil { true }
        val rooms = (packages.findViewById<RecyclerView>(R.id.rvSelectApartmentsResults).adapter as BaseQuickAdapter<*, *>).data
        assertEquals(listOf("Studio"), rooms.map { (it as com.elnerel.model.stay.Room).roomName })
    }

    /** With a studio chosen, the book bar's price info opens the summary with the studio's VAT; booking it by the bar's word creates a cart and opens guest details for it and the search. */
    @Test
    fun roomChoiceCreatesCart() {
        val packages = chooseStudio()
        packages.findViewById<View>(R.id.stayDetailsBookView).findViewById<View>(R.id.vPriceInfo).shown().performClick()
        waitUntil { (packages.supportFragmentManager.findFragmentByTag("Stay Summary") as? DialogFragment)?.dialog?.isShowing == true }
        val summary = (packages.supportFragmentManager.findFragmentByTag("Stay Summary") as DialogFragment).dialog!!.window!!.decorView
        assertEquals("63 SAR", vat(summary))
        summary.findViewById<View>(R.id.ivClose).shown().performClick()
        val guest = cart(packages)
        assertTrue(StayIntentUtils.toGuestDetails(guest.intent)!!.startsWith("SC-"))
        assertEquals("1002", StayIntentUtils.toStaySearchRequest(guest.intent)!!.destinationId)
    }

    /** A chosen studio's count can be lowered at once; raised to 2 and lowered to 1, the book bar prices one studio again. */
    @Test
    fun roomCountLoweredPricesOneStudio() {
        val packages = chooseStudio()
        val count = packages.findViewById<RecyclerView>(R.id.rvSelectApartmentsResults).getChildAt(0).findViewById<View>(R.id.stayRoomsCountView)
        val total = packages.findViewById<View>(R.id.stayDetailsBookView).findViewById<TextView>(R.id.tvPriceTotal)
        val one = total.shown().text.toString()
        assertTrue(count.findViewById<View>(R.id.decrement).shown().isEnabled)
        count.findViewById<View>(R.id.increment).shown().performClick()
        waitUntil { total.text.toString() != one }
        count.findViewById<View>(R.id.decrement).shown().performClick()
        waitUntil { true }
        assertEquals("1", count.findViewById<TextView>(R.id.tvCount).shown().text.toString())
        assertEquals(one, total.shown().text.toString())
    }

    /**
     * Valid guest details create the booking and hand it to the stay payment screen; a bad email is refused first, also when
     * another guest's valid details are given. The guest-details event sent to analytics holds no name, phone, email,
     * nationality or birth date.
     */
    @Test
    @Config(shadows = [LoggedAnalytics::class])
    fun guestDetailsBookAndOpenPayment() {
        val guest = cart()
        // "Guest details" heads the form once below the bar: the screen's form brings its own title
        assertEquals(1, texts(guest.findViewById(R.id.svGuestDetails)).count { it == guest.getString(R.string.guest_details) })
        fillGuest(guest, "sara@example")
        waitUntil { true }
        assertEquals(null, shadowOf(guest).peekNextStartedActivity())
        // booked for someone else, validly named: the holder's email typo (which the server would take) is still refused
        guest.findViewById<View>(R.id.othersCheckBox).shown().performClick()
        guest.findViewById<View>(R.id.otherTitleComponent).findViewById<View>(R.id.tvMs).shown().performClick()
        guest.findViewById<EditText>(R.id.etOthersFirstName).shown().setText("Lina")
        guest.findViewById<EditText>(R.id.etOthersLastName).shown().setText("Haddad")
        guest.findViewById<EditText>(R.id.etOthersEmail).shown().setText("lina@example.com")
        fillGuest(guest, "sara@example..com")
        // a booking sent would show the loader until the payment screen is started
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing != true }
        assertEquals(null, shadowOf(guest).peekNextStartedActivity())
        assertTrue(booking(guest).isNotEmpty())
        val sent = LoggedAnalytics.events.last { it.first == "Apartment_Guest_Details" }.second!!
        assertEquals(sent.toString(), listOf<String>(),
            listOf("First_Name", "Last_Name", "Phone_Number", "Email_Address", "Nationality", "Date_of_Birth").filter(sent::containsKey))
    }

    /** Sends valid guest details and returns the booking the payment screen is opened for. */
    private fun booking(guest: StaysGuestDetailsActivity): String {
        fillGuest(guest, "sara@example.com")
        waitUntil { shadowOf(guest).peekNextStartedActivity() != null }
        val pay = shadowOf(guest).nextStartedActivity
        assertEquals(StayPaymentMethodActivity::class.java.name, pay.component?.className)
        return PaymentFlowIntentBuilder.toBookingId(pay)!!
    }

    /** The confirmation of an unpaid booking shows the stay and offers to pay, opening payment for that booking. */
    @Test
    fun confirmationOfUnpaidBookingOffersPayment() {
        val key = booking(cart())
        val confirmation = Robolectric.buildActivity(StaysConfirmationActivity::class.java,
            PaymentFlowIntentBuilder.toStayConfirmation(RuntimeEnvironment.getApplication(), key, false, true)).setup().get()
        val root = confirmation.window.decorView
        waitUntil { "Rawdah Studio Suites" in texts(root) && confirmation.findViewById<View>(R.id.btnPayNow)?.isShown == true }
        screenshot(root, "stay-confirmation")
        confirmation.findViewById<View>(R.id.btnPayNow).shown().performClick()
        val pay = shadowOf(confirmation).nextStartedActivity
        assertEquals(StayPaymentMethodActivity::class.java.name, pay.component?.className)
        assertEquals(key, PaymentFlowIntentBuilder.toBookingId(pay))
    }

    @Test
    fun searchListsStaysAndOpensDetails() {
        val main = searchJeddah()
        val started = shadowOf(main).peekNextStartedActivity()
        assertEquals(StaySearchResultsActivity::class.java.name, started.component?.className)
        assertEquals("1002", StayIntentUtils.toStaySearchRequest(started)!!.destinationId)
        val results = startNext(main, StaySearchResultsActivity::class.java)
        waitUntil { shown(results).size == 2 }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        screenshot(results.window.decorView, "stay-results")
        assertEquals(setOf("Corniche Family Villa", "Rawdah Studio Suites"), shown(results).toSet())
        val details = open(results, "Rawdah Studio Suites").intent
        assertEquals("stay-rawdah-studios", StayIntentUtils.toStayDetailsProfileKey(details))
        assertTrue(StayIntentUtils.toStayDetailsRequestId(details) != null)
    }
}
