package com.elnerel.search.delegate

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.elnerel.cache.PrefsManager
import com.elnerel.cache.SearchStorage
import com.elnerel.common.analytics.AnalyticsManager
import com.elnerel.common.analytics.models.StayAnalyticsManager
import com.elnerel.common.intent.DatePickerIntentBuilder
import com.elnerel.common.intent.DatePickerResultIntents
import com.elnerel.common.intent.StayIntentUtils
import com.elnerel.common.utils.NetworkUtils
import com.elnerel.model.currency.Currency
import com.elnerel.model.flight.CalendarRangeBehavior
import com.elnerel.model.location.StaysDestinationModel
import com.elnerel.model.stay.Rooms
import com.elnerel.model.stay.request.StaySearchRequest
import com.elnerel.search.SearchFormPagerFragment
import com.elnerel.search.rooms.stay.StayRoomsActivity
import com.elnerel.search.views.StaySearchFormView
import com.elnerel.stay.domain.util.StaysUtils
import com.newtravel.R

import org.joda.time.LocalDate

/**
 * SearchStayDelegate is a delegate class for handling stay search form logic in SearchFormPagerFragment.
 * It manages state for stay search form, handles user interactions, and coordinates with activities for
 * stay search, date selection, and room/guest selection.
 *
 * States:
 * - destination: Selected stay destination
 * - checkInDate: Selected check-in date
 * - checkOutDate: Selected check-out date
 * - rooms: Selected rooms and guests information
 *
 * Actions:
 * - Handle stay search
 * - Handle calendar date selection
 * - Handle rooms and guests selection
 *
 * @param context The context used for launching activities and accessing resources.
 * @param searchFragment The parent SearchFormPagerFragment.
 */
class SearchStayDelegate(context: Context, private val searchFragment: SearchFormPagerFragment) : BaseSearchFormDelegate(context, searchFragment) {

    var destination: StaysDestinationModel? = null
        private set
    var checkInDate: LocalDate? = null
        private set
    var checkOutDate: LocalDate? = null
        private set
    var rooms = Rooms.getDefault()
        private set

    private fun handleStayRooms(resultCode: Int, data: Intent?) {
        when (resultCode) {
            Activity.RESULT_OK -> {
                // A result intent with no room data falls back to the default rooms rather than
                // keeping the previous selection, and that default is then saved.
                rooms = StayIntentUtils.toAddRoomGuestData(data) ?: Rooms.getDefault()
                updateStayFormUi()
                // Storage is written after the UI refresh, so what is shown and what is saved are
                // the same rooms.
                SearchStorage.saveStayRooms(context, rooms)
            }
            Activity.RESULT_CANCELED -> updateStayFormUi()
        }
    }

    private fun handleStaySearchResult(resultCode: Int, intent: Intent?) {
        // With no intent, neither success nor failure can be read, so the form is only refreshed
        // and the destination is kept.
        if (intent == null) {
            updateStayFormUi()
            return
        }
        when (resultCode) {
            Activity.RESULT_OK -> {
                destination = StayIntentUtils.getStayDestination(intent)
                updateStayFormUi()
                SearchStorage.saveSearchStayLocation(context, destination)
            }
            // A cancel that still carries an intent is treated as a failed lookup and shows its
            // message; the destination is kept.
            Activity.RESULT_CANCELED -> showFailMessage(StayIntentUtils.toStayDestinationFailed(intent))
        }
    }

    private val guestCount: Int
        get() = rooms.total

    private fun handleBackFromStaySearchResults() {

    }

    private val roomCount: Int
        get() = rooms.bedRooms

    private fun isBackFromStaySearchResults(requestCode: Int): Boolean {
        return requestCode == getIntResource(R.integer.REQUEST_STAY_SEARCH_RESULTS)
    }

    private fun isCalendarResult(requestCode: Int): Boolean {
        return requestCode == getIntResource(R.integer.REQUEST_STAY_DATE_PICKER)
    }

    private fun isStayRooms(requestCode: Int): Boolean {
        return requestCode == getIntResource(R.integer.REQUEST_STAY_ROOMS)
    }

    private fun isStaySearchResult(requestCode: Int): Boolean {
        return requestCode == getIntResource(R.integer.REQUEST_STAY_SEARCH)
    }

