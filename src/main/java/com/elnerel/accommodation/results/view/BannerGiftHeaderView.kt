/*
 * Inflates the banner layout into itself and wires two clicks. The close icon hides the banner
 * container, and tapping the container opens the stored url in a Chrome custom tab. bindData shows
 * or hides the container depending on whether a banner is given, and it loads the banner's image
 * and url only when they are present.
 */
package com.elnerel.accommodation.results.view

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.elnerel.common.utils.ImageUtils
import com.elnerel.common.utils.UiUtils
import com.elnerel.databinding.LayoutGiftBannerBinding
import com.elnerel.model.GiftBanner

/**
 * Header banner that informs the user about an available gift and opens its link when clicked.
 */
class BannerGiftHeaderView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attributeSet, defStyle) {

    val binding: LayoutGiftBannerBinding = LayoutGiftBannerBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    /**
     * Starts empty, and a later banner without a url keeps the previous value, so a click opens
     * the last url that was bound.
     */
    var url: String? = ""

    init {
        this.binding.ivCloseImage.setOnClickListener {
            // Only the inner container is hidden, not this view, so a later bindData with a banner
            // makes it visible again.
            binding.rootContainer.visibility = View.GONE
        }
        this.binding.rootContainer.setOnClickListener {
            UiUtils.openChromeTabForUri(context, Uri.parse(url))
        }
    }

    fun bindData(banner: GiftBanner?) {
        if (banner == null) {
            binding.rootContainer.visibility = View.GONE
        } else {
            binding.rootContainer.visibility = View.VISIBLE
            if (banner.banner != null) {
                ImageUtils.load(banner.banner, binding.ivImage)
            }
            if (banner.url != null) {
                url = banner.url
            }
        }
    }
}
