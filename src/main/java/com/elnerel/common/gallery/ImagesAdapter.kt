/*
 * Binds each image string into a layout_gallery_slide_item slide. A non-empty string is loaded
 * through ImageUtils with a placeholder; an empty one shows only the placeholder.
 */
package com.elnerel.common.gallery

import android.widget.ImageView
import com.elnerel.common.utils.ImageUtils
import com.elnerel.common.utils.StringUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.newtravel.R

/**
 * Adapter showing gallery images as slides
 */
class ImagesAdapter(
    data: MutableList<String>
) : BaseQuickAdapter<String, BaseViewHolder>(R.layout.layout_gallery_slide_item, data) {
    override fun convert(holder: BaseViewHolder?, item: String) {
        // A null holder leaves the slide unbound.
        holder?.let { mHelper ->
            if (!StringUtils.isEmpty(item))
                ImageUtils.load(item, mHelper.getView<ImageView>(R.id.ivSlideImage), R.drawable.ic_place_holder)
            else
                mHelper.setImageResource(R.id.ivSlideImage, R.drawable.ic_place_holder)
        }
    }
}
