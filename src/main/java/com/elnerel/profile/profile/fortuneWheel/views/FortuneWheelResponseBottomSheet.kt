package com.elnerel.profile.profile.fortuneWheel.views

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.elnerel.common.utils.JsonUtils
import com.elnerel.common.utils.UiUtils
import com.elnerel.model.home.fortuneWheel.SpinFortuneWheelResponse
import com.elnerel.mvp.RoundBaseBottomSheet
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.newtravel.R

class FortuneWheelResponseBottomSheet : RoundBaseBottomSheet() {

    /**
     * Kept in the arguments by newInstance, so a sheet recreated by the system shows the same
     * result.
     */
    private val spinResponse: SpinFortuneWheelResponse? by lazy {
        arguments?.getString(EXTRA_SPIN_RESPONSE)?.let { JsonUtils.fromJson(it, SpinFortuneWheelResponse::class.java) }
    }
    override fun onDialogCreated(view: View) {
        // Peek height follows the measured content on every layout pass, so the sheet opens fully
        // expanded.
        view.viewTreeObserver.addOnGlobalLayoutListener {
            (dialog as? BottomSheetDialog)?.behavior?.peekHeight = view.measuredHeight
        }
        (view.parent as? View)?.background = null

        val composeView = view.findViewById<ComposeView>(R.id.composeView)
        composeView?.apply {
            // Disposes the composition with the view tree lifecycle so it does not outlive the
            // fragment's view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                FortuneWheelSuccess(spinResponse?.winningCard?.backgroundImage,
                    if (spinResponse!=null) getString(R.string.congratulations_fortune_wheel) else getString(R.string.congratulations_fortune_wheel_re_spin),
                    spinResponse?.winningCard?.message ?: getString(R.string.congratulations_fortune_wheel_re_spin_title),
                    spinResponse?.winningCard?.subMessage
                        ?: getString(R.string.congratulations_fortune_wheel_re_spin_sub_title),
                    spinResponse?.winningCard?.buttonText ?: getString(R.string.awesome) , {
                        // A null response means a re-spin prompt, so the primary button just
                        // closes the sheet instead of finishing the activity.
                        if(spinResponse==null){
                            dialog?.dismiss()
                            return@FortuneWheelSuccess
                        }
                        // Only the first reward is checked; its value is copied to the clipboard
                        // before the activity finishes, and only when it is a coupon.
                        if(spinResponse?.rewards?.firstOrNull()?.isCoupon==true){
                            UiUtils.copyToClipBoard(spinResponse?.rewards?.firstOrNull()?.value,"coupon",this.context?.applicationContext)
                        }
                        dialog?.ownerActivity?.finish() }, {
                        dialog?.dismiss()
                    })
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Dismissing after a spin result also closes the host activity; a null response only
        // closes the sheet, leaving the wheel open for another spin. A sheet closed with its
        // saved screen (a rotation) closes nothing, as both come back.
        if(spinResponse!=null && !isStateSaved)(dialog as? BottomSheetDialog)?.ownerActivity?.finish()
        super.onDismiss(dialog)
    }

    override fun setTitle(): String {
        return ""
    }

    override fun getLayoutId(): Int {
        return R.layout.fortune_wheel_success_bottom_sheet
    }

    override fun isCancellable(): Boolean {
        return false
    }

    companion object{
        private const val EXTRA_SPIN_RESPONSE = "FortuneWheelResponseBottomSheet_EXTRA_SPIN_RESPONSE"

        /**
         * The response is kept in the arguments (as JSON) only here, so a sheet built by the plain
         * constructor behaves as the re-spin case with a null response.
         */
        fun newInstance(spinFortuneWheelResponse: SpinFortuneWheelResponse?)=FortuneWheelResponseBottomSheet().apply {
            arguments = Bundle().apply { putString(EXTRA_SPIN_RESPONSE, spinFortuneWheelResponse?.let { JsonUtils.toJson(it) }) }
        }
    }
}
