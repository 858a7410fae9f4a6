/*
 * Shows one checkable filter row, either an icon with a title or a title alone, and reports
 * checkbox changes to a FilterValueViewCallback. bindData stores the row's code, title, filter
 * type and callback and picks the layout, while bindSelected sets the checked state without firing
 * the callback. The stored selected flag separates user changes from programmatic ones, because a
 * change is reported only when the checkbox differs from it.
 */
package com.elnerel.flight.result.filter.views

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.elnerel.common.utils.ImageUtils
import com.elnerel.common.utils.StringUtils
import com.elnerel.databinding.LayoutFilterValueBinding
import com.newtravel.R

class FilterValueView(context: Context?) : LinearLayout(context) {

    interface FilterValueViewCallback {
        fun onValueSelected(
            code: String?,
            type: Int
        )
    }


    companion object {
        const val defaultDisplayCount = 8
    }

    val binding =
        (LayoutFilterValueBinding.inflate(LayoutInflater.from(context), this, true))
    private var code: String? = null
    private var callback: FilterValueViewCallback? = null
    private var flightFilterType: Int = 0

    private var displayName: String? = null
    /**
     * Last known checked state, which onCheckedChanged compares against to decide whether to
     * report.
     */
    private var selected = false

    init {
        // Skipped in the layout editor preview, which then shows the bare inflated layout.
        if (!isInEditMode) init()
    }

    private fun init() {
        // A tap anywhere on the row flips the checkbox, which then follows the same checked-change
        // path as a direct checkbox tap.
        setOnClickListener { binding.filterCheckbox.isChecked = !binding.filterCheckbox.isChecked }
        orientation = HORIZONTAL
        val padding = resources.getDimensionPixelSize(R.dimen._4sdp)
        setPadding(padding, padding, padding, padding)
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        binding.filterCheckbox.setOnCheckedChangeListener { _, _ -> onCheckedChanged() }
    }

    private fun loadIconImage(iconUrl: String?) {
        ImageUtils.load(
            iconUrl,
            binding.filterImage,
            R.drawable.ic_flight_airplane_place_holder
        )
    }

    /**
     * Rows without a code never report. The callback carries the code and filter type but not the
     * new checked state.
     */
    private fun onCheckedChanged() {
        if (code != null) {
            if (selected != binding.filterCheckbox.isChecked) {
                selected = binding.filterCheckbox.isChecked
                callback?.onValueSelected(
                    code,
                    flightFilterType
                )
            }
        }
    }

    private fun setupIconView(icon: String?) {
        binding.filterTitle.visibility = VISIBLE
        binding.filterTitle.text = displayName
        loadIconImage(icon)
        binding.filterImage.visibility = VISIBLE
        binding.filterTitle.setTextColor(
            ContextCompat.getColor(
                context,
                R.color.colorPrimary
            )
        )
    }

    private fun setupTextView() {
        binding.filterTitle.visibility = VISIBLE
        // An empty name keeps whatever title text was already shown.
        if (!StringUtils.isEmpty(displayName)) {
            binding.filterTitle.text = displayName
        }
        binding.filterTitle.setTextColor(
            ContextCompat.getColor(
                context,
                R.color.colorPrimary
            )
        )
        binding.filterImage.visibility = GONE
    }

    /**
     * Shortcut for rows without an icon; it forwards a null URL.
     */
    fun bindData(
        code: String?, name: String?,
        checkableRowType: Int,
        flightFilterType: Int,
        callback: FilterValueViewCallback?
    ) {
        bindData(
            code = code,
            name = name,
            checkableRowType = checkableRowType,
            flightFilterType = flightFilterType,
            url = null,
            callback = callback
        )
    }

    /**
     * selected is set before the checkbox, so the checked-change event that follows already
     * matches it and isn't reported.
     */
    fun bindSelected(isSelected: Boolean) {
        this.selected = isSelected
        binding.filterCheckbox.isChecked = isSelected
    }


    fun bindData(
        code: String?,
        name: String?,
        checkableRowType: Int,
        flightFilterType: Int,
        url: String?,
        callback: FilterValueViewCallback?
    ) {
        this.code = code
        displayName = name
        this.flightFilterType = flightFilterType
        this.callback = callback
        // Type 2 shows the icon layout and type 3 the text layout; any other value leaves the
        // inflated layout as is.
        when (checkableRowType) {
            2 -> setupIconView(url)
            3 -> setupTextView()
        }
        // Reapplies the stored selection; because it equals selected, this alone never triggers
        // the callback.
        binding.filterCheckbox.isChecked = selected
    }
}
