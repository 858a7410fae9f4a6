/*
 * Binds each gallery entry, a string map holding a video key or an image key, into a
 * layout_gallery_item row. Videos show a centred placeholder with the play icon visible. Images
 * are loaded into the same view, cropped, with the icon hidden. The video key is checked first, so
 * an entry holding both keys is shown as a video.
 */
package com.elnerel.common.gallery

import android.widget.ImageView
import com.elnerel.common.utils.ImageUtils
import com.elnerel.common.utils.StringUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.newtravel.R

/**
 * Adapter showing gallery items, each either a video or an image
 */
class ImageVideoAdapter(
    data: MutableList<MutableMap<String, String>>
) : BaseQuickAdapter<MutableMap<String, String>, BaseViewHolder>(R.layout.layout_gallery_item, data) {
    override fun convert(helper: BaseViewHolder?, item: MutableMap<String, String>?) {
        helper?.let { mHelper ->
            when {
                // A video value that is present but empty does not fall through to the image
                // check, because this when branch has already been chosen.
                item?.get(GalleryIntentUtils.VIDEO) != null -> if (!StringUtils.isEmpty(item.getValue(GalleryIntentUtils.VIDEO))) {
                    mHelper.setImageResource(R.id.ivImage, R.drawable.ic_video_placeholder)
                    mHelper.setVisible(R.id.ivplayIcon, true)
                    mHelper.getView<ImageView>(R.id.ivImage).scaleType = ImageView.ScaleType.CENTER
                } else
                    mHelper.setImageResource(R.id.ivHotelImage, R.drawable.ic_video_placeholder)
                item?.get(GalleryIntentUtils.IMAGE) != null -> if (!StringUtils.isEmpty(item.getValue(GalleryIntentUtils.IMAGE))) {

                    ImageUtils.load(
                        item.getValue(GalleryIntentUtils.IMAGE),
                        mHelper.getView(R.id.ivImage),
                        R.drawable.ic_place_holder
                    )
                    // Scale type and play-icon visibility are set on every image bind, since a
                    // recycled holder may still carry a video row's settings.
                    mHelper.getView<ImageView>(R.id.ivImage).scaleType = ImageView.ScaleType.CENTER_CROP
                    mHelper.setVisible(R.id.ivplayIcon, false)
                } else
                    mHelper.setImageResource(R.id.ivHotelImage, R.drawable.ic_place_holder)
                else -> mHelper.setImageResource(R.id.ivHotelImage, R.drawable.ic_place_holder)
            }
        }
    }
}
