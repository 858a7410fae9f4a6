package com.elnerel.profile.profile.view

import android.view.View
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.elnerel.model.profile.response.WalletStats
import com.elnerel.mvp.RoundBaseBottomSheet
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.newtravel.R

/**
 * Shows the tier upgrade result once, built only through newInstance.
 */
class UpgradeViewBottomSheet : RoundBaseBottomSheet() {
    companion object {
        fun newInstance(
            walletStats: WalletStats,
            profileImage: String?,
            onDismiss: () -> Unit
        ): UpgradeViewBottomSheet {
            // Arguments are set as plain fields, not a Bundle, so they are lost if the system
            // recreates the fragment; then walletStats is null and nothing is drawn.
            return UpgradeViewBottomSheet().apply {
                this.walletStats = walletStats
                this.profileImage = profileImage
                this.onDismiss = onDismiss
            }
        }
    }

    private var walletStats: WalletStats? = null
    private var onDismiss: (() -> Unit)? = null
    var profileImage: String? = null

    /**
     * Unknown or missing levels, and "tier-2", all use the debrah animation.
     */
    private val tierAnimatedRes: Int
        get() = when (walletStats?.currentLevel) {
            "tier-2" -> R.raw.debrah
            "tier-3" -> R.raw.rahal
            "tier-4" -> R.raw.safeer
            else -> R.raw.debrah
        }

    /**
     * The sheet can only be closed through its own button, so onDismiss always runs on close.
     */
    override fun isCancellable() = false
    override fun getLayoutId(): Int = R.layout.fortune_wheel_success_bottom_sheet

    override fun onDialogCreated(view: View) {
        // Set peek height
        view.viewTreeObserver.addOnGlobalLayoutListener {
            (dialog as? BottomSheetDialog)?.behavior?.peekHeight = view.measuredHeight
        }

        // Remove background of the view's parent
        (view.parent as? View)?.background = null

        // Set up ComposeView
        val composeView = view.findViewById<ComposeView>(R.id.composeView)
        composeView?.apply {
            // Keeps the composition alive until the view tree's lifecycle is destroyed, not just
            // until the view is detached.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                walletStats?.let { stats ->
                    UpgradeTier(
                        profileImage, tierAnimatedRes, getString(R.string.awesome), stats,
                    ) {
                        // Dismiss first, then notify the caller.
                        dialog?.dismiss()
                        onDismiss?.invoke()
                    }
                }
            }
        }
    }


    override fun setTitle(): String {
        return ""
    }

}
