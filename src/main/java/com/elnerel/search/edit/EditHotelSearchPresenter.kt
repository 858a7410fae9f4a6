/*
 * Holds the editable state of a hotel search (location, check-in and checkout dates, and one
 * GuestRoomModel per room). It is seeded from the request given to the base presenter and then
 * changed by results from the calendar, guest-room and location pickers. loadSearchData must run
 * first, because until it fills the fields dataIfChanged returns null. Each picker handler writes
 * its fields and redraws the form. onSearchClicked then hands the view the location plus a new
 * request, but only when something differs from the loaded search.
 */
package com.elnerel.search.edit

import android.app.Activity
import android.content.Intent

import com.elnerel.accommodation.presentation.HotelFlowPresenter
import com.elnerel.common.discount_popup.domain.DiscountBotService
import com.elnerel.common.intent.DatePickerResultIntents
import com.elnerel.common.intent.HotelIntentUtils
import com.elnerel.common.intent.LocationsSearchIntentBuilder
import com.elnerel.common.utils.SchedulerProvider
import com.elnerel.model.accommodation.GuestRoomModel
import com.elnerel.model.accommodation.request.HotelSearchRequest
import com.elnerel.model.currency.Currency
import com.elnerel.model.location.LocationModel

import org.joda.time.LocalDate

class EditHotelSearchPresenter(
    view: EditHotelSearchView?,
    schedulerProvider: SchedulerProvider?,
    searchRequest: HotelSearchRequest?,
    discountBotService: DiscountBotService,
    private val isFromHotelDetails: Boolean
) : HotelFlowPresenter<EditHotelSearchView>(view, schedulerProvider, discountBotService, searchRequest) {

    /**
     * Baseline that dataIfChanged compares against, copied from originalSearchRequest in
     * loadSearchData; the constructor's searchRequest parameter does not fill it.
     */
    private var searchRequest: HotelSearchRequest? = null
    var checkInDate: LocalDate? = null
        private set
    var checkoutDate: LocalDate? = null
        private set
    private var location: LocationModel? = null
    var guestRoomModels = ArrayList<GuestRoomModel>()
        private set
    private val roomCount: Int
        get() = guestRoomModels.size


    /**
     * Guest and room counts are recomputed from guestRoomModels on every redraw.
     */
    private fun updateHotelFormUi() {
        view?.updateUi(
            location,
            checkInDate,
            checkoutDate,
            guestCount,
            roomCount,
            isFromHotelDetails
        )
    }

    // A new request is built only when the user changed something compared to the loaded search.
    val dataIfChanged: HotelSearchRequest?
        get() {
            if (location == null || searchRequest == null) return null
            // One difference is enough: keeping location and rooms but moving check-in by two days
            // yields a new request. A null check-in never counts as a change, while checkout uses
            // plain equality.
            return if (location != searchRequest?.selectedLocation
                || guestRoomModels != searchRequest?.rooms
                || (checkInDate != null && !checkInDate!!.isEqual(searchRequest?.checkInLocalDate))
                || checkoutDate != searchRequest?.checkOutLocalDate
            ) {
                HotelSearchRequest(
                    location,
                    guestRoomModels,
                    Currency.getCurrencyDefault().code,
                    checkInDate,
                    checkoutDate
                )
            } else null
        }

    val guestCount: Int
        get() {
            // Sums totalGuest over rooms: rooms of 2 and 3 guests give 5, and no rooms gives 0.
            var totalCount = 0
            for (guestRoomModel in guestRoomModels) {
                totalCount += guestRoomModel.totalGuest
            }
            return totalCount
        }

    fun handleCalendarResult(resultCode: Int, intent: Intent?) {
        when (resultCode) {
            Activity.RESULT_OK -> {
                checkInDate = DatePickerResultIntents.getRangeStart(intent)
                checkoutDate = DatePickerResultIntents.getRangeEnd(intent)
                updateHotelFormUi()
            }
            Activity.RESULT_CANCELED -> {
                updateHotelFormUi()
            }
        }
    }

    fun handleHotelGTR(resultCode: Int, intent: Intent?) {
        when (resultCode) {
            Activity.RESULT_OK -> {
                // Replaces the whole room list with the one read from the returned intent.
                guestRoomModels = HotelIntentUtils.toAddRoomGuestData(intent)
                updateHotelFormUi()
            }
            Activity.RESULT_CANCELED -> {
                updateHotelFormUi()
            }
        }
    }

    fun handleHotelSearchResult(resultCode: Int, intent: Intent?) {
        // With no intent the form is only redrawn; with an intent but a non-OK result nothing
        // happens.
        if (intent == null) {
            updateHotelFormUi()
            return
        }
        if (resultCode == Activity.RESULT_OK) {
            location = LocationsSearchIntentBuilder.toLocation(intent)
            updateHotelFormUi()
        }
    }

    fun loadSearchData() {
        // Without a view nothing loads, so the fields stay null and dataIfChanged keeps returning
        // null.
        if(view == null) return
        searchRequest = originalSearchRequest
        if (searchRequest == null) return
        location = searchRequest?.selectedLocation
        checkInDate = searchRequest?.checkInLocalDate
        checkoutDate = searchRequest?.checkOutLocalDate
        if (searchRequest?.rooms != null && searchRequest?.rooms?.isNotEmpty() == true) {
            guestRoomModels.addAll(searchRequest?.rooms!!)
        }
        // Falls back to 1 guest and 0 rooms when the count getters return null.
        view?.updateUi(
            location,
            checkInDate,
            checkoutDate,
            getGuestsCount() ?: 1,
            getRoomsCount() ?: 0,
            isFromHotelDetails
        )
    }

    fun onSearchClicked() {
        // The location is forwarded only when its searchQuery is non-empty; otherwise the view
        // receives null for it.
        view?.searchClicked(if (location?.searchQuery.isNullOrEmpty()) null else location, dataIfChanged)
    }
}
