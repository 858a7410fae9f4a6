/*
 * Compound view that inflates a check-in and check-out date panel into itself, reads two boolean
 * styled attributes, and sets the default label text. Those attributes decide whether the labels
 * keep their drawables and whether the separator shows. The constructor does all setup in a fixed
 * order: inflate the binding, read the attributes, strip the drawables, then call init(). setDates
 * later fills the two date fields.
 */
package com.elnerel.main.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.elnerel.R.styleable
import com.elnerel.common.utils.CalendarUtils
import com.elnerel.databinding.LayoutMainSearchCalendarBinding
import com.newtravel.R
import org.joda.time.LocalDate

class MainSearchCalender @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Declared before the init block, so the layout is already inflated when the attributes are
     * applied to it.
     */
    val binding = LayoutMainSearchCalendarBinding.inflate(LayoutInflater.from(context), this, true)

    private var iconVisible: Boolean = false
    private var showDrawables: Boolean = false
    init {
        attrs?.let {
            val styledAttrs = context.obtainStyledAttributes(it, styleable.MainSearchCalender)
            // Index 1 defaults to false and index 0 to true, so with no XML attributes the
            // drawables stay and the separator is hidden.
            iconVisible = styledAttrs.getBoolean(1, false)
            showDrawables = styledAttrs.getBoolean(0, true)
            styledAttrs.recycle()
        }
        if (!showDrawables) {
            binding.checkInLabelText.setCompoundDrawablesRelative(null, null, null, null)
            binding.checkInLabelText.isAllCaps = true
            binding.checkOutLabelText.setCompoundDrawablesRelative(null, null, null, null)
            binding.checkOutLabelText.isAllCaps = true
        }
        setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        // Must run after the attributes are read, because setFromFlight uses iconVisible to show
        // or hide the separator.
        init()
    }

    private fun setFromFlight(fromFlight: Boolean) {
        binding.separator.visibility = if (iconVisible) View.VISIBLE else View.GONE
        if (fromFlight) {
            binding.checkInLabelText.text = resources.getString(R.string.departure_date)
            binding.checkOutLabelText.text = resources.getString(R.string.arrival_date)
        } else {
            binding.checkInLabelText.text = resources.getString(R.string.check_in)
            binding.checkOutLabelText.text = resources.getString(R.string.check_out)
        }
    }

    fun init() {
        setFromFlight(false)
    }

    fun setDates(checkInDate: LocalDate?, checkOutDate: LocalDate?) {
        // If either date is null nothing changes, and the previously shown text stays.
        if (checkInDate != null && checkOutDate != null) {
            binding.checkInDateText.text = CalendarUtils.localDateToEEEdMMM(checkInDate)
            binding.checkOutDateText.text = CalendarUtils.localDateToEEEdMMM(checkOutDate)
        }
    }
}
