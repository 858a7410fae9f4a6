/*
 * Pairs a checkbox with an embedded calendar fragment for picking a stay date range. bind() sets
 * the label, adds a MainCalendarFragment into the container and records each range the calendar
 * reports. Checking the box shows the container and unchecking hides it, and the container starts
 * hidden once the add transaction commits. Callers read the result through isSelected() and
 * getSelectedDateRange().
 */
package com.elnerel.profile.profile.trips.views

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.FragmentManager
import com.elnerel.common.intent.DatePickerIntentBuilder
import com.elnerel.common.utils.CalendarUtils
import com.elnerel.databinding.LayoutCheckboxWithCalendarBinding
import com.elnerel.model.flight.CalendarRangeBehavior
import com.elnerel.model.flight.DateRange
import com.elnerel.search.calendar.mian.MainCalendarFragment
import com.newtravel.R
import org.joda.time.LocalDate

/**
 * Callers must pass a FragmentManager to bind() so the calendar fragment can be attached.
 */
class CheckboxWithCalendarView
@JvmOverloads constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int = 0) : LinearLayout(context, attributeSet, defStyleAttr) {

    companion object {
        /**
         * GONE rather than INVISIBLE, so the hidden calendar takes no layout space.
         */
        const val hiddenVisibility: Int = View.GONE
    }

    val binding = LayoutCheckboxWithCalendarBinding.inflate(LayoutInflater.from(context), this, true)

    private var fragmentManager: FragmentManager? = null
    // Only the calendar callback writes this, so it stays null until the user picks a range, even
    // though a range was preselected in bind().
    private var selectedDateRange: DateRange? = null


    // Selectable dates run from today to one year ahead, as a range with max-range checking in
    // stay mode, with the given range preselected and the check-out label shown while only the
    // start is picked.
    private fun getDatePickerIntent(dateRange: DateRange): Intent {
        val builder = DatePickerIntentBuilder()
                .apply {
                    setValidDates(LocalDate.now(), LocalDate.now().plusYears(1))
                    // Same-day ranges depend on the time when bind() builds the intent, so this
                    // rule is fixed per bind() rather than re-checked later.
                    setAllowSameDate(CalendarUtils.isBefore6PM())
                    setRangeBehavior(CalendarRangeBehavior.DATE_RANGE)
                    setCheckMaxRange(true)
                    setFromStay(true)
                    setPreselectedDates(dateRange.start, dateRange.end)
                    setIncompleteDateRangeEndPlaceholder(context.getString(R.string.CALENDAR_CHECK_OUT_LABEL))
                }
        return builder.build()
    }

    fun bind(checkboxTextRes: Int, dateRange: DateRange, manager: FragmentManager) {
        binding.checkbox.text = context.getString(checkboxTextRes)
        binding.checkbox.setOnCheckedChangeListener { _, isChecked ->
            binding.fragmentContainer.layoutParams = layoutParams
            binding.fragmentContainer.visibility = if (isChecked) View.VISIBLE else hiddenVisibility
        }
        fragmentManager = manager
        val f = MainCalendarFragment.newInstance(getDatePickerIntent(dateRange))
        val tag = "MainCalendarFragmentTAG"
        // Hiding runs in runOnCommit, after the fragment has been added, so the calendar starts
        // collapsed until the box is checked.
        manager.beginTransaction().add(binding.fragmentContainer.id, f, tag).runOnCommit {
            binding.fragmentContainer.visibility = hiddenVisibility
        }.commit()
        // Each reported range replaces the previous one; no history is kept.
        f.addCalendarCallback {
            selectedDateRange = it
        }
    }

    fun getSelectedDateRange(): DateRange? = selectedDateRange

    // Reports the checkbox state instead of View's own selected flag.
    override fun isSelected() = binding.checkbox.isChecked

}
