/*
 * Renders one sort option as a text label whose font weight marks the selection: bold when
 * selected and regular otherwise. It inflates its layout into itself once, when it is built, and
 * bind, select and unSelect switch the label's text and text appearance.
 */
package com.elnerel.accommodation.results.sort

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.elnerel.accommodation.domain.hotel.SortOption
import com.elnerel.common.bottomSheet.OptionView
import com.elnerel.databinding.LayoutHotelSortOptionBinding
import com.newtravel.R

class SortOptionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), OptionView<SortOption> {

    private val binding: LayoutHotelSortOptionBinding

    init {
        binding = LayoutHotelSortOptionBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * setTextAppearance(Int) exists only from API 23, so older versions need the deprecated
     * overload that takes a Context, hence the suppression.
     */
    @Suppress("DEPRECATION")
    private fun changeTextAppearance(resId: Int) {
        if (Build.VERSION.SDK_INT < 23)
            binding.optionSort.setTextAppearance(context, resId)
        else
            binding.optionSort.setTextAppearance(resId)
    }

    override fun select() {
        changeTextAppearance(R.style.fontBold)
    }

    override fun unSelect() {
        changeTextAppearance(R.style.fontRegular)
    }

    override fun bind(option: SortOption, isSelected: Boolean?) {
        // A null isSelected leaves the current font as it is, so bind(option, null) only updates
        // the label text.
        if (isSelected != null) if (isSelected) select() else unSelect()
        binding.optionSort.setText(option.titleResourceId)
    }
}
