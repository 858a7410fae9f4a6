/*
 * A sliding selector variant that uses a rectangular cabin image as its selector.
 */
package com.elnerel.common.views

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.newtravel.R

class SlidingFlightCabinFrameLayout(context: Context, attributeSet: AttributeSet?) : SlidingFlightTypesFrameLayout(context, attributeSet) {
    /**
     * This override replaces the parent's setup, so no bottom line is added. It runs from the
     * parent constructor's init block.
     */
    override fun init() {
        selector = AppCompatImageView(context).apply {
            setImageResource(R.drawable.rect_cabin_selector)
        }

        addView(selector)
    }
}
