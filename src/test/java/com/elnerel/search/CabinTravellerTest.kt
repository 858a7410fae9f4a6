/*
 * Opens the passengers picker and the cabin picker from the flight form on the home screen. It
 * checks each answer twice: decoded from the picker's result intent, and as the text the form then
 * shows. The pick helper does the round trip that Robolectric needs: tap the cell, build the
 * picker from the recorded intent, act on it, tap Done, and return its code and intent to the
 * home.
 */
package com.elnerel.search

import android.os.Looper
import android.view.View
import android.widget.TextView
import com.elnerel.Backend
import com.elnerel.common.intent.FlightIntentUtils
import com.elnerel.home.HomeActivity
import com.elnerel.model.flight.PassengersModel
import com.elnerel.search.passenger.CabinClass
import com.elnerel.search.passenger.CabinTravellerActivity
import com.elnerel.shown
import com.elnerel.waitUntil
import com.newtravel.R
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.time.Duration

/** Choose passengers and cabin class, from the flight form on the home screen. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CabinTravellerTest {
    @Before
    fun backend() = Backend.start()

    /** Opens the picker from the home form's [cell], lets [choose] work on it and hands its answer back to the home. */
    private fun pick(home: HomeActivity, cell: Int, choose: (CabinTravellerActivity) -> Unit): CabinTravellerActivity {
        // The cell starts the picker for a result; Robolectric only records the start, so the
        // picker is built from the recorded intent.
        home.findViewById<View>(cell).shown().performClick()
        val request = shadowOf(home).nextStartedActivityForResult
        val picker = Robolectric.buildActivity(CabinTravellerActivity::class.java, request.intent).setup().get()
        choose(picker)
        picker.findViewById<View>(R.id.doneButton).shown().performClick()
        // The picker's result is delivered to the home by hand, with both its code and its intent.
        shadowOf(home).receiveResult(request.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        // Running the main looper for 20 ms lets the home apply the result, so the form's text is
        // updated before the caller reads it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        return picker
    }

    @Test
    fun passengersAndCabinChosenShowOnTheForm() {
        val home = Robolectric.buildActivity(HomeActivity::class.java, HomeActivity.getIntent(RuntimeEnvironment.getApplication())).setup().get()
        waitUntil { home.findViewById<View>(R.id.tvPassengers) != null }

        val travellers = pick(home, R.id.tvPassengers) {
            it.findViewById<View>(R.id.adultOptions).findViewById<View>(R.id.increment).shown().performClick()
            it.findViewById<View>(R.id.childOptions).findViewById<View>(R.id.increment).shown().performClick()
        }
        // toAddPassengers fills this model from the intent. Starting from zeros means the counts
        // come only from the picker: one adult increment gives 2, so the picker starts at 1 adult,
        // and one child increment gives 1.
        val passengers = PassengersModel(0, 0, 0, 0)
        FlightIntentUtils.toAddPassengers(shadowOf(travellers).resultIntent, passengers)
        assertEquals(2, passengers.adultsCount)
        assertEquals(1, passengers.childrenCount)
        // Two adults and one child make 3, so the label is the plural string chosen for 3.
        assertEquals(home.resources.getQuantityString(R.plurals.numberOfPassengers, 3, 3), home.findViewById<TextView>(R.id.tvPassengers).shown().text.toString())

        val cabin = pick(home, R.id.tvCabinType) { it.findViewById<View>(R.id.btnBusiness).shown().performClick() }
        // Called with a null model, the same method's return value is the cabin class read from
        // the intent.
        assertEquals(CabinClass.BUSINESS, FlightIntentUtils.toAddPassengers(shadowOf(cabin).resultIntent, null))
        assertEquals(CabinClass.BUSINESS.getName(home), home.findViewById<TextView>(R.id.tvCabinType).shown().text.toString())
    }
}