    private fun validateSearch(): Boolean {
        if (destination == null) {
            showFailMessage(R.string.HOTEL_VALIDATION_MISSING_HOTEL_LOCATION)
            return false
        }

        // Null dates pass validation; only a date that is set is checked against today and against
        // the other date.
        if (checkInDate != null && checkInDate!!.isBefore(LocalDate.now())) {
            showFailMessage(R.string.HOTEL_VALIDATION_CHECK_IN_DATE_IN_PAST)
            return false
        }

        // A check-out on the same day as check-in passes this check, because isBefore is strict.
        if (checkOutDate != null && checkOutDate!!.isBefore(checkInDate)) {
            showFailMessage(R.string.HOTEL_VALIDATION_CHECK_IN_BEFORE_CHECK_OUT_DATE)
            return false
        }

        return if (checkOutDate != null && checkOutDate!!.isBefore(LocalDate.now())) {
            showFailMessage(R.string.HOTEL_VALIDATION_CHECK_OUT_DATE_IN_PAST)
            false
        } else true
    }

    /**
     * Handles the result of the calendar intent.
     * Updates the checkInDate and checkOutDate, updates the UI, and saves the dates to storage.
     */
    fun handleCalendarResult(resultCode: Int, intent: Intent?) {
        when (resultCode) {
            Activity.RESULT_OK -> {
                // Both dates are taken from the result together, so a range whose end is missing
                // can leave checkOutDate null.
                checkInDate = DatePickerResultIntents.getRangeStart(intent)
                checkOutDate = DatePickerResultIntents.getRangeEnd(intent)
                updateStayFormUi()
                SearchStorage.saveStayCheckInDate(context, checkInDate)
                SearchStorage.saveStayCheckOutDate(context, checkOutDate)
            }
            Activity.RESULT_CANCELED -> updateStayFormUi()
        }
    }

    /**
     * Returns whether the request code belongs to one of the stay form's activities.
     */
    fun isStayActivityResult(requestCode: Int): Boolean {
        // Only the date picker, destination and rooms request codes count here; the search-results
        // request code is left out, although onIntentResult still dispatches it.
        return isCalendarResult(requestCode) || isStaySearchResult(requestCode) || isStayRooms(requestCode)
    }

