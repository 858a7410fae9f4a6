package com.elnerel.payment

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import com.chad.library.adapter.base.BaseQuickAdapter
import com.elnerel.cardForm
import com.elnerel.common.intent.PaymentFlowIntentBuilder
import com.elnerel.common.intent.StayIntentUtils
import com.elnerel.model.location.StaysDestinationModel
import com.elnerel.model.stay.Rooms
import com.elnerel.model.stay.StaySearchResult
import com.elnerel.model.stay.request.StaySearchRequest
import com.elnerel.paymentInfo
import com.elnerel.payWithCard
import com.elnerel.startNext
import com.elnerel.stay.checkout.guestDetails.StaysGuestDetailsActivity
import com.elnerel.stay.checkout.paymentMethod.StayPaymentMethodActivity
import com.elnerel.stay.confirmation.StaysConfirmationActivity
import com.elnerel.stay.details.StayDetailsActivity
import com.elnerel.stay.details.packagelist.StayPackageListActivity
import com.elnerel.stay.details.view.StayRoomsCountView
import com.elnerel.stay.results.StaySearchResultsActivity
import com.elnerel.waitUntil
import com.elnerel.waitWithClock
import com.hbb20.CountryCodePicker
import com.newtravel.R
import org.joda.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDatePickerDialog
import java.time.Duration

/** The stay payment screen pays a stay booked in the app and opens its confirmation. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h2400dp")
class StayPaymentTest {
    @Before
    fun backend() = freshStart()

    /** Jeddah results → Rawdah Studio Suites → one studio → guest details sent: the payment intent the guest screen starts. */
    private fun book(): android.content.Intent {
        val jeddah = StaysDestinationModel("Jeddah", "Saudi Arabia", "SA", "1002", 39.1925f, 21.4858f, "city")
        val request = StaySearchRequest.from(jeddah, Rooms.getDefault(), "SAR", LocalDate.now().plusDays(10), LocalDate.now().plusDays(12))
        val results = Robolectric.buildActivity(StaySearchResultsActivity::class.java, StayIntentUtils.toStaySearch(RuntimeEnvironment.getApplication(), request)).setup().get()
        val list = results.findViewById<RecyclerView>(R.id.rvStayResultsVertical)
        val names = { (list?.adapter as? BaseQuickAdapter<*, *>)?.data.orEmpty().map { (it as StaySearchResult.Stay).stayName } }
        waitUntil { names().size == 2 }
        val adapter = list.adapter as BaseQuickAdapter<*, *>
        adapter.onItemClickListener.onItemClick(adapter, list, names().indexOf("Rawdah Studio Suites"))
        val details = startNext(results, StayDetailsActivity::class.java)
        waitUntil { details.findViewById<View>(R.id.btnSelectRooms)?.isShown == true }
        details.findViewById<View>(R.id.btnSelectRooms).performClick()
        waitUntil { shadowOf(details).peekNextStartedActivity() != null }
        val packages = startNext(details, StayPackageListActivity::class.java)
        waitUntil { (packages.findViewById<RecyclerView>(R.id.rvSelectApartmentsResults)?.adapter as? BaseQuickAdapter<*, *>)?.data?.isNotEmpty() == true }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        val row = packages.findViewById<RecyclerView>(R.id.rvSelectApartmentsResults).getChildAt(0)
        row.findViewById<StayRoomsCountView>(R.id.stayRoomsCountView).findViewById<View>(R.id.btnSelectRooms).performClick()
        packages.findViewById<View>(R.id.stayDetailsBookView).findViewById<View>(R.id.btnSelectRooms).performClick()
        waitUntil { shadowOf(packages).peekNextStartedActivity() != null }
        val guest = startNext(packages, StaysGuestDetailsActivity::class.java)
        waitUntil { guest.findViewById<View>(R.id.btnNext)?.isShown == true }
        guest.findViewById<View>(R.id.mainTitleComponent).findViewById<View>(R.id.tvMr).performClick()
        guest.findViewById<EditText>(R.id.etFirstName).setText("Sara")
        guest.findViewById<EditText>(R.id.etLastName).setText("Haddad")
        guest.findViewById<EditText>(R.id.etEmail).setText("sara@example.com")
        guest.findViewById<CountryCodePicker>(R.id.sPhonePrefix).setCountryForNameCode("SA")
        guest.findViewById<EditText>(R.id.etPhoneNumber).setText("501234567")
        guest.findViewById<View>(R.id.tvBirthDate).performClick()
        val picker = ShadowDatePickerDialog.getLatestDialog() as DatePickerDialog
        picker.updateDate(1990, 4, 1)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { true }
        guest.findViewById<View>(R.id.btnNext).performClick()
        waitUntil { shadowOf(guest).peekNextStartedActivity() != null }
        return shadowOf(guest).nextStartedActivity
    }

    @Test
    fun paidCardOpensStayConfirmation() {
        BackendServer.setGatewayPays(true)
        val intent = book()
        val key = PaymentFlowIntentBuilder.toBookingId(intent)
        val pay = Robolectric.buildActivity(StayPaymentMethodActivity::class.java, intent).setup().get()
        waitUntil { pay.paymentOptionsView?.isCreditCardSelected() == true }
        payWithCard(cardForm(pay), "SARA HADDAD")
        waitWithClock { shadowOf(pay).peekNextStartedActivity() != null }
        val next = shadowOf(pay).nextStartedActivity
        assertEquals(StaysConfirmationActivity::class.java.name, next.component?.className)
        assertEquals(key, PaymentFlowIntentBuilder.toBookingId(next))
        assertTrue(paymentInfo(pay).isBookingPaid)
    }
}
