/*
 * Holds the hotel search form's state (location, stay dates, rooms) and drives it through child
 * screens. Each start...ForResult method launches a screen with a request code read from integer
 * resources, and onIntentResult matches the returned code to update state, refresh the form view
 * and persist the choice in SearchStorage. restoreInstanceState reloads stored values; a location
 * given to the constructor is kept instead of the stored one. validateAndStartHotelSearch checks
 * connectivity and the field rules before building a HotelSearchRequest and opening results. The
 * companion reports searches to analytics.
 */
package com.elnerel.search.delegate

import android.app.Activity.RESULT_CANCELED
import android.app.Activity.RESULT_OK
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.elnerel.cache.SearchStorage
import com.elnerel.common.analytics.AnalyticsManager
import com.elnerel.common.analytics.models.HotelAnalyticsManager
import com.elnerel.common.intent.DatePickerIntentBuilder
import com.elnerel.common.intent.DatePickerResultIntents
import com.elnerel.common.intent.HotelIntentUtils
import com.elnerel.common.intent.LocationsSearchIntentBuilder
import com.elnerel.common.utils.CalendarUtils
import com.elnerel.common.utils.JsonUtils
import com.elnerel.common.utils.NetworkUtils
import com.elnerel.common.utils.StringUtils
import com.elnerel.location.hotels.HotelDestinationSearchActivity
import com.elnerel.model.accommodation.GuestRoomModel
import com.elnerel.model.accommodation.HotelBasicData
import com.elnerel.model.accommodation.request.HotelSearchRequest
import com.elnerel.model.currency.Currency
import com.elnerel.model.flight.CalendarRangeBehavior
import com.elnerel.model.location.LocationModel
import com.elnerel.search.SearchFormPagerFragment
import com.elnerel.search.rooms.AddRoomsActivity
import com.elnerel.search.views.HotelSearchFormView
import com.newtravel.R
import org.joda.time.LocalDate

/**
 * defaultDestination seeds location in init, which makes restoreInstanceState skip the stored
 * location.
 */
