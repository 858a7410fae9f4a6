/*
 * A bedroom-count stepper inside a FrameLayout. The constructor inflates the layout and uses an
 * XML attribute to show or hide the title views. bindData then stores the callback, sets the row's
 * limits from PassengerConfig.STAY_BEDROOMS, connects the increment and decrement buttons to that
 * callback and shows the current count. Taps go only to the callback, and updateTravelersViews is
 * how a new count is written back into the row.
 */
package com.elnerel.search.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.elnerel.R
import com.elnerel.common.Action
import com.elnerel.common.views.SearchOptionsRow
import com.elnerel.databinding.LayoutStayRoomsDetailsBinding
import com.elnerel.model.flight.PassengerConfig
import com.elnerel.model.stay.Rooms

class StayRoomsDetails : FrameLayout {

    interface StayRoomsCallBack {
        fun incrementBedRooms()
        fun decrementBedRooms()
    }

    /**
     * Assigned in bindData before the button actions that read it are registered.
     */
    lateinit var callBack: StayRoomsCallBack

    /**
     * The property initializer runs before the secondary constructor body, so the views already
     * exist when the constructor sets their visibility.
     */
    private val binding: LayoutStayRoomsDetailsBinding =
        LayoutStayRoomsDetailsBinding.inflate(LayoutInflater.from(context), this, true)


    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {

        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.StayRoomsDetails)
        var showTitle = false
        try {
            // first attribute of the styleable: whether the title views are shown
            showTitle = typedArray.getBoolean(0, false)
        } catch (ignored: Exception) {
        }

        // The TypedArray is recycled as soon as the flag is read, even if reading it threw.
        typedArray.recycle()

        // GONE rather than INVISIBLE, so the hidden titles take no space in the layout.
        binding.tvRoomsTitle.visibility = if (showTitle) View.VISIBLE else View.GONE
        binding.tvOptional.visibility = if (showTitle) View.VISIBLE else View.GONE
    }

    private fun configurePtcEvents() {
        binding.bedRoomsOptions.setIncrementAction(object : Action {
            override fun call() = callBack.incrementBedRooms()
        })
        binding.bedRoomsOptions.setDecrementAction(object : Action {
            override fun call() = callBack.decrementBedRooms()
        })
    }

    private fun configurePtcRow(searchOptionsRow: SearchOptionsRow) {
        val seatsType = PassengerConfig.STAY_BEDROOMS
        searchOptionsRow.tag = seatsType
        searchOptionsRow.maximum = seatsType.maximumVal
        searchOptionsRow.minimum = seatsType.minimumVal
        searchOptionsRow.setLabel(seatsType.label)
        searchOptionsRow.setDescription(seatsType.description)
        // This starting count is overwritten right after by updateTravelersViews in bindData.
        searchOptionsRow.count = seatsType.minimumVal
    }

    private fun setupSearchOptions() {
        configurePtcRow(binding.bedRoomsOptions)
    }

    fun bindData(rooms: Rooms?, callBack: StayRoomsCallBack) {
        this.callBack = callBack
        setupSearchOptions()
        configurePtcEvents()
        updateTravelersViews(rooms)
    }

    fun updateTravelersViews(rooms: Rooms?) {
        // When rooms or its bedRooms is null, the row shows 1.
        binding.bedRoomsOptions.count = rooms?.bedRooms ?: 1
    }
}
