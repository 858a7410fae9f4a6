/*
 * Renders one wallet detail row: a title and a comma-formatted points line, then either a
 * per-product breakdown for promotional details or a single converted-amount line for the rest.
 * For promotional details it clears the products container and adds one ProductAmountDetailsView
 * per product entry, so calling bindAmountDetails again replaces rows instead of duplicating them.
 * hideLineView works on its own and only hides the divider.
 */
package com.elnerel.profile.profile.wallet.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.view.isVisible
import com.elnerel.common.PriceManager
import com.elnerel.common.utils.AppFlavors
import com.elnerel.common.utils.ImageUtils
import com.elnerel.common.utils.StringUtils
import com.elnerel.common.utils.UiUtils
import com.elnerel.databinding.LayoutWalletDetailsItemBinding
import com.elnerel.model.profile.Wallet
import com.newtravel.R

class DetailsAmountItemView constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    val binding: LayoutWalletDetailsItemBinding =
        LayoutWalletDetailsItemBinding.inflate(LayoutInflater.from(context), this, true)

    fun bindAmountDetails(details: Wallet.Detail) {
        // On the CHUTTI flavor, accommodation entries are left out of the promotional breakdown.
        var hideAccommodationProduct = AppFlavors.currentAppFlavor() == AppFlavors.AppFlavor.CHUTTI

        details.apply {
            UiUtils.setTextOrHide(binding.pointDetailsTitle, label)
            // The points value is turned into a string, grouped with commas, and then placed into
            // the points_wallet template.
            UiUtils.setTextOrHide(binding.points, StringUtils.formatWith(context.getString(R.string.points_wallet), StringUtils.formatNumberWithCommas(points.toString())))

        }

        val isPromotionalType = details.isPromotionalType()
        // Promotional details show the per-product list in place of the converted-amount line, and
        // use the promotional icon.
        if(isPromotionalType) {
            binding.equivalentSar.isVisible = false
            ImageUtils.load(binding.pointDetailsIcon, R.drawable.promotional_points_ic)
            binding.productsAmountsLayout.removeAllViews()
            // A product is added unless the flag is set and its product code equals the
            // accommodation code, so with the flag off every entry is shown. A null currency is
            // passed down as an empty string.
            for (i in details.amountPerProduct.indices) {
                if (!hideAccommodationProduct || !details.amountPerProduct[i].product.equals(Wallet.ProductType.ACCOMMODATION.product)) {
                    ProductAmountDetailsView(context).apply {
                        this.bindAmountDetails(details.amountPerProduct[i], details.currency ?: "")
                        this@DetailsAmountItemView.binding.productsAmountsLayout.addView(this)
                    }
                }
            }
            binding.productsAmountsLayout.isVisible = true
        } else {
            // Non-promotional details show the converted amount instead of the product list. The
            // visibility of productsAmountsLayout is not changed on this path.
            binding.equivalentSar.isVisible = true


            UiUtils.setTextOrHide(
                binding.equivalentSar,
                StringUtils.formatWith(
                    context.getString(R.string.wallet_equvilant_amount),
                    details.amount,
                    details.currency
                )
            )

            // A null amount is formatted as 0, and a null currency is passed as an empty string.
            UiUtils.setTextOrHide(
                binding.equivalentSar,
                StringUtils.formatWith(
                    context.getString(R.string.wallet_equvilant_sar),
                    PriceManager.formatDecimalPrice(
                        details.amount ?: 0F,
                        details.currency ?: ""
                    )
                )
            )
            ImageUtils.load(binding.pointDetailsIcon, R.drawable.balance_ic)
        }

    }

    fun hideLineView() {
        binding.lineView.isVisible = false
    }
}
