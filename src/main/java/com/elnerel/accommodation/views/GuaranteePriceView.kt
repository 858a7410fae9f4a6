/*
 * Shows one guarantee image with a delete icon. A caller calls bindData to load the image, store
 * its position in index, and attach the caller's listener to the delete icon.
 */
package com.elnerel.accommodation.views

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import com.elnerel.common.utils.ImageUtils
import com.elnerel.databinding.LayoutGuaranteePriceImgBinding

class GuaranteePriceView(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(
    context, attributeSet, defStyleAttr
) {

    val binding: LayoutGuaranteePriceImgBinding = LayoutGuaranteePriceImgBinding.inflate(
        LayoutInflater.from(context), this, true
    )
    /**
     * Holds the position passed to bindData, and stays 0 until bindData runs.
     */
    var index = 0

    fun bindData(imgUri: Uri, imgIndex: Int, listener: View.OnClickListener) {
        ImageUtils.load(imgUri, binding.ivGuaranteeImg)
        index = imgIndex
        binding.ivImgDelete.setOnClickListener(listener)
    }
}
