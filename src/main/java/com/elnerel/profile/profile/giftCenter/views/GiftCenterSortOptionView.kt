/*
 * Renders one sort choice as a row in an option list, implementing OptionView for SortOption. bind
 * sets the title text and, when given a selection flag, applies the selected or unselected styling
 * to the inflated layout.
 */
package com.elnerel.profile.profile.giftCenter.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.elnerel.common.bottomSheet.OptionView
import com.elnerel.databinding.LayoutSortOptionBinding
import com.elnerel.profile.profile.giftCenter.SortOption
import com.newtravel.R

class GiftCenterSortOptionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), OptionView<SortOption> {

    /**
     * Inflated with attachToParent set to true, so the layout's views become children of this
     * LinearLayout.
     */
    private val binding = LayoutSortOptionBinding.inflate(LayoutInflater.from(context), this, true)

    override fun select() {
        binding.optionSortText.setTextColor(ContextCompat.getColor(context, R.color.colorThird))
    }

    override fun unSelect() {
        binding.optionSortText.setTextColor(ContextCompat.getColor(context, R.color.text_color))
        binding.rootLayout.setBackgroundResource(R.color.backgroundColor)
    }

    override fun bind(option: SortOption, isSelected: Boolean?) {
        // A null flag leaves the row's current colours as they are. True calls select and false
        // calls unSelect.
        isSelected?.let { if (it) select() else unSelect() }
        binding.optionSortText.setText(option.titleResourceId)
    }
}
