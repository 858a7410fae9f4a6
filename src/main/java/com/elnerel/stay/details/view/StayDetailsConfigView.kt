/*
 * Fills a flexbox with one StayDetailsConfigItem per room-configuration entry and builds each
 * item's label from the entry's count and name. Items are appended to whatever flexboxRoot already
 * holds, because nothing is removed first, so binding twice shows each entry twice.
 */
package com.elnerel.stay.details.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.elnerel.databinding.LayoutStayAmenitiesBinding
import com.elnerel.model.stay.Room
import com.google.android.flexbox.FlexboxLayout

class StayDetailsConfigView : FrameLayout {

    private val configBinding: LayoutStayAmenitiesBinding

    constructor(context: Context) : super(context) {
        configBinding =
            LayoutStayAmenitiesBinding.inflate(LayoutInflater.from(context), this, true)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        configBinding =
            LayoutStayAmenitiesBinding.inflate(LayoutInflater.from(context), this, true)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        configBinding =
            LayoutStayAmenitiesBinding.inflate(LayoutInflater.from(context), this, true)
    }


    fun bindRoomData(roomConfig: List<Room.MaxRoomConfigs?>) {
        for (configs in roomConfig) {
            val configItemView = StayDetailsConfigItem(context)
            val params: FlexboxLayout.LayoutParams = FlexboxLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // Each item is forced left-to-right, even under a right-to-left locale.
            params.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);

            configItemView.layoutParams = params

            var coonfigText:String?
            var configId = configs?.code
            // With a count, the label is the count followed by the name, so count 2 and name "Bed"
            // give "2 Bed". Without a count, only the name is used.
            if (configs?.count!=null) {
             coonfigText=  "${configs.count} ${configs.name}"
            }else{
             coonfigText=  "${configs?.name}"
            }

            // Passing false keeps the item's default text appearance rather than the title style.
            configItemView.bindData(configId, coonfigText,false)
            configBinding.flexboxRoot.addView(configItemView)
        }
    }

}
