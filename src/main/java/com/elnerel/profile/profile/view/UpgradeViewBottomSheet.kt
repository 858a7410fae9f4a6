package com.elnerel.profile.profile.view

import android.os.Bundle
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
            // The stats and image are kept in the arguments, so a sheet recreated by the system
            // draws the same tier; onDismiss cannot be kept there and is null then, when the
            // recreated profile screen already shows the current tier.
            return UpgradeViewBottomSheet().apply {
                arguments = Bundle().apply {
                    putParcelable(EXTRA_WALLET_STATS, walletStats)
                    putString(EXTRA_PROFILE_IMAGE, profileImage)
                }
                this.onDismiss = onDismiss
            }
        }

        private const val EXTRA_WALLET_STATS = "UpgradeViewBottomSheet_EXTRA_WALLET_STATS"
        private const val EXTRA_PROFILE_IMAGE = "UpgradeViewBottomSheet_EXTRA_PROFILE_IMAGE"
    }

    private val walletStats: WalletStats? get() = arguments?.getParcelable(EXTRA_WALLET_STATS)
    private var onDismiss: (() -> Unit)? = null
    val profileImage: String? get() = arguments?.getString(EXTRA_PROFILE_IMAGE)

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
     * The sheet can only be closed through its own button, so onDismiss, when set, runs on close.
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
