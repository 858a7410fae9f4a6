package com.elnerel.search

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.elnerel.Backend
import com.elnerel.common.intent.DatePickerResultIntents
import com.elnerel.common.intent.HotelIntentUtils
import com.elnerel.common.utils.CalendarUtils
import com.elnerel.main.MainActivity
import com.elnerel.search.calendar.DatePickerActivity
import com.elnerel.search.rooms.AddRoomsActivity
import com.newtravel.R
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.time.Duration

/** C3 pick dates and C4 choose rooms and guests, from the hotel form of the search screen. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h2400dp")
class HotelFormPickersTest {
    @Before
    fun backend() = Backend.start()

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))

    private fun hotelForm(): Pair<MainActivity, View> {
        val main = Robolectric.buildActivity(MainActivity::class.java, HotelIntentUtils.toMainSearchFormHotel(RuntimeEnvironment.getApplication())).setup().get()
        idle()
        return main to main.findViewById(R.id.hotelSearchFormView)
    }

    /** Check-in stays where the form had it; tapping a later day ends the range, and Apply hands the dates to the form. */
    @Test
    fun datesPickedInTheCalendarShowOnTheForm() {
        val (main, form) = hotelForm()
        form.findViewById<View>(R.id.calenderCell).performClick()
        val request = shadowOf(main).nextStartedActivityForResult
        val picker = Robolectric.buildActivity(DatePickerActivity::class.java, request.intent).setup().get()
        idle(); idle()
        val grid = picker.findViewById<RecyclerView>(R.id.calendar_recycler)
        // The last days on screen lie weeks after the preselected check-in, so they are open to booking.
        val days = (0 until grid.childCount).map { grid.getChildAt(it) }
            .filter { it.tag is Int && it.findViewById<TextView>(R.id.today_date)?.text?.isNotEmpty() == true }.sortedBy { it.tag as Int }
        days[days.size - 5].performClick()
        days[days.size - 2].performClick()
        picker.findViewById<View>(R.id.btnHotelDone).performClick()
        val result = shadowOf(picker).resultIntent
        val checkIn = DatePickerResultIntents.getRangeStart(result)!!
        val checkOut = DatePickerResultIntents.getRangeEnd(result)!!
        assertEquals(3, CalendarUtils.daysBetween(checkIn, checkOut))

        shadowOf(main).receiveResult(request.intent, shadowOf(picker).resultCode, result)
        idle()
        assertEquals(CalendarUtils.localDateToEEEdMMM(checkIn) + " - " + CalendarUtils.localDateToEEEdMMM(checkOut),
            form.findViewById<TextView>(R.id.tvDate).text.toString())
    }

    /** A second room with three adults: the form then counts two rooms and the guests of both. */
    @Test
    fun roomsAndGuestsChosenReachTheForm() {
        val (main, form) = hotelForm()
        form.findViewById<View>(R.id.roomsGuestsCell).performClick()
        val request = shadowOf(main).nextStartedActivityForResult
        val picker = Robolectric.buildActivity(AddRoomsActivity::class.java, request.intent).setup().get()
        idle()
        val list = picker.findViewById<RecyclerView>(R.id.rvRoomsList)
        val adapter = list.adapter as BaseQuickAdapter<*, *>
        val firstRoomGuests = HotelIntentUtils.toAddRoomGuestData(request.intent).sumOf { it.adultCount + it.childCount }
        adapter.onItemChildClickListener.onItemChildClick(adapter, list.findViewById(R.id.btnAddRoom), adapter.itemCount - 1)
        idle()
        list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.adultOptions).findViewById<View>(R.id.increment).performClick()
        picker.findViewById<View>(R.id.tvDone).performClick()
        val rooms = HotelIntentUtils.toAddRoomGuestData(shadowOf(picker).resultIntent)
        assertEquals(listOf(3), rooms.drop(1).map { it.adultCount })

        shadowOf(main).receiveResult(request.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        idle()
        val guests = firstRoomGuests + 3
        val res = main.resources
        assertEquals(res.getString(R.string.guests_rooms, res.getQuantityString(R.plurals.numberOfGuestsHotels, guests, guests),
            res.getQuantityString(R.plurals.numberOfRooms, 2, 2)), form.findViewById<TextView>(R.id.tvNumRoomsGuest).text.toString())
    }
}
