/*
 * Shows each banner row by loading the item's image into ivImage with a placeholder, or by setting
 * the placeholder directly when the image is empty, and then setting the title text.
 */
package com.elnerel.home.view

import android.widget.ImageView
import com.elnerel.common.utils.ImageUtils
import com.elnerel.common.utils.StringUtils
import com.elnerel.model.Banner
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.newtravel.R

class Adapter : BaseQuickAdapter<Banner, BaseViewHolder>(R.layout.layout_home_banner_item) {

    public override fun convert(helper: BaseViewHolder?, item: Banner?) {
        // With an empty image, setting the placeholder explicitly replaces any picture a recycled
        // row still holds.
        if (!StringUtils.isEmpty(item?.image))
            ImageUtils.load(item?.image, helper?.getView<ImageView>(R.id.ivImage), R.drawable.ic_place_holder)
        else
            helper?.setImageResource(R.id.ivImage, R.drawable.ic_place_holder)
        helper?.setText(R.id.tvTitle, item?.title)
    }
}
