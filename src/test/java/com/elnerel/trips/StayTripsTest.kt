/*
 * Robolectric tests cover a signed-in user's apartment (stay) bookings on the Trips tab. bookStay
 * uses the app's stay repository in a fixed order: a search id, then a cart for one room and rate
 * built on that id, then a booking from the cart with one guest. It then pays for the booking by
 * card on the stay payment screen. Each test then waits until the upcoming apartments list holds
 * that key as its confirmation code. Cancelling is confirmed by a new toast and the booking
 * reappearing under completed. The modify and resend tests check the pickers' starting counts and
 * the outbox messages.
 */
package com.elnerel.trips

import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import backend.BackendServer
import com.elnerel.Backend
import com.elnerel.closeScreens
import com.elnerel.common.MtaarApp
import com.elnerel.common.intent.PaymentFlowIntentBuilder
import com.elnerel.model.stay.RateInfo
import com.elnerel.model.stay.RoomInfoCart
import com.elnerel.model.stay.Rooms
import com.elnerel.model.stay.request.StayCreateBookingRequest
import com.elnerel.model.stay.request.StayCreateCartRequest
import com.elnerel.model.stay.request.StayGuestDetails
import com.elnerel.model.stay.request.StaySearchRequest
import com.elnerel.profile.authorization.UserManager
import com.elnerel.profile.profile.trips.apartments.modifyBooking.ApartmentModifyBookingActivity
import com.elnerel.profile.profile.trips.apartments.previous.ApartmentsPreviousBookingFragment
import com.elnerel.profile.profile.trips.apartments.sendToAnotherEmail.ApartmentSendToAnotherEmailActivity
import com.elnerel.profile.profile.trips.apartments.upcoming.ApartmentsUpcomingBookingFragment
import com.elnerel.stay.checkout.paymentMethod.StayPaymentMethodActivity
import com.elnerel.stay.domain.StayModel
import com.elnerel.shown
import com.elnerel.startNext
import com.elnerel.signInThroughProfileTab
import com.elnerel.waitUntil
import com.newtravel.R
import org.joda.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Manage upcoming apartment bookings, modify request, resend confirmation, past (cancelled) apartment bookings. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StayTripsTest {
    @Before
    fun backend() {
        Backend.fresh()
        // The gateway is set to approve payments because bookStay pays by card.
        BackendServer.setGatewayPays(true)
        UserManager.getInstance().logOut()
    }

    @After
    fun close() = closeScreens()

    /** A flexible-rate studio booked with the app's stay calls (search, cart, booking), then paid by card on the app's payment screen. */
    private fun bookStay(): String {
        // Each repository call blocks on its result, so the booking exists before the payment
        // screen opens.
        val repo = MtaarApp.repository!!.stayDataRepository
        // The stay starts 20 days ahead and lasts two nights.
        val from = LocalDate.now().plusDays(20)
        // stayId is set after from(), so the search id refers to that one stay, which the cart
        // names again.
        val search = StaySearchRequest.from(null, Rooms(2, 0, 0, 1), "SAR", from, from.plusDays(2)).apply { stayId = "ST-3" }
        val id = repo.requestStaySearchId(search)!!.blockingGet().data!!.searchId!!
        // The cart must name the same stay and search id. Its cartKey is what the booking is made
        // from.
        val cart = repo.createStayCart(StayCreateCartRequest("ST-3", id, listOf(RoomInfoCart("R31", listOf(RateInfo(1, "FLEX")))))).blockingGet().cartKey
        val guest = StayGuestDetails("Ms", "Sara", "Alharbi", "sara@example.com", "1990-04-12", "966", "501234567", "SA")
        // This key is what the upcoming list later shows as confirmationCode.
        val key = repo.stayCreateBooking(StayCreateBookingRequest(cart, listOf(guest), null, emptyList())).blockingGet()!!.data!!.key!!
        payByCard(StayPaymentMethodActivity::class.java, PaymentFlowIntentBuilder.toStayPayment(RuntimeEnvironment.getApplication(), key))
        return key
    }

    /**
     * Keeps only the StayModel entries of the adapter's data. It throws while the adapter is
     * unset.
     */
    private fun com.elnerel.profile.profile.trips.BaseTripsFragment<*, *>.stays() = adapter!!.data.filterIsInstance<StayModel>()

    @Test
    fun upcomingStayIsCancelledAndMovesToCompleted() {
        signInThroughProfileTab()
        val key = bookStay()
        val (_, list) = trips(UPCOMING, APARTMENTS, ApartmentsUpcomingBookingFragment::class.java)
        // Stays are matched on confirmationCode, which carries the booking key.
        waitUntil { list.stays().map { it.confirmationCode } == listOf(key) }
        assertEquals("Confirmed", list.stays()[0].status)
        list.manage(R.id.tvCancelBooking)
        // The toast count is taken before confirming, so the wait below passes only on a toast
        // that comes after it.
        val toasts = ShadowToast.shownToastCount()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnAndroidThemePositive).performClick()
        // The stays list is not reloaded after a cancellation; the server's message comes as a toast.
        waitUntil { ShadowToast.shownToastCount() > toasts }
        // The completed tab is loaded afresh through trips(), so it reflects the server's state
        // after the cancellation.
        val (_, past) = trips(COMPLETED, APARTMENTS, ApartmentsPreviousBookingFragment::class.java)
        waitUntil { past.stays().map { it.confirmationCode } == listOf(key) }
        assertEquals("Cancelled", past.stays()[0].status)
    }

    @Test
    fun modifyRequestReachesSupport() {
        signInThroughProfileTab()
        val key = bookStay()
        val (home, list) = trips(UPCOMING, APARTMENTS, ApartmentsUpcomingBookingFragment::class.java)
        waitUntil { list.stays().map { it.confirmationCode } == listOf(key) }
        list.manage(R.id.tvModifyBooking)
        val modify = startNext(home, ApartmentModifyBookingActivity::class.java)
        // The booking is for 2 guests in 1 room: each picker starts from its own count.
        for ((picker, count) in listOf(R.id.modifyNoOfTravellersView to "2", R.id.modifyNoOfRoomsView to "1")) {
            val box = modify.findViewById<View>(picker).findViewById<CheckBox>(R.id.checkbox)
            // Each count is read while its checkbox is checked. The checkbox is unchecked again
            // before the next picker.
            box.shown().isChecked = true
            assertEquals(count, modify.findViewById<View>(picker).findViewById<TextView>(R.id.tvCount).shown().text.toString())
            box.isChecked = false
        }
        // The rooms counter starts below its maximum, so it can be raised.
        val rooms = modify.findViewById<View>(R.id.modifyNoOfRoomsView)
        rooms.findViewById<CheckBox>(R.id.checkbox).shown().isChecked = true
        // An enabled increment shows that the rooms counter is below its maximum.
        assertTrue(rooms.findViewById<View>(R.id.increment).shown().isEnabled)
        val notes = modify.findViewById<View>(R.id.otherNotesView)
        // The notes field is switched on by its checkbox before text is typed into it.
        notes.findViewById<CheckBox>(R.id.checkbox).shown().isChecked = true
        notes.findViewById<EditText>(R.id.editText).shown().setText("Baby cot please")
        modify.findViewById<View>(R.id.btnSend).shown().performClick()
        // The message must carry both the subject with the key and the typed note.
        waitUntil { BackendServer.outbox().any { it["subject"] == "Modification request $key" && it["text"].toString().contains("Baby cot please") } }
    }

    @Test
    fun confirmationIsResentToAnotherEmail() {
        signInThroughProfileTab()
        val key = bookStay()
        val (home, list) = trips(UPCOMING, APARTMENTS, ApartmentsUpcomingBookingFragment::class.java)
        waitUntil { list.stays().map { it.confirmationCode } == listOf(key) }
        list.manage(R.id.tvSendToAnotherMail)
        val send = startNext(home, ApartmentSendToAnotherEmailActivity::class.java)
        send.findViewById<EditText>(R.id.etEmail).shown().setText("omar@example.com")
        send.findViewById<View>(R.id.btnSend).shown().performClick()
        // The typed address must be the recipient of a confirmation message for this key.
        waitUntil { BackendServer.outbox().any { it["to"] == "omar@example.com" && it["subject"] == "Booking confirmation $key" } }
    }
}
