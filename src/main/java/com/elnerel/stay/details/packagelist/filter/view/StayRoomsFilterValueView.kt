/*
 * Renders one rooms filter choice as a horizontal row with a checkbox, a title and an optional
 * count. The host calls bindData with the item, filter type and callback, and calls bindSelected
 * to set the checked state. A change to the checkbox, made directly or by tapping the row, is sent
 * to the callback only when it differs from the stored selected flag. Values the host pushes in
 * therefore never echo back as a selection event.
 */
package com.elnerel.stay.details.packagelist.filter.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.elnerel.common.utils.StringUtils
import com.elnerel.databinding.LayoutStayRoomsFilterValueBinding
import com.elnerel.model.stay.filter.rooms.RoomsFilterItem
import com.newtravel.R

class StayRoomsFilterValueView(context: Context) : LinearLayout(context) {
    private val binding: LayoutStayRoomsFilterValueBinding =
        LayoutStayRoomsFilterValueBinding.inflate(LayoutInflater.from(context), this, true)
    private var filterItem: RoomsFilterItem? = null
    private var callback: StayFilterValueViewCallback? = null
    /**
     * Holds the last state that was bound or reported. The checkbox listener compares against it
     * to drop changes that did not come from the user.
     */
    private var selected: Boolean = false
    private var filterType: Int = 0

    init {
        init()
    }

    private fun setupTextView() {
        filterItem?.let {
            binding.filterTitle.visibility = View.VISIBLE
            // An empty name leaves the previous text in place, so a reused view keeps its old
            // title.
            if (!StringUtils.isEmpty(it.name)) binding.filterTitle.text = it.name
            binding.filterTitle.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary))
        }
    }

    fun bindData(
        model: RoomsFilterItem?,
        stayFilterType: Int,
        callback: StayFilterValueViewCallback?
    ) {
        filterType = stayFilterType
        this.callback = callback
        this.filterItem = model
        setupTextView()
        // A null count maps to -1 and hides the count. For example, null → -1 → GONE, while 0 →
        // VISIBLE and shows the formatted 0.
        binding.count.visibility = if ((model?.count ?: -1) != -1) View.VISIBLE else View.GONE
        binding.count.text = StringUtils.formatIntForDisplay(model?.count ?: 0)
        // Because selected already holds this value, the listener returns early and no callback
        // fires.
        binding.filterCheckbox.isChecked = selected
    }

    fun bindSelected(isSelected: Boolean) {
        selected = isSelected
        binding.filterCheckbox.isChecked = isSelected
    }

    fun init() {
        orientation = HORIZONTAL
        val padding = resources.getDimensionPixelSize(R.dimen._4sdp)
        setPadding(padding, padding, padding, padding)
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Changes are ignored until bindData has supplied a filterItem.
        binding.filterCheckbox.setOnCheckedChangeListener { _: CompoundButton, checked: Boolean ->
            filterItem?.let {
                if (selected == checked) return@setOnCheckedChangeListener
                selected = checked
                callback?.onValueSelected(it, filterType)
            }
        }
        // Toggling the checkbox sends row taps through the same listener, so they follow the same
        // duplicate check.
        setOnClickListener {
            binding.filterCheckbox.isChecked = !binding.filterCheckbox.isChecked
        }
    }

    interface StayFilterValueViewCallback {
        fun onValueSelected(model: RoomsFilterItem, type: Int)
    }
}
