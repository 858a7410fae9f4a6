/*
 * Renders one currency row, inflating its layout straight into this LinearLayout on construction.
 * bind fills the flag image, the code and the localized name, and colors both texts with the
 * primary color when the row is selected. select and unSelect toggle only the radio button and the
 * check icon.
 */
package com.elnerel.common.results.currency

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.content.res.ResourcesCompat
import com.elnerel.common.bottomSheet.OptionView
import com.elnerel.common.utils.ImageUtils
import com.elnerel.common.utils.UiUtils
import com.elnerel.databinding.LayoutCurrencyOptionViewBinding
import com.elnerel.model.currency.CurrencyExchange
import com.newtravel.R

class CurrencyOptionView : LinearLayout,
    OptionView<CurrencyExchange.Currency> {

    private val binding =
        LayoutCurrencyOptionViewBinding.inflate(LayoutInflater.from(context), this, true)

    constructor(context: Context, attrs: AttributeSet?) : super(
        context,
        attrs
    )

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * Only bind changes text colors, so a row selected through this method keeps its previous
     * colors.
     */
    override fun select() {
        binding.radioButton.isChecked = true
        UiUtils.setVisible(binding.checkedIcon, true)
    }

    override fun unSelect() {
        binding.radioButton.isChecked = false
        UiUtils.setVisible(binding.checkedIcon, false)
    }

    override fun bind(
        option: CurrencyExchange.Currency,
        isSelected: Boolean?
    ) {
        // A null isSelected leaves the radio button and icon as they were, yet the texts below
        // still get text_color because only true picks colorPrimary.
        isSelected?.let {
            binding.radioButton.isChecked = it
            UiUtils.setVisible(binding.checkedIcon, it)
        }

        ImageUtils.load(option.getCurrencyLogoUrl(), binding.flag)
        binding.code.text = option.abbrv
        binding.name.text = option.nameLocalized
        binding.code.setTextColor(
            ResourcesCompat.getColor(
                resources,
                if (isSelected == true) R.color.colorPrimary else R.color.text_color,
                null
            )
        )
        binding.name.setTextColor(
            ResourcesCompat.getColor(
                resources,
                if (isSelected == true) R.color.colorPrimary else R.color.text_color,
                null
            )
        )
    }
}
