/*
 * Shows and checks one card's share of a split payment. bindData fills the title, rationale and
 * starting amount, stores the bounds, and then either attaches a value watcher or locks the field.
 * onTextChanged passes each parsed amount to the listener. getPaidAmount checks the text against
 * the stored bounds and returns 0 when the check fails. bindData has to run first, because the
 * bounds stay 0 until it does.
 */
package com.elnerel.common.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.elnerel.common.PriceManager
import com.elnerel.common.utils.StringUtils
import com.elnerel.common.utils.validation.ValidationUtils
import com.elnerel.databinding.LayoutPaymentAmountViewBinding
import com.elnerel.mvp.FormErrorDelegate
import com.elnerel.mvp.FormView
import com.newtravel.R
import kotlin.math.ceil

class PaymentAmountView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FormView<LayoutPaymentAmountViewBinding>(
    context, attrs, defStyleAttr
) {

    /**
     * minAmount, upperBound, maxAmount and cardNumber are written only by bindData and read only
     * by validateAmount. Note that upperBound holds the `max` argument, while maxAmount holds the
     * `maxAmount` argument.
     */
    private var minAmount = 0f
    private var cardNumber = 0
    private var upperBound = 0f
    private var maxAmount = 0f
    private var amountListener: SplitAmountChangeListener? = null

    /**
     * The amount keeps its decimals only when isSameDefault(currency) is true and
     * isDefaultSameBase() is false. Otherwise toInt drops the fraction, so 12.7 shows as "12".
     */
    private fun setDefaultPaymentAmount(amount: Float, currency: String?) {
        if (PriceManager.isSameDefault(currency) && !PriceManager.isDefaultSameBase()) {
            binding?.amountEditText?.setText(amount.toString())
        } else {
            binding?.amountEditText?.setText(amount.toInt().toString())
        }
    }

    /**
     * When the currency is not the default, the label shows PriceManager.getDefaultPrice(amount)
     * in ENGLISH_LOCALE. When it is the default, the label and currencyRationale are both hidden.
     * The visible branch leaves the visibility of currencyRationale unchanged.
     */
    private fun showOrHideEuqalSarValue(amount: Float, currency: String?) {
        if (!PriceManager.isSameDefault(currency)) {
            binding?.equalInCurrency?.visibility = VISIBLE
            binding?.equalInCurrency?.text = context.getString(R.string.equal_in_default_currency).format(
                StringUtils.ENGLISH_LOCALE,
                PriceManager.getDefaultPrice(amount),
                PriceManager.getDefaultCurrencyAbvrr()
            )
        } else {
            binding?.equalInCurrency?.visibility = GONE
            binding?.currencyRationale?.visibility = GONE
        }
    }

    fun bindData(
        maxAmount: Float,
        amount: Float,
        min: Float,
        max: Float,
        canEdit: Boolean,
        cardNumber: Int,
        currency: String?,
        listener: SplitAmountChangeListener
    ) {

        binding?.amountTitle?.text = context.getString(R.string.please_enter_amount_for_card)
            .format(StringUtils.ENGLISH_LOCALE, cardNumber)
        binding?.currencyRationale?.text =
            StringUtils.fromHtml(context.getString(R.string.currency_rationale))

        setDefaultPaymentAmount(amount, currency)
        showOrHideEuqalSarValue(amount, currency)

        // The bounds are stored after the starting text is set; they feed validateAmount later.
        this.maxAmount = maxAmount
        minAmount = min
        upperBound = max
        this.cardNumber = cardNumber
        amountListener = listener

        // An editable field gets a watcher with the same min, max, maxAmount and card number, plus
        // the equalInCurrency label. A read-only field is disabled, its end icon is hidden, and no
        // watcher is attached.
        if (canEdit) {
            ValidationUtils
                .addValueWatcher(
                    this,
                    binding?.equalInCurrency,
                    binding?.amountEditText,
                    binding?.tilAmount,
                    min,
                    max,
                    maxAmount,
                    cardNumber,
                    currency
                )
        } else {
            binding?.amountEditText?.isEnabled = false
            binding?.tilAmount?.isEndIconVisible = false
        }
    }

    fun getPaidAmount(currency: String?): Float {
        // This parses before validation runs; text that is not a number is read as 0 and left to
        // validation.
        var amount = binding?.amountEditText?.text.toString().trim().toFloatOrNull() ?: 0f
        // The check uses the bounds saved by bindData. For example, valid text "10.2" in a
        // non-default currency returns 11.0, and any amount that fails the check returns 0.
        if (validateAmount()) {
            if (!PriceManager.isSameDefault(currency)) {
                // amounts outside the default currency are rounded up to whole units
                amount = ceil(amount)
            }
        } else {
            amount = 0f
        }
        return amount
    }

    override fun onTextChanged(newAmount: String) {
        // Empty text is reported as 0 so listeners see a cleared field. Other text is reported
        // only when it parses as a float.
        if (StringUtils.isEmpty(newAmount)) {
            amountListener?.onPaymentAmountChanged(0f)
        } else if (newAmount != null) {
            val cost = newAmount.toFloatOrNull()
            cost?.let { amountListener?.onPaymentAmountChanged(it) }
        }
    }

    override fun setValidationFields(formErrorDelegate: FormErrorDelegate?) {
        // Registers tilAmount under the key "Amount" for the delegate's empty-field checks.
        // Nothing is registered when the binding is null.
        binding?.tilAmount?.let { formErrorDelegate?.addEmptyFieldInputLayout("Amount", it) }
    }

    /**
     * The bounds go in the same order as in addValueWatcher: min, then the upper bound, then
     * maxAmount and the card number. The result is used both by getPaidAmount and by outside
     * callers.
     */
    fun validateAmount(): Boolean {
        return ValidationUtils
            .validateValueBoundaries(
                binding?.amountEditText,
                binding?.tilAmount,
                context,
                minAmount,
                upperBound,
                maxAmount,
                cardNumber
            )
    }

    override fun getViewBinding(): LayoutPaymentAmountViewBinding {
        // The layout is inflated attached to this view, so its children live directly inside the
        // form view.
        return LayoutPaymentAmountViewBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * Receives the parsed amounts from onTextChanged, with 0 sent for empty text.
     */
    interface SplitAmountChangeListener {
        fun onPaymentAmountChanged(newAmount: Float)
    }
}
