/*
 * Renders the price block of a stay booking: the current and struck-through prices, a
 * base-currency amount, a price note, a nights/guests label, payment option rows and loyalty
 * points. bindData is the entry point and calls the private setters in a fixed sequence, and each
 * setter decides visibility from the page type and the data. Split-payment rows are created
 * dynamically and tracked in splitPaymentRows, so repeated binds replace them instead of adding
 * more. showLoyaltyPoints is a separate call and does not depend on bindData.
 */
package com.elnerel.stay.checkout.guestDetails.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.elnerel.accommodation.checkout.paymentMethod.PaymentGetaway
import com.elnerel.common.PriceManager
import com.elnerel.common.utils.PaymentUtils
import com.elnerel.common.utils.StringUtils
import com.elnerel.common.utils.UiUtils.setOldPriceStyle
import com.elnerel.common.utils.UiUtils.setTextOrHide
import com.elnerel.common.utils.UiUtils.setVisible
import com.elnerel.common.views.CardPayment
import com.elnerel.databinding.LayoutStaysPackagePriceDetailsBinding
import com.elnerel.model.payment.PaymentInfoResponse
import com.elnerel.stay.domain.StayModel
import com.elnerel.stay.views.StayViewType
import com.newtravel.R

class StaysPackagePriceDetailsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    @JvmField
    val binding =
        LayoutStaysPackagePriceDetailsBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Holds the CardPayment views added to cardsPaymentLayout so the next bind can remove exactly
     * those views and leave the layout's own children in place.
     */
    private val splitPaymentRows = mutableListOf<View>()

    private fun setPaidAmountView(
        baseTotalPrice: String?,
        type: Int
    ) {
        // The guest-detail, confirmation and payment pages all show the base-currency amount. Any
        // other type hides it.
        when (type) {
            StayViewType.GUEST_DETAIL -> showBaseCurrencyPrice(baseTotalPrice)
            StayViewType.CONFIRMATION -> showBaseCurrencyPrice(baseTotalPrice)
            StayViewType.PAYMENT -> showBaseCurrencyPrice(baseTotalPrice)
            else -> setVisible(binding.priceInSarText, false)
        }
    }

    private fun setPriceNoteHint(priceNote: String?, type: Int) {
        // The note appears only on the guest-detail and confirmation pages, and an empty note
        // hides its whole container.
        if (type == StayViewType.GUEST_DETAIL || type == StayViewType.CONFIRMATION) {
            setVisible(binding.priceNoteBinding.root, StringUtils.isNotEmpty(priceNote))
            setTextOrHide(binding.priceNoteBinding.priceNoteText, priceNote)
        } else {
            setVisible(binding.priceNoteBinding.root, false)
        }
    }

    private fun setPrices(
        nowPrice: String?,
        oldPrice: String?
    ) {
        setTextOrHide(binding.priceBinding.nowText, nowPrice)
        // The old price gets its style first and is then hidden when empty, so a model without a
        // pre-discount price shows only the current price.
        setOldPriceStyle(binding.priceBinding.oldText, oldPrice)
        setVisible(binding.priceBinding.oldText, !StringUtils.isEmpty(oldPrice))
    }

    private fun setSplitPaymentAmounts(paymentInfo: PaymentInfoResponse?) {
        // Rows from the previous bind are removed first; without this, every rebind would append a
        // duplicate set of card rows.
        splitPaymentRows.forEach { binding.cardsPaymentLayout.removeView(it) }
        splitPaymentRows.clear()
        var visibility = View.GONE
        // Rows are built only when the response is present and marked as multiple. When this check
        // fails, the layout falls back to GONE.
        if (paymentInfo != null && paymentInfo.transactions?.size != 0 && paymentInfo.isMultiple) {
            // The counter numbers only ordinary card rows. For example, sorted transactions card,
            // points-gateway, card are shown as card 1, the gateway row, and card 2.
            var count = 1
            PaymentUtils.sortTransactions(paymentInfo.transactions ?: listOf()).filterNotNull().forEach {
                val payment = CardPayment(context, null, 0)
                // The two gateway flags checked here get a card-number-and-amount row with no
                // sequence number. The isMokfaa argument tells them apart.
                if (it.paymentMethod == PaymentGetaway.ALRAJHI_MOKAFAA.flag || it.paymentMethod == PaymentGetaway.QITAF.flag) {
                    payment.bindMokafaaData(
                        it.cardNumber,
                        it.amount,
                        isMokfaa = it.paymentMethod == PaymentGetaway.ALRAJHI_MOKAFAA.flag
                    )
                } else {
                    payment.bindData(
                        number = count,
                        lastFourDigits = it.card?.lastFourDigits,
                        amount = it.amount,
                        paymentMethod = it.paymentMethod
                    )
                    count++
                }
                binding.cardsPaymentLayout.addView(payment)
                splitPaymentRows.add(payment)
            }
            visibility = VISIBLE
        }
        binding.cardsPaymentLayout.visibility = visibility
    }

    /**
     * setTextOrHide may show the text, but the following setVisible has the final say: the amount
     * is visible only when the default currency differs from the base currency.
     */
    private fun showBaseCurrencyPrice(price: String?) {
        setTextOrHide(binding.priceInSarText,
            context.getString(
                R.string.default_payment_ammount,
                price
            )
        )
        setVisible(binding.priceInSarText, !PriceManager.isDefaultSameBase())
    }

    fun bindData(
        stayModel: StayModel?,
        paymentInfoResponse: PaymentInfoResponse?,
        type: Int,
        paymentOptions: List<PaymentGetaway>?,
        priceSummaryClickListener: () -> Unit
    ) {
        // A null model leaves every field from the previous bind untouched.
        if (stayModel != null) {
            setPrices(stayModel.totalPriceFormat, stayModel.beforeDiscountFormat)
            setPaidAmountView(stayModel.baseTotalPrice, type)
            setPriceNoteHint(stayModel.priceNote, type)
            setSplitPaymentAmounts(paymentInfoResponse)
            setVisible(binding.taxNoteText, StringUtils.isNotEmpty(""))
            setTextOrHide(binding.taxNoteText, "")
            // Each plural string is picked by its count and formatted with that count. The two
            // results are joined with " / " and the whole label is lowercased.
            binding.nightPriceText.text =
                "${
                    StringUtils.formatWith(
                        resources.getQuantityString(
                            R.plurals.numberOfNights,
                            stayModel.nightsCount
                        ),
                        stayModel.nightsCount
                    )
                } / ${
                    StringUtils.formatWith(
                        context.resources.getQuantityString(
                            R.plurals.numberOfGuests,
                            stayModel.guestsCount
                        ),
                        stayModel.guestsCount
                    )
                }".lowercase()

            // The guest-detail page builds the options from the total price and the discount flag.
            // The payment page shows the supplied options instead, and every other page hides the
            // view.
            if (type == StayViewType.GUEST_DETAIL) {
                binding.tamaraOptionsView.visibility = View.VISIBLE
                binding.tamaraOptionsView.showOptions(
                    stayModel.totalPrice,
                    stayModel.hasDiscount()
                )
            } else if (type == StayViewType.PAYMENT) {
                binding.tamaraOptionsView.visibility = View.VISIBLE
                binding.tamaraOptionsView.viewTamaraOptions(paymentOptions)
            } else {
                binding.tamaraOptionsView.hideTamaraOptions()
            }

            // The total text's click listener is replaced on every bind, so only the latest
            // callback fires.
            binding.totalText.setOnClickListener { priceSummaryClickListener.invoke() }
        }
    }

    fun showLoyaltyPoints(stayModel: StayModel, type: Int) {
        // Loyalty points are shown centred on the payment and guest-detail pages only; on any
        // other page the loyalty view is removed from the layout.
        if (type == StayViewType.PAYMENT || type == StayViewType.GUEST_DETAIL) {
            binding.loyaltyView.bindData(stayModel.loyaltyPoints, Gravity.CENTER, true)
        } else binding.loyaltyView.visibility = View.GONE
    }

}
