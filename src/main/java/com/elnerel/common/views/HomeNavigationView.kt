/*
 * Draws a bottom navigation bar whose filled background has a curved notch that slides under the
 * selected item. A tap finds the item's index, animates the notch from the previously checked
 * item's slot to the new one, marks the item checked and passes the index to itemSelectedListener.
 * showCurve rebuilds curvePath from the view size and a slot position measured in eighths of the
 * width, and onDraw fills that path; each animation frame calls showCurve then invalidate. The
 * menu item at index 4 is hidden, and isLoggedIn sets its title.
 */
package com.elnerel.common.views

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Point
import android.util.AttributeSet
import android.view.MenuItem
import androidx.core.content.res.ResourcesCompat
import com.elnerel.common.LocaleManager
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.newtravel.R

/*
 * Custom Home Navigation View to override bottom navigation
 * drawable
 */
class HomeNavigationView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : BottomNavigationView(context, attrs) {
    companion object {
        /**
         * The width is split into this many units: positions 1, 3, 5 and 7 are the centres of four
         * equal item slots, and 10 lies past the right edge.
         */
        const val curveScale = 8
    }

    private var viewWidth: Int = 0
    private var viewHeight: Int = 0
    var itemSelectedListener: ItemIndexSelectedListener? = null

    private val curvePath: Path = Path()
    private val curvePaint: Paint = Paint()
    /**
     * Depth scale of the notch: the peak sits at curveDepth + curveDepth / 6, that is 32 + 5 = 37
     * px below the top.
     */
    private var curveDepth: Int = 32
    /**
     * Half-width of the notch opening, in pixels either side of the slot centre.
     */
    private val curveOffset: Int = 110

    private val startPoint: Point = Point()
    private val peakPoint: Point = Point()
    private val startControlPoint: Point = Point()
    private val leftControlPoint: Point = Point()
    private var centerPoint: Point = Point()
    private val endPoint: Point = Point()
    private val rightControlPoint: Point = Point()
    private val endControlPoint: Point = Point()

    interface ItemIndexSelectedListener {
        fun onItemSelected(itemIndex: Int, checked: Boolean): Boolean
    }

    init {
        initializePaint()
        setBackgroundColor(Color.TRANSPARENT)
        init()
    }

    private fun initializePaint() {
        curvePaint.style = Paint.Style.FILL_AND_STROKE
        curvePaint.color = ResourcesCompat.getColor(resources, R.color.backgroundCardColor, null)
    }

    private fun init() {
        // Assumes the menu has at least five items.
        val item = menu.getItem(4)
        item?.isVisible = false

        setOnItemSelectedListener { menuItem ->
            val itemIndex = getItemIndex(menuItem)
            // Runs before checkItem, so the isChecked scan in animateCurvedCut still finds the
            // item selected before this tap and uses it as the animation's start.
            animateCurvedCut(itemIndex)
            val checked = checkItem(menuItem)
            // Returns the listener's answer to the bar, or false when no listener is set;
            // checkItem has already checked the item either way.
            itemSelectedListener?.onItemSelected(itemIndex, checked) ?: false
        }
    }

    private fun getItemIndex(menuItem: MenuItem): Int {
        for (i in 0 until menu.size()) {
            if (menu.getItem(i) == menuItem) return i
        }
        // Not found gives -1, which getCurveIndex maps to position 10, past the right edge.
        return -1
    }

    private fun animateCurvedCut(itemIndex: Int) {
        // Defaults to the target, so nothing animates when no item is checked; if several are
        // checked, the last one wins.
        var currentIndex = itemIndex
        for (i in 0 until menu.size()) {
            if (menu.getItem(i).isChecked) {
                currentIndex = i
            }
        }

        // Animates only between two different items and never away from the hidden index-4 item;
        // otherwise the notch jumps straight to the target.
        if (currentIndex != itemIndex && currentIndex != 4) {
            // set values for reversed and forward animation
            val currentCurveIndex = getCurveIndex(currentIndex)
            val targetCurveIndex = getCurveIndex(itemIndex)
            // Positions are built in tenths: from item 0 to item 2 (positions 1 and 5, not Arabic)
            // this gives 10..50, so 41 values 1.0, 1.1 … 5.0. Moving left reverses the range so
            // the values still run from current to target.
            val animationValues = if (currentCurveIndex > targetCurveIndex)
                (targetCurveIndex * 10..currentCurveIndex * 10 step 1).toList().reversed()
            else
                (currentCurveIndex * 10..targetCurveIndex * 10 step 1).toList()

            // animate to the desired value
            val animator = ValueAnimator()
            animator.setFloatValues(*animationValues.map { it / 10F }.toFloatArray())
            animator.addUpdateListener { valueAnimator ->
                showCurve(valueAnimator.animatedValue as Float)
                invalidate()
            }
            animator.start()
        } else {
            showCurve(getCurveIndex(itemIndex).toFloat())
            invalidate()
        }
    }

