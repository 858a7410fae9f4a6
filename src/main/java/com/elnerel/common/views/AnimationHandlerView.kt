/*
 * Frame view that shows one of a fixed set of animations, chosen by asset name, and remembers the
 * last name it showed. bindView is the only entry point. A known name makes the view visible and
 * either replays the current animation or loads a new one. Any other name pauses playback and
 * hides the view.
 */
package com.elnerel.common.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.core.content.res.ResourcesCompat
import com.elnerel.databinding.LayoutAnimationViewBinding
import com.newtravel.R

class AnimationHandlerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = LayoutAnimationViewBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Holds the last name handled by a visible branch of bindView. Binding the same name again
     * only replays the animation instead of reloading it, even after the view was hidden, since
     * the hiding branch leaves this unchanged.
     */
    private var currentAnimation: String? = null

    fun bindView(view: String) {
        when (view) {
            "hotel.json", "plan.json" -> {
                if (currentAnimation != null && currentAnimation == view) {
                    binding.animationView.playAnimation()
                } else {
                    // hotel.json and plan.json both load the same data.json asset with its images
                    // folder and show the background drawable, so the name passed only decides
                    // whether a reload happens.
                    binding.animationView.setImageAssetsFolder("images")
                    binding.animationView.setAnimation("data.json")
                    binding.ivAnimationBg.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.bitmap, null))
                    binding.ivAnimationBg.visibility = View.VISIBLE
                }
                visibility = View.VISIBLE
                currentAnimation = view
            }

            "money.json", "spinner.json", "splash.json" -> {
                if (currentAnimation != null && currentAnimation == view) {
                    binding.animationView.playAnimation()
                } else {
                    // These names are loaded as assets directly, the animation gets match-parent
                    // size, and the background image is hidden.
                    binding.animationView.setAnimation(view)
                    binding.animationView.layoutParams = RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT
                    )
                    binding.ivAnimationBg.visibility = View.GONE
                }
                visibility = View.VISIBLE
                currentAnimation = view
            }

            else -> {
                // Any other name, for example a null-free but unknown one, pauses playback and
                // hides the whole view.
                binding.animationView.pauseAnimation()
                visibility = View.GONE
            }
        }
    }

    companion object
}
