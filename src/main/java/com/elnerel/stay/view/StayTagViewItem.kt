/*
 * Shows one tag, with its text and colour resource ids applied in bindData.
 */
package com.elnerel.stay.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.elnerel.databinding.TagItemBinding

/**
 * One text tag; the colours are resource ids, the outline tints the tag background.
 */
class StayTagViewItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated straight into this frame, so callers need no addView.
     */
    private val binding = TagItemBinding.inflate(LayoutInflater.from(context), this, true)

    fun bindData(tag: String?, outlineColor: Int, textColor: Int) {
        binding.tvTag.text = tag
        binding.tvTag.setTextColor(ContextCompat.getColor(context, textColor))
        // The outline colour tints the background of rootAlias instead of replacing its drawable.
        binding.rootAlias.backgroundTintList = ContextCompat.getColorStateList(context, outlineColor)
    }
}
