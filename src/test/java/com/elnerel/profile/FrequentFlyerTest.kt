/*
 * Drives the frequent-flyer screen end to end under Robolectric, against a reset backend with the
 * test user signed in. The activity opens on the add form. The airline field opens a dialog
 * fragment whose list supplies the airline, and saving switches the container to the list
 * fragment. Each step waits on a condition instead of sleeping. Stored numbers are read back
 * through the repository, so the backend is checked as well as the screen. Deleting the only entry
 * brings the add form back.
 */
package com.elnerel.profile

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.elnerel.Backend
import com.elnerel.common.MtaarApp
import com.elnerel.profile.profile.ffp.FFPActivity
import com.elnerel.profile.profile.ffp.fragment.AddFFPFragment
import com.elnerel.profile.profile.ffp.fragment.FFPListFragment
import com.elnerel.waitUntil
import com.elnerel.shown
import com.newtravel.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/** Manage frequent-flyer numbers: add from the airline sheet, list, delete. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FrequentFlyerTest {
    /**
     * Runs before each test, so every test starts from the reset backend with a signed-in session.
     */
    @Before
    fun backend() {
        Backend.fresh()
        signInSara()
    }

    /**
     * Returns whichever fragment now fills flContainer. It is null until the activity attaches
     * one, which is why callers wait on it.
     */
    private fun FFPActivity.current() = supportFragmentManager.findFragmentById(R.id.flContainer)

    /**
     * Reads the numbers back through the repository with a blocking call, so the assertions see
     * the backend's state. orEmpty turns a null answer into an empty list.
     */
    private fun saved() = MtaarApp.repository!!.profileDataRepository.getUserFFP().blockingGet().orEmpty()

    @Test
    fun numberIsAddedListedAndDeleted() {
        val screen = Robolectric.buildActivity(FFPActivity::class.java, FFPActivity.getIntent(RuntimeEnvironment.getApplication())).setup().get()
        // The view check matters: the fragment can be attached before its view exists, and
        // requireView below would throw.
        waitUntil { screen.current() is AddFFPFragment && screen.current()!!.view != null }
        val form = screen.current()!!
        form.requireView().findViewById<View>(R.id.etAirline).shown().performClick()
        waitUntil { form.childFragmentManager.fragments.any { it is DialogFragment } }
        // The sheet is a dialog, so its views live in the dialog window's decor view, not in the
        // form's view tree.
        val sheet = (form.childFragmentManager.fragments.first { it is DialogFragment } as DialogFragment).dialog!!.window!!.decorView
        val airlines = sheet.findViewById<RecyclerView>(R.id.rvAirlines)
        waitUntil { airlines.childCount > 0 }
        airlines.getChildAt(0).findViewById<View>(R.id.optionView).shown().performClick()
        assertEquals("SV - Saudia", form.requireView().findViewById<TextView>(R.id.etAirline).shown().text.toString())
        form.requireView().findViewById<EditText>(R.id.etFlyerNumber).shown().setText("SV123456")
        form.requireView().findViewById<View>(R.id.btnSave).shown().performClick()

        // Saving replaces the form with the list, so the old form reference is not used after
        // this.
        waitUntil { screen.current() is FFPListFragment && screen.current()!!.view != null }
        val list = screen.current()!!.requireView().findViewById<RecyclerView>(R.id.rvFFP)
        // The item count and the laid-out children are waited for separately. The adapter can
        // report the item before the RecyclerView has created a row for getChildAt.
        waitUntil { list.adapter?.itemCount == 1 }
        waitUntil { list.childCount > 0 }
        assertEquals("SV123456", list.getChildAt(0).findViewById<TextView>(R.id.tvFlyerNumber).shown().text.toString())
        assertEquals(listOf("SV123456"), saved().map { it.flyerNumber })

        list.getChildAt(0).findViewById<View>(R.id.ivDelete).shown().performClick()
        // The delete confirmation is a plain dialog, found through Robolectric's record of the
        // latest one shown.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnDelete).shown().performClick()
        waitUntil { screen.current() is AddFFPFragment }
        // With the last number removed, the screen falls back to the add form, and the store must
        // be empty too.
        assertTrue(saved().isEmpty())
    }
}
