package com.elnerel.common.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.newtravel.R

/**
 * Container drawn as a ticket: a rounded card with a half-circle notch cut into each side at
 * mid height. Children are laid out as in a LinearLayout.
 */
class TicketView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.backgroundCardColor)
    }
    private val path = Path()
    private val density = resources.displayMetrics.density

    init {
        // A ViewGroup skips onDraw unless told otherwise.
        setWillNotDraw(false)
    }

    override fun onDraw(canvas: Canvas) {
        val w = width.toFloat()
        val h = height.toFloat()
        val radius = CORNER_DP * density
        val notch = NOTCH_DP * density
        path.reset()
        path.addRoundRect(RectF(0f, 0f, w, h), radius, radius, Path.Direction.CW)
        val notches = Path().apply {
            addCircle(0f, h / 2, notch, Path.Direction.CW)
            addCircle(w, h / 2, notch, Path.Direction.CW)
        }
        path.op(notches, Path.Op.DIFFERENCE)
        canvas.drawPath(path, paint)
        super.onDraw(canvas)
    }

    companion object {
        private const val CORNER_DP = 8f
        private const val NOTCH_DP = 8f
    }
}
