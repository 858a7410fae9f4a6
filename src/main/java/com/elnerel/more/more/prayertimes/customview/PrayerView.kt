/*
 * A single prayer row that inflates its layout into itself. bind fills the icon, the name and the
 * formatted time and keeps the prayer, and setUpcoming can highlight the row.
 */
package com.elnerel.more.more.prayertimes.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.elnerel.common.utils.CalendarUtils
import com.elnerel.common.utils.ImageUtils
import com.elnerel.databinding.LayoutPrayerTimeBinding
import com.elnerel.model.more.Prayers
import com.newtravel.R

class PrayerView @JvmOverloads constructor(
        context: Context,
        attributeSet: AttributeSet?,
        defStyleAttr: Int = 0
) : FrameLayout(context, attributeSet, defStyleAttr) {

    private val binding: LayoutPrayerTimeBinding =
            LayoutPrayerTimeBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Set only by bind, so reading it before bind throws UninitializedPropertyAccessException.
     */
    lateinit var prayer: Prayers.Prayer

    fun bind(prayerNameIcon: Int, prayerName: String, prayer: Prayers.Prayer) {
        ImageUtils.load(binding.prayerImage, prayerNameIcon)
        binding.prayerNameText.text = prayerName
        binding.prayerTimeText.text = CalendarUtils.timeToHHMMA(prayer.time)
        this.prayer = prayer
    }

    /**
     * The separator colour is set only when true; false leaves the current background as it is.
     */
    fun setUpcoming(upComing: Boolean) {
        if (upComing)
            binding.rootContainer.setBackgroundColor(ContextCompat.getColor(context, R.color.colorSeparator))
    }

}
