/*
 * A sort option row that switches between a selected and an unselected look by changing its check
 * icon, radio button state and text color. bind always sets the title, but applies a look only
 * when isSelected is non-null.
 */
package com.elnerel.flight.result.sort

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import com.elnerel.common.bottomSheet.OptionView
import com.elnerel.databinding.LayoutFlightSortOptionBinding
import com.elnerel.flight.domain.sort.SortOption
import com.newtravel.R
import android.widget.LinearLayout

class SortOptionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0

) : LinearLayout(context, attrs, defStyleAttr), OptionView<SortOption> {

    private val binding = LayoutFlightSortOptionBinding.inflate(LayoutInflater.from(context), this, true)

    override fun select() {
        binding.checkedIcon.visibility = View.VISIBLE
        binding.radioButton.isChecked = true
        binding.sortOptionText.setTextColor(ContextCompat.getColor(context, R.color.colorThird))

    }

    /**
     * Unlike select, this also resets the container background color.
     */
    override fun unSelect() {
        binding.checkedIcon.visibility = View.GONE
        binding.radioButton.isChecked = false
        binding.sortOptionText.setTextColor(ContextCompat.getColor(context, R.color.text_color))
        binding.containerLayout.setBackgroundResource(R.color.backgroundColor)
    }

    override fun bind(option: SortOption, isSelected: Boolean?) {

        // A null flag leaves the current selection look unchanged, and only the title is updated.
        isSelected?.let {
            if (it) select() else unSelect()

        }
        binding.sortOptionText.text = option.title
    }
}
