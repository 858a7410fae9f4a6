package com.elnerel.common.discount_popup

import android.os.Bundle
import android.view.View
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.elnerel.common.utils.JsonUtils
import com.elnerel.model.AvailableAd
import com.elnerel.mvp.BaseActivity
import com.elnerel.mvp.BigRoundBaseBottomSheet
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.newtravel.R

class DiscountBottomSheetView : BigRoundBaseBottomSheet() {
    companion object {
        private const val EXTRA_AD = "DiscountBottomSheetView_EXTRA_AD"

        fun newInstance(
            availableAd: AvailableAd,
            onClaimOffer: () -> Unit,
            onDismissRequest: () -> Unit,
        ): DiscountBottomSheetView {
            val discountBottomSheetView = DiscountBottomSheetView()
            // The ad is kept in the arguments, so a sheet recreated by the system after a
            // configuration change draws it too; the callbacks live only in fields and are null
            // then, when the sheet claims through its host screen and closes itself.
            discountBottomSheetView.onClaimOffer = onClaimOffer
            discountBottomSheetView.onDismissRequest = onDismissRequest
            discountBottomSheetView.arguments = Bundle().apply { putString(EXTRA_AD, JsonUtils.toJson(availableAd)) }
            return discountBottomSheetView
        }
    }
    var onClaimOffer: (() -> Unit)? = null
    var onDismissRequest: (() -> Unit)? = null
    val ad: AvailableAd? by lazy { arguments?.getString(EXTRA_AD)?.let { JsonUtils.fromJson(it, AvailableAd::class.java) } }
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
                            onDismissRequest?.invoke() ?: dismiss()
                        }, true,
                        onAddClick = {
                            onClaimOffer?.invoke() ?: run {
                                (activity as? BaseActivity<*, *>)?.onClaimOffer(ad.addId.orEmpty())
                                dismiss()
                            }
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
     * dismiss(), or, in a sheet recreated by the system, dismisses it directly.
     */
    override fun isCancellable(): Boolean = false

    override fun getLayoutId(): Int = R.layout.discount_bottomsheet
}
