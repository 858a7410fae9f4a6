/*
 * Lets the user edit a hotel search's destination, dates and rooms/guests, then hands the edited
 * request back to the screen that opened it. The presenter, built from the launching intent, holds
 * the search state; this activity only wires clicks, launches the picker screens and repaints
 * itself when the presenter calls updateUi. Each picker is started for result under its own
 * request code, and onIntentResult uses that code to pass the answer to the matching presenter
 * handler. The search button goes through the presenter, which answers through searchClicked.
 */
package com.elnerel.search.edit

import android.content.Intent
import android.os.Bundle
import android.view.View

import com.elnerel.common.intent.DatePickerIntentBuilder
import com.elnerel.common.intent.HotelIntentUtils
import com.elnerel.common.utils.CalendarUtils
import com.elnerel.common.utils.Injection
import com.elnerel.common.utils.StringUtils
import com.elnerel.databinding.ActivityEditHotelSearchBinding
import com.elnerel.location.hotels.HotelDestinationSearchActivity
import com.elnerel.model.AvailableAd
import com.elnerel.model.accommodation.request.HotelSearchRequest
import com.elnerel.model.flight.CalendarRangeBehavior
import com.elnerel.model.location.LocationModel
import com.elnerel.mvp.BaseActivity
import com.elnerel.search.rooms.AddRoomsActivity
import com.newtravel.R

import org.joda.time.LocalDate

