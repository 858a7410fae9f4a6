/*
 * Exercises the saved-travellers list and the traveller form, with one traveller already added
 * through the repository before each test. The edit test goes from the list's edit icon to the
 * form, saves, and hands the form's result code back to the list by hand. It then deletes the row
 * through the confirm dialog and checks the empty state, the button label and the repository. The
 * second test opens an empty form and switches the document type through the bottom sheet. It then
 * recreates the form and checks that the restored sheet still lists the documents and updates the
 * new form.
 */
package com.elnerel.profile

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.elnerel.Backend
import com.elnerel.closeScreens
import com.elnerel.common.MtaarApp
import com.elnerel.common.views.documentsheet.DocumentOptionSelectionBottomSheet
import com.elnerel.model.profile.Traveller
import com.elnerel.model.profile.request.ProfileRelativeRequest
import com.elnerel.profile.profile.passengers.AdditionalPassengersActivity
import com.elnerel.profile.profile.passengers.additionalPassenger.AdditionalPassengerActivity
import com.elnerel.recreated
import com.elnerel.waitUntil
import com.elnerel.shown
import com.newtravel.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.LocalDate

/** Manage saved travellers: list, edit, delete. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TravellersTest {
    /**
     * Sign-in comes before the repository call so that the traveller is added for the signed-in
     * user; the list test later waits for exactly this one row.
     */
    @Before
    fun backend() {
        Backend.fresh()
        signInSara()
        // The call the traveller form makes when a traveller is added.
        MtaarApp.repository!!.profileDataRepository.addRelative(ProfileRelativeRequest().apply {
            title = "Mr"; firstName = "Khalid"; lastName = "Alharbi"; birthDate = "1988-05-01"; email = "khalid@example.com"; phone = "+966501234568"
            residenceCountry = "SA"; passportNo = "P1122334"; passportNationality = "SA"; passportIssuingCountry = "SA"
            // Passport dates are computed from today, issued a year ago and expiring four years
            // ahead, so the record is neither expired nor future-dated whichever day the test
            // runs.
            passportIssuingDate = LocalDate.now().minusYears(1).toString(); passportExpirationDate = LocalDate.now().plusYears(4).toString()
        }).blockingGet()
    }

    @After
    fun close() = closeScreens()

    /**
     * The cast lets the waits compare the adapter's current Traveller items, such as their first
     * names, rather than the rows laid out on screen.
     */
    @Suppress("UNCHECKED_CAST")
    private fun rows(screen: Activity) = screen.findViewById<RecyclerView>(R.id.rvPassengers).adapter as BaseQuickAdapter<Traveller, *>

    @Test
    fun travellerIsEditedThenDeleted() {
        // The list activity is built without extras and loads the travellers itself, so the wait
        // below covers the backend round trip.
        val screen = Robolectric.buildActivity(AdditionalPassengersActivity::class.java).setup().get()
        waitUntil { rows(screen).data.size == 1 }
        val list = screen.findViewById<RecyclerView>(R.id.rvPassengers)
        // findViewById on the RecyclerView returns the first matching icon, which with one
        // traveller is the seeded one; it stays null until a row is laid out, hence the wait.
        waitUntil { list.findViewById<View>(R.id.ivEdit) != null }
        list.findViewById<View>(R.id.ivEdit).shown().performClick()
        // The edit icon starts the form for a result, and Robolectric only records that start, so
        // the form is built here from the recorded intent.
        val edit = shadowOf(screen).nextStartedActivityForResult
        val form = Robolectric.buildActivity(AdditionalPassengerActivity::class.java, edit.intent).setup().get()
        val first = form.findViewById<EditText>(R.id.etFirstName).shown()
        assertEquals("Khalid", first.text.toString())
        // Khalid's +966 reads beside his number, on its line
        val number = form.findViewById<View>(R.id.etPhoneNumber).shown()
        val prefix = form.findViewById<View>(R.id.sPhonePrefix).findViewById<TextView>(com.hbb20.R.id.textView_selectedCountry).shown()
        // getLocationOnScreen fills the array as [x, y], so index 1 is the view's top on screen.
        val top = { v: View -> IntArray(2).also { v.getLocationOnScreen(it) }[1] }
        // The prefix counts as on the number's line when its top falls within the field's vertical
        // span; for example, a field with top 400 and height 120 accepts tops from 400 to 520.
        assertTrue(prefix.text.toString(), prefix.text.endsWith("+966") && top(prefix) in top(number)..top(number) + number.height)
        first.setText("Khaled")
        form.findViewById<View>(R.id.tvSave).shown().performClick()
        waitUntil { form.isFinishing }
        // The result carries only the form's code and a null data intent, so the renamed first
        // name has to reach the list through the list's own reload, not through returned extras.
        shadowOf(screen).receiveResult(edit.intent, shadowOf(form).resultCode, null)
        waitUntil { rows(screen).data.map { it.firstName } == listOf("Khaled") }
        assertEquals(screen.getString(R.string.passenger_updated), ShadowToast.getTextOfLatestToast())

        // The delete icon is looked up again after the reload, because the rows have been rebound.
        waitUntil { list.findViewById<View>(R.id.ivDelete) != null }
        list.findViewById<View>(R.id.ivDelete).shown().performClick()
        // Delete asks for confirmation first, and the positive button of the most recent dialog
        // confirms it.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.positiveButton).shown().performClick()
        waitUntil { screen.findViewById<View>(R.id.rlNoPassengers).isShown }
        // the deleted traveller's row is gone from the list beside the empty state
        assertNull(list.findViewById<View>(R.id.ivDelete))
        assertEquals("Add passengers", screen.findViewById<TextView>(R.id.btnSave).shown().text.toString())
        // The repository is read directly, so the test fails if only the screen removed the row
        // while the backend still holds the traveller.
        assertTrue(MtaarApp.repository!!.profileDataRepository.getRelatives().blockingGet().isEmpty())
    }

    @Test
    fun newTravellerChoosesNationalIdByTheShownDocumentRow() {
        // Without extras the form opens for a new traveller, which is why the defaults checked
        // below are Passport and the title Mr.
        val form = Robolectric.buildActivity(AdditionalPassengerActivity::class.java).setup().get()
        assertEquals("Passport", form.findViewById<TextView>(R.id.sDocType).shown().text.toString())
        // the passport's own nationality is not sent for a traveller (the form's nationality is), so it is not shown
        assertTrue(!form.findViewById<View>(R.id.PassportView).findViewById<View>(R.id.sNationality).isShown)
        assertEquals("Mr", form.findViewById<TextView>(R.id.tvMr).shown().text.toString())
        form.findViewById<View>(R.id.sDocTypeInput).shown().performClick()
        waitUntil { form.supportFragmentManager.fragments.any { it is DocumentOptionSelectionBottomSheet } }
        // The bottom sheet is found in the activity's fragment manager, and its list lives in the
        // sheet's dialog rather than in the activity's views.
        val sheet = form.supportFragmentManager.fragments.first { it is DocumentOptionSelectionBottomSheet } as DocumentOptionSelectionBottomSheet
        val options = sheet.dialog!!.findViewById<RecyclerView>(R.id.options)
        waitUntil { options.findViewHolderForAdapterPosition(1) != null }
        // Adapter position 1 is the second document row; the assertions that follow show that it
        // selects National ID and hides the passport fields.
        options.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.container).shown().performClick()
        waitUntil { form.findViewById<View>(R.id.IDView).isShown }
        assertEquals("National ID", form.findViewById<TextView>(R.id.sDocType).shown().text.toString())
        assertTrue(!form.findViewById<View>(R.id.PassportView).isShown)
        // Opened again, then the system recreates the form (a rotation): the sheet still lists the documents, and its row chosen reaches the new form.
        form.findViewById<View>(R.id.sDocTypeInput).shown().performClick()
        waitUntil { form.supportFragmentManager.fragments.any { it is DocumentOptionSelectionBottomSheet } }
        // From here only the new instance is used. After recreation its label reads Passport
        // again, so the choice made earlier is not kept across it.
        val turned = recreated(form)
        assertEquals("Passport", turned.findViewById<TextView>(R.id.sDocType).shown().text.toString())
        // The sheet is fetched from the new form's fragment manager, where it was restored, not
        // opened again; a tap on its row must therefore reach the new activity.
        val again = (turned.supportFragmentManager.fragments.first { it is DocumentOptionSelectionBottomSheet } as DocumentOptionSelectionBottomSheet).dialog!!.findViewById<RecyclerView>(R.id.options)
        waitUntil { again.findViewHolderForAdapterPosition(1) != null }
        again.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.container).shown().performClick()
        waitUntil { turned.findViewById<View>(R.id.IDView).isShown }
        assertEquals("National ID", turned.findViewById<TextView>(R.id.sDocType).shown().text.toString())
    }
}
