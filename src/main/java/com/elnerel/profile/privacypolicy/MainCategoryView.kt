/*
 * Builds a collapsible card for one privacy-policy category. bindData sets the title and adds one
 * SubCategoryView row per entry, and tapping the arrow or the title shows or hides the rows. The
 * card stays GONE until bindData accepts its input.
 */
package com.elnerel.profile.privacypolicy

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.cardview.widget.CardView
import com.elnerel.common.utils.CollectionsUtil
import com.elnerel.databinding.LayoutMainCategoryViewBinding
import com.elnerel.model.profile.SubCategory
import com.newtravel.R

class MainCategoryView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CardView(context, attrs, defStyleAttr) {

    val binding = LayoutMainCategoryViewBinding.inflate(
        LayoutInflater.from(context),
        this
    )


    /**
     * The card starts hidden so that an unbound or rejected card takes no space. The arrow and the
     * title container share one toggle.
     */
    init {
        visibility = View.GONE
        binding.arrowIcon.setOnClickListener { arrowClicked() }
        binding.titleContainer.setOnClickListener { arrowClicked() }
    }

    // Toggles the sub category list and flips the arrow icon
    private fun arrowClicked() {
        // The container's visibility is the only expanded state. The arrow points up when the rows
        // are shown and down when they are hidden.
        if (binding.subTitleCardContainer.visibility == View.VISIBLE) {
            binding.subTitleCardContainer.visibility = View.GONE
            binding.arrowIcon.setImageResource(R.drawable.ic_filter_arrow_down)
        } else {
            binding.subTitleCardContainer.visibility = View.VISIBLE
            binding.arrowIcon.setImageResource(R.drawable.ic_filter_arrow_up)
        }
    }

    fun bindData(titleText: String?, subCategories: List<SubCategory>) {
        if (titleText != null && !CollectionsUtil.isEmpty(subCategories)) {
            binding.titleText.text = titleText
            for (subCategory in subCategories) {
                val subCategoryView = SubCategoryView(context)
                subCategoryView.bindData(subCategory)
                // A row stays GONE when its sub-category has no title, so it is skipped. For
                // example, three entries with one untitled entry give two rows. Rows are appended,
                // so a second bindData call adds to the rows from the first call. A non-null title
                // still shows the card even if no rows were added.
                if (subCategoryView.visibility == View.VISIBLE)
                    binding.subTitleContainer.addView(subCategoryView)
            }
            visibility = View.VISIBLE
        }
    }

}
