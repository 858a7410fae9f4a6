/*
 * Base for search form views: subclasses reach their host activity and enclosing fragment through
 * it, and its fade helpers pass straight through to UiUtils.
 */
package com.elnerel.common.views

import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.elnerel.common.utils.UiUtils
import com.elnerel.main.MainActivity
import com.elnerel.search.SearchFormPagerFragment

/**
 * A form inside a SearchFormPagerFragment, on MainActivity or on the home: getSearchForm finds that fragment.
 * getSearchActivity casts the hosting context to MainActivity without checking.
 */
abstract class BaseSearchFormView(
    context: Context,
    attrs: AttributeSet?,
) : FrameLayout(context, attrs) {

    fun getSearchActivity(): MainActivity = context as MainActivity

    /**
     * FragmentManager.findFragment walks up from this view to the fragment whose view contains it
     * and throws IllegalStateException if there is none, so call it only while the view is
     * attached inside a fragment.
     */
    fun getSearchForm(): SearchFormPagerFragment = FragmentManager.findFragment(this)

    /**
     * Null views, texts and listeners are handled however UiUtils handles them; nothing is checked
     * here.
     */
    fun fadeInNewText(textView: TextView?, text: String?) = UiUtils.fadeInNewText(textView, text)

    fun fadeInView(view: View?) = UiUtils.fadeInView(view)

    fun fadeInView(view: View?, listener: AnimatorListenerAdapter?) = UiUtils.fadeInView(view, listener)

    fun fadeInView(view: View?, listener: AnimatorListenerAdapter?, duration: Int) = UiUtils.fadeInView(view, listener, duration)

    fun fadeOutView(view: View?, listener: AnimatorListenerAdapter?) = UiUtils.fadeOutView(view, listener)
}
