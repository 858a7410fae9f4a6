/*
 * Icon-and-label row whose image and text come from the GuestRatingsOptionsView styleable
 * attributes at indexes 0 and 1, falling back to the filter funnel drawable and the all-reviews
 * string; setTitle later replaces the label text.
 */
package com.elnerel.stay.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.elnerel.R.styleable
import com.elnerel.databinding.LayoutGuestRatingsOptionsBinding
import com.newtravel.R

class GuestRatingsOptionsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {
    val binding: LayoutGuestRatingsOptionsBinding = LayoutGuestRatingsOptionsBinding.inflate(LayoutInflater.from(context), this, true)


    init {
        val typedArray = context.obtainStyledAttributes(attrs, styleable.GuestRatingsOptionsView)
        try {
            binding.imageView.setImageResource(typedArray.getResourceId(0, R.drawable.filter_funnel))
            binding.textView.text = context.resources.getString(typedArray.getResourceId(1, R.string.all_reviews))
        } finally {
            // Recycled in finally, so the typed array is released even if a resource lookup
            // throws.
            typedArray.recycle()
        }
    }

    fun setTitle(title: String) {
        binding.textView.text = title
    }
}
