/*
 * Row view for one stay sort choice in an option sheet: it inflates its layout into itself, and
 * bind sets the label from the option's title resource. bind recolors the label only when a
 * selection flag is given. select and unSelect swap the text color, and only unSelect also resets
 * the container background.
 */
package com.elnerel.stay.results.sort

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.elnerel.common.bottomSheet.OptionView
import com.elnerel.databinding.LayoutStaySortOptionBinding
import com.elnerel.stay.domain.stay.StaySortOption
import com.newtravel.R

class SortOptionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), OptionView<StaySortOption> {

    private val binding =
        LayoutStaySortOptionBinding.inflate(LayoutInflater.from(context), this, true)

    override fun bind(option: StaySortOption, isSelected: Boolean?) {
        // A null flag leaves the current colors alone, so bind can refresh the label without
        // changing how selection looks.
        isSelected?.let {
            if (it) select() else unSelect()
        }
        binding.tvOptionSort.setText(option.titleResourceId)
    }

    override fun select() {
        binding.tvOptionSort.setTextColor(ContextCompat.getColor(context,R.color.colorThird))
    }

    override fun unSelect() {
        binding.tvOptionSort.setTextColor(ContextCompat.getColor(context,R.color.text_color))
        // select never sets a background, so this background stays in place after a later select.
        binding.containerLayout.setBackgroundResource(R.color.backgroundColor)
    }
}
