/*
 * A card row that shows a card number, a status icon and, only for PAID cards, the paid amount.
 * bindData picks the icon, the number's text color and whether the amount is shown from the
 * CardStatus.
 */
package com.elnerel.common.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.elnerel.common.PriceManager
import com.elnerel.common.utils.StringUtils
import com.elnerel.databinding.LayoutCardItemViewBinding
import com.newtravel.R

class SplitCardItemView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    LinearLayout(context, attrs, defStyleAttr) {
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context) : this(context, null)

    val binding =
        LayoutCardItemViewBinding.inflate(LayoutInflater.from(context), this, true)


    fun bindData(
        paidAmount: Float,
        cardNumber: Int,
        status: CardStatus,
        currencyCode: String?
    ) {
        // PAID and ACTIVE share the black card icon; only NOT_ACTIVE uses the other one.
        when (status) {
            CardStatus.PAID -> binding.ivCardStatus.setImageResource(R.drawable.ic_card_black)
            CardStatus.ACTIVE -> binding.ivCardStatus.setImageResource(R.drawable.ic_card_black)
            CardStatus.NOT_ACTIVE -> binding.ivCardStatus.setImageResource(R.drawable.ic_card_2)
        }
        // The amount is made visible here and GONE otherwise, so a reused view never keeps an old
        // amount.
        if (status == CardStatus.PAID) {
            binding.tvPaidAmount.visibility = View.VISIBLE
            // A null currency code is passed to the formatter as an empty string.
            binding.tvPaidAmount.text =
                PriceManager.formatPriceWithMccBase(paidAmount, currencyCode ?: "")
            binding.tvCardNumber.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.text_color
                )
            )
        } else {
            binding.tvPaidAmount.visibility = View.GONE
            // ACTIVE keeps the normal text color, while NOT_ACTIVE is greyed out.
            if (status == CardStatus.ACTIVE) {
                binding.tvCardNumber.setTextColor(ContextCompat.getColor(context, R.color.text_color))
            } else {
                binding.tvCardNumber.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.light_grey
                    )
                )
            }
        }
        // The card_number string is formatted with cardNumber using StringUtils.ENGLISH_LOCALE
        // rather than the device's default locale.
        binding.tvCardNumber.text =
            String.format(StringUtils.ENGLISH_LOCALE, context.getString(R.string.card_number), cardNumber)

    }

    enum class CardStatus {
        PAID, ACTIVE, NOT_ACTIVE
    }
}
