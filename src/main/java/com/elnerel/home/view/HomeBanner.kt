/*
 * Shows a single banner with a title, a message and an optional contact button. It starts hidden
 * and becomes visible only when bind receives an enabled banner.
 */
package com.elnerel.home.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.elnerel.databinding.LayoutHomeBannerBinding
import com.elnerel.model.Banner

class HomeBanner @JvmOverloads constructor(context: Context,
                                           attrs: AttributeSet? = null,
                                           defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    val binding = LayoutHomeBannerBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // Hidden until bind gets an enabled banner, so the view takes no space by default.
        visibility = View.GONE
    }

    /* bind this view with content */
    fun bind(data: Banner?, l: OnClickListener?) {
        // A null banner returns at once without changing visibility, so a banner that was already
        // shown stays shown.
        if (data == null) return

        if (data.isEnabled) {
            binding.tvTitle.text = data.title
            binding.tvMessage.text = data.message

            // Without a listener the contact button is hidden instead of shown with no action.
            if (l == null) {
                binding.btnContactUs.visibility = View.GONE
            } else {
                binding.btnContactUs.visibility = View.VISIBLE
                binding.btnContactUs.setOnClickListener(l)
            }

            visibility = View.VISIBLE
        } else visibility = View.GONE
    }
}
