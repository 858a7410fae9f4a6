/*
 * Drives the hotel confirmation screen and the price-guarantee flow it opens, under Robolectric.
 * The confirmation helper books through the hotel repository in the same order the booking flow
 * does: rooms, first package, cart, then booking. It then opens the confirmation screen with the
 * booking key, using the payment flow's intent builder. One test reads the booking number,
 * guarantee card and points, then follows the pay button to payment. The other walks from the
 * guarantee card through its terms and form, submits a claim with a bad link and then a good one,
 * and checks the mail the backend records.
 */
package com.elnerel.accommodation

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import backend.BackendServer
import com.canhub.cropper.CropImage
import com.elnerel.Backend
import com.elnerel.accommodation.checkout.paymentMethod.PaymentMethodActivity
import com.elnerel.accommodation.confirmation.ConfirmationActivity
import com.elnerel.accommodation.guarantee.form.GuaranteeFormActivity
import com.elnerel.accommodation.guarantee.terms.GuaranteeTermsActivity
import com.elnerel.closeScreens
import com.elnerel.common.MtaarApp
import com.elnerel.common.intent.HotelIntentUtils
import com.elnerel.common.intent.PaymentFlowIntentBuilder
import com.elnerel.model.accommodation.request.HotelCreateCartRequest
import com.elnerel.model.accommodation.request.HotelSearchRequest
import com.elnerel.model.accommodation.request.RoomsRequest
import com.elnerel.model.location.LocationModel
import com.elnerel.model.payment.TravellerDetails
import com.elnerel.model.payment.request.CreateBookingRequest
import com.elnerel.screenshot
import com.elnerel.shown
import com.elnerel.startNext
import com.elnerel.waitUntil
import com.google.android.material.textfield.TextInputLayout
import com.newtravel.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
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
import java.io.File

