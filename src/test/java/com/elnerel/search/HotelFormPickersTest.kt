/*
 * Tests the date and rooms pickers of the hotel search form on the main screen, and hotel and stay
 * searches started from the home's tabs. Each picker round trip follows the same steps: tap the
 * form's cell, build the picker from the recorded intent, act, take its result, and return that
 * result to the main screen. The test then checks the form's text. searchFromHome answers the
 * destination picker without building it and returns the intent that Search started, which is
 * decoded back into a request.
 */
package com.elnerel.search

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.elnerel.Backend
import com.elnerel.accommodation.results.HotelSearchResultsActivity
import com.elnerel.closeScreens
import com.elnerel.common.intent.DatePickerResultIntents
import com.elnerel.common.intent.HotelIntentUtils
import com.elnerel.common.intent.LocationsSearchIntentBuilder
import com.elnerel.common.intent.StayIntentUtils
import com.elnerel.common.utils.CalendarUtils
import com.elnerel.home.HomeActivity
import com.elnerel.homeOn
import com.elnerel.main.MainActivity
import com.elnerel.model.location.LocationModel
import com.elnerel.model.location.StaysDestinationModel
import com.elnerel.screenshot
import com.elnerel.search.calendar.DatePickerActivity
import com.elnerel.search.rooms.AddRoomsActivity
import com.elnerel.shown
import com.elnerel.stay.results.StaySearchResultsActivity
import com.elnerel.waitUntil
import com.google.android.material.tabs.TabLayout
import com.newtravel.R
import org.junit.Assert.assertEquals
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

