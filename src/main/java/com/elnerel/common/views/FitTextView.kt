/*
 * Shrinks the font one pixel at a time until the text fits the width inside the paddings, stopping
 * at a minimum size. Fitting runs on measure, on width change and on text change. Each fit starts
 * from the size the view was created with. Trial sizes are measured on a separate Paint copy.
 */
package com.elnerel.common.views

import android.content.Context
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import com.elnerel.R.styleable
import com.newtravel.R

class FitTextView(context: Context, attributeSet: AttributeSet?) : androidx.appcompat.widget.AppCompatTextView(context, attributeSet) {
    private var minTextSize: Float = 0f
    /**
     * Returns the hint when it is non-empty, otherwise the text, otherwise a placeholder, so an
     * empty field is fitted to its hint.
     */
    private val textInternal: String
        get() {
            var text = " DUM "
            try {
                if (this.text != null && this.text.toString() != "") {
                    text = this.text.toString()
                }
                if (this.hint != null && this.hint.toString() != "") {
                    text = this.hint.toString()
                }
            } catch (ignored: Exception) {

            }
            return text
        }
    private var measurePaint: Paint? = null
    private var originalTextSize: Float = 0f

    init {
        initialize(context, attributeSet)
    }

    private fun initialize(context: Context, attributeSet: AttributeSet?) {
        // A copy of the view's paint, so trial sizes never change what is drawn; setTypeface
        // recreates it to pick up the new typeface.
        measurePaint = Paint().apply { set(paint) }
        val defaultTextSize = resources.getDimensionPixelSize(R.dimen._12sdp).toFloat()
        val typedArray = context.obtainStyledAttributes(attributeSet, styleable.FitTextView)
        minTextSize = typedArray.getDimension(0, defaultTextSize)
        typedArray.recycle()
        originalTextSize = textSize

        if (isInEditMode) {
            if (this.text.toString() == "") {
                this.setText(R.string.DEFAULT_DUMMY_TEXT)
            }
        }

    }

    private fun refitText(str: String, width: Int) {
        if (width > 0) {
            val availableWidth = width - paddingLeft - paddingRight
            var reducedTextSize = originalTextSize
            measurePaint?.textSize = reducedTextSize
            // Example: from 40px with a 24px minimum, text measuring 260px in 200px of space is
            // tried at 39px, then 38px, and so on, until it fits or reaches 24px.
            while (reducedTextSize > minTextSize && (measurePaint?.measureText(str) ?: 0f) > availableWidth) {
                reducedTextSize -= 1f
                if (reducedTextSize <= minTextSize) {
                    reducedTextSize = minTextSize
                    break
                }
                measurePaint?.textSize = reducedTextSize
            }
            val bounds = Rect()
            measurePaint?.getTextBounds(str, 0, str.length, bounds)
            // minHeight comes from text bounds measured with the paint at its last trial size.
            this.minHeight = bounds.height()
            setTextSize(TypedValue.COMPLEX_UNIT_PX, reducedTextSize)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Fitting before super.onMeasure makes the measurement use the new size.
        refitText(textInternal, View.MeasureSpec.getSize(widthMeasureSpec))
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        if (w != oldw) {
            refitText(textInternal, w)
        }
    }

    override fun onTextChanged(text: CharSequence, start: Int, lengthBefore: Int, lengthAfter: Int) {
        // Width is zero before the first layout, so refitText does nothing and onMeasure fits
        // later.
        refitText(text.toString(), this.width)
    }

    fun setMinTextSize(minTextSizeDisplayMetricsPixel: Int) {
        this.minTextSize = minTextSizeDisplayMetricsPixel.toFloat()
    }

    override fun setTypeface(typeface: Typeface?) {
        super.setTypeface(typeface)
        measurePaint = Paint().apply { set(paint) }
    }
}
