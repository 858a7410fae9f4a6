/*
 * Follows web links from SplashActivity to the screen that HomeActivity opens for them, then
 * checks what that screen's intent carries. The links covered are offer, hotel rooms, airport
 * route and property details. A property link with past dates must show a dialog first.
 * Confirmation and apartment-location links must open nothing beyond home. A profile link must
 * lead to sign-in, and other links to a VIEW intent. open builds a fresh splash for each link and
 * returns its HomeActivity. next then takes the single intent that home started, or null if it
 * started none.
 */
package com.elnerel.start

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.elnerel.Backend
import com.elnerel.accommodation.details.hotelDetails.HotelDetailsActivity
import com.elnerel.closeScreens
import com.elnerel.common.intent.FlightIntentUtils
import com.elnerel.common.intent.HotelIntentUtils
import com.elnerel.common.intent.StayIntentUtils
import com.elnerel.flight.result.FlightSearchResultsActivity
import com.elnerel.home.HomeActivity
import com.elnerel.home.offer.OfferDetailsActivity
import com.elnerel.home.offer.intent.OfferDetailsIntentBuilder
import com.elnerel.profile.authorization.UserManager
import com.elnerel.profile.authorization.auth.AuthFragment
import com.elnerel.splash.SplashActivity
import com.elnerel.stay.details.StayDetailsActivity
import com.elnerel.stay.domain.util.StaysUtils
import com.elnerel.shown
import com.elnerel.startNext
import com.elnerel.waitUntil
import com.newtravel.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/** A web link opened with the app goes through the splash and the home screen to the screen it names. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DeepLinkTest {
    @Before
    fun backend() = Backend.start()

    @After
    fun close() = closeScreens()

    /** Opens [link] as the system would (VIEW on the splash) and returns the home screen the splash went on to. */
    private fun open(link: String): HomeActivity {
        val splash = Robolectric.buildActivity(SplashActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup().get()
        // peek leaves the splash's started intent queued, so startNext can still take it to build
        // the home screen.
        waitUntil { shadowOf(splash).peekNextStartedActivity() != null }
        return startNext(splash, HomeActivity::class.java)
    }

    /**
     * This takes the next started intent off home's queue, and returns null when home started
     * nothing.
     */
    private fun next(home: HomeActivity) = shadowOf(home).nextStartedActivity

    @Test
    fun offerLinkOpensOfferDetails() {
        val intent = next(open("https://travel.example/en/offers/FLY50"))
        assertEquals(OfferDetailsActivity::class.java.name, intent.component?.className)
        assertEquals("FLY50", OfferDetailsIntentBuilder.toOfferDetails(intent))
    }

    @Test
    fun roomsAirportAndPropertyLinksOpenTheirScreens() {
        val hotel = next(open("https://travel.example/en/hotels/rooms/hotel-504"))
        assertEquals(HotelDetailsActivity::class.java.name, hotel.component?.className)
        assertEquals("hotel-504", HotelIntentUtils.toHotelKey(hotel))
        // The rooms link carries no dates or guests, yet the request holds 2 guests and a
        // one-night stay.
        val stay = HotelIntentUtils.toSearchRequest(hotel)!!
        assertEquals(2, stay.guestCount)
        assertEquals(stay.checkInDate.plusDays(1), stay.checkOutDate)

        val flight = next(open("https://travel.example/en/flights/airport/RUH/JED"))
        assertEquals(FlightSearchResultsActivity::class.java.name, flight.component?.className)
        val request = FlightIntentUtils.toFlightSearchRequest(flight)!!
        // A link with two airport codes gives a single leg from the first code to the second.
        assertEquals(1, request.legs!!.size)
        assertEquals("RUH", request.legs!!.first()!!.originCode)
        assertEquals("JED", request.legs!!.first()!!.destinationCode)

        // Dates built from apartmentsDefaultStartDate keep this link valid whenever the test runs,
        // unlike the fixed past dates in the next test.
        val checkIn = StaysUtils.apartmentsDefaultStartDate.plusDays(10)
        // This link sets a three-night stay and three adults; the test checks the check-in date
        // and the adult count it hands on.
        val apartment = next(open("https://travel.example/en/property-details/apt-7?checkin=$checkIn&checkout=${checkIn.plusDays(3)}&adults=3"))
        assertEquals(StayDetailsActivity::class.java.name, apartment.component?.className)
        assertEquals("apt-7", StayIntentUtils.toStayDetailsProfileKey(apartment))
        val data = StayIntentUtils.toStayDetailsData(apartment)!!
        assertEquals(checkIn, data.checkInDateObj)
        assertEquals(3, data.rooms.adult)
    }

    @Test
    fun pastStayDatesAskFirstThenOpenLaterDates() {
        val home = open("https://travel.example/en/property-details/apt-7?checkin=2020-01-01&checkout=2020-01-03")
        // No screen starts until the dialog is answered.
        assertNull(shadowOf(home).peekNextStartedActivity())
        val dialog = ShadowDialog.getShownDialogs().first { it is AlertDialog }
        // Accepting the dialog opens the details with check-in 7 days after
        // apartmentsDefaultStartDate, not the link's date.
        dialog.findViewById<View>(R.id.btnPositive).shown().performClick()
        val data = StayIntentUtils.toStayDetailsData(next(home))!!
        assertEquals(StaysUtils.apartmentsDefaultStartDate.plusDays(7), data.checkInDateObj)
    }

    /** Links whose product is none the app books from them (no hotel, flight or apartments confirmation; no apartments search) open the home screen alone. */
    @Test
    fun confirmationAndLocationLinksOfOtherProductsOpenOnlyTheHomeScreen() {
        // Each open builds a new splash and home, so a null result means that home started
        // nothing.
        assertNull(next(open("https://travel.example/en/booking/confirmation/ABC123")))
        assertNull(next(open("https://travel.example/en/apartments/location/Riyadh/1001")))
    }

    @Test
    fun profileLinkOpensSignInAndOtherWebLinksACustomTab() {
        // Signing out makes the profile link show AuthFragment in the home container rather than a
        // profile.
        UserManager.getInstance().logOut()
        val home = open("https://travel.example/en/profile")
        waitUntil { home.supportFragmentManager.findFragmentById(R.id.flHomeContainer) is AuthFragment }

        // Any other link is handed on as ACTION_VIEW with the same URI unchanged.
        val tab = next(open("https://travel.example/en/blog/summer-in-abha"))
        assertEquals(Intent.ACTION_VIEW, tab.action)
        assertEquals("https://travel.example/en/blog/summer-in-abha", tab.dataString)
    }
}