    /*************** Mechanism ******************/

    private fun getCurveIndex(itemIndex: Int): Int {
        // Item 0 maps to 1 normally and to 7 in Arabic, mirroring the slot order; any other index
        // gives 10.
        return when (itemIndex) {
            0 -> if (LocaleManager.instance.isArabic()) curveScale - 1 else 1
            1 -> if (LocaleManager.instance.isArabic()) curveScale - 3 else 3
            2 -> if (LocaleManager.instance.isArabic()) curveScale - 5 else 5
            3 -> if (LocaleManager.instance.isArabic()) curveScale - 7 else 7
            else -> curveScale + 2
        }
    }

    private fun showCurve(location: Float) {
        viewWidth = width
        viewHeight = height

        // Example: width 1080 at position 3 gives centre 405, so the notch spans x 295 to 515 with
        // its peak at (405, 37).
        startPoint[(viewWidth * location / curveScale).toInt() - curveOffset] = 0
        endPoint[(viewWidth * location / curveScale).toInt() + curveOffset] = 0
        peakPoint[(startPoint.x + endPoint.x) / 2] = curveDepth + curveDepth / 6
        // Assigns the same Point object, so from here on centerPoint and peakPoint are one object.
        centerPoint = peakPoint
        // Control points sit 40 px in from each notch edge on the top line and 32 px either side
        // of the peak at its depth, which gives a smooth dip.
        startControlPoint[startPoint.x + curveDepth + curveDepth / 4] = startPoint.y
        leftControlPoint[peakPoint.x - curveDepth * 2 + curveDepth] = peakPoint.y
        rightControlPoint[centerPoint.x + curveDepth * 2 - curveDepth] = centerPoint.y
        endControlPoint[endPoint.x - (curveDepth + curveDepth / 4)] = endPoint.y

        curvePath.apply {
            reset()
            // The outline runs along the top to the notch, dips through it, goes on to the right
            // edge and closes around the rest of the bar, so the fill covers everything except the
            // notch.
            moveTo(0f, 0f)
            lineTo(startPoint.x.toFloat(), startPoint.y.toFloat())
            cubicTo(
                    startControlPoint.x.toFloat(), startControlPoint.y.toFloat(),
                    leftControlPoint.x.toFloat(), leftControlPoint.y.toFloat(),
                    peakPoint.x.toFloat(), peakPoint.y.toFloat()
            )
            cubicTo(
                    rightControlPoint.x.toFloat(), rightControlPoint.y.toFloat(),
                    endControlPoint.x.toFloat(), endControlPoint.y.toFloat(),
                    endPoint.x.toFloat(), endPoint.y.toFloat()
            )
            lineTo(viewWidth.toFloat(), 0f)
            lineTo(viewWidth.toFloat(), viewHeight.toFloat())
            lineTo(0f, viewHeight.toFloat())
            close()
        }
    }

    /**
     * Sets the check itself and always returns false.
     */
    private fun checkItem(item: MenuItem): Boolean {
        item.isChecked = true
        return false
    }

    /******************* Life *******************/

    override fun onSizeChanged(w: Int, h: Int, oldW: Int, oldH: Int) {
        super.onSizeChanged(w, h, oldW, oldH)
        // Puts the notch under item 0's slot on every size change, whatever item is checked.
        showCurve(getCurveIndex(0).toFloat())
    }

    override fun onDraw(canvas: Canvas) {
        // The fill is drawn in onDraw, before the child item views, so it sits behind the icons.
        super.onDraw(canvas)
        canvas.drawPath(curvePath, curvePaint)
    }

    fun onRecreate(index: Int) {
        animateCurvedCut(index)
    }

    /****************** Setter ******************/

    var isLoggedIn: Boolean = false
        set(value) {
            field = value
            // Sets the hidden index-4 item's title to the logged-in or the logged-out string.
            menu.getItem(4).title = this.resources.getString(if (value) R.string.bar_profile_logged else R.string.bar_profile_not_logged)
        }

}
