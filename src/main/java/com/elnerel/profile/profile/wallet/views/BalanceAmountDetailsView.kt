/*
 * Inflates the wallet amount layout into itself and fills it from a Wallet. It shows the point
 * balance with thousands separators, the money equivalent computed at the wallet's rate, and one
 * DetailsAmountItemView row per detail entry. Rows are rebuilt on each bind.
 */
package com.elnerel.profile.profile.wallet.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.elnerel.common.utils.StringUtils
import com.elnerel.common.utils.UiUtils
import com.elnerel.databinding.LayoutWalletAmountDetailsBinding
import com.elnerel.model.profile.Wallet
import com.newtravel.R

class BalanceAmountDetailsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {
    private val binding: LayoutWalletAmountDetailsBinding =
        LayoutWalletAmountDetailsBinding.inflate(
            LayoutInflater.from(context), this, true
        )

    fun bindAmountDetails(wallet: Wallet) {
        UiUtils.setTextOrHide(
            binding.balancePoints,
            StringUtils.formatWith(
                context.getString(R.string.points_wallet),
                StringUtils.formatNumberWithCommas(wallet.walletBalancePoints.toString())
            )
        )
        UiUtils.setTextOrHide(
            binding.equivalentSar,
            StringUtils.formatWith(
                context.getString(R.string.wallet_equvilant_sar),
                wallet.getWalletBalanceEqualMoney(wallet.rate)
            )
        )
        // When getDetails() returns null nothing here runs, so rows and visibility from an earlier
        // bind stay as they were.
        wallet.getDetails()?.let {
            // Clears previous rows so binding again does not stack duplicates.
            binding.detailsLayout.removeAllViews()
            it.forEachIndexed { index, details ->
                val cell =
                    DetailsAmountItemView(
                        context
                    )
                cell.bindAmountDetails(details)
                // The final row has no divider beneath it.
                if (index == it.lastIndex)
                    cell.hideLineView()
                binding.detailsLayout.addView(cell)
            }
            // These sections are only ever made visible here; an empty list leaves their current
            // visibility untouched.
            if (it.isNotEmpty()) {
                binding.balanceLineView.visibility = View.VISIBLE
                binding.detailsLayout.visibility = View.VISIBLE
            }
        }
    }

}
