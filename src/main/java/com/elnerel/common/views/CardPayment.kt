/*
 * Row that shows how much of a payment went to one method, either a card with its last digits or a
 * loyalty programme logo, plus the amount in a currency. bindData and bindMokafaaData each hide
 * the whole row when the number or amount is null, and otherwise fill the shared binding and show
 * the row. bindData hides the logo and loyalty label. bindMokafaaData hides the card text, so the
 * same row can be rebound with the other method.
 */
package com.elnerel.common.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible
import com.elnerel.common.PriceManager
import com.elnerel.common.utils.ImageUtils
import com.elnerel.common.utils.PaymentUtils
import com.elnerel.common.utils.StringUtils
import com.elnerel.databinding.LayoutCardsPaymentDistributionBinding
import com.newtravel.R

class CardPayment(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : FrameLayout(context, attrs, defStyleAttr) {
    val binding: LayoutCardsPaymentDistributionBinding = LayoutCardsPaymentDistributionBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    fun bindData(
        number: Int?,
        lastFourDigits: String?,
        amount: Float?,
        paymentMethod: String?,
        currency: String? = null,
        hasLoyalityPoints: Boolean? = false,
    ) {
        // A null paymentMethod is checked as an empty string. The row is hidden if the number or
        // amount is null or PaymentUtils rejects the method.
        if (number == null || amount == null || !PaymentUtils.isPaymentMethodMCCValid(paymentMethod ?: "")) {
            isVisible = false
        } else {
            // With loyalty points, the format takes only the last digits; otherwise it takes
            // number and then the digits. Empty digits become the asterisks string, and formatting
            // uses the English locale.
            val text = if (hasLoyalityPoints == true) {
                String.format(
                    StringUtils.ENGLISH_LOCALE,
                    context.getString(R.string.confirmation_loyality_desc),
                    StringUtils.getIfEmpty(lastFourDigits, context.getString(R.string.asterisks)),
                )
            } else {
                String.format(
                    StringUtils.ENGLISH_LOCALE,
                    context.getString(R.string.confirmation_card_desc),
                    number,
                    StringUtils.getIfEmpty(lastFourDigits, context.getString(R.string.asterisks)),
                )
            }

            binding.tvCardNumber.text = text
            binding.tvCardNumber.isVisible = true
            // With no currency, the amount is formatted as SAR through formatPrice; otherwise
            // formatPriceConfirmationCurrency is used with the given code.
            if (currency == null) {
                binding.tvCardPaidAmount.text = PriceManager.formatPrice(amount, "SAR")
            } else {
                binding.tvCardPaidAmount.text = PriceManager.formatPriceConfirmationCurrency(amount, currency)
            }
            binding.ivMokafaalogo.isVisible = false
            binding.tvQitafText.isVisible = false

            isVisible = true
        }
    }

    fun bindMokafaaData(
        number: Int?,
        amount: Float?,
        currency: String? = null,
        isMokfaa: Boolean? = true,
    ) {
        if (number == null || amount == null) {
            isVisible = false
        } else {
            binding.tvCardNumber.isVisible = false

            // isMokfaa == true means a null value takes the qitaf branch, which loads the qitaf
            // logo and sets the qitaf label text.
            if (isMokfaa == true) {
                ImageUtils.load(binding.ivMokafaalogo, R.drawable.mokafaa_logo)
                binding.tvQitafText.isVisible = false
            } else {
                ImageUtils.load(binding.ivMokafaalogo, R.drawable.qitaf_logo)
                binding.tvQitafText.text = context.resources.getString(R.string.qitaf)
            }
            binding.ivMokafaalogo.isVisible = true
            if (currency == null) {
                binding.tvCardPaidAmount.text = PriceManager.formatPrice(amount, "SAR")
            } else {
                binding.tvCardPaidAmount.text = PriceManager.formatPriceConfirmationCurrency(amount, currency)
            }
            isVisible = true
        }
    }
}
