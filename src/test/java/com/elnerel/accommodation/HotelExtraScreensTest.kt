/*
 * Opens hotel screens directly with hand-built intents, each under the extra key that screen
 * reads. Hotel and room data come from the hotel repository for hotel 504. Two helpers find a
 * TextView under a view by its trimmed text and make sure it is shown. They fail if no view
 * matches. Each test checks that the screen displays what its intent carried.
 */
package com.elnerel.accommodation

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.elnerel.Backend
import com.elnerel.accommodation.details.amenities.AmenitiesActivity
import com.elnerel.accommodation.details.roominfo.RoomInfoActivity
import com.elnerel.accommodation.details.streetview.StreetViewActivity
import com.elnerel.closeScreens
import com.elnerel.common.MtaarApp
import com.elnerel.model.accommodation.request.HotelSearchRequest
import com.elnerel.model.accommodation.request.RoomsRequest
import com.elnerel.model.location.LocationModel
import com.elnerel.shown
import com.google.android.gms.maps.SupportStreetViewPanoramaFragment
import com.newtravel.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.parceler.Parcels
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** The hotel extra screens nothing in the app starts, each opened with its own intent keys (HotelIntentUtils readers), on Al Balad Heritage Hotel's data. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HotelExtraScreensTest {
    @Before
    fun backend() {
        Backend.fresh()
    }

    @After
    fun close() = closeScreens()

    /**
     * A getter, so the application is read from RuntimeEnvironment on each use rather than stored.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /** The text view under [v] that reads [text], brought into sight. */
    private fun shownText(v: View, text: String?): TextView = texts(v).first { it.text.toString().trim() == text }.shown()

    /**
     * Collects TextViews depth-first. A view that is neither a TextView nor a ViewGroup adds
     * nothing.
     */
    private fun texts(v: View): List<TextView> = if (v is TextView) listOf(v)
        else (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { texts(g.getChildAt(it)) } } ?: emptyList()

    @Test
    fun amenitiesListTheHotelFacilities() {
        val facilities = MtaarApp.repository!!.hotelDataRepository.hotelDetails("hotel-504").blockingGet().data!!.facilities!!
        // The extra key is a plain string and must match the key the amenities screen reads, or
        // the screen gets no facilities.
        val intent = Intent(app, AmenitiesActivity::class.java).putParcelableArrayListExtra("AmenitiesActivity_EXTRA_HOTEL_FACILITIES", facilities)
        val a = Robolectric.buildActivity(AmenitiesActivity::class.java, intent).setup().get()
        // Guards the loop below, which would pass without checking anything for an empty list.
        assertTrue(facilities.isNotEmpty())
        // first() throws if a facility's name is not found under the amenities view, so every
        // facility must be displayed.
        facilities.forEach { shownText(a.findViewById(R.id.hotelAmenitiesView), it.name) }
    }

    @Test
    fun roomInfoShowsBedAndDescription() {
        val request = HotelSearchRequest.createLocationSearchRequest(LocationModel.newHotelLocation("1002", "Jeddah", "Saudi Arabia", "location"))
        val rooms = MtaarApp.repository!!.hotelDataRepository.hotelRoomsV4(RoomsRequest(504, null, null, request, null), 10, 0).blockingGet().data!!
        // The first group's default package's first room, wrapped with Parceler in the extra the
        // room info screen reads.
        val room = rooms.searchGroupsResults!![0].defaultPackage.rooms[0]
        val intent = Intent(app, RoomInfoActivity::class.java).putExtra("HotelIntentUtils_EXTRA_ROOM_INFO_CCONTENT", Parcels.wrap(room))
        val a = Robolectric.buildActivity(RoomInfoActivity::class.java, intent).setup().get()
        assertEquals(room.bedType, a.findViewById<TextView>(R.id.tvRoomBedType).shown().text.toString())
        // Compared after trimming, so leading or trailing whitespace in the shown description does
        // not fail the match.
        shownText(a.findViewById(R.id.tvDesc), room.roomContent!!.description)
        a.findViewById<View>(R.id.slider).shown()
    }

    @Test
    fun streetViewTakesTitleAndPlace() {
        val intent = Intent(app, StreetViewActivity::class.java).putExtra("StreetViewActivity_Extra_TITLE", "Al Balad Heritage Hotel")
            .putExtra("StreetViewActivity_Extra_LATITUDE", 21.4858f).putExtra("StreetViewActivity_Extra_LONGITUDE", 39.1925f)
        val a = Robolectric.buildActivity(StreetViewActivity::class.java, intent).setup().get()
        // Runs pending main-thread work so the fragment transactions have committed before the
        // fragment is looked up.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Al Balad Heritage Hotel", a.findViewById<Toolbar>(R.id.toolbar).shown().title.toString())
        assertTrue(a.supportFragmentManager.findFragmentById(R.id.map) is SupportStreetViewPanoramaFragment)
    }
}
