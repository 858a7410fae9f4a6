/*
 * A single selectable option row. init inflates the sort-option layout into this view, and bind
 * sets the title, the selected colour and the enabled look, then wires a click that hands the
 * bound option object to the listener.
 */
package com.elnerel.profile.profile.trips.views

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.elnerel.common.utils.OnItemSelectedListener
import com.elnerel.databinding.LayoutSortOptionBinding
import com.newtravel.R

class FlightsOptionView(context: Context) : LinearLayout(context) {

    /**
     * Nullable only until init runs, which the init block does during construction.
     */
    var sortOptionBinding: LayoutSortOptionBinding? = null

    init {
        init(context)
    }

    fun init(context: Context) {
        sortOptionBinding = LayoutSortOptionBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun <T> bind(
        title: String?,
        optionObj: T,
        onItemSelectedListener: OnItemSelectedListener<T>?,
        isSelected: Boolean,
        enabled: Boolean
    ) {
        // Selected rows use colorThird, and all others use the normal text colour.
        if (isSelected) sortOptionBinding?.optionSortText?.setTextColor(ContextCompat.getColor(context, R.color.colorThird))
        else sortOptionBinding?.optionSortText?.setTextColor(ContextCompat.getColor(context, R.color.text_color))
        sortOptionBinding?.optionSortText?.text = title
        // Disabled rows are dimmed to half opacity.
        sortOptionBinding?.rootLayout?.alpha = if (enabled) 1.0f else 0.5f
        sortOptionBinding?.rootLayout?.isEnabled = enabled
        // enabled is captured at bind time, so a click does nothing on a disabled row or when no
        // listener is given.
        sortOptionBinding?.rootLayout?.setOnClickListener {
            if (onItemSelectedListener != null && enabled)
                onItemSelectedListener.onItemSelected(
                    optionObj
                )
        }
    }
}