/** Confirmation and price guarantee for an unpaid booking at Al Balad Heritage Hotel (Jeddah), made with the app's own calls. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HotelConfirmationTest {
    @Before
    fun backend() {
        // Runs before each test, and the helper below creates a new cart and booking every time,
        // so each test reads its own booking key.
        Backend.fresh()
    }

    /**
     * Runs after every test, whether it passed or failed.
     */
    @After
    fun close() = closeScreens()

    /** A booking as HotelDetails and GuestDetails make it, then the confirmation from the app's intent builder. */
    private fun confirmation(): Pair<String, ConfirmationActivity> {
        // Only the location is given here. The rooms call below reuses this request, so rooms and
        // dates come from createLocationSearchRequest's defaults.
        val request = HotelSearchRequest.createLocationSearchRequest(LocationModel.newHotelLocation("1002", "Jeddah", "Saudi Arabia", "location"))
        val repo = MtaarApp.repository!!.hotelDataRepository
        // blockingGet waits for the repository's single, so the test runs in order. The `!!` fails
        // the test at once if the response has no data.
        val rooms = repo.hotelRoomsV4(RoomsRequest(504, null, null, request, null), 10, 0).blockingGet().data!!
        // Each search group gives its default package followed by its other packages, and first()
        // takes the first group's default package. It throws if there are no groups.
        val pkg = rooms.searchGroupsResults!!.flatMap { listOf(it.defaultPackage) + it.packages.orEmpty() }.first().packageId
        // The cart needs both the chosen package id and the hotel reviews object from the same
        // rooms response.
        val cart = repo.hotelCreateHotelCart(HotelCreateCartRequest(pkg, rooms.hotelReviews!!)).blockingGet().data!!.cartId
        val guest = TravellerDetails(title = "Ms", firstName = "Sara", lastName = "Haddad", email = "sara@example.com", phonePrefix = "+966", phoneNumber = "501234567")
        // The key returned here is what the screen must show as the booking number and what
        // payment must receive.
        val key = repo.hotelCreateBooking(CreateBookingRequest(cart, pkg, 504, guest, null)).blockingGet().data!!.key!!
        val c = Robolectric.buildActivity(ConfirmationActivity::class.java,
            PaymentFlowIntentBuilder.toHotelConfirmation(RuntimeEnvironment.getApplication(), key, false, true)).setup().get()
        // Fields are read only after the container is shown, so assertions do not run against a
        // screen that has not loaded yet.
        waitUntil { c.findViewById<View>(R.id.svContainer).isShown }
        return key to c
    }

    /** The confirmation shows the booking number and the unpaid booking's pay button reopens payment for it. */
    @Test
    fun confirmationShowsBookingAndRetriesPayment() {
        val (key, c) = confirmation()
        assertEquals(key, c.findViewById<TextView>(R.id.confirmationConfNum).shown().text.toString())
        assertEquals(c.getString(R.string.price_guarantee), c.findViewById<View>(R.id.priceGuarantee).shown().findViewById<TextView>(R.id.tvGuarantee).shown().text.toString())
        // The expected points are fixed by the backend data for this booking.
        assertEquals("33 points", c.findViewById<TextView>(R.id.tvGiftPoints).shown().text.toString())
        screenshot(c.window.decorView, "hotel-confirmation")
        c.findViewById<View>(R.id.btnPayNow).shown().performClick()
        // nextStartedActivity removes the recorded intent, so it can be checked only once.
        val next = shadowOf(c).nextStartedActivity
        assertEquals(PaymentMethodActivity::class.java.name, next.component?.className)
        // The payment screen must get the same booking key, so that retrying pays this unpaid
        // booking.
        assertEquals(key, PaymentFlowIntentBuilder.toBookingId(next))
    }

    /** The guarantee card opens the terms, then the form; a bad link is refused, a full claim is sent for the booking. */
    @Test
    fun priceGuaranteeClaimIsSent() {
        val (key, c) = confirmation()
        c.findViewById<View>(R.id.priceGuarantee).shown().performClick()
        // startNext starts the activity the previous click recorded and returns it for the next
        // steps.
        val terms = startNext(c, GuaranteeTermsActivity::class.java)
        // The terms text arrives after the screen opens, so the test waits for it before going on
        // to the form.
        waitUntil { terms.findViewById<TextView>(R.id.tvGuaranteeTerms).text.contains("Price guarantee") }
        terms.findViewById<View>(R.id.btnFillForm).shown().performClick()
        val form = startNext(terms, GuaranteeFormActivity::class.java)
        // The form gets the booking key through its intent, so the confirmation-ID field it would
        // otherwise ask for stays hidden.
        assertEquals(key, HotelIntentUtils.toGuaranteeFormConfirmationID(form.intent))
        assertFalse(form.findViewById<View>(R.id.tilConfirmationID).isShown)

        form.findViewById<EditText>(R.id.etName).shown().setText("Sara Haddad")
        form.findViewById<EditText>(R.id.etEmail).shown().setText("sara@example.com")
        form.findViewById<EditText>(R.id.etCompetitorName).shown().setText("Other Travel")
        // Deliberately not a URL, so that the first submit fails on the competitor link at the
        // check below.
        form.findViewById<EditText>(R.id.etCompetitorLink).shown().setText("not a link")
        // The image cropper's result: the form compresses the cropped screenshot and shows it.
        val shot = File.createTempFile("offer", ".jpg").apply { outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) } }
        // The upload tap starts the cropper for a result. The next two lines feed that intent back
        // with a crop result pointing at the 40 by 30 JPEG written above.
        form.findViewById<View>(R.id.rlUploadImg).shown().performClick()
        val crop = shadowOf(form).nextStartedActivityForResult.intent
        shadowOf(form).receiveResult(crop, Activity.RESULT_OK, Intent().putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT, CropImage.ActivityResult(null, Uri.fromFile(shot), null, floatArrayOf(), null, 0, null, 1)))
        // One child in the upload row means the single cropped image was added as a thumbnail.
        assertEquals(1, form.findViewById<ViewGroup>(R.id.fbUploadImg).childCount)
        form.findViewById<View>(R.id.btnSubmit).shown().performClick()
        // Runs the posted main-thread work so that the link error is set before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull(form.findViewById<TextInputLayout>(R.id.tilCompetitorLink).error)

        form.findViewById<EditText>(R.id.etCompetitorLink).shown().setText("https://other.example/al-balad")
        form.findViewById<View>(R.id.btnSubmit).shown().performClick()
        // The valid link lets the claim go through. The backend's outbox then holds a mail whose
        // subject starts with the claim prefix, and the test polls until it appears.
        waitUntil { BackendServer.outbox().any { it["subject"].toString().startsWith("Price guarantee PG-") } }
        assertTrue(BackendServer.outbox().any { it["text"].toString().contains(key) })
    }
}
