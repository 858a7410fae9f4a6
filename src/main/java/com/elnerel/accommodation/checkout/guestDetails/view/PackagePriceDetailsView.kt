/*
 * Shows the price section of a hotel checkout for page types 3 and 4, with every other value
 * taking a confirmation-style path. Pages 3 and 4 show Tamara options and loyalty points, and page
 * 4 also lists payment gifts. bindData is the entry point: it hides the whole view for a null
 * cart. Otherwise it fills loyalty, the price note, split-payment cards and the tax note, then the
 * page-specific prices and the base-currency line from setPaidAmountView, and makes the view
 * visible at the end. bindGifts and bindPricePaymentGifts both set Compose content on the same
 * giftsPricingBreakdown, so the later call decides what it renders.
 */
package com.elnerel.accommodation.checkout.guestDetails.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.elnerel.accommodation.checkout.paymentMethod.PaymentGetaway
import com.elnerel.common.PriceManager
import com.elnerel.common.confirmation.views.ConfirmationGiftsPricing
import com.elnerel.common.payment.view.GiftPriceList
import com.elnerel.common.utils.PaymentUtils
import com.elnerel.common.utils.StringUtils
import com.elnerel.common.utils.UiUtils
import com.elnerel.common.views.CardPayment
import com.elnerel.databinding.LayoutPackagePriceDetailsBinding
import com.elnerel.model.AlmatarGift
import com.elnerel.model.accommodation.HotelCart
import com.elnerel.model.accommodation.response.GeneratePaymentForm
import com.elnerel.model.accommodation.response.PriceNote
import com.elnerel.model.payment.PaymentInfoResponse
import com.elnerel.model.payment.response.AvailableGift
import com.elnerel.profile.authorization.UserManager
import com.newtravel.R

class PackagePriceDetailsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    @JvmField
    val binding: LayoutPackagePriceDetailsBinding =
        LayoutPackagePriceDetailsBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Shows the equivalent amount in SAR when the payment currency is not the default one.
     **/
    private fun setPaidAmountView(cart: HotelCart, pageType: Int, currency: String?) {
        // Page 3 compares the default currency with the base one and ignores currency; page 4
        // shows the line when the passed currency differs from the default; page 5 keeps it
        // hidden.
        when (pageType) {
            3 -> {
                showBaseCurrencyPrice(cart.baseTotalPrice, !PriceManager.instance.isDefaultSameBase())
            }

            4 -> {
                showBaseCurrencyPrice(cart.baseTotalPrice, !PriceManager.instance.isSameDefault(currency))
            }

            5 -> {
                showBaseCurrencyPrice(cart.baseTotalPrice, false)
            }

            else -> {
                UiUtils.setVisible(binding.priceInSarText, false)
            }
        }
    }

    private fun setPriceNoteHint(priceNote: PriceNote?) {
        // Visibility follows the note text rather than the PriceNote object, so a PriceNote with
        // an empty note stays hidden.
        UiUtils.setVisible(binding.priceNote.root, StringUtils.isNotEmpty(priceNote?.note))
        UiUtils.instance.setTextOrHide(binding.priceNote.priceNoteText, priceNote?.note)
    }

    private fun setPrices(currentPrice: String?, oldPrice: String?) {
        UiUtils.instance.setTextOrHide(binding.price.nowText, currentPrice)
        UiUtils.instance.setOldPriceStyle(binding.price.oldText, oldPrice)
        UiUtils.setVisible(binding.price.oldText, !StringUtils.isEmpty(oldPrice))
    }

    private fun setSplitPaymentAmounts(paymentInfoResponse: PaymentInfoResponse?) {
        // A null transactions list fails the size == 0 test, so with isMultiple true the method
        // goes on with an empty list and shows an empty card layout.
        if (paymentInfoResponse == null || paymentInfoResponse.transactions?.size == 0 || !paymentInfoResponse.isMultiple) {
            binding.cardsPaymentLayout.visibility = GONE
            return
        }
        // Only regular card transactions take a number; Mokafaa and Qitaf entries skip it, so
        // sorted [card, Qitaf, card] are labelled 1 and 2.
        var cardNumber = 1
        binding.cardsPaymentLayout.removeAllViews()
        PaymentUtils.sortTransactions(paymentInfoResponse.transactions ?: emptyList()).filterNotNull().forEach {
            val cardPayment = CardPayment(context, null, 0)

            // isMokfaa is true only for Alrajhi Mokafaa, so Qitaf entries use the same binder with
            // false.
            if ((it.paymentMethod == PaymentGetaway.ALRAJHI_MOKAFAA.flag) ||
                (it.paymentMethod == PaymentGetaway.QITAF.flag)) {
                cardPayment.bindMokafaaData(
                    number = it.cardNumber,
                    amount = it.amount,
                    currency = paymentInfoResponse.currency,
                    isMokfaa = (it.paymentMethod == PaymentGetaway.ALRAJHI_MOKAFAA.flag)
                )
            } else {
                cardPayment.bindData(
                    number = cardNumber,
                    lastFourDigits = it.card?.lastFourDigits,
                    amount = it.amount,
                    paymentMethod = it.paymentMethod,
                    currency = paymentInfoResponse.currency,
                    hasLoyalityPoints = PaymentUtils.isTransactionHasAlrajhiOrQitaf(paymentInfoResponse)
                )
                cardNumber++
            }

            // Cards are appended to the layout, which is cleared before the list is built.
            binding.cardsPaymentLayout.addView(cardPayment)
        }
        binding.cardsPaymentLayout.visibility = VISIBLE
    }

    /**
     * setTextOrHide runs first and setVisible last, so the show flag decides the final visibility
     * whatever the text.
     */
    private fun showBaseCurrencyPrice(priceInDefaultPaymentCurrency: String?, show: Boolean) {
        UiUtils.instance.setTextOrHide(binding.priceInSarText, context.getString(R.string.default_payment_ammount, priceInDefaultPaymentCurrency))
        UiUtils.setVisible(binding.priceInSarText, show)
    }

    fun bindData(
        cart: HotelCart?,
        paymentInfoResponse: PaymentInfoResponse?,
        generatePaymentForm: GeneratePaymentForm?,
        pageType: Int,
        availableTamaraOptions: List<PaymentGetaway>?,
        availableGift: List<AvailableGift>?,
    ) {
        // The VISIBLE assignment at the end undoes this hiding on a later call with a cart.
        if (cart == null) {
            visibility = GONE
            return
        }

        showLoyaltyPoints(cart, pageType)

        setPriceNoteHint(cart.priceNote)
        setSplitPaymentAmounts(paymentInfoResponse)

        UiUtils.instance.setTextOrHide(binding.taxNoteText, cart.tourismTaxNote)

        // When the cart total is exactly 0f the cart's own format is used; otherwise the payment
        // form's format is used, which is null without a form.
        val totalPriceInPaymentForm = if (cart.totalPrice == 0f) cart.totalPriceFormat else generatePaymentForm?.totalPriceFormat

        when (pageType) {
            3 -> {
                setPrices(paymentInfoResponse?.totalPriceFormat ?: cart.totalPriceFormat, cart.getBeforeDiscountFormat())
                binding.tamaraOptions.visibility = VISIBLE
                // Page 3 derives Tamara options from the cart's numeric total and discount flag,
                // while page 4 lists the gateways passed in.
                binding.tamaraOptions.showOptions(cart.totalPrice, cart.hasDiscount())

                setPaidAmountView(cart, pageType, "")
            }

            4 -> {
                // The before-discount price is converted with the form's rate and currency,
                // falling back to rate 1 and a null currency without a form.
                setPrices(totalPriceInPaymentForm, cart.getBeforeDiscountFormat(generatePaymentForm?.roe ?: 1f, generatePaymentForm?.currency))
                binding.tamaraOptions.visibility = VISIBLE
                binding.tamaraOptions.viewTamaraOptions(availableTamaraOptions)

                setPaidAmountView(cart, pageType, generatePaymentForm?.currency ?: "")
                bindPricePaymentGifts(availableGift, generatePaymentForm?.roe ?: 1f, generatePaymentForm?.currency ?: "")
            }

            else -> {
                // Other pages use the paid total and the confirmation-style old price, converted
                // with the payment info's rate, or 1 when it is absent.
                setPrices(paymentInfoResponse?.totalPaidPriceFormat ?: cart.totalPriceFormat, cart.getBeforeDiscountConfirmationFormat(paymentInfoResponse?.roe ?: 1f, paymentInfoResponse?.currency))

                setPaidAmountView(cart, pageType, paymentInfoResponse?.currency ?: "")
                binding.tamaraOptions.hideTamaraOptions()
            }
        }
        visibility = VISIBLE
    }

    fun bindGifts(gifts: List<AlmatarGift>, roe: Float, currency: String) {
        binding.giftsPricingBreakdown.apply {
            // An empty list hides the view but content is still set; nothing here makes it visible
            // for a non-empty list.
            if (gifts.isEmpty()) {
                visibility = GONE
            }
            // The composition is disposed when the lifecycle owner of the view tree is destroyed,
            // not when the view is detached.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                ConfirmationGiftsPricing(gifts, roe, currency)
            }
        }
    }

    fun bindPricePaymentGifts(gifts: List<AvailableGift>?, roe: Float, currency: String) {
        binding.giftsPricingBreakdown.apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                GiftPriceList(gifts ?: emptyList(), roe, currency)
            }
        }

    }

    fun showLoyaltyPoints(cart: HotelCart, pageType: Int) {
        when (pageType) {
            3, 4 -> {
                // Without a UserManager instance the loyalty view is bound with null points; this
                // branch does not set its visibility.
                binding.loyalty.bindData(
                    UserManager.getInstance()?.let { cart.loyaltyPoints?.getUserPoints(it) },
                    Gravity.CENTER,
                    true
                )
            }
            else -> {
                binding.loyalty.visibility = GONE
            }
        }
    }
}
