/*
 * Drives a banner slider that, on each slide change, writes an optional counter text and
 * highlights the matching dot among caller-supplied image views. The counter view, total and dot
 * list come only from the setters, so until they are set the counter is skipped, the dots are left
 * alone and the total reads 0.
 */
package com.elnerel.common.views

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.newtravel.R
import ss.com.bannerslider.Slider

class CustomImageSlider
constructor(
    context: Context,
    attrs: AttributeSet?
) : Slider(context, attrs) {
    private var counterView: TextView? = null
    private var total = 0

    private var imageViews: List<ImageView>? = null

    // Every dot gets a freshly loaded drawable, and an idx outside the list leaves all dots
    // inactive.
    private fun selectDot(idx: Int) {
        val indices = imageViews?.indices ?: emptyList()
        for (i in indices) {
            val drawableId = (if (i == idx) R.drawable.slider_dot_active else R.drawable.slider_dot_not_active)
            val drawable = ResourcesCompat.getDrawable(resources, drawableId, null)
            imageViews?.get(i)?.setImageDrawable(drawable)
        }
    }

    override fun onImageSlideChange(position: Int) {
        super.onImageSlideChange(position)
        counterView?.apply {
            // Position is zero-based, so position 1 with total 5 shows "2 / 5".
            text = String.format("%s / %s", position + 1, total)
        }
        if (imageViews != null)
            selectDot(position)
    }

    fun setImageViewList(imageView: List<ImageView>?) {
        imageViews = imageView
    }

    fun setTextView(textView: TextView?) {
        counterView = textView
    }

    fun setTotal(total: Int) {
        this.total = total
    }
}
