/*
 * Feeds image strings to a banner slider, one slide per list entry, and leaves empty entries
 * unbound.
 */
package com.elnerel.stay.results

import com.elnerel.common.utils.StringUtils
import ss.com.bannerslider.adapters.SliderAdapter
import ss.com.bannerslider.viewholder.ImageSlideViewHolder

class StayImagesSliderAdapter(private val images: List<String>) : SliderAdapter() {

    override fun getItemCount(): Int {
        return images.size
    }

    override fun onBindImageSlide(position: Int, imageSlideViewHolder: ImageSlideViewHolder) {
        val image = images[position]
        // Empty entries still count in getItemCount, so they keep a slide position.
        if (StringUtils.isEmpty(image)) return
        imageSlideViewHolder.bindImageSlide(image)
    }
}
