/*
 * Shows a tab label with an underline and serves as the custom view of a TabLayout tab, with
 * select and unselect restyling it. The secondary constructor sets the label and a flag for
 * whether unselected tabs show an underline. That flag then decides the line's height, color and
 * visibility in both states. getTab(layout, true) styles the view and selects the tab in one call.
 */
package com.elnerel.common.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.TextViewCompat
import com.elnerel.databinding.LayoutHotelTabItemBinding
import com.google.android.material.tabs.TabLayout
import com.newtravel.R

class CustomMainTabItem @JvmOverloads constructor(
    context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : LinearLayout(context, attrs, defStyleAttr) {
    private val binding: LayoutHotelTabItemBinding = LayoutHotelTabItemBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * When false, unselected tabs show no line and use the plain text color, and the selected line
     * is drawn thicker.
     */
    private var showUnSelectedLineView = true

    constructor(context: Context?, text: String?, showUnSelectedLineView: Boolean = true)
            : this(context, null, 0){
        binding.button.text = text
        this.showUnSelectedLineView = showUnSelectedLineView

        // Starts hidden with a 1 px height until select() shows it.
        if (!showUnSelectedLineView){
            binding.line.visibility = View.GONE
            binding.line.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1)
        }
    }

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
            // The view is styled before tab.select() so the selected look is already in place when
            // the TabLayout acts on the selection.
            select()
            tab.select()
        }
        return tab
    }

    fun select() {
        TextViewCompat.setTextAppearance(binding.button, R.style.LargeTextViewBold)
        binding.button.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary))
        // Assigning the params back, rather than only mutating the height, makes the view request
        // a new layout.
        binding.line.layoutParams = binding.line.layoutParams.also {
            // Raw pixels: a 2 px line when unselected tabs also show a line, and 6 px when they
            // don't.
            it.height = if (showUnSelectedLineView) 2 else 6 }
        binding.line.setBackgroundColor(ResourcesCompat.getColor(resources, R.color.colorPrimary, null))
        binding.line.visibility = View.VISIBLE
    }

    fun unselect() {
        TextViewCompat.setTextAppearance(binding.button, R.style.LargeTextView)
        if (showUnSelectedLineView) {
            binding.button.setTextColor(ContextCompat.getColor(context, R.color.tab_unselected_color))
            binding.line.setBackgroundColor(ResourcesCompat.getColor(resources, R.color.tab_unselected_color, null))
            binding.line.layoutParams = binding.line.layoutParams.also { it.height = 1 }
            binding.line.visibility = View.VISIBLE
        }
        else {
            binding.button.setTextColor(ContextCompat.getColor(context, R.color.text_color))
            binding.line.visibility = View.GONE
        }
    }
}
