/*
 * Shared screen logic for flight results activities that carries out the presenter's
 * BaseFlightResultsView calls. It keeps at most one multi-pricing bottom sheet open. Opening
 * flight details or going back to the results closes that sheet, and while it is showing, failure
 * messages go to the sheet. A booking price change opens a dialog whose buttons either pass the
 * selection back to the presenter or return to the results. Going back restarts the search on
 * FlightSearchResultsActivity and falls back to the session-timeout handling on other screens.
 */
package com.elnerel.flight.result.base

import android.view.View
import androidx.viewbinding.ViewBinding
import com.elnerel.common.intent.FlightIntentUtils
import com.elnerel.common.utils.StringUtils
import com.elnerel.common.views.showNotAvailable
import com.elnerel.flight.domain.FlightUtils
import com.elnerel.flight.result.FlightSearchResultsActivity
import com.elnerel.flight.result.view.CustomFlightLayoutDialog
import com.elnerel.flight.result.view.FlightMultiPricingBottomSheet
import com.elnerel.model.flight.request.FlightSocketSearchRequest
import com.elnerel.model.flight.response.FlightSearchResultResponse
import com.elnerel.mvp.BaseActivity
import com.google.android.material.snackbar.Snackbar
import com.newtravel.R

abstract class BaseFlightResultsActivity<P : BaseFlightResultsPresenter<*>, B : ViewBinding> :
    BaseActivity<P, B>(), BaseFlightResultsView {

    /**
     * Set by showFlightPrices and cleared by dismissMultiPricingBottomSheet; showFailMessage reads
     * it to decide where a message appears.
     */
    private var pricingBottomSheet: FlightMultiPricingBottomSheet? = null

    private fun dismissMultiPricingBottomSheet() {
        // The sheet is dismissed only if its dialog is showing, but the reference is always
        // dropped.
        if (pricingBottomSheet?.dialog?.isShowing == true) {
            pricingBottomSheet?.dismiss()
        }
        pricingBottomSheet = null
    }

    private fun onBackToResultsClicked(searchRequest: FlightSocketSearchRequest?) {
        dismissMultiPricingBottomSheet()
        // Only the results screen itself can rerun the search; every other subclass goes through
        // the session-timeout path with the same request.
        if (this is FlightSearchResultsActivity) {
            this.startSearch()
        } else
            handleFlightSessionTimeout(searchRequest)
    }

    /**
     * Shows the not-available prompt, and its action closes the sheet and returns to the results.
     */
    override fun backToResults(msg: String?, searchRequest: FlightSocketSearchRequest?) {
        showNotAvailable(this) {
            onBackToResultsClicked(searchRequest)
        }
    }

    override fun onBookingPriceChanged(
        searchRequest: FlightSocketSearchRequest?,
        formattedPrice: String?,
        formattedNewPrice: String?,
        selectionRequest: Any,
    ) {
        val dialog = CustomFlightLayoutDialog(this)
        val titledDialog =
            dialog
                .withImgRes(R.drawable.price_changed_ic)
                .setCancelable(false)
                .withTitle(getString(R.string.price_changed_flight_title))

            // amounts are compared using only the digits before the first space
            val newPrice=(formattedNewPrice?.split(" ")?.first()?.filter { it.isDigit() }?.toDoubleOrNull()?:0.0)
            // For example, "1,250 USD" splits to "1,250", keeps the digits "1250" and gives
            // 1250.0; a null or digit-free value gives 0.0.
            val oldPrice=(formattedPrice?.split(" ")?.first()?.filter { it.isDigit() }?.toDoubleOrNull()?:0.0)
            // Equal prices fall to the else branch, so 1250.0 against 1250.0 shows the down icon.
            val icon = when {
                newPrice > oldPrice -> {
                    R.drawable.ic_move_up
                }
                else -> {
                    R.drawable.ic_move_down
                }
            }
        // Continue sends selectionRequest unchanged to presenter.chooseFlight; Cancel takes the
        // same path as backToResults.
        titledDialog
            .withTitleDrawableAtEnd(icon)
            .withSubTitle(StringUtils.fromHtml(getString(R.string.price_changed_msg,FlightUtils.getReservationTravellersString(this@BaseFlightResultsActivity,searchRequest),formattedPrice,formattedNewPrice)))
            .withPositiveButton(getString(R.string.continue_btn), action = {
                dialog.dismiss()
                presenter?.chooseFlight(selectionRequest)
            })
            .withNegativeButton(getString(R.string.cancel), action = {
                dialog.dismiss()
                onBackToResultsClicked(searchRequest)
            })
        dialog
            .build()
            .show()
    }


    override fun openFlightDetails(requestId: String?) {
        // The sheet is closed first so it is not left open behind the review screen.
        dismissMultiPricingBottomSheet()
        startActivity(FlightIntentUtils.toFlightReviewDetails(this, requestId))
    }

    override fun openSelectLegFares(
        onwardFares: List<FlightSearchResultResponse.Itenerary>?,
        returnFares: List<FlightSearchResultResponse.Itenerary>?
    ) {
        startActivity(
            FlightIntentUtils.toSelectLegsFares(
                this,
                onwardFares,
                returnFares
            )
        )
    }

    override fun showFailMessage(msg: String) {
        // While the sheet is up, the Snackbar is attached to the sheet dialog's content view so it
        // shows above the sheet; if no view is found, nothing is shown and the default message is
        // skipped.
        if (pricingBottomSheet?.dialog?.isShowing == true) {
            pricingBottomSheet?.dialog?.findViewById<View?>(android.R.id.content)
                ?.let { showMessage(it, msg) }
            return
        }
        super.showFailMessage(msg)
    }

    private fun showMessage(view: View, msg: String) {
        Snackbar.make(view, msg, Snackbar.LENGTH_SHORT).show()
    }

    override fun showFlightPrices(itineraries: List<FlightSearchResultResponse.Itenerary>?) {
        // The sheet's selection goes back through presenter.setSelectedItineraryFare, and the
        // stored reference lets later calls dismiss it or show errors on it.
        val sheet = FlightMultiPricingBottomSheet.newInstance(itineraries) { selectedItin ->
            presenter?.setSelectedItineraryFare(selectedItin)
        }
        pricingBottomSheet = sheet
        sheet?.show(supportFragmentManager, "")
    }
}
