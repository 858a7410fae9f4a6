/*
 * Collects one card's details and a partial amount for a payment split across several cards, and
 * shows a countdown of the remaining session time. newInstance sets the callback, payment info and
 * total text as plain properties, not through a Bundle. onViewCreated then starts the timer from
 * paymentRemainingSeconds and renders the view through updateView. Both pay buttons validate the
 * card form and the amount, switch to loading, and pass the model and amount to
 * paymentFormCallback.payAmount. Each updateView call leaves loading and refreshes the amounts and
 * progress, and clean stops the timer and drops the callback when the timer completes or fails.
 */
package com.elnerel.common.payment.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.elnerel.common.SessionTimeOutTimer
import com.elnerel.common.utils.Logger
import com.elnerel.common.utils.PaymentUtils
import com.elnerel.common.views.PaymentAmountView
import com.elnerel.databinding.FragmentMultipleCreditBinding
import com.elnerel.model.payment.CreditCardContent
import com.elnerel.model.payment.PaymentInfoResponse
import com.elnerel.model.payment.PaymentModel
import com.elnerel.mvp.BasePresenter
import com.newtravel.R

class MultipleCreditFragment : BasePaymentFragment<BasePresenter<*>, FragmentMultipleCreditBinding>(), PaymentAmountView.SplitAmountChangeListener {

    var paymentFormCallback: IPaymentFormCallback? = null
    /**
     * Number of the transaction the form is collecting, starting at 1. updateView advances it when
     * the transaction list reaches this size, so the form clears once per new transaction. For
     * example, counter 1 and a list of size 1 clears the form and sets the counter to 2, and a
     * repeat call with size 1 does nothing.
     */
    private var transactionCounter = 1
    var paymentString: String? = null
    var paymentInfo: PaymentInfoResponse? = null
    private var sessionTimer : SessionTimeOutTimer? = null
    companion object {
        fun newInstance(
                paymentFormCallback: IPaymentFormCallback,
                paymentInfo: PaymentInfoResponse,
                paymentString: String?
        ): MultipleCreditFragment {


            // These values live only in properties, so a fragment rebuilt by the system through
            // its no-argument constructor starts with them null.
            val fragmentTag = MultipleCreditFragment()
            fragmentTag.paymentFormCallback = paymentFormCallback
            fragmentTag.paymentInfo = paymentInfo
            fragmentTag.paymentString = paymentString
            return fragmentTag
        }

    }

    //region Timer
    private  fun startTimer(timeInSeconds : Double) {
        // Fractional seconds are dropped, so 59.8 starts a 59-second timer.
        sessionTimer= SessionTimeOutTimer(Math.floor(timeInSeconds).toLong())
        // Each tick updates splitTimer. Both an error and completion call clean, which drops the
        // callback, so later pay clicks reach no payAmount.
        sessionTimer?.subscribeForOneSecondUpdatingTimer(onNext = {
            binding?.splitTimer?.setTimer(it)
        }, onError = {
            Logger.logE(it?.localizedMessage)
            clean()
        }, onComplete = {
            clean()
        })
        sessionTimer?.startTimer()
    }

    /**
     * The superclass cleanup runs first. The callback is then cleared and the subscription removed
     * before the timer is stopped.
     */
    override fun clean() {
        super.clean()
        paymentFormCallback = null
        sessionTimer?.unSubscriberFromSessionTimer()
        sessionTimer?.stop()
    }

