/*
 * Shows a loyalty-points line in the same way as LoyaltyHotelView. The difference is that init
 * applies the styled icon and text colour straight to the binding, and only the text resource is
 * kept in a field. The second bindData gets the points from a LoyaltyPoints object for the
 * instance returned by UserManager.getInstance(). It then passes them to the first bindData with
 * start gravity, so a null object or null points hides the view.
 */
package com.elnerel.accommodation.views

import android.content.Context
import android.graphics.PorterDuff
import android.text.SpannableString
import android.text.Spanned
import android.text.style.TextAppearanceSpan
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.elnerel.R.styleable
import com.elnerel.common.utils.StringUtils
import com.elnerel.databinding.LoyaltyViewBinding
import com.elnerel.model.accommodation.response.LoyaltyPoints
import com.elnerel.profile.authorization.UserManager
import com.newtravel.R

class LoyaltyView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context,attrs,defStyleAttr) {

    val binding: LoyaltyViewBinding = LoyaltyViewBinding.inflate(LayoutInflater.from(context), this)

    /**
     * bindData formats this string with the points text as its argument.
     */
    var textResId = R.string.loyalty

    /**
     * The view starts hidden. Styled attributes are read only when attrs is given, so a view built
     * in code keeps the layout's own icon and text colour and gets no background set here.
     */
    init {
        visibility = View.GONE
        backgroundTintMode = PorterDuff.Mode.ADD
        if (attrs != null) {
            val values = context.obtainStyledAttributes(
                attrs,
                styleable.LoyaltyView
            )
            binding.icon.setImageResource(
                values.getResourceId(
                    2,
                    R.drawable.loyalty_green_hotel_ic
                )
            )
            setBackgroundResource(
                values.getResourceId(
                    0,
                    R.drawable.rounded_background_color_trans
                )
            )
            textResId = values.getResourceId(3, R.string.loyalty)
            binding.loyaltyText.setTextColor(
                values.getColor(
                    4,
                    ContextCompat.getColor(context, R.color.text_positive)
                )
            )
            values.recycle() // recycling
        }
    }


    /**
     * Gravity is set before the points check, so it applies even when the view ends up hidden. For
     * example, 3 points give a visible line with the formatted plural text, while 0 or null points
     * give GONE.
     */
    fun bindData(points: Int?, gravity: Int, spanThePoints: Boolean) {
        setGravity(gravity)
        if ((points ?: 0) > 0) {
            visibility = View.VISIBLE
            val pointsText =
                StringUtils.formatWith(context.resources.getQuantityString(R.plurals.equivalentPoints, points ?: 0), points)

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
        } else visibility = View.GONE
    }


    fun bindData(loyaltyPoints: LoyaltyPoints?, spanThePoints: Boolean = false) {
        bindData(
            loyaltyPoints?.getUserPoints(
                UserManager.getInstance()
            ), Gravity.START, spanThePoints
        )
    }
}
