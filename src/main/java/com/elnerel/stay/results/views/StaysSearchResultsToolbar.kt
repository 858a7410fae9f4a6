/*
 * Toolbar for stay search results with filter, sort, map and list buttons that pass taps to a
 * Callback. setup looks up each button among the already inflated children, then sets its click
 * handler, label and icon and keeps the view. switchToList and switchToMap do nothing until setup
 * has found both the map and list buttons. Each switch shows one of the map and list buttons and
 * hides the other. Going to the map animates the sort button's layout weight down to zero, and
 * going back to the list animates it up to one, while the sort separator is shown or hidden at
 * once.
 */
package com.elnerel.stay.results.views

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.util.Property
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.annotation.Keep
import androidx.annotation.StringRes
import com.elnerel.common.utils.UiUtils
import com.newtravel.R

class StaysSearchResultsToolbar @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0) :
        LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Each stays null until setup runs, and stays null if its id is not among the children.
     */
    private var filterButton: View? = null
    private var sortButton: View? = null
    private var mapButton: View? = null
    private var listButton: View? = null
    private var sortSeparator: View? = null

    /**
     * When null, taps still reach the listeners but do nothing.
     */
    private var callback: Callback? = null

    /**
     * Runs the weight from 0 to 1 when showing and from 1 to 0 when hiding, over 250 ms. The sort
     * button is invisible while the animation runs and visible again when it ends or is cancelled,
     * so a hidden button finishes visible with weight 0.
     */
    private fun animateSortButton(show: Boolean) {
        UiUtils.setVisible(sortSeparator, show)

        sortButton?.let {
            val animator = ObjectAnimator.ofFloat(this, object : Property<StaysSearchResultsToolbar, Float>(Float::class.java, "sortButtonWeight") {
                // Reads the current weight, falling back to 0 when the button's params are not
                // LinearLayout params.
                override fun get(toolbar: StaysSearchResultsToolbar): Float = (sortButton?.layoutParams as? LayoutParams)?.weight ?: 0f
                override fun set(toolbar: StaysSearchResultsToolbar, value: Float) = toolbar.setSortButtonWeight(value)
            }, if (show) 0f else 1f, if (show) 1f else 0f).apply {
                duration = 250
                // Starting another animator on this toolbar with the same property cancels the
                // running one, so quick list/map toggles don't leave two animations setting the
                // weight at once.
                setAutoCancel(true)
                interpolator = AccelerateDecelerateInterpolator()
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationStart(animation: Animator) {
                        sortButton?.visibility = View.INVISIBLE
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        sortButton?.visibility = View.VISIBLE
                    }

                    // Interrupted runs, including auto-cancelled ones, must restore visibility, or
                    // the button would stay invisible.
                    override fun onAnimationCancel(animation: Animator) {
                        sortButton?.visibility = View.VISIBLE
                    }
                })
            }
            animator.start()
        }
    }

    // Called by the "sortButtonWeight" animator property; @Keep stops it from being stripped.
    @Keep
    private fun setSortButtonWeight(weight: Float) {
        if (sortButton != null) {
            (sortButton?.layoutParams as LayoutParams).weight = weight
            // Assigning the same params object back makes the view request a new layout, so the
            // changed weight takes effect.
            sortButton?.layoutParams = sortButton?.layoutParams
        }
    }

    /**
     * Each listener reads callback at tap time, so a callback passed to a later setup call takes
     * over without rewiring the clicks.
     */
    private val onListClickListener = OnClickListener { callback?.onClickToolbarList() }
    private val onMapClickListener = OnClickListener { callback?.onClickToolbarMap() }
    private val onSortClickListener = OnClickListener { callback?.onClickToolbarSort() }
    private val onFilterClickListener = OnClickListener { callback?.onClickToolbarFilters() }

    /**
     * Returns null and changes nothing when buttonId is missing. isVisible can only turn a button
     * on; false leaves whatever visibility the button already has.
     */
    private fun setupView(onClickListener: OnClickListener,
                          @IdRes buttonId: Int,
                          @DrawableRes iconId: Int,
                          @StringRes labelId: Int,
                          isVisible: Boolean): View? {

        val buttonLayout = findViewById<View>(buttonId) ?: return null
        if (isVisible) {
            buttonLayout.visibility = VISIBLE
        }
        buttonLayout.setOnClickListener(onClickListener)

        // The label and icon are looked up inside the button, and either one is skipped if it is
        // absent.
        buttonLayout.findViewById<TextView>(R.id.toolbar_item_label)?.setText(labelId)

        buttonLayout.findViewById<ImageView>(R.id.toolbar_item_icon)?.let {
            it.setImageResource(iconId)
        }

        return buttonLayout
    }

    fun setup(callback: Callback?, isListShowing: Boolean) {
        this.callback = callback

        // The filter and sort buttons are always made visible.
        filterButton = setupView(onFilterClickListener,
                R.id.search_results_filter,
                R.drawable.filter_funnel,
                R.string.STAY_FILTER,
                true)

        sortButton = setupView(onSortClickListener,
                R.id.search_results_sort,
                R.drawable.filter_sort,
                R.string.STAY_SORT,
                true)

        // The map button is shown while the list is showing, and the list button while the map is.
        // For example, isListShowing = true shows the map button and leaves the list button as the
        // layout has it.
        mapButton = setupView(onMapClickListener,
                R.id.search_results_maps,
                R.drawable.filter_map,
                R.string.STAY_MAP,
                isListShowing)

        listButton = setupView(onListClickListener,
                R.id.search_results_list,
                R.drawable.filter_list,
                R.string.STAY_LIST,
                !isListShowing)

        // The toolbar itself only becomes visible once setup has wired the buttons.
        visibility = VISIBLE

        // The separator gets no click, label or icon, so it is looked up directly rather than
        // through setupView.
        sortSeparator = findViewById(R.id.sortSeparator)
    }
    fun switchToList() {
        // Before setup, or when either button is missing, the switch does nothing and the sort
        // button is not animated.
        if (mapButton == null || listButton == null) {
            return
        }

        mapButton!!.visibility = VISIBLE
        listButton!!.visibility = GONE
        animateSortButton(true)
    }

    fun switchToMap() {
        if (mapButton == null || listButton == null) {
            return
        }

        mapButton!!.visibility = GONE
        listButton!!.visibility = VISIBLE
        animateSortButton(false)
    }

    /**
     * One method per toolbar button. Each is invoked from that button's click listener.
     */
    interface Callback {
        fun onClickToolbarFilters()
        fun onClickToolbarSort()
        fun onClickToolbarMap()
        fun onClickToolbarList()
    }

}
