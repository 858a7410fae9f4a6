/*
 * Shows the flight fare breakdown inside a Compose view on the confirmation pager. newInstance
 * stores the cart, payment info and gifts directly on the fragment's fields. onViewCreated then
 * calls displayView, which builds FareDetailsBreakdown around FlightsPriceBreakdown from those
 * fields. When the breakdown expands, its listener asks a hosting FlightConfirmationActivity to
 * resize its pager to fit this fragment's view.
 */
package com.elnerel.flight.confirmation.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.elnerel.databinding.FragmentFlightFareDetailsBinding
import com.elnerel.flight.checkout.selectService.views.FlightsPriceBreakdown
import com.elnerel.flight.confirmation.confirmation.FlightConfirmationActivity
import com.elnerel.flight.confirmation.views.FareDetailsBreakdown
import com.elnerel.model.AlmatarGift
import com.elnerel.model.flight.FlightCartDetails
import com.elnerel.model.payment.PaymentInfoResponse
import com.elnerel.mvp.BaseFragment
import com.elnerel.mvp.BasePresenter
import com.elnerel.mvp.BaseView

class FlightFareDetailsFragment :
    BaseFragment<BasePresenter<BaseView>, FragmentFlightFareDetailsBinding>() {

    private var flightCartDetails: FlightCartDetails? = null
    private var paymentInfo: PaymentInfoResponse? = null
    private var viewDisplayed: Boolean = false
    private var gifts: List<AlmatarGift> = emptyList()

    companion object {
        fun newInstance(
            flightCartDetails: FlightCartDetails?,
            paymentInfo: PaymentInfoResponse?,
            gifts: List<AlmatarGift>,
        ): FlightFareDetailsFragment {
            val fragment = FlightFareDetailsFragment()
            fragment.flightCartDetails = flightCartDetails
            fragment.paymentInfo = paymentInfo
            fragment.gifts = gifts
            return fragment
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        displayView()
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): FragmentFlightFareDetailsBinding {
        return FragmentFlightFareDetailsBinding.inflate(inflater, container, false)
    }

    private fun displayView() {
        binding?.composeView?.apply {
            // Keeps the composition alive until the fragment's view tree lifecycle is destroyed,
            // rather than until the view is detached from its window.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // The total label comes from toString on a nullable value, so a missing
                // paymentInfo or totalPriceFormat shows the text "null".
                FareDetailsBreakdown(
                    paymentInfo?.totalPriceFormat.toString(),
                ) {
                    // On expand, a layout is requested, and the pager is resized only when the
                    // view's current height equals its measured height. Nothing happens if the
                    // host activity is not a FlightConfirmationActivity or the fragment has no
                    // view.
                    FlightsPriceBreakdown(
                        expandedListener = {
                            view?.requestLayout()
                            if (view?.height == view?.measuredHeight) {
                                (baseActivity as? FlightConfirmationActivity)?.let {
                                    view?.let { view ->
                                        it.updatePagerHeightForChild(view)
                                    }
                                }
                            }
                        },
                        details = flightCartDetails,
                        totalPrice = flightCartDetails?.itinerary?.iteneraryTotalFareAmount,
                        currencyCode = paymentInfo?.currency,
                    )
                }
            }
        }
        viewDisplayed = true
    }
}
