/*
 * Shows a bottom sheet that can't be cancelled, with a voucher success message built in Compose.
 * newInstance stores the message, and `message` reads it back. onDialogCreated then sizes the
 * sheet to its content, clears the parent's background and fills the layout's ComposeView.
 */
package com.elnerel.profile.profile.wallet.views

import android.os.Bundle
import android.view.View
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.elnerel.mvp.RoundBaseBottomSheet
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.newtravel.R

class VoucherViewBottomSheet : RoundBaseBottomSheet() {

    companion object{
        /**
         * The message is kept in the arguments, so a sheet recreated by the system shows it too;
         * it is read only when the compose content is built in onDialogCreated.
         */
        fun newInstance(msg:String)= VoucherViewBottomSheet().apply {
            arguments = Bundle().apply { putString(EXTRA_MESSAGE, msg) }
        }

        private const val EXTRA_MESSAGE = "VoucherViewBottomSheet_EXTRA_MESSAGE"
    }

    /**
     * Gives an empty string when the arguments or the key are missing.
     */
    val message: String get() = arguments?.getString(EXTRA_MESSAGE).orEmpty()

    override fun setTitle(): String {
        return ""
    }

    override fun getLayoutId(): Int {
        return R.layout.fortune_wheel_success_bottom_sheet
    }

    override fun isCancellable(): Boolean {
        return false
    }

    override fun onDialogCreated(view: View) {
        // Runs on every layout pass and is never removed, so the peek height keeps up with the
        // content's measured height as it changes.
        view.viewTreeObserver.addOnGlobalLayoutListener {
            (dialog as? BottomSheetDialog)?.behavior?.peekHeight = view.measuredHeight
        }

        (view.parent as? View)?.background = null

        // If the layout has no composeView, the sheet stays empty and nothing fails.
        view.findViewById<ComposeView>(R.id.composeView)?.apply {
            // Ties the composition's disposal to the view tree's lifecycle, so it is released when
            // the sheet's view is destroyed.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // The button is the way to close the sheet, since isCancellable returns false.
                VoucherSuccessView(
                    congratulations = getString(R.string.congratulations_fortune_wheel),
                    title = message,
                    message = getString(R.string.voucher_submsg),
                    buttonText = getString(R.string.awesome),
                    onDismissRequest = {dialog?.dismiss()}
                )
            }
        }
    }
}
