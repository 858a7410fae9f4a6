/*
 * Robolectric tests for screens that no other screen starts, so each is opened with its own
 * intent: the e-mail frequency and support form under settings, the native privacy policy, and the
 * offer web page. The backend is reset before each test. For the support form, a real hotel
 * booking is first created through repository calls, and the backend's outbox is then checked for
 * the mail the form sends. sendSupport fills every field, sends, and waits for a toast.
 */
package com.elnerel.more

import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import backend.BackendServer
import com.elnerel.Backend
import com.elnerel.common.MtaarApp
import com.elnerel.model.accommodation.request.HotelCreateCartRequest
import com.elnerel.model.accommodation.request.HotelSearchRequest
import com.elnerel.model.accommodation.request.RoomsRequest
import com.elnerel.model.location.LocationModel
import com.elnerel.model.payment.TravellerDetails
import com.elnerel.model.payment.request.CreateBookingRequest
import com.google.android.material.textfield.TextInputLayout
import com.hbb20.CountryCodePicker
import com.elnerel.cache.PrefsManager
import com.elnerel.closeScreens
import com.elnerel.home.offer.OfferDetailsWebViewActivity
import com.elnerel.home.offer.intent.OfferDetailsIntentBuilder
import com.elnerel.more.more.email.EmailFrequencyActivity
import com.elnerel.more.settings.SettingsActivity
import com.elnerel.more.settings.reservationContactUs.ReservationContactUsActivity
import com.elnerel.profile.privacypolicy.MainCategoryView
import com.elnerel.profile.privacypolicy.PrivacyPolicyActivity
import com.elnerel.shown
import com.elnerel.startNext
import com.elnerel.waitUntil
import com.newtravel.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

