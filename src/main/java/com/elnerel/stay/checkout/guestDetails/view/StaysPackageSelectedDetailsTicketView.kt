/*
 * Displays a stay booking as a ticket-shaped card: a collapsed summary on top, a price section
 * below, and an optional expandable details panel. bindData passes the model to the summary, the
 * price view and, when the card is expandable, the expanded view. Clicking the summary then
 * toggles the panel through expand. The init block shapes the card by cutting concave corners
 * where the container and price section meet.
 */
package com.elnerel.stay.checkout.guestDetails.view

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.elnerel.accommodation.checkout.paymentMethod.PaymentGetaway
import com.elnerel.common.utils.Extensions.addBottomConcaveCorners
import com.elnerel.common.utils.Extensions.addTopConcaveCorners
import com.elnerel.common.utils.UiUtils
import com.elnerel.common.utils.UiUtils.setVisible
import com.elnerel.databinding.LayoutStaysSelectedPackageTicketBinding
import com.elnerel.model.payment.PaymentInfoResponse
import com.elnerel.stay.checkout.guestDetails.GuestDetailsViewUtils
import com.elnerel.stay.domain.StayModel
import com.elnerel.stay.views.StayViewType
import com.newtravel.R

class StaysPackageSelectedDetailsTicketView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    @JvmField
    val ticketBinding =
        LayoutStaysSelectedPackageTicketBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Current visibility decides the direction. A visible panel is collapsed and the arrow is
     * reset to scaleY 1; otherwise the panel expands and the arrow is flipped vertically with
     * scaleY -1.
     */
    private fun expand() {
        if (ticketBinding.expandedPackageDetailsView.visibility == View.VISIBLE) {
            UiUtils.collapse(ticketBinding.expandedPackageDetailsView, null)
            ticketBinding.expandIcon.scaleY = 1f
        } else {
            UiUtils.expand(ticketBinding.expandedPackageDetailsView, null)
            ticketBinding.expandIcon.scaleY = -1f
        }
    }

    fun bindData(
        stayModel: StayModel?,
        paymentInfoResponse: PaymentInfoResponse?,
        expandable: Boolean,
        type: Int,
        isExpanded: Boolean,
        paymentOptions: List<PaymentGetaway>?,
        priceSummaryClickListener: () -> Unit
    ) {
        // A null model hides the whole card; a non-null one makes it visible again at the end.
        if (stayModel != null) {
            with(GuestDetailsViewUtils) { ticketBinding.collapsedPackageDetailsView.bind(stayModel) }
            ticketBinding.packagePriceDetailsView.bindData(
                stayModel,
                paymentInfoResponse,
                type,
                paymentOptions,
                priceSummaryClickListener
            )

            // On the confirmation page the arrow starts flipped whatever isExpanded says, so it
            // can disagree with the panel until the first toggle.
            if (type == StayViewType.CONFIRMATION) {
                ticketBinding.expandIcon.scaleY = -1f
            }


            // The expanded panel is bound only for expandable cards, and isExpanded sets its
            // starting visibility. Non-expandable cards just hide the arrow.
            if (expandable) {
                ticketBinding.collapsedPackageDetailsView.root.setOnClickListener { expand() }
                ticketBinding.expandedPackageDetailsView.bindData(stayModel, type)
                setVisible(ticketBinding.expandIcon, true)
                setVisible(ticketBinding.expandedPackageDetailsView, isExpanded)
            } else {
                setVisible(ticketBinding.expandIcon, false)
            }
            visibility = View.VISIBLE
        } else visibility = View.GONE
    }

    /**
     * Passes straight to the price view, which decides visibility from the page type.
     */
    fun showLoyaltyPoints(stayModel: StayModel, type: Int) {
        ticketBinding.packagePriceDetailsView.showLoyaltyPoints(stayModel, type)
    }

    /**
     * Night mode uses a zero stroke depth; other modes use _1sdp. The same depth is applied to
     * both edges so the notches line up.
     */
    init {
        // No concave depth in night mode
        val concaveDepth =
            if ((resources.configuration.uiMode.and(Configuration.UI_MODE_NIGHT_MASK)) == Configuration.UI_MODE_NIGHT_YES) R.dimen._0sdp else R.dimen._1sdp

        // The main container gets bottom notches and the price view gets top notches, both 8sdp,
        // so together they form the ticket cut-outs.
        ticketBinding.rlMainContainer.addBottomConcaveCorners(
            concaveDimenId = R.dimen._8sdp,
            marginDimenId = R.dimen._0sdp,
            cardStrokeWidth = concaveDepth
        )
        ticketBinding.packagePriceDetailsView.addTopConcaveCorners(
            concaveDimenId = R.dimen._8sdp,
            marginDimenId = R.dimen._0sdp,
            cardStrokeWidth = concaveDepth
        )
        (ticketBinding.separatorLayout.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
            // Both separator margins are set to 9sdp, but only when the separator sits in a
            // ConstraintLayout; any other layout params are left unchanged.
            marginStart = context.resources.getDimension(R.dimen._9sdp).toInt()
            marginEnd = context.resources.getDimension(R.dimen._9sdp).toInt()
        }
    }
}
