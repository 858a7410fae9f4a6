/*
 * Builds a vertical stack of time-of-day filters, one FlightTimeRangeView per TimeModel, each
 * offering four cards: before 6 AM, 6 AM to noon, noon to 6 PM and after 6 PM. bind creates the
 * rows, seeds their selection from the models and leaves only the row at indexToShow visible.
 * Tapping a card toggles it, writes all four card states back into the same TimeModel object held
 * in the list passed to bind, and reports it through FilterTimingCallback, so callers see changes
 * in their own list.
 */
package com.elnerel.flight.result.filter.views

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.core.content.res.ResourcesCompat
import com.elnerel.common.utils.CollectionsUtil
import com.elnerel.common.utils.Extensions
import com.elnerel.common.utils.Extensions.selectCard
import com.elnerel.common.utils.Extensions.toggleCard
import com.elnerel.databinding.LayoutFlightsTimingFilterBinding
import com.elnerel.model.flight.response.FlightFilter
import com.google.android.material.card.MaterialCardView
import com.newtravel.R
import org.joda.time.LocalDateTime

class FlightTimingFilterView(
    context: Context?
) : LinearLayout(context) {

    /**
     * Set by bind before the empty check, so it holds the last list even when the view hides
     * itself.
     */
    private var timeModels: List<FlightFilter.TimeModel?>? = null
    /**
     * Never reset to false; once true it stays true across later bind calls.
     */
    private var hasRange = false

    init {
        init()
    }

    private fun init() {
        orientation = VERTICAL
        val padding = resources.getDimensionPixelSize(R.dimen._4sdp)
        setPadding(padding, padding, padding, padding)
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    fun bind(
        data: List<FlightFilter.TimeModel?>,
        callback: FilterTimingCallback?,
        isArrival: Boolean,
        indexToShow: Int
    ) {
        timeModels = data
        // An empty list hides the whole filter, which also makes hasTimeRange return false.
        if (CollectionsUtil.isEmpty(data)) {
            visibility = GONE
            return
        }
        val size = data.size
        // Rows are appended to any children already present; earlier rows are not removed.
        for (i in 0 until size) {
            val timeModel = data[i]
            val flightTimeRangeView = FlightTimeRangeView(context)
            flightTimeRangeView.bindData(timeModel, isArrival, i)
            // Checked right after bindData and before the indexToShow hiding below, so rows hidden
            // for not being at indexToShow do not count toward hasRange.
            hasRange = hasRange or (flightTimeRangeView.visibility == GONE)
            // Null entries still get a row, but bindData returned before wiring listeners, so
            // their cards do nothing when tapped.
            timeModel?.let {
                flightTimeRangeView.setPreSelectedTimeRange(
                    it.before6AM,
                    it.after6AM,
                    it.before6PM,
                    it.after6PM
                )
            }
            flightTimeRangeView.setFilterTimingCallback(callback)
            // Only the range at indexToShow is visible initially
            if (indexToShow != i) {
                flightTimeRangeView.visibility = GONE
            }
            addView(flightTimeRangeView)
        }
    }

    fun hasTimeRange(): Boolean {
        return visibility != GONE && hasRange
    }

    class FlightTimeRangeView(context: Context?) :
        RelativeLayout(context) {

        private val binding: LayoutFlightsTimingFilterBinding =
            LayoutFlightsTimingFilterBinding.inflate(
                LayoutInflater.from(context), this, true
            )

        /**
         * Same object as the list entry given to bind; bindData and timeSelectionUpdate mutate it
         * in place.
         */
        private var timeModel: FlightFilter.TimeModel? = null
        var callback: FilterTimingCallback? = null
        private var arrival = false

        /**
         * Derived once in bindData from the model; toDateTime can later be replaced through
         * setToLocalDate, while fromDateTime cannot.
         */
        private var fromDateTime: LocalDateTime? = null
        private var toDateTime: LocalDateTime? = null

        init {
            init()
        }

        private fun init() {
            layoutParams = LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }

        /**
         * Toggles first, then copies all four isSelected flags, so the model mirrors every card
         * and not just the tapped one; e.g. tapping cvNoonTo6PM while cvBefore6AM is selected
         * leaves before6AM true and sets before6PM to that card's new state.
         */
        private fun timeSelectionUpdate(cardView: MaterialCardView, iconImageView: ImageView) {
            updateSelection(cardView, iconImageView)
            timeModel?.apply {
                before6AM = binding.cvBefore6AM.isSelected
                after6AM = binding.cv6AMToNoon.isSelected
                before6PM = binding.cvNoonTo6PM.isSelected
                after6PM = binding.cvAfter6PM.isSelected
            }
            // Fires even when timeModel is null, passing null to the callback.
            callback?.onTimeChanged(timeModel)
        }

        private fun updateSelection(cardView: MaterialCardView, iconImageView: ImageView?) {
            cardView.toggleCard()
            // colorThird marks a selected card and colorPrimary an unselected one;
            // setPreSelectedTimeRange uses the same colorThird.
            iconImageView?.imageTintList = ResourcesCompat.getColorStateList(
                resources,
                if (cardView.isSelected) R.color.colorThird else R.color.colorPrimary,
                null
            )
        }

        fun bindData(timeModel: FlightFilter.TimeModel?, arrival: Boolean, index: Int) {
            // Stored before the null check, so a null model still replaces the previous one.
            this.timeModel = timeModel
            this.arrival = arrival
            if (timeModel == null) {
                return
            }
            // Index and direction are written onto the shared model itself, so the model passed to
            // onTimeChanged carries its row index and arrival flag.
            timeModel?.index = index
            timeModel?.isArrival = arrival
            fromDateTime = timeModel?.getFromLocalDateTime()
            toDateTime = this.timeModel?.getToLocalDateTime()

            // Chooses the arrival or departure format string and fills in the model's city.
            binding.cityNameText.text = resources.getString(
                if (arrival) R.string.FILTER_ARRIVAL_DATE else R.string.FILTER_DEPARTURE_DATE,
                this.timeModel?.city
            )

            // Each bindData call sets new listeners that replace earlier ones; they are attached
            // only for non-null models.
            binding.cvBefore6AM.setOnClickListener {
                timeSelectionUpdate(binding.cvBefore6AM, binding.ivBefore6AM)
            }
            binding.cv6AMToNoon.setOnClickListener {
                timeSelectionUpdate(binding.cv6AMToNoon, binding.iv6AMToNoon)
            }
            binding.cvNoonTo6PM.setOnClickListener {
                timeSelectionUpdate(binding.cvNoonTo6PM, binding.ivNoonTo6PM)
            }
            binding.cvAfter6PM.setOnClickListener {
                timeSelectionUpdate(binding.cvAfter6PM, binding.ivAfter6PM)
            }
        }

        fun getToLocalDate(): LocalDateTime? {
            return toDateTime
        }

        fun setToLocalDate(localDate: LocalDateTime?) {
            this.toDateTime = localDate
        }

        fun setFilterTimingCallback(callback: FilterTimingCallback?) {
            this.callback = callback
        }

        /**
         * Only turns cards on; a false flag leaves that card as it is, so this never clears a
         * selection and does not call the callback.
         */
        fun setPreSelectedTimeRange(
            before6AM: Boolean,
            after6AM: Boolean,
            before6PM: Boolean,
            after6PM: Boolean
        ) {
            if (before6AM) {
                binding.cvBefore6AM.selectCard()
                binding.ivBefore6AM.imageTintList =
                    ResourcesCompat.getColorStateList(resources, R.color.colorThird, null)
            }
            if (after6AM) {
                binding.cv6AMToNoon.selectCard()
                binding.iv6AMToNoon.imageTintList =
                    ResourcesCompat.getColorStateList(resources, R.color.colorThird, null)
            }
            if (before6PM) {
                binding.cvNoonTo6PM.selectCard()
                binding.ivNoonTo6PM.imageTintList =
                    ResourcesCompat.getColorStateList(resources, R.color.colorThird, null)
            }
            if (after6PM) {
                binding.cvAfter6PM.selectCard()
                binding.ivAfter6PM.imageTintList =
                    ResourcesCompat.getColorStateList(resources, R.color.colorThird, null)
            }
        }
    }

    /**
     * Called after each card tap with the updated model.
     */
    interface FilterTimingCallback {
        fun onTimeChanged(model: FlightFilter.TimeModel?)
    }
}
