/*
 * Shows a tab label inside a container whose background drawable changes between selected and
 * unselected, and serves as the custom view of a TabLayout tab. getTab wraps the view in a new
 * tab, and select and unselect swap the text style, color and background. No state is kept, so the
 * previously selected item must be unselected by the caller.
 */
package com.elnerel.common.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.TextViewCompat
import com.elnerel.databinding.LayoutCustomTabItemBinding
import com.google.android.material.tabs.TabLayout
import com.newtravel.R

class CustomTabItem @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet?,
    defStyleAttr: Int
) : LinearLayout(context, attrs, defStyleAttr) {
    private val binding: LayoutCustomTabItemBinding =
        LayoutCustomTabItemBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * No styling is applied here, so the item keeps its layout look until select or unselect is
     * called.
     */
    constructor(context: Context?, text: String?) : this(context, null, 0) {
        binding.button.text = text
    }

    /**
     * newTab only creates the tab, so the caller must still add it to the layout.
     */
    fun getTab(layout: TabLayout): TabLayout.Tab {
        val tab = layout.newTab()
        tab.customView = this
        return tab
    }

    /**
     * Get tab and select it if selectTab is true
     */
    fun getTab(layout: TabLayout, selectTab: Boolean): TabLayout.Tab {
        val tab = getTab(layout)
        if (selectTab) {
            select()
            tab.select()
        }
        return tab
    }

    fun select() {
        TextViewCompat.setTextAppearance(binding.button, R.style.MediumTextViewSemiBold)
        binding.button.setTextColor(ContextCompat.getColor(context, R.color.white))
        binding.container.background = ResourcesCompat.getDrawable(resources, R.drawable.main_search_tab_selected, null)
    }

    fun unselect() {
        TextViewCompat.setTextAppearance(binding.button, R.style.MediumTextView)
        binding.button.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary))
        binding.container.background = ResourcesCompat.getDrawable(resources, R.drawable.main_search_tab_unselected, null)
    }
}
