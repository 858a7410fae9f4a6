/*
 * A row view that inflates its option layout into itself and, on each bind, shows a title, marks
 * the row selected with bold text and a visible check icon, and sends taps on its container to a
 * listener with the bound option.
 */
package com.elnerel.common.views.documentsheet

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.elnerel.common.utils.OnItemSelectedListener
import com.elnerel.databinding.LayoutDocOptionBinding

class DocumentView(context: Context?) : LinearLayout(context) {
    private var binding: LayoutDocOptionBinding? = null

    init {
        init(context)
    }

    fun init(context: Context?) {
        binding = LayoutDocOptionBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun <T> bind(title: String?, optionObj: T, onItemSelectedListener: OnItemSelectedListener<T>?, isSelected: Boolean) {
        if (isSelected) {
            binding?.apply {
                docType?.setTypeface(docType?.typeface ?: null, Typeface.BOLD)
                selectIcon?.visibility = VISIBLE
            }
        } else {
            binding?.apply {
                docType?.setTypeface(Typeface.create(docType?.typeface, Typeface.NORMAL))
                // INVISIBLE rather than GONE keeps the icon's space, so the title does not shift
                // between selected and unselected rows.
                selectIcon?.visibility = INVISIBLE
            }
        }
        binding?.docType?.text = title
        // Each bind replaces the earlier click listener, so a reused row reports only the option
        // it was last bound to.
        binding?.container?.setOnClickListener { v: View? -> onItemSelectedListener?.onItemSelected(optionObj) }
    }

}
