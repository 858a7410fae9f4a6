/*
 * Shows one product's wallet amount with a product icon. When a product has several subproduct
 * rates, it nests one instance of this same view per subproduct. bindAmountDetails is the public
 * entry point. bindSubView reuses the same layout for a subproduct row: it hides the icon and
 * leaves the nested container empty.
 */
package com.elnerel.profile.profile.wallet.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.view.isVisible
import com.elnerel.common.PriceManager
import com.elnerel.common.utils.ImageUtils
import com.elnerel.common.utils.UiUtils
import com.elnerel.databinding.LayoutWalletProductItemBinding
import com.elnerel.model.profile.Wallet
import com.newtravel.R

class ProductAmountDetailsView constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    val binding: LayoutWalletProductItemBinding =
        LayoutWalletProductItemBinding.inflate(LayoutInflater.from(context), this, true)

    private fun bindSubView(
        amountSubProduct: Wallet.Subproduct,
        currency: String
    ) {
        binding.productIcon.isVisible = false
        binding.productTitle.text = amountSubProduct.name
        UiUtils.setTextOrHide(
            binding.productAmount,
            PriceManager.formatDecimalPrice(
                amountSubProduct.amount ?: 0F,
                currency
            )
        )


    }

    /**
     * Maps a product code to its icon. Any code it does not recognise, including a null product
     * (passed in as an empty string), falls back to the hotel icon.
     */
    private fun getProductImage(product: String) =
        if (product == Wallet.ProductType.FLIGHT.product) {
            R.drawable.flight_product_ic
        } else if (product == Wallet.ProductType.ACCOMMODATION.product) {
            R.drawable.hotel_product_ic
        } else if (product == Wallet.ProductType.APARTMENT.product) {
            R.drawable.stays_ic_wallet
        } else {
            R.drawable.hotel_product_ic
        }


    fun bindAmountDetails(amountProduct: Wallet.AmountPerProduct, currency: String) {
        binding.productTitle.text = amountProduct.name

        val productImage = getProductImage(amountProduct.product ?: "")
        ImageUtils.load(binding.productIcon, productImage)

        // The null check runs first, so isEmpty is never reached with null subproducts. A single
        // amount is shown whenever there are no subproducts or hasSameRate is true.
        if (amountProduct.subproducts == null || amountProduct.hasSameRate() ||  amountProduct.subproducts.isEmpty()) {
            UiUtils.setTextOrHide(
                binding.productAmount,
                PriceManager.formatDecimalPrice(
                    amountProduct.amount ?: 0F,
                    currency
                )
            )
            binding.subProductsLayout.isVisible = false
        } else {
            // When subproduct rates differ, the product-level amount is hidden and each subproduct
            // row shows its own amount, with a null amount shown as 0.
            binding.productAmount.isVisible = false
            // Clearing the container first stops a rebind from stacking duplicate subproduct rows.
            binding.subProductsLayout.removeAllViews()
            amountProduct.subproducts.forEach { subProduct ->
                ProductAmountDetailsView(context).apply {
                    this.bindSubView(subProduct, currency)
                    this@ProductAmountDetailsView.binding.subProductsLayout.addView(this)
                }

            }
            binding.subProductsLayout.isVisible = true
        }

    }
}
