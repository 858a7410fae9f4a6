/*
 * Second date-panel view whose binding is inflated lazily on first use. setBehavior toggles the
 * return button and the arrival card and wires the click callback, while setDates fills both date
 * texts.
 */
package com.elnerel.main.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.isVisible
import com.elnerel.common.utils.CalendarUtils
import com.elnerel.databinding.FlightSearchFormCalendarLayoutBinding
import com.elnerel.databinding.MainSearchCalendarBinding
import org.joda.time.LocalDate

class MainSearchCalenderV2 @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

	/**
	 * Nothing is inflated until setBehavior or setDates first reads binding.
	 */
	private val bindingDelegate =
		lazy { MainSearchCalendarBinding.inflate(LayoutInflater.from(context), this, true) }
	private val binding get() = bindingDelegate.value

	fun setBehavior(
		hasArrivalDate: Boolean,
		canAddReturn: Boolean,
		onReturnClicked: (View) -> Unit,
	) = binding.apply {
		// The binding types returnButton as nullable, so the layout must contain it or this
		// throws.
		returnButton!!.apply {
			isVisible = canAddReturn
			setOnClickListener {
				onReturnClicked(it)
			}
		}
		datesCell.apply {
			arrivalDateCard.isVisible = hasArrivalDate
		}
	}


	/**
	 * Returns the datesCell binding, and writes the dates only when both are non-null.
	 */
	fun setDates(checkInDate: LocalDate?, checkOutDate: LocalDate?) = binding.run {
		val baseBinding = this
		datesCell.run {
			if (checkInDate != null && checkOutDate != null) {
				baseBinding.datesCell.departureDate.text =
					CalendarUtils.localDateToEEEdMMM(checkInDate)
				baseBinding.datesCell.arrivalDate.text =
					CalendarUtils.localDateToEEEdMMM(checkOutDate)
			}
			this
		}
	}
}
