/*
 * Shows a loyalty-points line with an icon, and stays hidden until bindData gets a positive point
 * count. The init block reads the background, text, icon and text colour from the LoyaltyView
 * styled attributes. When no attributes are given, it keeps the defaults held in the fields.
 * bindData then uses those fields to fill the icon and the formatted text, and can make the points
 * part medium weight.
 */
package com.elnerel.accommodation.views

import android.content.Context
import android.graphics.PorterDuff
import android.text.SpannableString
import android.text.Spanned
import android.text.style.TextAppearanceSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.elnerel.R.styleable
import com.elnerel.common.utils.ImageUtils
import com.elnerel.common.utils.StringUtils
import com.elnerel.databinding.LoyaltyHotelViewBinding
import com.newtravel.R

class LoyaltyHotelView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
                                                 defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    val binding: LoyaltyHotelViewBinding = LoyaltyHotelViewBinding.inflate(LayoutInflater.from(context),this)
    var textResId = R.string.loyalty
    var iconResId = R.drawable.loyalty_hotel_ic
    var textColor = ContextCompat.getColor(context, R.color.colorPrimary)

    /**
     * The view starts hidden so that an unbound view takes no space. Attribute index 0 gives the
     * background, 2 the icon, 3 the text format and 4 the colour. Each falls back to the same
     * default that the field uses.
     */
    init {
        visibility = View.GONE
        backgroundTintMode = PorterDuff.Mode.ADD
        if(attrs != null){
            val values = context.obtainStyledAttributes(
                attrs,
                styleable.LoyaltyView
            )
            setBackgroundResource(
                values.getResourceId(
                    0,
                    R.drawable.loyalty_radius_background
                )
            )
            textResId = values.getResourceId(3, R.string.loyalty)
            iconResId = values.getResourceId(
                2,
                R.drawable.loyalty_hotel_ic
            )
            textColor = values.getColor(4, ContextCompat.getColor(context, R.color.colorPrimary))
            values.recycle()//recycling
        }
    }

    /**
     * Null, zero or negative points hide the view. For example, with 5 points the plural format is
     * filled with 5, and that result is then inserted into the textResId string. With
     * spanThePoints, the medium span covers the first place where that points text appears in the
     * full text.
     */
    fun bindData(points: Int?, gravity: Int, spanThePoints : Boolean = false) {
        setGravity(gravity)
        if ((points ?: 0) > 0) {
            visibility = View.VISIBLE
            val pointsText = StringUtils.formatWith(
                context.resources.getQuantityString(R.plurals.equivalentPoints, points ?: 0),
                points
            )

            ImageUtils.load(binding.icon, iconResId)
            binding.loyaltyText.setTextColor(textColor)
            var text: CharSequence = StringUtils.formatWith(context.getString(textResId), pointsText)
            if (spanThePoints) {
                // highlight the points part inside the formatted text
                val spannable = SpannableString(text)
                val start = text.indexOf(pointsText)
                spannable.setSpan(
                    TextAppearanceSpan(context, R.style.fontMedium),
                    start,
                    pointsText.length + start,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                text = spannable
            }
            binding.loyaltyText.text = text
            visibility = View.VISIBLE
        } else {
            visibility = View.GONE
        }
    }
}