class EditHotelSearchActivity :
    BaseActivity<EditHotelSearchPresenter, ActivityEditHotelSearchBinding>(), EditHotelSearchView {

    override fun onActivityCreated(savedInstanceState: Bundle?) {

        // The presenter is seeded with the search request and the hotel-details flag taken from
        // the intent; it must exist before loadSearchData runs, because every presenter call below
        // is null-safe and would otherwise do nothing.
        presenter = Injection.presenter(
            this,
            HotelIntentUtils.toSearchRequest(intent), HotelIntentUtils.isFromHotelDetails(
                intent
            )
        )

        binding?.calenderCell?.setOnClickListener { onDatesCellClicked() }
        binding?.roomsGuestsCell?.setOnClickListener { onRoomsGuestsCellClicked() }
        binding?.ivClose?.setOnClickListener { closeClicked() }
        // The from-hotel-search flag is read from the intent when the cell is clicked and is
        // forwarded to the destination screen as an extra.
        binding?.destinationCell?.setOnClickListener {
            destinationClicked(
                HotelIntentUtils.isFromHotelSearch(intent))
        }

        binding?.btnSearch?.setOnClickListener { presenter?.onSearchClicked() }
        presenter?.loadSearchData()

    }

    /**
     * Each request code pairs with one launcher below: hotel search with destinationClicked, date
     * picker with onDatesCellClicked, and GTR with onRoomsGuestsCellClicked. Any other code is
     * ignored.
     */
    override fun onIntentResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == resources.getInteger(R.integer.REQUEST_HOTEL_SEARCH)) {
            presenter?.handleHotelSearchResult(resultCode, data)
        } else if (requestCode == resources.getInteger(R.integer.REQUEST_HOTEL_DATE_PICKER)) {
            presenter?.handleCalendarResult(resultCode, data)
        } else if (requestCode == resources.getInteger(R.integer.REQUEST_HOTEL_GTR)) {
            presenter?.handleHotelGTR(resultCode, data)
        }
    }

    /**
     * The edited request is returned as RESULT_OK only when it is non-null; finish runs in both
     * cases, so a null request closes the screen without setting a result here.
     */
    override fun searchClicked(locationModel: LocationModel?, hotelSearchRequest: HotelSearchRequest?) {
        hotelSearchRequest?.let {
            setResult(
                RESULT_OK,
                HotelIntentUtils.toHotelSearch(this, it, locationModel)
            )
        }
        finish()
    }

    override fun updateUi(
        locationModel: LocationModel?,
        checkInDate: org.joda.time.LocalDate?,
        checkOutData: org.joda.time.LocalDate?,
        guestsCount: Int,
        roomsCount: Int,
        fromHotelDetails: Boolean
    ) {

        // destination
        if(!fromHotelDetails) {
            if (locationModel == null) {
                binding?.tvDestination?.setHint(R.string.your_destination)
            } else {
                binding?.tvDestination?.text =
                    StringUtils.getIfEmpty(locationModel.name, locationModel.id)
            }
            binding?.destinationCell?.visibility = View.VISIBLE
        }

        // checkin & out
        binding?.tvDates?.text = StringUtils.concatenate(
            " - ", CalendarUtils.localDateToEEEdMMM(checkInDate),
            CalendarUtils.localDateToEEEdMMM(checkOutData)
        )
        binding?.tvDates?.visibility = View.VISIBLE
        // night overs
        val days: Int = CalendarUtils.daysBetween(checkInDate, checkOutData)
        binding?.tvNightOver?.text =
            StringUtils.formatWith(
                resources.getQuantityString(R.plurals.numberOfNightsOver, days),
                days
            )
        val guestsStr: String = StringUtils.formatWith(
            resources.getQuantityString(R.plurals.numberOfGuestsHotels, guestsCount), guestsCount
        )

        val roomsStr: String = StringUtils.formatWith(
            resources.getQuantityString(R.plurals.numberOfRooms, roomsCount), roomsCount
        )
        // rooms and guests count
        binding?.tvNumRoomsGuest?.text = String.format("%s,%s", roomsStr, guestsStr)
        binding?.tvNumRoomsGuest?.visibility = View.VISIBLE
    }


    // here start- clicks


    private fun onRoomsGuestsCellClicked() {
        var intent: Intent?
        intent = AddRoomsActivity.getIntent(this)
        // The presenter's current guest and room models are packed into the rooms screen's intent
        // so that it opens with the existing selection.
        intent = HotelIntentUtils.toAddRoomGuestData(
            presenter?.guestRoomModels,
            intent
        )
        startIntentForResult(intent, resources.getInteger(R.integer.REQUEST_HOTEL_GTR))
    }

    private fun onDatesCellClicked() {

        val builder: DatePickerIntentBuilder = DatePickerIntentBuilder()
        // Dates can be picked from today up to one year ahead; picking the same day for check-in
        // and check-out is allowed only while CalendarUtils.isBefore6PM returns true.
        builder.setValidDates(LocalDate.now(), LocalDate.now().plusYears(1))
        builder.setAllowSameDate(CalendarUtils.isBefore6PM())
        builder.setRangeBehavior(CalendarRangeBehavior.DATE_RANGE)
        builder.setCheckMaxRange(true)
        builder.setPreselectedDates(
            presenter?.checkInDate,
            presenter?.checkoutDate
        )
        builder.setIncompleteDateRangeEndPlaceholder(getString(R.string.CALENDAR_CHECK_OUT_LABEL))
        startIntentForResult(
            builder.build(this),
            resources.getInteger(R.integer.REQUEST_HOTEL_DATE_PICKER)
        )
    }

    private fun destinationClicked(fromHotelSearch: Boolean) {
        val intent = Intent(this, HotelDestinationSearchActivity::class.java).apply {
            // The key is a literal string, so the destination screen must read exactly the same
            // key.
            putExtra("EditSearchActivity.EXTRA_IS_FROM_HOTEL_SEARCH", fromHotelSearch)
        }
        startIntentForResult(
            intent,
            resources.getInteger(R.integer.REQUEST_HOTEL_SEARCH)
        )
    }


    override fun showAvailableAd(ad: AvailableAd?) {
    }

    override fun showTimeoutDialog(request: HotelSearchRequest?) {
    }

    /**
     * Closes without calling setResult, unlike searchClicked.
     */
    private fun closeClicked() {
        finish()
    }
    // end- clicks

    override fun getActivityTitle() = null
    override fun getViewBinding(): ActivityEditHotelSearchBinding =
        ActivityEditHotelSearchBinding.inflate(layoutInflater)
}
