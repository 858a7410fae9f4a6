/*
 * Checks the two edit-search screens that results pages open for a result. The hotel test answers
 * the destination picker with another city and reads the search returned on Search. The stay test
 * first shows that an unchanged search returns no result intent. It then adds a bedroom in the
 * rooms picker, which is built from a parcelled copy of its intent, and checks that the returned
 * search carries it.
 */
package com.elnerel.search

import android.app.Activity
import android.content.Intent
import android.os.Parcel
import android.os.Looper
import android.view.View
import com.elnerel.Backend
import com.elnerel.closeScreens
import com.elnerel.common.intent.HotelIntentUtils
import com.elnerel.common.intent.LocationsSearchIntentBuilder
import com.elnerel.common.intent.StayIntentUtils
import com.elnerel.model.accommodation.request.HotelSearchRequest
import com.elnerel.model.location.LocationModel
import com.elnerel.model.location.StaysDestinationModel
import com.elnerel.model.stay.Rooms
import com.elnerel.model.stay.request.StaySearchRequest
import com.elnerel.search.edit.EditHotelSearchActivity
import com.elnerel.search.edit.stay.EditSearchActivity
import com.elnerel.search.rooms.stay.StayRoomsActivity
import com.elnerel.shown
import com.newtravel.R
import org.joda.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.time.Duration

/** Edit a hotel search, edit a stay search. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EditSearchTest {
    /**
     * The application context is used to build the edit intents.
     */
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun backend() = Backend.start()

    @After
    fun close() = closeScreens()

    /**
     * Running the main looper for 20 ms lets posted UI work, such as applying a picker's result,
     * finish before the next tap.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))

    /** The intent as another activity receives it from the system: its extras parcelled, not shared objects. */
    private fun delivered(intent: Intent): Intent {
        val parcel = Parcel.obtain()
        intent.writeToParcel(parcel, 0)
        // The read position is rewound to 0 after writing; otherwise createFromParcel would start
        // reading at the end of the data.
        parcel.setDataPosition(0)
        // The parcel is recycled once the copy has been made, because the returned intent no
        // longer needs it.
        return Intent.CREATOR.createFromParcel(parcel).also { parcel.recycle() }
    }

    /** From the results screen: another destination chosen in the picker comes back as a new search for it. */
    @Test
    fun hotelSearchEditedToAnotherCityReturnsTheNewSearch() {
        val jeddah = HotelSearchRequest.createLocationSearchRequest(LocationModel.newHotelLocation("1002", "Jeddah", "Saudi Arabia", "location"))
        val edit = Robolectric.buildActivity(EditHotelSearchActivity::class.java, HotelIntentUtils.toEditSearch(app, jeddah, false, true)).setup().get()
        edit.findViewById<View>(R.id.destinationCell).shown().performClick()
        val request = shadowOf(edit).nextStartedActivityForResult
        val riyadh = LocationModel.newHotelLocation("1001", "Riyadh", "Saudi Arabia", "location")
        // The picker's answer is built in the airport-picker result format, even though it carries
        // a hotel location.
        shadowOf(edit).receiveResult(request.intent, Activity.RESULT_OK, LocationsSearchIntentBuilder.toAirportIntent(riyadh, false))
        idle()
        edit.findViewById<View>(R.id.btnSearch).shown().performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(edit).resultCode)
        // Only the destination changes: the id becomes 1001, while the check-in date stays that of
        // the original search.
        val search = HotelIntentUtils.toHotelSearchRequest(shadowOf(edit).resultIntent)!!
        assertEquals("1001", search.id)
        assertEquals(jeddah.checkInLocalDate, search.checkInLocalDate)
    }

    private fun stayEdit(): EditSearchActivity {
        // Each call builds a fresh edit screen on the same search, with check-in three days and
        // check-out five days from today.
        val jeddah = StaysDestinationModel("Jeddah", "Saudi Arabia", "SA", "1002", 39.19f, 21.49f, "city")
        val request = StaySearchRequest.from(jeddah, Rooms(2, 0, 0, 1), "SAR", LocalDate.now().plusDays(3), LocalDate.now().plusDays(5))
        // The idle after setup lets the screen bind the request before any button is tapped.
        return Robolectric.buildActivity(EditSearchActivity::class.java, StayIntentUtils.toEditSearch(app, false, request)).setup().get().also { idle() }
    }

    /** One more bedroom chosen: the search comes back with it; a search left as it was returns nothing new. */
    @Test
    fun staySearchReturnsOnlyAChangedRequest() {
        val unchanged = stayEdit()
        unchanged.findViewById<View>(R.id.btnSearch).shown().performClick()
        // An unchanged search gives no result intent, so the caller has nothing new to run.
        assertNull(shadowOf(unchanged).resultIntent)

        val edit = stayEdit()
        edit.findViewById<View>(R.id.tvRooms).shown().performClick()
        val request = shadowOf(edit).nextStartedActivityForResult
        // The rooms screen gets the parcelled copy, so any change it makes to its extras cannot
        // reach objects the edit screen still holds.
        val rooms = Robolectric.buildActivity(StayRoomsActivity::class.java, delivered(request.intent)).setup().get()
        rooms.findViewById<View>(R.id.bedRoomsOptions).findViewById<View>(R.id.increment).shown().performClick()
        rooms.findViewById<View>(R.id.btnDone).shown().performClick()
        // The rooms screen's code and intent are delivered to the edit screen by hand.
        shadowOf(edit).receiveResult(request.intent, shadowOf(rooms).resultCode, shadowOf(rooms).resultIntent)
        idle()
        edit.findViewById<View>(R.id.btnSearch).shown().performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(edit).resultCode)
        val search = StayIntentUtils.toStaySearchRequest(shadowOf(edit).resultIntent)!!
        // One bedroom increment gives 2, so the search started with 1 bedroom. The destination id
        // shows that the rest of the search is kept.
        assertEquals(2, search.rooms.bedRooms)
        assertEquals("1002", search.destinationId)
    }
}
