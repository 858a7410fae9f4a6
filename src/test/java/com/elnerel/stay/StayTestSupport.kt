package com.elnerel.stay

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.elnerel.common.intent.StayIntentUtils
import com.elnerel.main.MainActivity
import com.elnerel.model.location.StaysDestinationModel
import com.elnerel.model.stay.Rooms
import com.elnerel.model.stay.StaySearchResult
import com.elnerel.model.stay.request.StaySearchRequest
import com.elnerel.search.location.StaysDestinationsActivity
import com.elnerel.shown
import com.elnerel.tapRow
import com.elnerel.startNext
import com.elnerel.stay.checkout.guestDetails.StaysGuestDetailsActivity
import com.elnerel.stay.details.StayDetailsActivity
import com.elnerel.stay.details.packagelist.StayPackageListActivity
import com.elnerel.stay.details.view.StayRoomsCountView
import com.elnerel.stay.results.StaySearchResultsActivity
import com.elnerel.waitUntil
import com.hbb20.CountryCodePicker
import com.newtravel.R
import org.joda.time.LocalDate
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDatePickerDialog
import java.time.Duration

/** The stay flow's steps as the tests take them: the Jeddah results, the Rawdah studios, a studio's cart, the guest form. */

fun jeddahResults(): StaySearchResultsActivity {
    val jeddah = StaysDestinationModel("Jeddah", "Saudi Arabia", "SA", "1002", 39.1925f, 21.4858f, "city")
    val request = StaySearchRequest.from(jeddah, Rooms.getDefault(), "SAR", LocalDate.now().plusDays(10), LocalDate.now().plusDays(12))
    val results = Robolectric.buildActivity(StaySearchResultsActivity::class.java, StayIntentUtils.toStaySearch(RuntimeEnvironment.getApplication(), request)).setup().get()
    waitUntil { shown(results).size == 2 }
    return results
}

/** Opens the destinations list from the stay form [form] of [main], taps [city] and hands the answer back to the form. */
fun pickDestination(main: MainActivity, form: View, city: String) {
    form.findViewById<View>(R.id.destinationCell).shown().performClick()
    val request = shadowOf(main).nextStartedActivityForResult
    val picker = Robolectric.buildActivity(StaysDestinationsActivity::class.java, request.intent).setup().get()
    lateinit var list: RecyclerView
    waitUntil {
        val sheet = picker.supportFragmentManager.findFragmentByTag("Destinations") as? DialogFragment
        sheet?.dialog?.findViewById<RecyclerView>(R.id.rvDestinations)?.also { list = it }?.adapter != null
    }
    tapRow(list, (list.adapter as BaseQuickAdapter<*, *>).data.indexOfFirst { (it as StaysDestinationModel).cityName == city })
    shadowOf(main).receiveResult(request.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
}

fun shown(results: StaySearchResultsActivity): List<String?> =
    (results.findViewById<RecyclerView>(R.id.rvStayResultsVertical)?.adapter as? BaseQuickAdapter<*, *>)?.data.orEmpty().map { (it as StaySearchResult.Stay).stayName }

fun <T : View> all(v: View, type: Class<T>): List<T> =
    (if (type.isInstance(v)) listOf(type.cast(v)) else emptyList()) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it), type) } } ?: emptyList())

fun open(results: StaySearchResultsActivity, name: String): StayDetailsActivity {
    tapRow(results.findViewById(R.id.rvStayResultsVertical), shown(results).indexOf(name))
    return startNext(results, StayDetailsActivity::class.java)
}

/** The text view of [root] that reads [text], brought into sight. */
fun textView(root: View, text: String): TextView = all(root, TextView::class.java).first { it.text.toString() == text }.shown()

/** Ticks the filter value titled [title] in [root] by its checkbox. */
fun tick(root: View, title: String) = (textView(root, title).parent as View).findViewById<View>(R.id.filterCheckbox).shown().performClick()

/** The VAT amount of the price summary in [root], read on the row of its "VAT" title. */
fun vat(root: View): String {
    val title = textView(root, "VAT")
    val amount = (title.parent as View).findViewById<TextView>(R.id.tvVat).shown()
    assertEquals(title.top, amount.top)
    return amount.text.toString()
}

fun texts(v: View) = all(v, TextView::class.java).filter { it.isShown }.map { it.text.toString() }

/** From the Jeddah results to the Rawdah studios' room packages, as the details screen opens them. */
fun packages(): StayPackageListActivity {
    val details = open(jeddahResults(), "Rawdah Studio Suites")
    waitUntil { details.findViewById<View>(R.id.btnSelectRooms)?.isShown == true }
    details.findViewById<View>(R.id.btnSelectRooms).shown().performClick()
    waitUntil { shadowOf(details).peekNextStartedActivity() != null }
    val packages = startNext(details, StayPackageListActivity::class.java)
    waitUntil { (packages.findViewById<RecyclerView>(R.id.rvSelectApartmentsResults)?.adapter as? BaseQuickAdapter<*, *>)?.data?.isNotEmpty() == true }
    return packages
}

/** Picks one studio in the room packages; the book bar then shows its price. */
fun chooseStudio(): StayPackageListActivity {
    val packages = packages()
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
    val row = packages.findViewById<RecyclerView>(R.id.rvSelectApartmentsResults).getChildAt(0)
    row.findViewById<StayRoomsCountView>(R.id.stayRoomsCountView).findViewById<View>(R.id.btnSelectRooms).shown().performClick()
    return packages
}

/** Books the studio chosen in [packages] by the book bar's "Book now": the cart is made and guest details open for it. */
fun cart(packages: StayPackageListActivity = chooseStudio()): StaysGuestDetailsActivity {
    textView(packages.findViewById(R.id.stayDetailsBookView), "Book now").performClick()
    waitUntil { shadowOf(packages).peekNextStartedActivity() != null }
    return startNext(packages, StaysGuestDetailsActivity::class.java)
}

fun fillGuest(guest: StaysGuestDetailsActivity, email: String) {
    waitUntil { guest.findViewById<View>(R.id.btnNext)?.isShown == true && "Rawdah Studio Suites" in texts(guest.window.decorView) }
    guest.findViewById<View>(R.id.mainTitleComponent).findViewById<View>(R.id.tvMr).shown().performClick()
    guest.findViewById<EditText>(R.id.etFirstName).shown().setText("Sara")
    guest.findViewById<EditText>(R.id.etLastName).shown().setText("Haddad")
    guest.findViewById<EditText>(R.id.etEmail).shown().setText(email)
    guest.findViewById<CountryCodePicker>(R.id.sPhonePrefix).shown().setCountryForNameCode("SA")
    guest.findViewById<EditText>(R.id.etPhoneNumber).shown().setText("501234567")
    guest.findViewById<View>(R.id.tvBirthDate).shown().performClick()
    val picker = ShadowDatePickerDialog.getLatestDialog() as DatePickerDialog
    picker.updateDate(1990, 4, 1)
    picker.getButton(DialogInterface.BUTTON_POSITIVE).shown().performClick()
    waitUntil { true }
    guest.findViewById<View>(R.id.btnNext).shown().performClick()
}
