/*
 * Supplies a banner slider with image strings, reporting zero slides for a null list. A null or
 * empty entry is skipped, so its slide is left without an image bound.
 */
package com.elnerel.accommodation.details.adapter

import com.elnerel.common.utils.StringUtils
import ss.com.bannerslider.adapters.SliderAdapter
import ss.com.bannerslider.viewholder.ImageSlideViewHolder

/**
 *
 * Used simple adapter for image slider
 */
class RoomImagesSliderAdapter(private val images: List<String>?) : SliderAdapter() {
  override fun getItemCount(): Int {
    return images?.size ?: 0
  }

  override fun onBindImageSlide(position: Int, viewHolder: ImageSlideViewHolder) {
    val image = images?.get(position)
    if (StringUtils.isEmpty(image)) {
      return
    }
    viewHolder.bindImageSlide(image)
  }
}
