/*
 * Draws a horizontal line through the middle of the view, broken by evenly spaced filled dots, one
 * per transit. The constructor reads the styled attributes first and only then builds the paint,
 * because init needs lineColor and strokeWidth already set.
 */
package com.elnerel.common.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.elnerel.R.styleable
import com.newtravel.R

class TransitLayoutView : View {

    private var lineColor = 0
    private var strokeWidth = 0
    private var dotSize = 0
    private var paint: Paint? = null
    private var padding = 0
    private var transitCount = 3

    constructor(context: Context?, attributeSet: AttributeSet?) : super(context, attributeSet) {
        readAttrs(attributeSet)
        init()
    }

    private fun init() {
        // Inset at the right end of the final segment, twice the stroke width.
        padding = strokeWidth * 2
        paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = lineColor
        }
        paint?.strokeWidth = strokeWidth.toFloat()
        paint?.style = Paint.Style.FILL
    }

    private fun readAttrs(attributeSet: AttributeSet?) {
        val defColor = ContextCompat.getColor(context, R.color.colorPrimary)
        val scale = resources.displayMetrics.density

        val typedArray = context.obtainStyledAttributes(attributeSet, styleable.TransitLayoutView)
        // Styleable indexes 0, 1 and 2 are read as color, dot size and stroke width. Their
        // defaults are the primary color, 7 dp and 1 dp, converted to pixels with the screen
        // density.
        lineColor = typedArray.getColor(0, defColor)
        strokeWidth = typedArray.getDimensionPixelSize(2, (1.0f * scale).toInt())
        dotSize = typedArray.getDimensionPixelSize(1, (7.0f * scale).toInt())
        typedArray.recycle()
    }

    override fun onDraw(canvas: Canvas) {
        val middleHeight = height / 2f
        val dotRadius = dotSize / 2f
        val ovalTop = middleHeight - dotRadius
        val ovalBottom = middleHeight + dotRadius
        // Gap between dots. With width 300, dotSize 20 and 3 transits it is (300 - 60) / 4 = 60,
        // giving lines at 0-60, 80-140 and 160-220 and dots at 60-80, 140-160 and 220-240.
        val space = (width - dotSize * transitCount) / (transitCount + 1f)
        var startX = 0f
        var endX = 0f
        paint?.let {
            for (i in 0 until transitCount) {
                startX = endX
                endX = startX + space
                canvas.drawLine(startX, middleHeight, endX, middleHeight, it)
                startX = endX
                endX += dotSize
                canvas.drawOval(startX, ovalTop, endX, ovalBottom, it)
            }
            // Closes the row from the last dot to the right edge, minus padding.
            canvas.drawLine(
                endX,
                middleHeight,
                width.toFloat() - padding,
                middleHeight,
                it
            )
        }
    }

    fun setTransitCount(transitCount: Int) {
        this.transitCount = transitCount
    }

    companion object
}
