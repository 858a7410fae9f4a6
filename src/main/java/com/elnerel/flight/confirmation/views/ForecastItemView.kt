/*
 * Shows a single forecast entry. bindData puts a value text and a title into an inflated layout,
 * colours the title and loads an icon.
 */
package com.elnerel.flight.confirmation.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.elnerel.common.utils.ImageUtils
import com.elnerel.databinding.LayoutForecastViewBinding
import com.newtravel.R

class ForecastItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    private val forecastBinding: LayoutForecastViewBinding = LayoutForecastViewBinding.inflate(LayoutInflater.from(context), this, true)


    /**
     * color and icon are resource ids, not colour or drawable values. Null strings go straight to
     * the text views.
     */
    fun bindData(value: String?, title: String?, color: Int = R.color.text_color_static, icon: Int = R.drawable.ic_time) {
        forecastBinding.tvCraftTemp.text = value
        forecastBinding.tvCraftDesc.text = title
        // The colour resource id is turned into a colour int through this view's context before it
        // is applied.
        forecastBinding.tvCraftDesc.setTextColor(ContextCompat.getColor(context, color))
        ImageUtils.load(forecastBinding.ivCraft, icon)
    }
}
