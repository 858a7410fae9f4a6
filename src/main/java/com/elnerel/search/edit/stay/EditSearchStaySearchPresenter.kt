/*
 * Holds the stay search form's editable state: destination, check-in, check-out and rooms. That
 * state is copied from the initial request by loadSearchData and replaced by picker results. Every
 * handler re-renders the view through updateUi. getDataIfChanged compares the state against the
 * untouched initial request, persists it outside the stay details flow and builds a new request.
 * getDatePickerIntentBuilder limits the picker by the apartment month and night preferences.
 */
package com.elnerel.search.edit.stay

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.elnerel.cache.PrefsManager
import com.elnerel.cache.SearchStorage
import com.elnerel.common.intent.DatePickerIntentBuilder
import com.elnerel.common.intent.DatePickerResultIntents
import com.elnerel.common.intent.StayIntentUtils
import com.elnerel.common.utils.SchedulerProvider
import com.elnerel.model.currency.Currency
import com.elnerel.model.flight.CalendarRangeBehavior
import com.elnerel.model.location.StaysDestinationModel
import com.elnerel.model.stay.Rooms
import com.elnerel.model.stay.request.StaySearchRequest
import com.elnerel.stay.checkout.presentation.StaysFlowPresenter
import org.joda.time.LocalDate

class EditSearchStaySearchPresenter(
    view: EditSearchStaySearchView,
    schedulerProvider: SchedulerProvider,
    searchRequest: StaySearchRequest?
) : StaysFlowPresenter<EditSearchStaySearchView>(view, schedulerProvider, searchRequest) {

    /**
     * This stays unchanged as the baseline for getDataIfChanged.
     */
    val initialRequest = searchRequest
    var destination: StaysDestinationModel? = null
    var checkInDate: LocalDate? = null
    var checkOutDate: LocalDate? = null
    /**
     * Rooms.getDefault() holds until loadSearchData or a rooms result replaces it.
     */
    var rooms: Rooms = Rooms.getDefault()

    /**
     * The guest count comes from rooms.total and the room count from bedRooms.
     */
    private fun getGuestCount(): Int = rooms.total
    private fun getRoomCount(): Int = rooms.bedRooms

    private fun updateStayFormUi() {
        view?.updateUi(destination, checkInDate, checkOutDate, getGuestCount(), getRoomCount())
    }

    fun handleCalendarResult(resultCode: Int, data: Intent?) {
        // Result codes other than OK and CANCELED are ignored without re-rendering.
        when (resultCode) {
            Activity.RESULT_OK -> {
                checkInDate = DatePickerResultIntents.getRangeStart(data)
                checkOutDate = DatePickerResultIntents.getRangeEnd(data)
                updateStayFormUi()
            }
            Activity.RESULT_CANCELED -> updateStayFormUi()
        }
    }

    fun handleStayGTR(resultCode: Int, data: Intent?) {
        when (resultCode) {
            Activity.RESULT_OK -> {
                // An OK result whose data gives no Rooms resets the form to the default rather
                // than keeping the previous choice.
                rooms = StayIntentUtils.toAddRoomGuestData(data) ?: Rooms.getDefault()
                updateStayFormUi()
            }
            Activity.RESULT_CANCELED -> updateStayFormUi()
        }
    }

    fun handleStaySearchResult(resultCode: Int, data: Intent?) {
        // Null data re-renders for any result code. With data, only RESULT_OK changes the
        // destination, and other codes leave the form untouched.
        if (data != null) {

            when (resultCode) {
                Activity.RESULT_OK -> {
                    destination = StayIntentUtils.getStayDestination(data)
                    updateStayFormUi()
                }
            }

        } else
            updateStayFormUi()
    }

    fun getGuestRoomModels(): Rooms = rooms

    // Returns a new request only when the form differs from the initial one
    fun getDataIfChanged(context: Context?, isFromStayDetails: Boolean): StaySearchRequest? {
        // Returning null here makes the fragment treat the form as unchanged.
        if (destination == null || initialRequest == null)
            return null

        // Null dates count as unchanged. If only check-out moved, the fourth check fails and a new
        // request is built.
        if (destination == initialRequest.locationModel
            && rooms == initialRequest.rooms
            && (checkInDate == null || checkInDate!!.isEqual(initialRequest.checkInDateObj))
            && (checkOutDate == null || checkOutDate!!.isEqual(initialRequest.checkOutDateObj))
        )
            return null

        if (!isFromStayDetails) {
            with(SearchStorage) {
                saveStayRooms(context, rooms)
                saveSearchStayLocation(context, destination)
                saveStayCheckInDate(context, checkInDate)
                saveStayCheckOutDate(context, checkOutDate)
            }
        }


        return StaySearchRequest.from(
            destination,
            rooms,
            Currency.getCurrencyDefault().code,
            checkInDate,
            checkOutDate
        )

    }

    fun getDatePickerIntentBuilder(dateEndRangePlaceholder: String): DatePickerIntentBuilder =
        DatePickerIntentBuilder().apply {
            val now = LocalDate.now()
            val max = now.plusMonths(PrefsManager.getDefaultApartmentMaxMonths())
            setValidDates(now, max)
            setRangeBehavior(CalendarRangeBehavior.DATE_RANGE)
            setCheckMaxRange(true)
            setFromStay(true)
            // The picker opens on the form's current dates.
            setPreselectedDates(checkInDate, checkOutDate)
            setIncompleteDateRangeEndPlaceholder(dateEndRangePlaceholder)
            setMaxMonths(PrefsManager.getDefaultApartmentMaxMonths())
            setMaxNights(PrefsManager.getDefaultApartmentMaxNights())
        }

    fun loadSearchData() {
        // Without a view, nothing is loaded and the defaults stay in place.
        view ?: return

        initialRequest?.let {
            destination = it.locationModel
            checkInDate = it.checkInDateObj
            checkOutDate = it.checkOutDateObj
            rooms = it.rooms
            view?.updateUi(destination, checkInDate, checkOutDate, getGuestCount(), getRoomCount())
        }

    }
}