    /**
     * Dispatches an activity result to the matching stay handler.
     *
     * @param requestCode The request code the activity was started with.
     * @param resultCode The result code from the intent.
     * @param intent The intent data returned by the activity.
     */
    override fun onIntentResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        // Request codes are compared one after another, so each stay request code must be distinct
        // for each result to reach its own handler.
        if (isStaySearchResult(requestCode)) {
            handleStaySearchResult(resultCode, intent)
        } else if (isCalendarResult(requestCode)) {
            handleCalendarResult(resultCode, intent)
        } else if (isStayRooms(requestCode)) {
            handleStayRooms(resultCode, intent)
        } else if (isBackFromStaySearchResults(requestCode)) {
            handleBackFromStaySearchResults()
        }
    }

    fun updateStayFormUi(staySearchFormView: StaySearchFormView) {
        staySearchFormView.apply {
            updateUi(destination, checkInDate, checkOutDate, guestCount, roomCount)
        }
    }

    /**
     * Restores the instance state of the delegate.
     * Updates the destination, rooms, checkInDate, and checkOutDate from storage.
     *
     * @param state The saved instance state bundle.
     */
    override fun restoreInstanceState(state: Bundle?) {
        val today = LocalDate.now()

        // restore destination
        destination = SearchStorage.getSearchStayLocation(context)

        // Stored rooms are read twice; the fallback only matters if the second read returns null.
        if (SearchStorage.getStayRooms(context) != null) {
            rooms = SearchStorage.getStayRooms(context) ?: Rooms.getDefault()
        }

        // restore startDate
        val maxDate = StaysUtils.apartmentsDefaultStartDate.plusMonths(PrefsManager.defaultApartmentMaxMonths)
        val startDate = today.plusDays(1)
        // With nothing stored, check-in defaults to tomorrow.
        checkInDate = SearchStorage.getStayCheckInDate(context, startDate)
        // The check-out default is one night after whichever check-in was restored; if check-in is
        // null, check-out stays null too.
        val startDatePlusOne = checkInDate?.plusDays(1)
        checkOutDate = if (startDatePlusOne != null) {
            SearchStorage.getStayCheckOutDate(context, startDatePlusOne)
        } else {
            null
        }

        // The check-in date is reset when it is before today, when it is today while the
        // start-date offset is above zero, or when it is after maxDate; && binds tighter than ||,
        // so the today-and-offset pair is one condition. Resetting moves check-in to tomorrow and
        // check-out to the day after.
        checkInDate?.let {
            if (
                it.isBefore(today) ||
                        it.isEqual(today) &&

                        PrefsManager.defaultApartmentStartDateOffset > 0 ||
                        it.isAfter(maxDate)
            ) {
                checkInDate = today.plusDays(1)
                checkOutDate = checkInDate?.plusDays(1)
            }
        }

    }


    /**
     * Starts an activity for result to add rooms and guests.
     */
    fun startGuestRoomsForResult() {
        var intent: Intent?
        intent = StayRoomsActivity.getIntent(context)
        intent = StayIntentUtils.toAddRoomGuestData(rooms, intent)
        startActivityForResult(
            intent, getIntResource(R.integer.REQUEST_STAY_ROOMS)
        )
    }

    /**
     * Starts an activity for result to select the checkin and checkout dates.
     */
    fun startStayCalendarForResult() {
        val builder = DatePickerIntentBuilder()
        val today = LocalDate.now()
        // Selectable dates run from today through the configured number of months; the same month
        // count is passed as maxMonths, and nights are capped separately by maxNights.
        builder.setValidDates(today, today.plusMonths(PrefsManager.defaultApartmentMaxMonths))
        builder.setRangeBehavior(CalendarRangeBehavior.DATE_RANGE)
        builder.setCheckMaxRange(true)
        builder.setFromStay(true)
        // The current dates are passed in so the picker opens on the existing selection.
        builder.setPreselectedDates(checkInDate, checkOutDate)
        builder.setIncompleteDateRangeEndPlaceholder(getString(R.string.CALENDAR_CHECK_OUT_LABEL))
        builder.setMaxMonths(PrefsManager.defaultApartmentMaxMonths)
        builder.setMaxNights(PrefsManager.defaultApartmentMaxNights)
        startActivityForResult(
            builder.build(context),
            getIntResource(R.integer.REQUEST_STAY_DATE_PICKER)
        )
    }

    /**
     * Starts an activity for result to select a stay destination.
     */
    fun startStayLocationForResult() {
        startActivityForResult(
            StayIntentUtils
                .toStayDestination(context, destination?.id, false),
            getIntResource(R.integer.REQUEST_STAY_SEARCH)
        )
    }

    private fun startSearch(request: StaySearchRequest) {
        startActivityForResult(
            StayIntentUtils
                .toStaySearch(context, request),
            getIntResource(R.integer.REQUEST_STAY_SEARCH_RESULTS)
        )
        // Tracking runs after the results screen is started, whatever the result of that screen.
        trackApartmentSearch(request)
    }

    private fun startSearch() {
        startSearch(
            StaySearchRequest.from(
                destination,
                rooms,
                Currency.getCurrencyDefault().code,
                checkInDate,
                checkOutDate
            )
        )
    }

    /**
     * Does nothing when the form view is not available.
     */
    private fun updateStayFormUi() {
        staySearchFormView?.apply {
            updateStayFormUi(this)
        }
    }

    /**
     * Validates the search and starts the search if validation passes.
     * If validation fails, refreshes the form; without a connection, shows a message.
     */
    fun validateAndStartStaySearch() {
        // Being offline is checked before validation, so validation messages only appear when the
        // device is online.
        if (NetworkUtils.isDeviceOnline()) {
            if (validateSearch()) {
                startSearch()
            } else {
                updateStayFormUi()
            }
        } else {
            showMessage(R.string.no_internet_connection)
        }
    }


    companion object {

        /**
         * Tracks the stay search request.
         * If the request is not null, it creates a StayAnalyticsManager and tracks the apartment search.
         *
         * @param request The StaySearchRequest to track.
         */
        fun trackApartmentSearch(request: StaySearchRequest?) {
            // A null request is ignored, so nothing is tracked.
            request?.let {
                val stayAnalyticsManager = StayAnalyticsManager()
                stayAnalyticsManager.staySearchRequest = it
                AnalyticsManager.trackApartmentsSearched(stayAnalyticsManager)
            }
        }
    }
}
