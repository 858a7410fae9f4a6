/*
 * Draws one profile menu row: an icon, text taken from a string resource, an optional arrow and a
 * separator. The whole row is clickable.
 */
package com.elnerel.profile.profile

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.elnerel.common.utils.ImageUtils
import com.elnerel.databinding.LayoutProfileItemBinding

/**
 * attributeSet has no default, so every generated constructor needs at least a Context and an
 * AttributeSet.
 */
class ProfileItemView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet?,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attributeSet, defStyleAttr) {

    val binding = LayoutProfileItemBinding.inflate(LayoutInflater.from(context), this, true)


    fun bind(
        itemImage: Int,
        itemText: Int,
        onClickListener: OnClickListener,
    ) {
        ImageUtils.load(binding.itemPicImage, itemImage)
        binding.itemTextView.text = context.getString(itemText)
        // bind always shows the separator, so setSeparatorVisibility(false) must come after bind
        // to hide it.
        binding.separatorView.visibility = View.VISIBLE
        setOnClickListener(onClickListener)
    }

    /**
     * GONE rather than INVISIBLE, so hiding the arrow also frees its space.
     */
    fun setArrowVisibility(isVisible: Boolean) {
        binding.arrowImage.visibility = when (isVisible) {
            true -> View.VISIBLE
            false -> View.GONE
        }
    }

    fun setSeparatorVisibility(isVisible: Boolean) {
        binding.separatorView.visibility = when (isVisible) {
            true -> View.VISIBLE
            false -> View.GONE
        }
    }
}