    /**
     * The new amount value is not used here. Any change only relabels the button from the pay_now
     * text set in updateView to confirm_payment.
     */
    override fun onPaymentAmountChanged(newAmount: Float) {
        binding?.tvMultiPayBtn?.let {
            it.text = resources.getString(R.string.confirm_payment)
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The timer and the amount views are set up only when paymentInfo was supplied.
        paymentInfo?.apply {
            startTimer(paymentRemainingSeconds)
            updateView(this)
        }

        binding?.tvMultiPayBtn?.setOnClickListener {
            hideKeyboard()
            val paymentModal = PaymentModel()
            binding?.let {
                // Card validation runs first and short-circuits, so the amount is checked only
                // when the card form is valid.
                if (it.creditCardView.validateInput(paymentModal) && it.paymentAmount.validateAmount()) {
                    setLoading(true)
                    val paidAmount =
                        binding?.paymentAmount?.getPaidAmount(paymentInfo?.currency)
                    if (paidAmount != null) {
                        paymentFormCallback?.payAmount(paymentModal, paidAmount)
                    }
                }
            }
        }

        // Same flow as the text button, but loadPaymentContent is requested after every click,
        // even when validation fails. retryPayment drives this button.
        binding?.rvMultiPayBtn?.setOnClickListener {
            hideKeyboard()
            val paymentModal = PaymentModel()
            binding?.let {
                if (it.creditCardView.validateInput(paymentModal) && it.paymentAmount.validateAmount()) {
                    setLoading(true)
                    val paidAmount =
                        binding?.paymentAmount?.getPaidAmount(paymentInfo?.currency)
                    if (paidAmount != null) {
                        paymentFormCallback?.payAmount(paymentModal, paidAmount)
                    }
                }
            }
            paymentFormCallback?.loadPaymentContent()
        }

        // The total row appears only when a total string was given.
        paymentString?.let {
            binding?.apply {
                tvTotalValue.text = it
                tvTotalAmount.visibility = View.VISIBLE
            }
        }

        // The listener reports whether the card form is valid. The button tint, text colour and
        // enabled state of both buttons follow that value.
        binding?.creditCardView?.addEditTextsChangesListener { isValidForm ->
            context?.let {
                binding?.rvMultiPayBtn?.backgroundTintList = ContextCompat.getColorStateList(
                    it, if (isValidForm) R.color.colorThird else R.color.payment_continue_color
                )
                binding?.tvMultiPayBtn?.setTextColor(
                    ContextCompat.getColor(
                        it,
                        if (isValidForm) R.color.white else R.color.text_secondary_surface_disabled
                    )
                )
            }
            binding?.tvMultiPayBtn?.isEnabled = isValidForm
            binding?.rvMultiPayBtn?.isEnabled = isValidForm
        }
    }


    /**
     * Replays the container button's click, including its loadPaymentContent request.
     */
    override fun retryPayment() {
        binding?.rvMultiPayBtn?.callOnClick()
    }

    override fun getTitle(): Int {
        return R.string.multiple_cards_title
    }

    override fun getToolBarBackIcon(): Int {
        return R.drawable.hotel_close_ic
    }


    /**
     * Leaving the loading state re-enables both buttons whatever the form's validity, then calls
     * toggleButton on the card view.
     */
    override fun setLoading(isLoading: Boolean) {
        if (isLoading) {
            binding?.tvMultiPayBtn?.isEnabled = false
            binding?.rvMultiPayBtn?.isEnabled = false
            binding?.tvMultiPayBtn?.visibility = android.view.View.GONE
            binding?.cpIndicator?.visibility = android.view.View.VISIBLE
            binding?.llInnerLoadingView?.visibility = android.view.View.VISIBLE
        } else {
            binding?.tvMultiPayBtn?.isEnabled = true
            binding?.rvMultiPayBtn?.isEnabled = true
            binding?.creditCardView?.toggleButton()
            binding?.tvMultiPayBtn?.visibility = android.view.View.VISIBLE
            binding?.cpIndicator?.visibility = android.view.View.GONE
            binding?.llInnerLoadingView?.visibility = android.view.View.GONE
        }
    }

    fun showStaticContent(creditCardContent: CreditCardContent?) {
        if (creditCardContent != null) {
            binding?.creditCardView?.setStaticContent(
                creditCardContent.message,
                creditCardContent.image
            )
        }
    }

    override fun stopLoading() {
        setLoading(false)
    }

    fun updateView(paymentInfo: PaymentInfoResponse) {
        this.paymentInfo = paymentInfo
        setLoading(false)
        // A null transaction list is treated as empty.
        val transactions = PaymentUtils.sortTransactions(paymentInfo.transactions ?: emptyList())

        // nextTransactionAmountRange needs at least two entries: index 0 is the minimum and index
        // 1 the maximum. The flag is true unless exactly two transactions exist. The card number
        // passed is the count plus one, so one recorded transaction gives card 2.
        binding?.paymentAmount?.bindData(
            paymentInfo.maxAmountIfNextCard,
            paymentInfo.transactionDefaultAmount,
            paymentInfo.nextTransactionAmountRange[0].toFloat(),
            paymentInfo.nextTransactionAmountRange[1].toFloat(),
            paymentInfo.transactions?.size != 2,
            transactions.size + 1,
            paymentInfo.currency,
            this
        )

        binding?.tvMultiPayBtn?.let {
            it.text = resources.getString(R.string.pay_now)
        }

        // Shows up to two recorded amounts, with a missing one as 0. Lists longer than two leave
        // the progress view unchanged.
        when (transactions.size) {
            0 -> {
                binding?.splitCardsProgress?.bindData(0f, 0f, paymentInfo.currency)
            }
            1 -> {
                binding?.splitCardsProgress?.bindData(transactions[0]?.amount ?: 0f, 0f, paymentInfo.currency)
            }
            2 -> {
                binding?.splitCardsProgress?.bindData(transactions[0]?.amount ?: 0f, transactions[1]?.amount ?: 0f, paymentInfo.currency)
            }
        }

        paymentInfo.transactions?.let {
            if (transactionCounter == it.size) {
                transactionCounter++
                binding?.creditCardView?.clearAllInputFields()
                // Returns to the top so the next card starts in view.
                binding?.svContainer?.smoothScrollTo(0, 0)
            }
        }
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): FragmentMultipleCreditBinding {
        // Passes false because the fragment manager attaches the view itself.
        return FragmentMultipleCreditBinding.inflate(inflater, container, false)
    }
}
