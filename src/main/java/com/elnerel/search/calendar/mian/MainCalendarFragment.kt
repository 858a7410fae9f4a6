/*
 * Hosts a date picker screen. It builds a seven-column calendar grid, forwards taps from the
 * calendar adapter to MainCalendarPresenter, and renders whatever the presenter pushes back
 * through MainCalendarView. The presenter is created in onViewCreated from the fragment arguments,
 * and it immediately drives the first setupCalendarAdapter call through prepareAdapter. Hotel mode
 * hides the inline calendar header and the generic Done button in favour of a hotel Done button
 * whose label tracks the night count. Done asks the presenter to validate, which either returns
 * the range as an OK result or shows an error.
 */
package com.elnerel.search.calendar.mian

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.GridLayoutManager
import com.elnerel.cache.PrefsManager
import com.elnerel.common.intent.DatePickerIntentBuilder
import com.elnerel.common.utils.Injection
import com.elnerel.common.utils.StringUtils
import com.elnerel.common.views.new_calendar.CalendarAdapter
import com.elnerel.common.views.new_calendar.CalendarCallback
import com.elnerel.databinding.FragmentMainCalendarBinding
import com.elnerel.model.flight.DateRange
import com.elnerel.search.calendar.BaseCalendarFragment
import com.newtravel.R
import org.joda.time.LocalDate

