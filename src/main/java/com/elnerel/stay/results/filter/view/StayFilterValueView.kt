/*
 * Shows one selectable filter value and tracks whether it is chosen. bindData fills the row from a
 * FilterItem and puts back the stored selection. bindSelected changes that selection without
 * notifying anyone. A user toggle updates the stored flag and reports the item, with the section
 * type, through the callback.
 */
package com.elnerel.stay.results.filter.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.elnerel.common.utils.StringUtils
import com.elnerel.databinding.LayoutStayFilterValueBinding
import com.elnerel.model.stay.filter.search.FilterItem
import com.newtravel.R

/**
 * One row of the stay filter: a checkbox, the value (stars for row type 1, text otherwise) and
 * its count; the whole row toggles the checkbox.
 */
class StayFilterValueView(context: Context) : LinearLayout(context) {

    interface StayFilterValueViewCallback {
        fun onValueSelected(model: FilterItem, type: Int)
    }

    private val binding = LayoutStayFilterValueBinding.inflate(LayoutInflater.from(context), this, true)
    private var filterItem: FilterItem? = null
    private var callback: StayFilterValueViewCallback? = null
    /**
     * Last state known to this row. The checkbox listener compares against it to tell user toggles
     * from programmatic ones.
     */
    private var selected = false
    private var filterType = 0

    init {
        orientation = HORIZONTAL
        val padding = resources.getDimensionPixelSize(R.dimen._4sdp)
        setPadding(padding, padding, padding, padding)
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // With no item bound, a toggle changes neither this flag nor anything the callback sees.
        binding.filterCheckbox.setOnCheckedChangeListener { _, checked ->
            filterItem?.let {
                // Programmatic updates that match the stored state stay silent.
                if (selected == checked) return@setOnCheckedChangeListener
                selected = checked
                callback?.onValueSelected(it, filterType)
            }
        }
        // A tap anywhere on the row flips the checkbox, which runs the listener above.
        setOnClickListener { binding.filterCheckbox.isChecked = !binding.filterCheckbox.isChecked }
    }

    fun bindData(filter: FilterItem?, rowType: Int, type: Int, callback: StayFilterValueViewCallback?) {
        filterType = type
        this.callback = callback
        filterItem = filter
        binding.filterImage.visibility = View.GONE
        if (rowType == 1) {
            binding.filterTitle.visibility = View.GONE
            binding.filterStars.visibility = View.VISIBLE
            // A star row falls back to the code when the name is null.
            binding.filterStars.bindData(filter?.name ?: filter?.code ?: "")
        } else {
            binding.filterStars.visibility = View.GONE
            binding.filterTitle.visibility = View.VISIBLE
            binding.filterTitle.text = filter?.name
            binding.filterTitle.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary))
        }
        // A missing count hides it.
        binding.count.visibility = if (filter?.count != null) View.VISIBLE else View.GONE
        // A null count is formatted as 0, but the line above has already hidden it.
        binding.count.text = StringUtils.formatIntForDisplay(filter?.count ?: 0)
        // Puts back the stored state. Because it equals selected, a rebind sends no callback.
        binding.filterCheckbox.isChecked = selected
    }

    /**
     * Stores the state before touching the checkbox, so the listener sends no callback.
     */
    fun bindSelected(isSelected: Boolean) {
        selected = isSelected
        binding.filterCheckbox.isChecked = isSelected
    }
}
