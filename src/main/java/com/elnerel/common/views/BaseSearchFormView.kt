package com.elnerel.common.views

import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.elnerel.common.utils.UiUtils
import com.elnerel.main.MainActivity

/**
 * The hosting context must be a MainActivity, because getSearchActivity casts it without checking.
 */
abstract class BaseSearchFormView(
    context: Context,
    attrs: AttributeSet?,
) : FrameLayout(context, attrs) {

    fun getSearchActivity(): MainActivity = context as MainActivity

    /**
     * Each helper here forwards unchanged to UiUtils so subclasses can fade text and views without
     * importing it.
     */
    fun fadeInNewText(textView: TextView?, text: String?) = UiUtils.fadeInNewText(textView, text)

    fun fadeInView(view: View?) = UiUtils.fadeInView(view)

    fun fadeInView(view: View?, listener: AnimatorListenerAdapter?) = UiUtils.fadeInView(view, listener)

    fun fadeInView(view: View?, listener: AnimatorListenerAdapter?, duration: Int) = UiUtils.fadeInView(view, listener, duration)

    fun fadeOutView(view: View?, listener: AnimatorListenerAdapter?) = UiUtils.fadeOutView(view, listener)
}
