/*
 * init runs once from the constructor and registers all four click listeners. Each handler uses a
 * safe call, so taps do nothing while searchStayDelegate is null. updateUi is the only way values
 * come back into the view. It shows a hint when no destination is given, passes both dates
 * unchanged to the calendar cell, and builds the counts line from plural resources.
 */
package com.elnerel.search.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.elnerel.common.utils.StringUtils
import com.elnerel.common.utils.UiUtils
import com.elnerel.common.views.BaseSearchFormView
import com.elnerel.databinding.StaySearchFormLayoutBinding
import com.elnerel.model.location.StaysDestinationModel
import com.newtravel.R
import org.joda.time.LocalDate

/**
 * Stay search form; each cell opens its picker through its search form's stay delegate, and
 * updateUi redraws the cells from the chosen values.
 */
class StaySearchFormView : BaseSearchFormView {

    /**
     * Inflated in the initializer, which runs before the constructor calls init, so the listeners
     * attach to existing views.
     */
    private val binding: StaySearchFormLayoutBinding =
        StaySearchFormLayoutBinding.inflate(LayoutInflater.from(context), this, true)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    private fun onDatesCellClicked() {
        // The picker result is not handled here; the new values arrive later through updateUi.
        getSearchForm().searchStayDelegate?.startStayCalendarForResult()
    }

    private fun onDestinationCellClicked() {
        getSearchForm().searchStayDelegate?.startStayLocationForResult()
    }

    private fun onRoomsGuestsCellClicked() {
        getSearchForm().searchStayDelegate?.startGuestRoomsForResult()
    }

    private fun onSearchBButtonClicked() {
        getSearchForm().searchStayDelegate?.validateAndStartStaySearch()
    }

    /**
     * Calling this again only replaces the listeners, since each view holds a single click
     * listener.
     */
    fun init() {
        binding.destinationCell.setOnClickListener {
            onDestinationCellClicked()
        }
        binding.mainSearchCalender.setOnClickListener {
            onDatesCellClicked()
        }
        binding.roomsGuestsCell.setOnClickListener {
            onRoomsGuestsCellClicked()
        }

        binding.btnSearch.setOnClickListener {
            onSearchBButtonClicked()
        }
    }

    fun updateUi(
        destinationModel: StaysDestinationModel?,
        checkInDate: LocalDate?,
        checkOutDate: LocalDate?,
        roomNum: Int,
        guestNum: Int
    ) {

        //update destination view
        if (destinationModel == null) {
            binding.destinationCity.setHint(R.string.destination)
            // Both branches set the same typeface, so the font does not change between the hint
            // and a city name.
            binding.destinationCity.typeface = UiUtils.getTypeFace(context)
        } else {
            binding.destinationCity.text =
                StringUtils.getIfEmpty(destinationModel.cityName, destinationModel.id)
            binding.destinationCity.typeface = UiUtils.getTypeFace(context)
        }
        // The city view is made visible in both branches.
        binding.destinationCity.visibility = View.VISIBLE

        //update calendar
        binding.mainSearchCalender.setDates(checkInDate, checkOutDate)

        //update rooms and guests view
        var roomsGuestsText: String = StringUtils.formatWith(
            resources.getQuantityString(R.plurals.numberOfBedrooms, guestNum),
            guestNum
        )
        // Each phrase chooses its plural form from its own number, so a count of 1 gets the
        // singular wording. The two phrases are joined with a comma and a space.
        roomsGuestsText += ", " + StringUtils.formatWith(
            resources.getQuantityString(R.plurals.numberOfGuests, roomNum),
            roomNum
        )
        binding.numRoomsGuest.text = roomsGuestsText
        // The counts line is made visible on every update, whatever the values.
        binding.numRoomsGuest.visibility = View.VISIBLE
    }
}
