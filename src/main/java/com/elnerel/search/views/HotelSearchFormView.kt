/*
 * Binds the hotel search form's destination, date, rooms-and-guests and nights labels from values
 * passed to updateUi, and forwards clicks on the cells and the button. Clicks go through
 * getSearchForm() to searchHotelDelegate; when that delegate is null, the safe call makes the
 * click do nothing. updateUi is the only public entry point for display state and can be called
 * repeatedly. It rewrites every label it owns, except that the date text is left alone when a date
 * is missing.
 */
package com.elnerel.search.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.core.content.res.ResourcesCompat

import com.elnerel.common.utils.CalendarUtils
import com.elnerel.common.utils.StringUtils
import com.elnerel.common.views.BaseSearchFormView
import com.elnerel.databinding.HotelSearchFormLayoutBinding
import com.elnerel.model.location.LocationModel
import com.newtravel.R

import org.joda.time.LocalDate

/**
 * Hotel search form; every cell click is passed on to the hotel delegate of its search form
 * (BaseSearchFormView), which starts the matching picker or the search.
 */
class HotelSearchFormView(context: Context, attrs: AttributeSet?) :
    BaseSearchFormView(context, attrs) {

    private val binding = HotelSearchFormLayoutBinding.inflate(LayoutInflater.from(context),this,true)

    /**
     * The listeners are wired once per instance, right after the binding is inflated.
     */
    init {
        init()
    }

    private fun init() {
        binding.destinationCell.setOnClickListener {
            onDestinationCellClicked()
        }

        binding.calendarCell.setOnClickListener {
            onDatesCellClicked()
        }

        binding.roomsGuestsCell.setOnClickListener {
            onRoomsGuestsCellClicked()
        }

        binding.searchButton.setOnClickListener {
            onSearchBButtonClicked()
        }
    }

    private fun onDatesCellClicked() {
        getSearchForm().searchHotelDelegate?.startHotelsCalendarForResult()
    }

    private fun onDestinationCellClicked() {
        getSearchForm().searchHotelDelegate?.startHotelsLocationForResult()
    }

    private fun onRoomsGuestsCellClicked() {
        getSearchForm().searchHotelDelegate?.startGuestRoomsForResult()
    }

    private fun onSearchBButtonClicked() {
        getSearchForm().searchHotelDelegate?.validateAndStartHotelSearch()
    }

    /**
     * Leaves the previous date text in place unless both dates are present; the two dates, each
     * formatted by CalendarUtils.localDateToEEEdMMM, go to StringUtils.concatenate with " - " as
     * its first argument.
     */
    private fun setDates(
        checkInDate: LocalDate?,
        checkOutDate: LocalDate?
    ) {
        if (checkInDate != null && checkOutDate != null)
            binding.dateText.text = StringUtils.concatenate(
                " - ",
                CalendarUtils.localDateToEEEdMMM(checkInDate),
                CalendarUtils.localDateToEEEdMMM(checkOutDate)
            )
    }

    fun updateUi(
        hotelModel: LocationModel?,
        checkInDate: LocalDate?,
        checkOutDate: LocalDate?,
        roomNum: Int,
        guestCount: Int
    ) {

        // Without a destination, the field shows its hint and the search button is disabled and
        // greyed, so a search cannot start until a location is chosen.
        if (hotelModel == null) {
            binding.destinationCity.setHint(R.string.your_destination)
            binding.searchButton.isEnabled = false
            binding.searchButton.setTextColor(
                ResourcesCompat.getColor(
                    resources,
                    R.color.text_color_disabled,
                    null
                )
            )
        } else {
            // StringUtils.getIfEmpty picks between the location's name and id for the label; the
            // button gets its enabled colour before it is re-enabled.
            binding.destinationCity.text = StringUtils.getIfEmpty(hotelModel.name, hotelModel.id)
            binding.searchButton.setTextColor(
                ResourcesCompat.getColor(
                    resources,
                    R.color.white,
                    null
                )
            )
            binding.searchButton.isEnabled = true
        }
        binding.destinationCity.visibility = VISIBLE

        setDates(checkInDate, checkOutDate)
        // The plural form is chosen by the count, and the count is then formatted into it, so in
        // English a roomNum of 1 and of 2 can pick the singular and plural wording.
        val rooms =
            StringUtils.formatWith(resources.getQuantityString(R.plurals.numberOfRooms, roomNum), roomNum)

        val guests =
            StringUtils.formatWith(
                resources.getQuantityString(R.plurals.numberOfGuestsHotels, guestCount),
                guestCount
            )

        binding.roomsGuestsText.text = resources.getString(R.string.guests_rooms
        , guests, rooms)

        // The nights are computed by CalendarUtils.daysBetween from the same two dates, even when
        // one of them is null. That one number picks both the plural form and the figure shown.
        val nights = CalendarUtils.daysBetween(checkInDate, checkOutDate)
        binding.nightsOverText.text = StringUtils.formatWith(
            resources.getQuantityString(R.plurals.numberOfNightsOver, nights),
            nights
        )
    }
}
