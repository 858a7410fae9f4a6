/*
 * Runs the guest details checkout step on a cart for hotel 504 in Jeddah. The helper builds the
 * cart through the hotel repository and opens the screen with it. The fill helper then types a
 * full guest with a chosen email and phone and taps Next. One test adds special requests through
 * their own screen and submits a valid guest. It then follows the hand-off to gift selection and
 * reads the booking back from the repository. It also checks that the analytics event holds no
 * personal fields. The other test submits a bad email and phone and checks the errors shown.
 */
package com.elnerel.accommodation

import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import com.elnerel.Backend
import com.elnerel.accommodation.checkout.guestDetails.GuestDetailsActivity
import com.elnerel.accommodation.checkout.special.SpecialRequestActivity
import com.elnerel.closeScreens
import com.elnerel.LoggedAnalytics
import com.elnerel.common.AlmtarCountryCodePicker
import com.elnerel.common.MtaarApp
import com.elnerel.common.gift.SelectGiftActivity
import com.elnerel.common.intent.HotelIntentUtils
import com.elnerel.common.intent.PaymentFlowIntentBuilder
import com.elnerel.common.views.TitleComponent
import com.elnerel.model.accommodation.request.HotelCreateCartRequest
import com.elnerel.model.accommodation.request.HotelSearchRequest
import com.elnerel.model.accommodation.request.RoomsRequest
import com.elnerel.model.location.LocationModel
import com.elnerel.shown
import com.elnerel.startNext
import com.elnerel.waitUntil
import com.google.android.material.textfield.TextInputLayout
import com.newtravel.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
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

