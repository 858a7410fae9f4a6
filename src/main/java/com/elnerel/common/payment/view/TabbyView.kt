/*
 * Lets the user pick one of three Tabby plans, three months, six months or pay later, each shown
 * as a card with a check box. Every card click runs a select function that checks its own box,
 * unchecks the other two and records the matching TabbyMode, so the boxes and getSelectedTabbyMode
 * stay in step. The view starts on three months, and setAvailableOptions hides cards by gateway
 * and can move the selection to pay later.
 */
package com.elnerel.common.payment.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.elnerel.accommodation.checkout.paymentMethod.PaymentGetaway
import com.elnerel.databinding.LayoutPaymentTabbyBinding

class TabbyView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    enum class TabbyMode {
        TABBY_THREE_MONTHS_MODE,
        TABBY_SIX_MONTHS_MODE,
        TABBY_PAY_LATER_MODE
    }

    /**
     * Starts equal to the mode that selectThreeMonths sets in init, so the stored mode and the
     * check boxes agree from construction.
     */
    private var selectedMode = TabbyMode.TABBY_THREE_MONTHS_MODE

    private val binding =
        LayoutPaymentTabbyBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        selectThreeMonths()

        binding.run {
            threeMonthsCard.setOnClickListener { selectThreeMonths() }
            sixMonthsCard.setOnClickListener { selectSixMonths() }
            payLaterCard.setOnClickListener { selectPayLater() }
        }
    }


    private fun selectPayLater() {
        binding.run {
            threeMonthsTitleCheckBox.isChecked = false
            sixMonthsTitleCheckBox.isChecked = false
            payLaterTitleCheckBox.isChecked = true
            selectedMode = TabbyMode.TABBY_PAY_LATER_MODE
        }
    }

    private fun selectSixMonths() {
        binding.run {
            threeMonthsTitleCheckBox.isChecked = false
            sixMonthsTitleCheckBox.isChecked = true
            payLaterTitleCheckBox.isChecked = false
            selectedMode = TabbyMode.TABBY_SIX_MONTHS_MODE
        }
    }

    private fun selectThreeMonths() {
        binding.run {
            threeMonthsTitleCheckBox.isChecked = true
            sixMonthsTitleCheckBox.isChecked = false
            payLaterTitleCheckBox.isChecked = false
            selectedMode = TabbyMode.TABBY_THREE_MONTHS_MODE
        }
    }

    /**
     * Returns the mode last set by a select function, which is three months until a card is tapped
     * or setAvailableOptions moves it.
     */
    fun getSelectedTabbyMode(): TabbyMode = selectedMode

    /**
     * TABBY_SPLIT shows both instalment cards, and TABBY_PAY shows pay later. If the instalment
     * cards are hidden while one of them is selected, pay later is selected when it is shown.
     */
    fun setAvailableOptions(availableOptions: List<PaymentGetaway>) {
        binding.run {
            threeMonthsCard.visibility =
                if (availableOptions.contains(PaymentGetaway.TABBY_SPLIT)) View.VISIBLE else View.GONE
            sixMonthsCard.visibility =
                if (availableOptions.contains(PaymentGetaway.TABBY_SPLIT)) View.VISIBLE else View.GONE
            payLaterCard.visibility =
                if (availableOptions.contains(PaymentGetaway.TABBY_PAY)) View.VISIBLE else View.GONE
            // Example: for a list holding only TABBY_PAY while three months is selected, both
            // instalment cards go GONE and selectPayLater checks pay later. An empty list hides
            // all three cards and keeps the current mode.
            if (!availableOptions.contains(PaymentGetaway.TABBY_SPLIT) &&
                availableOptions.contains(PaymentGetaway.TABBY_PAY) &&
                selectedMode != TabbyMode.TABBY_PAY_LATER_MODE
            ) {
                selectPayLater()
            }
        }
    }
}