/** Pick dates and choose rooms and guests, from the hotel form of the search screen; hotel and stay searches from the home's tabs. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HotelFormPickersTest {
    @Before
    fun backend() = Backend.start()

    @After
    fun close() = closeScreens()

    /**
     * Running the main looper for 20 ms lets posted UI work finish, such as binding results or
     * redrawing the calendar, before the next read or tap.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))

    /**
     * The pair gives the activity, which starts pickers and receives their results, and the form
     * view, in which the cells are found.
     */
    private fun hotelForm(): Pair<MainActivity, View> {
        val main = Robolectric.buildActivity(MainActivity::class.java, HotelIntentUtils.toMainSearchFormHotel(RuntimeEnvironment.getApplication())).setup().get()
        idle()
        return main to main.findViewById(R.id.hotelSearchFormView)
    }

    /** Check-in stays where the form had it; tapping a later day ends the range, and Apply hands the dates to the form. */
    @Test
    fun datesPickedInTheCalendarShowOnTheForm() {
        val (main, form) = hotelForm()
        form.findViewById<View>(R.id.calenderCell).shown().performClick()
        // Tapping the calendar cell starts the date picker for a result, and the recorded intent
        // carries the form's current dates to it.
        val request = shadowOf(main).nextStartedActivityForResult
        val picker = Robolectric.buildActivity(DatePickerActivity::class.java, request.intent).setup().get()
        idle(); idle()
        val grid = picker.findViewById<RecyclerView>(R.id.calendar_recycler)
        // The last days on screen lie weeks after the preselected check-in, so they are open to booking.
        val days = (0 until grid.childCount).map { grid.getChildAt(it) }
            .filter { it.tag is Int && it.findViewById<TextView>(R.id.today_date)?.text?.isNotEmpty() == true }.sortedBy { it.tag as Int }
        // Each day is found by its position once the grid is laid out again: a tap redraws its cells.
        listOf(days[days.size - 5], days[days.size - 2]).map { it.tag as Int }.forEach { idle(); grid.findViewHolderForAdapterPosition(it)!!.itemView.shown().performClick() }
        // Apply finishes the picker with the selected range as its result.
        picker.findViewById<View>(R.id.btnHotelDone).shown().performClick()
        val result = shadowOf(picker).resultIntent
        val checkIn = DatePickerResultIntents.getRangeStart(result)!!
        val checkOut = DatePickerResultIntents.getRangeEnd(result)!!
        // The two tapped days sit three places apart in the sorted list of real dates, so the
        // range spans 3 days; for example, taps on the 20th and then the 23rd give 3.
        assertEquals(3, CalendarUtils.daysBetween(checkIn, checkOut))

        // Returning the picker's result to the main screen makes the form show the range as both
        // dates formatted and joined with " - ".
        shadowOf(main).receiveResult(request.intent, shadowOf(picker).resultCode, result)
        idle()
        assertEquals(CalendarUtils.localDateToEEEdMMM(checkIn) + " - " + CalendarUtils.localDateToEEEdMMM(checkOut),
            form.findViewById<TextView>(R.id.tvDate).shown().text.toString())
    }

    /** A second room with three adults: the form then counts two rooms and the guests of both. */
    @Test
    fun roomsAndGuestsChosenReachTheForm() {
        val (main, form) = hotelForm()
        form.findViewById<View>(R.id.roomsGuestsCell).shown().performClick()
        val request = shadowOf(main).nextStartedActivityForResult
        // The rooms picker is built from the form's request, so its first room starts with the
        // guests the form already had.
        val picker = Robolectric.buildActivity(AddRoomsActivity::class.java, request.intent).setup().get()
        idle()
        val list = picker.findViewById<RecyclerView>(R.id.rvRoomsList)
        val adapter = list.adapter as BaseQuickAdapter<*, *>
        // The form's current guests are read from that same request, so the expected total does
        // not depend on the form's defaults.
        val firstRoomGuests = HotelIntentUtils.toAddRoomGuestData(request.intent).sumOf { it.adultCount + it.childCount }
        // The add-room button belongs to the adapter's last item, so its child-click listener is
        // called directly with that position.
        adapter.onItemChildClickListener.onItemChildClick(adapter, list.findViewById<View>(R.id.btnAddRoom).shown(), adapter.itemCount - 1)
        idle()
        // Position 1 is the room just added, and one adult increment brings it to 3, so a new room
        // starts with 2 adults.
        list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.adultOptions).findViewById<View>(R.id.increment).shown().performClick()
        picker.findViewById<View>(R.id.tvDone).shown().performClick()
        val rooms = HotelIntentUtils.toAddRoomGuestData(shadowOf(picker).resultIntent)
        // drop(1) skips the first room, which leaves only the new room's adult count.
        assertEquals(listOf(3), rooms.drop(1).map { it.adultCount })

        shadowOf(main).receiveResult(request.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        idle()
        // The total is the first room's guests plus the new room's 3; for example, 2 in the first
        // room gives 5, shown together with the count of 2 rooms through guests_rooms.
        val guests = firstRoomGuests + 3
        val res = main.resources
        assertEquals(res.getString(R.string.guests_rooms, res.getQuantityString(R.plurals.numberOfGuestsHotels, guests, guests),
            res.getQuantityString(R.plurals.numberOfRooms, 2, 2)), form.findViewById<TextView>(R.id.tvNumRoomsGuest).shown().text.toString())
    }

    /** On the home's search [tab]: a destination chosen for [form] (the picker's answer [picked]), then Search; what it starts. */
    private fun searchFromHome(home: HomeActivity, tab: Int, form: Int, picked: Intent): Intent {
        val pager = home.findViewById<View>(R.id.flSearchContainer)
        // Tapping the tab's view switches the pager to that search form before its cells are
        // looked up.
        pager.findViewById<TabLayout>(R.id.tabLayout).getTabAt(tab)!!.view.shown().performClick()
        val f = pager.findViewById<View>(form)
        f.findViewById<View>(R.id.destinationCell).shown().performClick()
        // The destination picker's recorded request is answered at once with picked and is never
        // built.
        shadowOf(home).receiveResult(shadowOf(home).nextStartedActivityForResult.intent, Activity.RESULT_OK, picked)
        idle()
        f.findViewById<View>(R.id.btnSearch).shown().performClick()
        // The intent that Search started is read from nextStartedActivity, not from a result
        // request.
        return shadowOf(home).nextStartedActivity
    }

    /** A hotel search and a stay search started on the home's Hotels and Apartment tabs reach their results. */
    @Test
    fun homeHotelAndApartmentTabsSearch() {
        // homeOn supplies the home screen, and the wait makes sure the hotel form is present
        // before tab 0 is used.
        val home = homeOn()
        waitUntil { home.findViewById<View>(R.id.hotelSearchFormView) != null }
        // Tab 0 is the hotel form, answered with a hotel location in the airport-picker format.
        val hotels = searchFromHome(home, 0, R.id.hotelSearchFormView, LocationsSearchIntentBuilder.toAirportIntent(LocationModel.newHotelLocation("1001", "Riyadh", "Saudi Arabia", "location"), false))
        screenshot(home.window.decorView, "home-hotels-tab")
        assertEquals(HotelSearchResultsActivity::class.java.name, hotels.component?.className)
        assertEquals("1001", HotelIntentUtils.toHotelSearchRequest(hotels)!!.id)
        // Tab 2 is the stay form, and its destination answer uses the stay picker's own result
        // format.
        val stays = searchFromHome(home, 2, R.id.staySearchFormView, StayIntentUtils.toStayDestinationSuccess(StaysDestinationModel("Jeddah", "Saudi Arabia", "SA", "1002", 39.19f, 21.49f, "city")))
        assertEquals(StaySearchResultsActivity::class.java.name, stays.component?.className)
        assertEquals("1002", StayIntentUtils.toStaySearchRequest(stays)!!.destinationId)
    }
}