class MainCalendarFragment :
    BaseCalendarFragment<MainCalendarPresenter, FragmentMainCalendarBinding>(),
    MainCalendarView,
    CalendarCallback {

    var calendarAdapter: CalendarAdapter? = null

    private fun initCalendarPicker() {
        // The layout manager must exist before prepareAdapter, because setupCalendarAdapter casts
        // it to GridLayoutManager to install the span lookup.
        binding?.calendarRecycler?.layoutManager = GridLayoutManager(context, 7)
        presenter?.prepareAdapter()
    }

    /**
     * Has effect only after onViewCreated has created the presenter; the presenter then invokes
     * the lambda with each range it stores.
     */
    fun addCalendarCallback(calendarCallback: (DateRange?) -> Unit) {
        presenter?.setCalendarCallback(calendarCallback)
    }

    override fun clean() {
        super.clean()
        // Releases the adapter's own resources and drops the reference so the fragment no longer
        // holds it.
        calendarAdapter?.clean()
        calendarAdapter = null
    }

    /**
     * A new check-in keeps the current check-out through datesUpdated's default argument; a
     * missing check-out becomes the next day.
     */
    override fun onCheckInSelected(position: Int, localDate: LocalDate) {
        presenter?.datesUpdated(localDate)
    }

    override fun onCheckoutSelected(position: Int, localDate: LocalDate) {
        presenter?.updatedEndDate(localDate)
    }

    override fun onDateNoInRange() {
        // Same limit the presenter applies in hasValidRange: the stored apartment maximum for
        // stays, otherwise 30 days.
        val int: Int =
            if (presenter?.fromStay == true) PrefsManager.getDefaultApartmentMaxNights() else 30
        showMessage(getString(R.string.invalid_date_range, int))
    }

    fun onDone() {
        presenter?.onDoneClicked()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must precede initCalendarPicker, which calls into the presenter.
        presenter = Injection.presenter(this, arguments)
        initCalendarPicker()
        binding?.tvTitle?.text = if (DatePickerIntentBuilder.isFromFlight(arguments))
            getString(R.string.travel_dates)
        else getString(R.string.select_dates)
        binding?.ivClose?.setOnClickListener {
            activity?.finish()
        }
        binding?.btnDone?.setOnClickListener { onDone() }
        binding?.btnHotelDone?.setOnClickListener { onDone() }
    }

    override fun setHotelView() {
        binding?.mainSearchCalender?.visibility = View.GONE
        binding?.btnDone?.visibility = View.GONE
        binding?.btnHotelDone?.visibility = View.VISIBLE
    }

    override fun setResultAndFinish(intent: Intent) {
        activity?.setResult(Activity.RESULT_OK, intent)
        activity?.finish()
    }

    override fun setupCalendarAdapter(
        dateRange: DateRange,
        maxDaysPerReservation: Int,
        apartmentMaxMonths: Int?,
        rangeBehavior: Boolean,
        allowSameDate: Boolean,
        startDate: LocalDate?,
        fromStay: Boolean
    ) {
        // The span lookup reads calendarAdapter at layout time, so it follows whichever adapter is
        // assigned below.
        val layoutManager =
            binding?.calendarRecycler?.layoutManager as GridLayoutManager
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // items of view type 1 take the whole 7-day row
                return calendarAdapter?.let {
                    if (it.getItemViewType(position) == 1) 7 else 1
                } ?: 0
            }
        }
        calendarAdapter = CalendarAdapter(
            requireContext(),
            dateRange.start,
            dateRange.end,
            maxDaysPerReservation,
            364,
            apartmentMaxMonths,
            rangeBehavior,
            allowSameDate,
            fromStay,
            startDate,
            this
        )
        binding?.calendarRecycler?.adapter = calendarAdapter
        // Scrolls so the check-in item is visible once the new adapter is attached.
        calendarAdapter?.let { binding?.calendarRecycler?.scrollToPosition(it.getCheckInIndex()) }
    }

    override fun showValidationErrorMessage(numberOfDays: Int) {
        showMessage(getString(R.string.invalid_date_range, numberOfDays))
    }

    @SuppressLint("DefaultLocale")
    override fun updateCalenderButton(nights: Int) {
        // Zero disables the hotel Done button, and the presenter sends zero whenever a new
        // check-in is picked, so a check-out must be chosen first. Otherwise, 3 nights gives the
        // apply text, " ( ", the numberOfNights plural formatted with 3, then " )".
        if (nights == 0) {
            binding?.btnHotelDone?.isEnabled = false
            binding?.btnHotelDone?.setTextColor(ResourcesCompat.getColor(resources, R.color.text_color_disabled, null))
            binding?.btnHotelDone?.text =  resources.getString(R.string.Apply_calender_button)

        } else {
            binding?.btnHotelDone?.isEnabled = true
            binding?.btnHotelDone?.setTextColor(ResourcesCompat.getColor(resources, R.color.white, null))
            binding?.btnHotelDone?.text =  resources.getString(R.string.Apply_calender_button)+ " ( " +
                    StringUtils.formatWith(
                        resources.getQuantityString(
                            R.plurals.numberOfNights,
                            nights
                        ), nights
                    ) + " )"
        }
    }

    override fun updateViews(
        fromFlight: Boolean,
        checkInDate: LocalDate?,
        checkOutDate: LocalDate?,
        rangeBehavior: Boolean,
        optionalRangeBehavior: Boolean,
        optionalSingleDateBehavior: Boolean
    ) {
        binding?.mainSearchCalender?.run {
            // The second flag is true only in optional-range mode that is neither single-date nor
            // full range; the lambda lets the header switch the presenter to optional single date,
            // which rebuilds the adapter.
            setBehavior(
                optionalSingleDateBehavior,
                !optionalSingleDateBehavior && !rangeBehavior && optionalRangeBehavior
            ) {
                presenter?.updateToOptionalSingleDate()
            }
            // Dates are pushed only when a check-in exists; check-out may still be null.
            checkInDate?.let { setDates(checkInDate, checkOutDate) }
        }
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentMainCalendarBinding {
        return FragmentMainCalendarBinding.inflate(inflater, container, false)
    }

    companion object {
        /**
         * Arguments carry the extras the presenter reads through DatePickerIntentBuilder; a null
         * intent leaves them null.
         */
        fun newInstance(intent: Intent?) = MainCalendarFragment().apply {
            arguments = intent?.extras
        }
    }
}
