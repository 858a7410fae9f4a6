/*
 * A tab label view for a TabLayout that restyles itself when it is selected or unselected. getTab
 * wraps it as a tab's custom view.
 */
package com.elnerel.common.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.TextViewCompat
import com.elnerel.databinding.LayoutTravellerTabItemBinding
import com.google.android.material.tabs.TabLayout
import com.newtravel.R

class TravellerTabItem : LinearLayout {

    var attrs: AttributeSet? = null
    private val binding: LayoutTravellerTabItemBinding

    constructor(
        context: Context,
        attributeSet: AttributeSet?,
        style: Int
    ) : super(context, attributeSet, style) {
        this.attrs = attributeSet
        binding = LayoutTravellerTabItemBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * Delegates to the three-argument constructor so the layout is inflated before the label text
     * is set.
     */
    constructor(context: Context, name: String?) : this(context, null, 0) {
        binding.btnView.text = name
    }

    /**
     * Builds a new tab on each call; the tab is not added to tabLayout here.
     */
    fun getTab(tabLayout: TabLayout): TabLayout.Tab {
        val tab = tabLayout.newTab()
        tab.customView = this
        return tab
    }

    fun select() {
        TextViewCompat.setTextAppearance(binding.btnView, R.style.MediumTextViewSemiBold)
        // Set after the text appearance, which can change the text color, so both states keep the
        // primary color.
        binding.btnView.setTextColor(
            ResourcesCompat.getColor(
                resources, R.color.colorPrimary,
                null
            )
        )
        binding.containerLayout.background = ResourcesCompat.getDrawable(
            resources, R
                .drawable.doc_tab_selected, null
        )
    }

    fun unselect() {
        TextViewCompat.setTextAppearance(binding.btnView, R.style.MediumTextView)
        binding.btnView.setTextColor(
            ResourcesCompat.getColor(
                resources, R.color.colorPrimary,
                null
            )
        )
        binding.containerLayout.background = ResourcesCompat.getDrawable(
            resources, R.drawable
                .doc_tab_unselected, null
        )
    }
}