/** Guest details on a cart for Al Balad Heritage Hotel (Jeddah), made with the app's own calls as HotelDetails makes it. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HotelGuestDetailsTest {
    @Before
    fun backend() {
        Backend.fresh()
    }

    @After
    fun close() = closeScreens()

    /**
     * JUnit makes a new instance for each test, so every test gets its own search request.
     * guestDetails sends the same request to the rooms call and to the screen.
     */
    private val request = HotelSearchRequest.createLocationSearchRequest(LocationModel.newHotelLocation("1002", "Jeddah", "Saudi Arabia", "location"))

    /**
     * Stops at the cart, because here the booking is created by the screen when the form is
     * submitted.
     */
    private fun guestDetails(): GuestDetailsActivity {
        val repo = MtaarApp.repository!!.hotelDataRepository
        val rooms = repo.hotelRoomsV4(RoomsRequest(504, null, null, request, null), 10, 0).blockingGet().data!!
        val pkg = rooms.searchGroupsResults!!.flatMap { listOf(it.defaultPackage) + it.packages.orEmpty() }.first().packageId
        val cart = repo.hotelCreateHotelCart(HotelCreateCartRequest(pkg, rooms.hotelReviews!!)).blockingGet().data!!.cartId
        val guest = Robolectric.buildActivity(GuestDetailsActivity::class.java,
            HotelIntentUtils.toGuestDetails(RuntimeEnvironment.getApplication(), cart, request)).setup().get()
        // The first-name field shows only after the screen has loaded the cart.
        waitUntil { guest.findViewById<EditText>(R.id.etFirstName).isShown }
        return guest
    }

    /**
     * Email and phone vary so the same steps serve both a valid and a refused submission. Tapping
     * Next at the end starts validation.
     */
    private fun fill(g: GuestDetailsActivity, email: String, phone: String) {
        g.findViewById<TitleComponent>(R.id.mainTitleComponent).shown().title = "Ms"
        g.findViewById<EditText>(R.id.etFirstName).shown().setText("Sara")
        g.findViewById<EditText>(R.id.etLastName).shown().setText("Haddad")
        g.findViewById<EditText>(R.id.etEmail).shown().setText(email)
        // Sets the phone country by its ISO code rather than by picking from the list.
        g.findViewById<AlmtarCountryCodePicker>(R.id.sPhonePrefix).shown().setCountryForNameCode("SA")
        g.findViewById<EditText>(R.id.etPhoneNumber).shown().setText(phone)
        g.findViewById<EditText>(R.id.tvBirthDate).shown().setText("1990-05-17")
        g.findViewById<View>(R.id.btnNext).shown().performClick()
    }

    /**
     * Special requests and a filled form create the booking for the guest and hand it on to the gifts on offer (SelectGiftTest
     * goes on to payment); the guest-details event sent to analytics holds no name, phone, email, nationality or birth date.
     */
    @Test
    @Config(shadows = [LoggedAnalytics::class])
    fun guestDetailsCreateBookingAndOfferGifts() {
        val g = guestDetails()
        g.findViewById<View>(R.id.btnSpecialRequest).shown().performClick()
        // The for-result intent is peeked before startNext takes it, because receiveResult below
        // needs it to match the request.
        val asked = shadowOf(g).peekNextStartedActivityForResult().intent
        val special = startNext(g, SpecialRequestActivity::class.java)
        special.findViewById<CheckBox>(R.id.specialRequest3).shown().performClick()
        special.findViewById<EditText>(R.id.etSpecialRequest).shown().setText("Quiet room please")
        special.findViewById<View>(R.id.btnNext).shown().performClick()
        // Hands the special request screen's result and data back to guest details, as the system
        // would on finishing.
        shadowOf(g).receiveResult(asked, shadowOf(special).resultCode, shadowOf(special).resultIntent)
        // the other guest's name shows only once "I am booking for someone else" is ticked
        assertFalse(g.findViewById<View>(R.id.etOthersFirstName).isShown)
        fill(g, "sara@example.com", "501234567")
        // Booking creation comes before the gift screen starts, so the test waits for the started
        // intent.
        waitUntil { shadowOf(g).peekNextStartedActivity() != null }
        val next = shadowOf(g).nextStartedActivity
        assertEquals(SelectGiftActivity::class.java.name, next.component?.className)
        assertEquals(true, PaymentFlowIntentBuilder.toPaymentGift(next)?.allAvailableGifts?.isNotEmpty())
        val key = PaymentFlowIntentBuilder.toBookingId(next)
        assertNotNull(key)
        assertEquals("1002", PaymentFlowIntentBuilder.toSearchRequest(next)?.id)
        // Reads the booking back by its key to check the guest and the special requests were
        // saved.
        val info = MtaarApp.repository!!.hotelDataRepository.requestHotelBookingV3(key).blockingGet().data!!
        assertEquals("Sara", info.travelerDetails?.firstName)
        // Compared as sets, so the order of saved requests does not matter. The ticked checkbox
        // must map to the non-smoking request.
        assertEquals(setOf(g.getString(R.string.special_request_nonsmoking_room), "Quiet room please"), info.specialRequests!!.toSet())
        // LoggedAnalytics records logged events as name and parameter pairs. The last guest
        // details event is taken.
        val sent = LoggedAnalytics.events.last { it.first == "Hotel_Guest_Details" }.second!!
        // The whole event is the failure message, so a failure shows which personal keys leaked.
        assertEquals(sent.toString(), listOf<String>(),
            listOf("First_Name", "Last_Name", "Phone_Number", "Email_Address", "Nationality", "Date_of_Birth").filter(sent::containsKey))
    }

    /** A bad e-mail and phone are refused on the form; no booking is made. */
    @Test
    fun invalidEmailAndPhoneAreRefused() {
        val g = guestDetails()
        fill(g, "sara@", "12")
        // Sleeps in real time, then runs the main looper, so any work queued for validation has
        // run before the errors are read.
        Thread.sleep(300)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertNotNull(g.findViewById<TextInputLayout>(R.id.etEmailWrapper).shown().error)
        assertEquals(g.getString(R.string.checkout_phone_wrong), g.findViewById<TextInputLayout>(R.id.etPhoneNumberWrapper).shown().error?.toString())
        // No started activity means the form did not move on to gift selection.
        assertNull(shadowOf(g).peekNextStartedActivity())
    }
}
