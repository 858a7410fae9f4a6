/*
 * Shows one amenity or room-config row: an icon that AmenitiesUtils loads by id, with
 * ic_room_sub_amenity passed alongside, and a title text.
 */
package com.elnerel.stay.details.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.widget.TextViewCompat
import com.elnerel.common.AmenitiesUtils
import com.elnerel.common.utils.StringUtils
import com.elnerel.databinding.LayoutStayConfigItemBinding
import com.newtravel.R

class StayDetailsConfigItem : FrameLayout {

    private val configItemBinding: LayoutStayConfigItemBinding

    constructor(context: Context) : super(context) {
        configItemBinding =
            LayoutStayConfigItemBinding.inflate(LayoutInflater.from(context), this, true)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        configItemBinding =
            LayoutStayConfigItemBinding.inflate(LayoutInflater.from(context), this, true)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        configItemBinding =
            LayoutStayConfigItemBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun bindData(id: String?, amenityTitle: String?, isTitle: Boolean) {
        // When StringUtils.isEmpty reports the title empty, the method returns before anything is
        // set, so the icon and text keep whatever they held.
        if (StringUtils.isEmpty(amenityTitle)) {
            return
        }
        // A null id becomes the text "null" through toString before it reaches loadAmenities.
        AmenitiesUtils.instance.loadAmenities(
            id.toString(),
            configItemBinding.ivConfig,
            R.drawable.ic_room_sub_amenity
        )
        // Only the title style is ever applied; with isTitle false, the current text appearance is
        // left untouched.
        if (isTitle){
            TextViewCompat.setTextAppearance(configItemBinding.tvConfigTitle,R.style.RoomAmenityTitle)
        }
        configItemBinding.tvConfigTitle.text =  amenityTitle
    }

}
