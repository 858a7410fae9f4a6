package com.elnerel.common.discount_popup

import android.view.View
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.elnerel.model.AvailableAd
import com.elnerel.mvp.BigRoundBaseBottomSheet
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.newtravel.R

class DiscountBottomSheetView : BigRoundBaseBottomSheet() {
    companion object {
        fun newInstance(
            availableAd: AvailableAd,
            onClaimOffer: () -> Unit,
            onDismissRequest: () -> Unit,
        ): DiscountBottomSheetView {
            val discountBottomSheetView = DiscountBottomSheetView()
            // The callbacks and ad live only in fields, not arguments, so a sheet recreated by the
            // system after a configuration change has them null and draws nothing.
            discountBottomSheetView.onClaimOffer = onClaimOffer
            discountBottomSheetView.onDismissRequest = onDismissRequest
            discountBottomSheetView.ad = availableAd
            return discountBottomSheetView
        }
    }
    var onClaimOffer: (() -> Unit)? = null
    var onDismissRequest: (() -> Unit)? = null
    var ad: AvailableAd? = null
    var composeView: ComposeView? = null

    override fun setTitle(): String = ""

    override fun onDialogCreated(view: View) {
        composeView = view.findViewById<ComposeView>(R.id.discountView)
        composeView?.let {
            it.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            // Any earlier composition is dropped before setContent, so a repeat onDialogCreated
            // does not leave stale content.
            it.disposeComposition()

            it.setContent {
                ad?.let { ad ->
                    DiscountPopupView(
                        availableAd = ad,
                        onDimissClick = {
                            onDismissRequest?.invoke()
                        }, true,
                        onAddClick = {
                            onClaimOffer?.invoke()
                        })
                }
            }
        }
        // The listener stays registered and fires on every layout pass, so the peek height follows
        // the measured view height and the sheet opens fully expanded.
        view.getViewTreeObserver().addOnGlobalLayoutListener({
            (dialog as? BottomSheetDialog)?.let {
                it.behavior.peekHeight = view.measuredHeight
            }
        })
    }

    /**
     * Not cancellable: closing goes through onDismissRequest, which the caller pairs with
     * dismiss().
     */
    override fun isCancellable(): Boolean = false

    override fun getLayoutId(): Int = R.layout.discount_bottomsheet
}