class SearchHotelDelegate(
    context: Context,
    pagerFragment: SearchFormPagerFragment?,
    defaultDestination: LocationModel?
) : BaseSearchFormDelegate(context, pagerFragment) {

    /*****START RESTORED STATE VARS *****/
    var checkInDate: LocalDate? = null
        private set

    var checkOutDate: LocalDate? = null
        private set

    var location: LocationModel? = null
        private set

    /**
     * Unlike the fields above, rooms has a public setter.
     */
    var rooms: ArrayList<GuestRoomModel> = arrayListOf()
    /*****END RESTORED STATE VARS *****/

    private val roomCount: Int
        get() = rooms.size

    /**
     * Sums totalGuest over all rooms: rooms holding 2 and 3 guests give 5, and an empty list gives
     * 0.
     */
    val guestCount: Int
        get() {
            var guests = 0
            for (room in rooms) {
                guests += room.totalGuest
            }
            return guests
        }

    init {
        location = defaultDestination
        rooms = arrayListOf()
    }

    /**
     * Used by restoreInstanceState as the check-in when none is stored.
     */
    private val defaultCkeInDate: LocalDate
        get() = CalendarUtils.getTuesDayAfter2Weeks()

    /**
     * Validate that the data entered by the user is valid
     */
    private fun validateSearch(): Boolean {
        val now = LocalDate.now()
        // Rules run in order and the first failure shows its message and returns false. Location
        // is the only required field; a null check-in skips the past-date test and a null
        // check-out skips both of its tests.
        if (location == null) {
            showFailMessage(R.string.HOTEL_VALIDATION_MISSING_HOTEL_LOCATION)
            return false
        }
        // isBefore is strict, so a check-in of today passes and yesterday fails.
        if (checkInDate != null && checkInDate?.isBefore(now) == true) {
            showFailMessage(R.string.HOTEL_VALIDATION_CHECK_IN_DATE_IN_PAST)
            return false
        }
        if (checkOutDate != null && checkOutDate?.isBefore(checkInDate) == true) {
            showFailMessage(R.string.HOTEL_VALIDATION_CHECK_IN_BEFORE_CHECK_OUT_DATE)
            return false
        }
        if (checkOutDate != null && checkOutDate?.isBefore(now) == true) {
            showFailMessage(R.string.HOTEL_VALIDATION_CHECK_OUT_DATE_IN_PAST)
            return false
        }
        return true
    }

    fun validateAndStartHotelSearch() {
        // Offline, only a message is shown; a failed validation refreshes the form after its
        // message.
        if (!NetworkUtils.isDeviceOnline()) {
            showMessage(R.string.no_internet_connection)
        } else if (validateSearch()) {
            startSearchHotels()
        } else {//update hotel form
            updateHotelFormUi()
        }
    }

    private fun startSearchHotels() {
        // The request is built from the in-memory fields and the default currency code.
        val request = HotelSearchRequest(
            location,
            rooms,
            Currency.getCurrencyDefault().code,
            checkInDate,
            checkOutDate
        )
        val tempLocation = SearchStorage.getSearchHotelLocation(context)
        val searchQuery = tempLocation?.searchQuery
        // The stored hotel location goes along only when its searchQuery is non-empty; otherwise
        // null is passed.
        val isSerpSearch = !searchQuery.isNullOrEmpty()
        startSearchHotels(request, if (isSerpSearch) tempLocation else null)
    }

    private fun startSearchHotels(
        hotelSearchRequest: HotelSearchRequest,
        locationModel: LocationModel?
    ) {
        startActivityForResult(
            HotelIntentUtils.toHotelSearch(context, hotelSearchRequest, locationModel),
            getIntResource(R.integer.REQUEST_HOTEL_SEARCH_RESULTS)
        )
    }

    fun startGuestRoomsForResult() {
        // The current rooms are put on the intent so the rooms screen starts from them.
        startActivityForResult(
            HotelIntentUtils.toAddRoomGuestData(rooms, AddRoomsActivity.getIntent(context)),
            getIntResource(R.integer.REQUEST_HOTEL_GTR)
        )
    }

    fun startHotelsCalendarForResult() {
        val builder = DatePickerIntentBuilder()
        // Dates are selectable from today to one year ahead, current dates are preselected, and
        // same-day check-in and check-out is allowed only when CalendarUtils.isBefore6PM returns
        // true.
        builder.setValidDates(LocalDate.now(), LocalDate.now().plusYears(1))
        builder.setAllowSameDate(CalendarUtils.isBefore6PM()) // only before 6 pm
        builder.setRangeBehavior(CalendarRangeBehavior.DATE_RANGE)
        builder.setCheckMaxRange(true)
        builder.setPreselectedDates(checkInDate, checkOutDate)
        builder.setIncompleteDateRangeEndPlaceholder(getString(R.string.CALENDAR_CHECK_OUT_LABEL))
        startActivityForResult(
            builder.build(context),
            getIntResource(R.integer.REQUEST_HOTEL_DATE_PICKER)
        )
    }

    fun startHotelsLocationForResult() {
        startActivityForResult(
            Intent(context, HotelDestinationSearchActivity::class.java),
            getIntResource(R.integer.REQUEST_HOTEL_SEARCH)
        )
    }

    /**
     * Determine if an activity result was for hotels.
     *
     * @param requestCode the request code of the activity result.
     * @return true if was an activity result for hotels.
     */
    fun isHotelActivityResult(requestCode: Int): Boolean {
        // The results-screen code is not included here, although onIntentResult also matches it.
        return isCalendarResult(requestCode) || isHotelSearchResult(requestCode) || isHotelGTR(
            requestCode
        )
    }

    override fun onIntentResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Branches are tried in order and the first matching code wins; codes matching none are
        // ignored.
        when {
            isHotelSearchResult(requestCode) -> {
                handleHotelSearchResult(resultCode, data)
            }
            isCalendarResult(requestCode) -> {
                handleCalendarResult(resultCode, data)
            }
            isHotelGTR(requestCode) -> {
                handleHotelGTR(resultCode, data)
            }
            isBackFromHotelSearchResults(requestCode) -> {
                handleBackFromHotelSearchResults()
            }
        }
    }

    private fun handleBackFromHotelSearchResults() {

    }

    private fun isBackFromHotelSearchResults(requestCode: Int): Boolean {
        return requestCode == getIntResource((R.integer.REQUEST_HOTEL_SEARCH_RESULTS))
    }

    private fun handleHotelGTR(resultCode: Int, data: Intent?) {
        // RESULT_OK replaces rooms, refreshes the form and stores the rooms as JSON; a cancel only
        // refreshes, and any other result code changes nothing.
        when (resultCode) {
            RESULT_OK -> {
                rooms = HotelIntentUtils.toAddRoomGuestData(data)
                updateHotelFormUi()
                SearchStorage.saveGuestsRooms(context, JsonUtils.toJson(rooms))
            }
            RESULT_CANCELED -> updateHotelFormUi()
        }
    }

    private fun isHotelGTR(requestCode: Int): Boolean {
        return requestCode == getIntResource((R.integer.REQUEST_HOTEL_GTR))
    }

    private fun handleHotelSearchResult(resultCode: Int, data: Intent?) {
        // With no data the form is refreshed and nothing is stored.
        if (data == null) {
            updateHotelFormUi()
            return
        }
        if (resultCode == RESULT_OK) {
            location = LocationsSearchIntentBuilder.toLocation(data)
            updateHotelFormUi()
        }
        // This runs for any result code with data, so a non-OK result stores the current location
        // again.
        SearchStorage.saveSearchHotelLocation(context, location)
    }

    private fun isHotelSearchResult(requestCode: Int): Boolean {
        return requestCode == getIntResource(R.integer.REQUEST_HOTEL_SEARCH)
    }

    /**
     * Handle the Datepicker result for a range selection.
     */
    private fun handleCalendarResult(resultCode: Int, data: Intent?) {
        when (resultCode) {
            RESULT_OK -> {
                // Both ends come from the same range result; the form is refreshed before the
                // dates are stored.
                checkInDate = DatePickerResultIntents.getRangeStart(data)
                checkOutDate = DatePickerResultIntents.getRangeEnd(data)
                updateHotelFormUi()
                SearchStorage.saveHotelCheckInDate(context, checkInDate)
                SearchStorage.saveHotelCheckOutDate(context, checkOutDate)
            }
            RESULT_CANCELED -> updateHotelFormUi()
        }
    }

    private fun isCalendarResult(requestCode: Int): Boolean {
        return requestCode == getIntResource(R.integer.REQUEST_HOTEL_DATE_PICKER)
    }

    private fun updateHotelFormUi() {
        // Does nothing when the pager fragment or its hotel view is null.
        hotelSearchFormView?.let { updateHotelFormUi(it) }
    }

    fun updateHotelFormUi(hotelSearchFormView: HotelSearchFormView) {
        hotelSearchFormView.updateUi(location, checkInDate, checkOutDate, roomCount, guestCount)
    }

    /**
     * savedInstanceState is not read; every value comes from SearchStorage, and rooms are replaced
     * even if set before.
     */
    override fun restoreInstanceState(savedInstanceState: Bundle?) {
        val today = LocalDate.now()
        if (location == null) {
            location = SearchStorage.getSearchHotelLocation(context)
        }
        rooms = JsonUtils.toGuestRoom(SearchStorage.getGuestsRooms(context))
        checkInDate = SearchStorage.getHotelCheckInDate(context, defaultCkeInDate)
        // The stored check-out is looked up with check-in plus one day as its fallback; a null
        // check-in leaves check-out null.
        checkOutDate =
            checkInDate?.plusDays(1)?.let { SearchStorage.getHotelCheckOutDate(context, it) }
        //to restore in case the dates is in the past
        if (checkInDate?.isBefore(today) == true) {
            // A stored check-in in the past resets both dates: three days ago becomes check-in
            // today and check-out tomorrow.
            checkInDate = today
            checkOutDate = today.plusDays(1)
        }
    }

    companion object {
        const val maxRooms = 8

        fun trackHotelSearch(
            hotelSearchRequest: HotelSearchRequest?, basicData: HotelBasicData? = null
        ) {
            // A null request tracks nothing.
            if (hotelSearchRequest == null) return
            val hotelName = getHotelName(hotelSearchRequest, basicData)
            // StringUtils.getOrEmpty is applied to the dates and city, which may be missing.
            val checkInDate: String = StringUtils.getOrEmpty(hotelSearchRequest.fromDate)
            val checkOutDate: String = StringUtils.getOrEmpty(hotelSearchRequest.toDate)
            val selectedLocation = hotelSearchRequest.selectedLocation
            val city: String = StringUtils.getOrEmpty(selectedLocation?.cityName)
            val rooms = hotelSearchRequest.roomsSize
            val adults = hotelSearchRequest.adultsCount
            val children = hotelSearchRequest.childrenCount
            // Flat fields go to trackSearchHotel, then the whole request and basic data are passed
            // through a HotelAnalyticsManager to trackHotelsSearched.
            AnalyticsManager.trackSearchHotel(
                hotelName, checkInDate, checkOutDate, city, rooms, adults, children
            )
            val analyticsManager = HotelAnalyticsManager()
            analyticsManager.setHotelBasicData(basicData)
            analyticsManager.setHotelSearchRequest(hotelSearchRequest)
            AnalyticsManager.trackHotelsSearched(analyticsManager)
        }

        private fun getHotelName(
            hotelSearchRequest: HotelSearchRequest,
            basicData: HotelBasicData?
        ): String {
            // Prefers the basic data name, then the selected location name, and falls back to an
            // empty string.
            var hotelName = ""
            if (basicData?.name != null) {
                hotelName = basicData.name ?: ""
            } else {
                val selectedLocation = hotelSearchRequest.selectedLocation
                if (selectedLocation?.name != null) {
                    hotelName = selectedLocation.name ?: ""
                }
            }
            return hotelName
        }
    }
}
