/*
 * Provides one tappable home tile made of a label and an icon, both read from XML attributes. bind
 * only sets the click listener. bindApartments also replaces the icon with a Lottie-style
 * animation chosen by night mode and language, and gives that animation a background drawable.
 */
package com.elnerel.home.view

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.elnerel.R.styleable
import com.elnerel.common.LocaleManager
import com.elnerel.databinding.LayoutHomeModuleItemBinding
import com.newtravel.R

class HomeModuleView @JvmOverloads constructor(context: Context,
                                               attrs: AttributeSet? = null,
                                               defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    val binding = LayoutHomeModuleItemBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        val array = context.obtainStyledAttributes(attrs, styleable.HomeModuleView)
        try {
            // Attribute index 1 is read as a string resource and index 0 as a drawable. When
            // either is unset, the hotels text and icon are used.
            binding.textView.text = context.getString(array.getResourceId(1, R.string.hotels))
            binding.imageView.setImageDrawable(ContextCompat.getDrawable(context, array.getResourceId(0, R.drawable.ic_new_hotels)))
        } finally {
            // Recycling in finally returns the TypedArray even if a resource lookup throws.
            array.recycle()
        }
    }

    private fun bindAnimation() {
        //colors are dynamic
        val isDarkMode = context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
        val animationName: String = if (isDarkMode)
            if (LocaleManager.isArabic()) "apartments_ar_dark.json" else "apartments_en_dark.json"
        else if (LocaleManager.isArabic()) "apartments_ar.json" else "apartments_en.json"

        // INVISIBLE rather than GONE keeps the icon's space, so the animation shows without the
        // tile changing size.
        binding.imageView.visibility = View.INVISIBLE
        binding.animationView.visibility = View.VISIBLE
        binding.animationView.setAnimation(animationName)
    }

    fun bind(onClickListener: OnClickListener) {
        setOnClickListener(onClickListener)
    }

    fun bindApartments(onClickListener: OnClickListener) {
        bind(onClickListener)
        bindAnimation()
        // The background is set after bindAnimation, so it applies to the animation view that is
        // now visible.
        binding.animationView.background = ResourcesCompat.getDrawable(context.resources, R.drawable.apartments_home_background, null)
    }
}