/** Settings (e-mail frequency, support form), native privacy policy, offer web page: screens nothing starts, opened with their own intents. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class OrphanScreensTest {
    /**
     * Shared application context for building intents and reading resources.
     */
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun backend() {
        Backend.fresh()
    }

    @After
    fun close() = closeScreens()

    /**
     * Builds a new SettingsActivity on each call.
     */
    private fun settings() = Robolectric.buildActivity(SettingsActivity::class.java, Intent(app, SettingsActivity::class.java)).setup().get()

    @Test
    fun emailFrequencyIsKept() {
        val settings = settings()
        settings.findViewById<View>(R.id.emailFrequency).shown().performClick()
        val screen = startNext(settings, EmailFrequencyActivity::class.java)
        val group = screen.findViewById<RadioGroup>(R.id.rgSetting).shown()
        // Radio buttons follow the order of this string array: the first is checked by default,
        // and picking index 1 must store choices[1].
        val choices = app.resources.getStringArray(R.array.email_frequency_array)
        assertTrue((group.getChildAt(0) as RadioButton).isChecked)
        (group.getChildAt(1) as RadioButton).performClick()
        screen.findViewById<View>(R.id.applyBtn).shown().performClick()
        // What gets stored is the choice's text, not its index.
        assertEquals(choices[1], PrefsManager.emailFrequency)
        assertTrue(screen.isFinishing)
    }

    private fun supportForm(): ReservationContactUsActivity {
        val settings = settings()
        settings.findViewById<View>(R.id.support).shown().performClick()
        return startNext(settings, ReservationContactUsActivity::class.java)
    }

    private fun sendSupport(form: ReservationContactUsActivity, booking: String) {
        form.findViewById<EditText>(R.id.etFullName).shown().setText("Sara Ali")
        form.findViewById<EditText>(R.id.etEmail).shown().setText("sara@example.com")
        form.findViewById<CountryCodePicker>(R.id.sPhonePrefix).shown().setCountryForNameCode("SA")
        form.findViewById<EditText>(R.id.etPhoneNumber).shown().setText("501234567")
        form.findViewById<EditText>(R.id.etBookingNumber).shown().setText(booking)
        form.findViewById<EditText>(R.id.etMessage).shown().setText("Can I add breakfast?")
        form.findViewById<View>(R.id.btnSend).shown().performClick()
        // The wait ends on the first toast. The success path and the unknown-booking path each
        // show one, and their texts are asserted afterwards.
        waitUntil { ShadowToast.getTextOfLatestToast() != null }
    }

    /** A hotel booking made with the app's own calls, as HotelDetails and GuestDetails make it. */
    private fun hotelBooking(): String {
        val request = HotelSearchRequest.createLocationSearchRequest(LocationModel.newHotelLocation("1002", "Jeddah", "Saudi Arabia", "location"))
        val repo = MtaarApp.repository!!.hotelDataRepository
        // Takes the default package of the first search group from the rooms of hotel 504.
        val rooms = repo.hotelRoomsV4(RoomsRequest(504, null, null, request, null), 10, 0).blockingGet().data!!
        val pkg = rooms.searchGroupsResults!![0].defaultPackage.packageId
        // The cart is created from that package together with the rooms response's hotelReviews.
        val cart = repo.hotelCreateHotelCart(HotelCreateCartRequest(pkg, rooms.hotelReviews!!)).blockingGet().data!!.cartId
        val guest = TravellerDetails(title = "Ms", firstName = "Sara", lastName = "Ali", email = "sara@example.com", phonePrefix = "+966", phoneNumber = "501234567")
        // The booking key returned here becomes the booking number entered in the form.
        return repo.hotelCreateBooking(CreateBookingRequest(cart, pkg, 504, guest, null)).blockingGet().data!!.key!!
    }

    @Test
    fun supportMessageReachesTheTeam() {
        val key = hotelBooking()
        val form = supportForm()
        sendSupport(form, key)
        // On success the toast names the booking key and the form finishes.
        assertEquals("Thank you, our team will contact you about booking $key.", ShadowToast.getTextOfLatestToast())
        assertTrue(form.isFinishing)
        // single fails unless exactly one outgoing mail has this subject.
        val mail = BackendServer.outbox().single { it["subject"] == "Booking enquiry $key" }
        assertEquals("support@travel.example", mail["to"])
        assertEquals("Sara Ali <sara@example.com>: Can I add breakfast?", mail["text"])
    }

    @Test
    fun supportFormRefusesMissingFieldsAndUnknownBooking() {
        val form = supportForm()
        // Sending an empty form marks the booking-number field with an error and shows no toast.
        form.findViewById<View>(R.id.btnSend).shown().performClick()
        assertNotNull(form.findViewById<TextInputLayout>(R.id.etBookingNumberWrapper).shown().error)
        assertNull(ShadowToast.getTextOfLatestToast())

        // A booking number the backend does not know gets past the form's field checks. The form
        // stays open and no mail is sent.
        sendSupport(form, "HB-NOSUCH")
        assertEquals("No booking was found with this number.", ShadowToast.getTextOfLatestToast())
        assertFalse(form.isFinishing)
        assertTrue(BackendServer.outbox().isEmpty())
    }

    @Test
    fun privacyPolicyShowsExpandableCategories() {
        val screen = Robolectric.buildActivity(PrivacyPolicyActivity::class.java, Intent(app, PrivacyPolicyActivity::class.java)).setup().get()
        val card = screen.findViewById<MainCategoryView>(R.id.cat1).shown()
        assertEquals("Category one", card.binding.titleText.shown().text.toString())
        assertEquals(3, card.binding.subTitleContainer.childCount)
        val rows = card.binding.subTitleCardContainer
        // The starting visibility is recorded so the check holds whether the rows begin expanded
        // or collapsed: one tap on the title must flip it.
        val shown = rows.visibility == View.VISIBLE
        card.binding.titleContainer.shown().performClick()
        assertEquals(!shown, rows.visibility == View.VISIBLE)
    }

    @Test
    fun offerWebPageLoadsTheOfferInTheAppLanguage() {
        // Reuses the offer-details intent, with its id extra, but points it at the web-view
        // screen.
        val intent = OfferDetailsIntentBuilder.toOfferDetails(app, "FLY50").setClass(app, OfferDetailsWebViewActivity::class.java)
        val screen = Robolectric.buildActivity(OfferDetailsWebViewActivity::class.java, intent).setup().get()
        // The loaded address carries the app's language segment, the offer id and an m=true query.
        assertEquals("https://travel.example/en/travel-offers/FLY50?m=true", shadowOf(screen.findViewById<WebView>(R.id.wvContents)).lastLoadedUrl)
    }
}
