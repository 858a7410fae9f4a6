/*
 * Builds a scrolling month-by-month calendar grid for RecyclerView and turns taps on day cells
 * into a check-in date, an optional checkout date and calls to CalendarCallback. The first
 * getItemCount call walks every month from the start month to the limit date. It records which
 * position is a month header, which Month each position belongs to, and where the first and last
 * selectable days sit. That is also when any initial check-in and checkout are applied. Taps go
 * through CellClickListener to startRange, endRange or the update methods, which change the shared
 * DateRange positions and trigger a rebind. DayHolder then styles each cell from those positions.
 */
package com.elnerel.common.views.new_calendar

import android.content.Context
import android.graphics.Color
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.elnerel.cache.PrefsManager
import com.elnerel.common.utils.CalendarUtils
import com.elnerel.common.utils.StringUtils
import com.newtravel.R
import org.joda.time.Days
import org.joda.time.LocalDate
import org.joda.time.Months

class CalendarAdapter(
    context: Context, checkIn: LocalDate?, checkout: LocalDate?,
    private val maxDaysSelection: Int,
    private val maxCalendarDays: Int,
    private val maxCalendarMonths: Int?,
    private val rangeBehavior: Boolean,
    private val allowSameDate: Boolean,
    private val fromStay: Boolean,
    defaultStartDate: LocalDate?,
    private var callback: CalendarCallback?,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * First date that can be picked, and its month is the first month laid out, so that month's
     * header is always at position 0.
     */
    private var startDate: LocalDate = defaultStartDate ?: LocalDate.now()
    private var checkInDate: LocalDate? = null
    private var checkOutDate: LocalDate? = null

    /**
     * Preselected dates, applied once while the cells are counted in calculateDaysCount.
     */
    private var initialCheckIn: LocalDate? = checkIn
    private var initialCheckOut: LocalDate? = checkout

    private var context: Context? = context
    /**
     * Grid positions of the start date and the limit date, filled in while counting;
     * DayHolder.bind disables cells outside them, and a value of 0 for checkOutPosition means no
     * upper bound.
     */
    private var checkInPosition = 0
    private var checkOutPosition = 0

    private val dateRange = DateRange()
    private val today: LocalDate = LocalDate.now()

    private val cellClickListener: View.OnClickListener = CellClickListener()
    /**
     * Positions holding month headers; getItemViewType depends on this being filled by
     * getItemCount first.
     */
    private val headerPositions: MutableList<Int> = ArrayList()
    private var selectionMode: Int = MODE_NONE
    /**
     * Maps every position, the header included, to its Month, so one lookup serves both holders.
     */
    private val monthByPosition = SparseArray<Month>()
    /**
     * A value of -1 means not yet counted, so the month layout is built only once.
     */
    private var cellCount = -1

    /**
     * Drops the context and callback; onCreateViewHolder uses context with !!, so no new holders
     * may be created after this.
     */
    fun clean() {
        context = null
        callback = null
    }

    /**
     * Calls getItemCount first so that the range positions exist, then returns a scroll target a
     * week before the check-in. For example, startPos 20 gives 13, and any startPos up to 8 gives
     * 0.
     */
    fun getCheckInIndex(): Int {
        getItemCount()
        return if (dateRange.startPos <= 8) 0 else dateRange.startPos - 7
    }

    override fun getItemCount(): Int {
        if (cellCount == -1) {
            cellCount = 0
            val startDate = startDate
            // For a stay with a month limit the end is counted in months from today, otherwise in
            // days.
            var maxDate = if (maxCalendarMonths != null && fromStay) {
                today.plusMonths(maxCalendarMonths)
            } else {
                today.plusDays(maxCalendarDays)
            }
            var date = startDate.withDayOfMonth(1)
            // Runs once per month touched, including both ends. With a start of Jan 15 and a max
            // date of Mar 10, date is Jan 1 and monthsBetween is 2, so three months are laid out.
            for (i in Months.monthsBetween(date, maxDate).months + 1 downTo 1) {
                calculateDaysCount(date, maxDate)
                date = date.plusMonths(1)
            }
        }
        return cellCount
    }

    override fun getItemViewType(position: Int): Int {
        return if (headerPositions.contains(position)) {
            VIEW_TYPE_HEADER
        } else VIEW_TYPE_DAY
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is HeaderHolder) {
            val color: Int? = context?.let {
                ResourcesCompat.getColor(
                    it.resources,
                    R.color.text_color, null
                )
            }
            holder.bind(monthByPosition[position], color)
        }
        if (holder is DayHolder) {
            holder.bind(monthByPosition[position], position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == VIEW_TYPE_HEADER) {
            val vh: RecyclerView.ViewHolder
            val v = LayoutInflater.from(context!!).inflate(
                R.layout.calendar_month_title,
                parent, false
            )
            vh = HeaderHolder(v)
            vh
        } else {
            val holder: RecyclerView.ViewHolder
            val v = LayoutInflater.from(context!!).inflate(
                R.layout.calendar_cell,
                parent, false
            )
            holder = DayHolder(v)
            holder
        }
    }

    /**
     * Appends one header plus date.count cells for the month starting at temp, which is always the
     * first of a month. It also derives the absolute positions of the start date, the limit date
     * and any initial dates falling in that month.
     */
    private fun calculateDaysCount(temp: LocalDate, maxInclusiveDate: LocalDate) {
        val date = CalendarUtils.prepareCellDate(temp)
        // The header takes the current position; the month's cells follow it.
        val position = cellCount++
        headerPositions.add(position)
        cellCount += date.count
        val month = Month(
            position, date,
            CalendarUtils.getMonth(temp), temp
        )
        for (i in position until cellCount)
            monthByPosition.put(i, month)
        if (temp.monthOfYear == startDate.monthOfYear && temp.year == startDate.year) {
            // No header offset is added because the start month's header is at 0.
            checkInPosition = 1 + date.start +
                    (startDate.dayOfMonth - temp.dayOfMonth)
        }
        if (temp.monthOfYear == maxInclusiveDate.monthOfYear && maxInclusiveDate.year == temp.year) {
            // cellCount already equals position + 1 + count, so this reduces to position + 1 +
            // (day - 1) + start. For example, header 40, start 2, count 33, day 10 gives 74 + 2 +
            // 9 - 33 = 52.
            checkOutPosition = cellCount + date.start +
                    (maxInclusiveDate.dayOfMonth - temp.dayOfMonth) - date.count
        }
        initialCheckIn?.let { checkInMonth ->
            if (temp.monthOfYear == checkInMonth.monthOfYear && temp.year == checkInMonth.year)
                // reload is false so that counting does not request a data-set change; the
                // callback still fires.
                startRange(
                    position + 1 + (checkInMonth.dayOfMonth - temp.dayOfMonth) + date.start,
                    reload = false
                )
        }

        initialCheckOut?.let { checkOutMonth ->
            if (temp.monthOfYear == checkOutMonth.monthOfYear
                && temp.year == checkOutMonth.year
            ) {
                // The initial checkout is validated against the check-in set earlier, and the
                // check-in month is counted first or in the same call.
                endRange(
                    position + 1 + (checkOutMonth.dayOfMonth - temp.dayOfMonth) + date.start,
                    reload = false
                )
            }
        }
    }

    internal inner class CellClickListener : View.OnClickListener {
        override fun onClick(view: View) {
            // The tag is the adapter position stored by DayHolder.bind, and padding cells are
            // ignored.
            val position = view.tag as Int
            if (monthByPosition[position].getMonthDay(position) == -1)
                return
            // Order matters. Without range behaviour, with a finished range, with no start, or
            // with a tap on or before the start, a new range begins; only a later tap on an open
            // range sets the end.
            when {
                selectionMode == MODE_CHECKIN -> {
                    updateStartRange(position)
                    selectionMode = MODE_NONE
                }
                selectionMode == MODE_CHECKOUT -> {
                    updateEndRange(position)
                    selectionMode = MODE_NONE
                }
                !rangeBehavior -> startRange(position, reload = true)
                dateRange.isComplete -> startRange(position, reload = true)
                dateRange.startPos == -1 -> startRange(position, reload = true)
                position <= dateRange.startPos -> startRange(position, reload = true)
                else -> endRange(position, reload = true)
            }
        }
    }

    /**
     * Moves the check-in while keeping the checkout, but only if the new start is before the
     * current finish; otherwise a new range begins. A span longer than maxDaysSelection leaves the
     * range unchanged and calls onDateNoInRange.
     */
    private fun updateStartRange(position: Int) {
        if (dateRange.finishPos > position) {
            val tempDateCheckIn = monthByPosition[position].getDate(position)
            val endDate = checkOutDate

            when {
                isValidRange(tempDateCheckIn, endDate) -> {
                    dateRange.newRange(position, dateRange.finishPos, reload = true)
                    checkInDate = tempDateCheckIn
                    checkInDate?.let { checkInDate ->
                        callback?.onCheckInSelected(position, checkInDate)
                    }
                }
                else -> {
                    callback?.onDateNoInRange()
                }
            }
        } else
            startRange(position, reload = true)
    }

    /**
     * A tap on or before the start begins a new range; otherwise the checkout moves if the span is
     * allowed.
     */
    private fun updateEndRange(position: Int) {
        if (dateRange.startPos >= position) {
            startRange(position, reload = true)
        } else {
            val tempDateCheckout = monthByPosition[position].getDate(position)
            if (isValidRange(checkInDate, tempDateCheckout)) {
                dateRange.finishPos = position
                dateRange.newRange(dateRange.startPos, position, reload = true)
                checkOutDate = tempDateCheckout
                checkOutDate?.let { checkOutDate ->
                    callback?.onCheckoutSelected(position, checkOutDate)
                }
            } else {
                callback?.onDateNoInRange()
            }
        }
    }

    /**
     * Missing ends and a maxDaysSelection of -1 skip the check. With a limit of 30, Jan 1 to Jan
     * 31 passes and Jan 1 to Feb 1 fails.
     */
    private fun isValidRange(checkInDate: LocalDate?, checkOutDate: LocalDate?): Boolean {
        return if (checkInDate == null || checkOutDate == null || maxDaysSelection == -1)
            true
        else
            Days.daysBetween(checkInDate, checkOutDate).days <= maxDaysSelection
    }

    /**
     * Clears the finish and makes this cell the check-in. With allowSameDate the checkout is set
     * to the same date, yet finishPos stays -1, so the grid shows only the start.
     */
    private fun startRange(position: Int, reload: Boolean) {
        dateRange.newRange(position, reload)
        checkInDate = monthByPosition[position].getDate(position)
        checkOutDate = if (allowSameDate) LocalDate(checkInDate) else null

        checkInDate?.let { dateSelected ->
            callback?.onCheckInSelected(position, dateSelected)
        }
        // Same-day checkout is reported with a marker position instead of a cell index
        checkOutDate?.let { date ->
            callback?.onCheckoutSelected(-559038737, date)
        }
    }

    private fun endRange(position: Int, reload: Boolean) {
        val tempCheckOutDate = monthByPosition[position].getDate(position)
        if (isValidRange(checkInDate, tempCheckOutDate)) {
            dateRange.setFinish(position, reload)
            checkOutDate = tempCheckOutDate
            checkOutDate?.let { checkOutDate ->
                callback?.onCheckoutSelected(position, checkOutDate)
            }
        } else {
            callback?.onDateNoInRange()
        }
    }

    /**
     * A month laid out from startPos, its header position, with counter giving the index of the
     * first and last day cell after the header.
     */
    class Month(
        val startPos: Int,
        val counter: CellDate,
        val title: String, date: LocalDate?
    ) {
        val date: LocalDate = LocalDate(date)

        /**
         * Converts a position to a day of the month, or -1 for padding. For example, with startPos
         * 0, start 3 and end 33, position 4 gives index 3 and day 1, while position 2 gives -1.
         */
        fun getMonthDay(position: Int): Int {
            val monthDay = position - startPos - 1
            return if (monthDay < counter.start || monthDay > counter.end) -1
            else monthDay - counter.start + 1
        }

        fun getDate(position: Int): LocalDate {
            // Only valid for real day cells, since -1 is not a legal day.
            return date.withDayOfMonth(getMonthDay(position))
        }
    }

    class CellDate(
        val count: Int, val start: Int,
        val end: Int
    )

    /**
     * Selection state as grid positions; a finishPos of -1 means only the start is chosen.
     */
    internal inner class DateRange {
        var startPos = 0
        var finishPos = -1
        val isComplete: Boolean
            get() = finishPos != -1

        fun isFinishPosition(position: Int): Boolean = position == finishPos

        fun isStartPosition(position: Int): Boolean = position == startPos

        fun isEdge(position: Int): Boolean =
            isStartPosition(position) || isFinishPosition(position)

        fun newRange(position: Int, reload: Boolean) {
            finishPos = -1
            startPos = position
            if (reload)
                notifyDataSetChanged()
        }

        fun newRange(position: Int, position2: Int, reload: Boolean) {
            startPos = position
            finishPos = position2
            if (reload)
                notifyDataSetChanged()
        }

        fun setFinish(position: Int, reload: Boolean) {
            finishPos = position
            if (reload)
                notifyDataSetChanged()
        }

        /**
         * Headers are never inside the range; until it is complete only the start cell counts.
         */
        fun contains(position: Int): Boolean {
            val viewType = getItemViewType(position)
            return when {
                viewType == VIEW_TYPE_HEADER -> false
                isComplete -> position in startPos..finishPos
                else -> position == startPos
            }
        }
    }

    internal inner class DayHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        init {
            itemView.setOnClickListener(cellClickListener)
            itemView.setBackgroundResource(R.drawable.calendar_cell_bg_hotel)
        }

        val dayText: TextView = itemView.findViewById(R.id.today_date)
        private val todayIndicator: View = itemView.findViewById(R.id.todayDateIndicator)

        private fun setTodayBackground(isToday: Boolean) {
            dayText.setBackgroundResource(0)
            if (isToday) {
                todayIndicator.visibility = View.VISIBLE
                itemView.setBackgroundResource(0)
            } else {
                itemView.setBackgroundResource(R.drawable.calendar_cell_bg_hotel)
                todayIndicator.visibility = View.GONE
            }
        }

        private fun setViewsActive() {
            itemView.isActivated = false
            itemView.isSelected = false
            dayText.isActivated = false
            dayText.isSelected = false
        }

        private fun setViewsRangeEdgeDrawable(position: Int) {
            dayText.setTextColor(Color.WHITE)
            dayText.setBackgroundResource(R.drawable.calendar_oval_hotel)
            if (rangeBehavior)
                // A single cell that is both start and finish gets the left drawable, because the
                // start is checked first.
                itemView.setBackgroundResource(
                    if (dateRange.isStartPosition(position)) R.drawable.ic_calendar_left_hotel
                    else R.drawable.ic_calendar_right_hotel
                )
            else
                itemView.setBackgroundResource(0)
        }

        private fun setViewsRangeInside() {
            itemView.isSelected = false
            itemView.isActivated = true
            dayText.isSelected = false
            dayText.isActivated = true
        }

        /**
         * Styles a day cell from the enabled bounds, today, and the selection, and stores the
         * position in the tag for clicks.
         */
        fun bind(month: Month, position: Int) {
            val dayNumber = month.getMonthDay(position)
            // For a stay the first enabled cell is shifted by the stored apartment offset.
            // Otherwise cells from checkInPosition up to checkOutPosition are enabled; with
            // checkOutPosition 50, position 51 is disabled.
            val isInRange = if (fromStay) {
                position >= checkInPosition + PrefsManager.getDefaultApartmentStartDateOffset()
            } else {
                position >= checkInPosition && if (checkOutPosition in 1 until position) {
                    false
                } else {
                    true
                }
            }

            itemView.isEnabled = isInRange
            dayText.isEnabled = isInRange

            dayText.alpha = if (isInRange) {
                1F
            } else {
                0.3F
            }

            // The color is reset on every bind because edge cells set white text and holders are
            // reused.
            context?.let {
                dayText.setTextColor(ContextCompat.getColor(it, R.color.text_color))
            }

            val isToday =
                month.date == today && dayNumber == today.dayOfMonth || position == checkInPosition
            // Runs before the range styling so that edge drawables can replace the background it
            // sets.
            setTodayBackground(isToday)

            if (dayNumber == -1 || !dateRange.contains(position))
                setViewsActive()
            else if (!dateRange.isEdge(position))
                setViewsRangeInside()
            else
                setViewsRangeEdgeDrawable(position)

            dayText.text = if (dayNumber == -1) "" else dayNumber.toString()
            itemView.tag = position
        }
    }

    internal class HeaderHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val monthNameView: TextView = itemView.findViewById(R.id.monthName)
        private val monthYearView: TextView = itemView.findViewById(R.id.monthYear)

        /**
         * The color is null once the adapter has been cleaned, and then the existing colors stay.
         */
        fun bind(month: Month, textColor: Int?) {
            monthNameView.text = StringUtils.capitalize(month.title)
            monthYearView.text = StringUtils.formatIntForDisplay(month.date.year)
            textColor?.let {
                monthNameView.setTextColor(textColor)
                monthYearView.setTextColor(textColor)
            }

        }
    }

    companion object {
        private const val VIEW_TYPE_DAY = 2
        private const val VIEW_TYPE_HEADER = 1
        private const val MODE_NONE = 35
        private const val MODE_CHECKIN = 42
        private const val MODE_CHECKOUT = 57


    }

}
