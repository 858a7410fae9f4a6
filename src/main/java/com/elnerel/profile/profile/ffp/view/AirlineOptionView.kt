/*
 * Renders one option row for a bottom-sheet picker: it shows the option's text and marks selection
 * with bold type and a visible check icon. bind applies the selection state first and then sets
 * the text, while select and unSelect only change the typeface and the icon.
 */
package com.elnerel.profile.profile.ffp.view

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.elnerel.common.bottomSheet.OptionView
import com.elnerel.databinding.LayoutAirlineOptionViewBinding

class AirlineOptionView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayout(context, attrs, defStyleAttr),
    OptionView<Any> {
    val binding: LayoutAirlineOptionViewBinding =
        LayoutAirlineOptionViewBinding.inflate(LayoutInflater.from(context), this, true)

    override fun bind(option: Any, isSelected: Boolean?) {
        // A null isSelected is handled like false, so the row is drawn unselected.
        if (isSelected == true) select() else unSelect()
        binding.tvAirlineName.text = option.toString()
    }

    override fun select() {
        binding.tvAirlineName.setTypeface(binding.tvAirlineName.typeface, Typeface.BOLD)
        binding.ivSelectIcon.visibility = View.VISIBLE
    }

    override fun unSelect() {
        binding.tvAirlineName.setTypeface(Typeface.create(binding.tvAirlineName.typeface, Typeface.NORMAL))
        // INVISIBLE keeps the icon's layout space, so the name does not shift when selection
        // toggles.
        binding.ivSelectIcon.visibility = View.INVISIBLE
    }
}
