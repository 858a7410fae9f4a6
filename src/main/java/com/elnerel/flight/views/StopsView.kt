/*
 * Draws a horizontal line with stopsNum dots spaced evenly along it and centred vertically. Each
 * line segment is shortened by lineInset at both ends, which leaves a gap around every dot.
 * Assigning stopsNum does not request a redraw by itself.
 */
package com.elnerel.flight.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.elnerel.R.styleable
import com.newtravel.R

class StopsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var dotSize  = resources.getDimension(R.dimen._8sdp)
    private var lineInset = 12f
    private val lineColor = ContextCompat.getColor(context, R.color.languid_lavender)
    private val dotColor = ContextCompat.getColor(context, R.color.notificationColor)

    var stopsNum: Int = 0

    init {
        attrs?.let {
            val styledAttrs = context.obtainStyledAttributes(it, styleable.StopsView)
            // index 1 holds the dot size, index 0 the line inset
            dotSize = styledAttrs.getDimension(1, resources.getDimension(R.dimen._8sdp))
            lineInset = styledAttrs.getDimension(0, 12f)
            styledAttrs.recycle()
        }
    }

    /**
     * One paint serves both lines and dots, so its colour is reset before every draw.
     */
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        strokeWidth = 2f
        style = Paint.Style.FILL
    }

    override fun onDraw(canvas: Canvas) {
        val h = height
        val w = width
        val centerY = h / 2f
        val top = centerY - dotSize / 2f
        val bottom = centerY + dotSize / 2f
        // Equal gaps surround the dots and the edges. For example, with width 100, dotSize 10 and
        // 2 stops, spacing is (100 - 20) / 3 ≈ 26.67, which puts the dots at 26.67–36.67 and
        // 63.33–73.33. With 0 stops, spacing is the full width, the loop is skipped and a single
        // line spans the view.
        val spacing = (w.toFloat() - stopsNum * dotSize) / (stopsNum + 1)

        var cursorX = 0f // Start from left
        for (i in 0 until stopsNum) {
            // cx is the dot's left edge, not its centre.
            val cx = cursorX + spacing
            val endCx = cx + dotSize

            paint.color = lineColor
            canvas.drawLine(cursorX + lineInset, centerY, cx - lineInset, centerY, paint)

            paint.color = dotColor
            canvas.drawOval(cx, top, endCx, bottom, paint)

            cursorX = endCx
        }

        paint.color = lineColor
        // The closing segment runs from the last dot, or from the left edge, to the right edge.
        canvas.drawLine(cursorX + lineInset, centerY, w - lineInset, centerY, paint)
    }
}
