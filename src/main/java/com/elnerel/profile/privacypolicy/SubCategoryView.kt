/*
 * Builds one expandable privacy-policy row. bindData copies a SubCategory's title and description
 * into the layout, and tapping the arrow or the title shows or hides the description. The view
 * stays GONE unless bindData gets a titled sub-category, and MainCategoryView checks that
 * visibility before adding the row.
 */
package com.elnerel.profile.privacypolicy

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.elnerel.databinding.LayoutSubCategoryViewBinding
import com.elnerel.model.profile.SubCategory
import com.newtravel.R

class SubCategoryView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Passing true attaches the inflated layout directly to this FrameLayout.
     */
    val binding = LayoutSubCategoryViewBinding.inflate(
        LayoutInflater.from(context),
        this, true
    )


    init {
        visibility = View.GONE
        binding.arrowImage.setOnClickListener { arrowClicked() }
        binding.titleContainer.setOnClickListener { arrowClicked() }
    }

    // Toggles the description and flips the arrow icon
    private fun arrowClicked() {
        if (binding.descriptionText.visibility == View.VISIBLE) {
            binding.descriptionText.visibility = View.GONE
            binding.arrowImage.setImageResource(R.drawable.ic_filter_arrow_down)
        } else {
            binding.descriptionText.visibility = View.VISIBLE
            binding.arrowImage.setImageResource(R.drawable.ic_filter_arrow_up)
        }
    }

    fun bindData(subCategories: SubCategory?) {
        // A null argument or a null title returns early and leaves the view GONE. The description
        // is copied without its own check.
        if (subCategories?.title == null) return
        binding.titleText.text = subCategories.title
        binding.descriptionText.text = subCategories.description
        visibility = View.VISIBLE
    }

}
