/*
 * A frame layout that moves a selector image over whichever child view is chosen, either at once
 * or with a short animation. Construction calls the overridable init, which here creates the
 * selector and a bottom line. selectOptionWithoutAnimation waits until the target is laid out
 * before it sizes and places the selector. selectOptionWithAnimation tweens x, y and width from
 * wherever the last selection left the selector.
 */
package com.elnerel.common.views

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import com.newtravel.R

open class SlidingFlightTypesFrameLayout(context: Context, attributeSet: AttributeSet?) :
    FrameLayout(context, attributeSet) {

    companion object

    var selector: AppCompatImageView? = null


    init {
        // This call runs during superclass construction, so an override runs before any subclass
        // property initializers.
        init()
    }

    open fun init() {
        selector = AppCompatImageView(context).apply {
            setImageResource(R.drawable.circular_button_accent)
        }

        addView(selector)
        addView(belowLineView())
    }

    /**
     * Creates the line under the items that can be selected
     */
    private fun belowLineView() = View(context).apply {
        // The height of 2 is in raw pixels, not dp.
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, 2).apply {
            gravity = Gravity.BOTTOM
        }
        setBackgroundColor(ContextCompat.getColor(context, R.color.colorSecondary))
    }

    /**
     * Will adjust the selector width and height
     */
    private fun adjustSelectorWidthHeight(width: Int, height: Int) {
        selector?.layoutParams = LayoutParams(width, height)
    }

    /**
     * Will move the selector on the given view
     */
    private fun moveSelectorOverPickerView(view: View) {
        // Posting defers the move to a later pass of the UI message queue, so it runs after the
        // size set by adjustSelectorWidthHeight.
        selector?.post {
            selector?.apply {
                val l = layoutParams
                l.width = view.width
                x = view.x
                y = view.y
                layoutParams = l
            }
        }
    }

    /**
     * Will animate the selection of the given type
     */
    fun selectOptionWithAnimation(view: View) {
        var animationSet = AnimatorSet()
        // The "X" and "Y" properties drive setX and setY. With no selector, both tweens start from
        // 0.
        val animationX = ObjectAnimator.ofFloat(selector, "X", selector?.x ?: 0f, view.x)
        val animationY = ObjectAnimator.ofFloat(selector, "Y", selector?.y ?: 0f, view.y)
        // Width goes through layout params on every frame, which triggers a relayout. For example,
        // a width of 120 shrinks to 80 over 100 ms.
        val animationWidth = ValueAnimator.ofInt(selector?.width ?: 0, view.width)
        animationWidth.addUpdateListener {
            val item = selector?.layoutParams
            item?.width = it.animatedValue as Int
            selector?.layoutParams = item
        }

        animationSet.duration = 100
        animationSet.interpolator = AccelerateDecelerateInterpolator()
        animationSet.playTogether(animationX, animationY, animationWidth)
        animationSet.start()
    }

    /**
     * Will select the given type with out animation
     */
    fun selectOptionWithoutAnimation(view: View) {
        // A view that is not yet laid out reports a width and height of 0, so sizing waits for the
        // next global layout.
        if (ViewCompat.isLaidOut(view)) {
            adjustSelectorWidthHeight(view.width, view.height)
            moveSelectorOverPickerView(view)
        } else {
            view.viewTreeObserver.addOnGlobalLayoutListener(object :
                AbstractGlobalLayoutListener<View>(this) {
                override fun onLayout() {
                    adjustSelectorWidthHeight(view.width, view.height)
                    moveSelectorOverPickerView(view)
                }
            })
        }
    }
}
