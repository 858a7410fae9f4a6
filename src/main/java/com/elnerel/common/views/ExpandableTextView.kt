/*
 * Shows text clipped to a set number of lines, with a label that toggles between the clipped text
 * and the full text. Attributes set the line limit, a start drawable, a color and a text
 * appearance. The inflated layout supplies the description and label views. A global layout
 * listener runs layoutHelper after each layout pass; it cuts the shown text at the last allowed
 * line and reveals the label. expand puts back the stored fullText, while collapse restores the
 * limit and leaves clipping to the next layout pass.
 */
package com.elnerel.common.views

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import com.elnerel.R.styleable
import com.elnerel.common.utils.UiUtils
import com.newtravel.R

class ExpandableTextView(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs) {

    private var descriptionView: TextView? = null
    private var arrowView: TextView? = null
    private var isExpanded = false
    private var maxLines = 1
    private var textColor: Int = 0
    private var textAppearance: Int = 0
    private var drawableStart = 0

    /**
     * Untruncated text from setText; expand restores it because layoutHelper overwrites the view's
     * text with a clipped copy.
     */
    private var fullText: CharSequence? = null

    private var layoutObserver: ViewTreeObserver? = null
    private var layoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    init {
        init(context, attrs, 0)
    }

    @SuppressLint("Recycle")
    private fun init(context: Context, attrs: AttributeSet?, defStyle: Int) {
        val typedArray = context.obtainStyledAttributes(
            attrs,
            styleable.ExpandableTextView,
            defStyle,
            0
        )
        try {
            // The label constants in the companion object are indices into the typed array; each
            // read keeps the field's current value when the attribute is absent.
            maxLines = typedArray.getInt(labelMaxLines, maxLines)
            drawableStart = typedArray.getResourceId(labelImgResId, drawableStart)
            // The fallback passed is the resolved color value of the primary color resource.
            textColor = typedArray.getColor(labelTextColor, ContextCompat.getColor(context, R.color.colorPrimary))
            textAppearance = typedArray.getResourceId(labelTextAppearance, R.style.MediumTextView)
        } finally {
            typedArray.recycle()
        }


        val view: View = LayoutInflater.from(context)
            .inflate(R.layout.view_expandable_text, this)
        descriptionView = view.findViewById(R.id.txt_description) as TextView?
        arrowView = view.findViewById(R.id.tvFlag) as TextView?

        descriptionView?.maxLines = maxLines

        descriptionView?.setCompoundDrawablesRelativeWithIntrinsicBounds(drawableStart, 0, 0, 0)

        if (layoutObserver == null) {
            layoutObserver = descriptionView?.viewTreeObserver
            layoutObserver?.let {
                // Kept in a field so the attach and detach callbacks can remove and re-add this
                // same listener instance.
                layoutListener = ViewTreeObserver.OnGlobalLayoutListener { layoutHelper() }
                it.addOnGlobalLayoutListener(layoutListener)
            }
        }

        // Running expand then collapse applies the text appearance and color once and leaves the
        // view collapsed at the attribute line limit; fullText is still null here.
        expand()
        collapse()
    }

    private fun hideArrow(){
        UiUtils.setVisible(arrowView, false)
    }
    private fun layoutHelper() {
        if ((descriptionView?.lineCount ?: 0) > maxLines && !isExpanded) {
            // Need to shrink and show the arrow
            val lineEndIndex = descriptionView?.layout?.getLineEnd(maxLines - 1)
            val text = descriptionView?.text?.subSequence(0, lineEndIndex?.minus(3)?.coerceAtLeast(0)?:0).toString() + "…"
            descriptionView?.text = text
            showArrow(true)
            setImgOnClickListener()
        }

        // A line count equal to maxLines matches neither branch, so the label keeps its previous
        // state.
        if ((descriptionView?.lineCount ?: 0) < maxLines) {
            hideArrow()
            arrowView?.setOnClickListener(null)
        }
    }

    private fun setImgOnClickListener() {
        arrowView?.setOnClickListener {
            toggle()
        }
    }

    private fun showArrow(expand: Boolean) {
        UiUtils.setVisible(arrowView, true)
        arrowView?.setText(if (expand) R.string.read_more else R.string.read_less)
    }

    private fun toggle() {
        if (isExpanded) {
            // showArrow(true) sets the read-more text, so a collapsed view offers expansion and an
            // expanded one offers collapsing.
            showArrow(true)
            collapse()
        } else {
            showArrow(false)
            expand()
        }
    }

    fun collapse() {
        isExpanded = false
        descriptionView?.maxLines = maxLines
        postInvalidate()
    }

    fun expand() {
        isExpanded = true
        descriptionView?.ellipsize = null
        descriptionView?.maxLines = Int.MAX_VALUE
        descriptionView?.text = fullText
        descriptionView?.let {
            TextViewCompat.setTextAppearance(
                it,
                textAppearance
            )
        }
        arrowView?.let {
            TextViewCompat.setTextAppearance(
                it,
                textAppearance
            )
        }
        // setTextAppearance can replace the text color from the style, so the attribute color is
        // applied after it.
        setTextColor()
        postInvalidate()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val observer = descriptionView?.viewTreeObserver
        layoutListener?.let {
            // Removing before adding keeps the listener registered only once when the view is
            // attached again.
            observer?.removeOnGlobalLayoutListener(it)
            observer?.addOnGlobalLayoutListener(it)
        }
    }

    override fun onDetachedFromWindow() {
        // Removes the listener from the window's observer, which this view still holds here; the
        // description view is already detached and would only give a new, empty observer.
        val observer = viewTreeObserver
        layoutListener?.let {
            observer?.removeOnGlobalLayoutListener(it)
        }
        super.onDetachedFromWindow()
    }

    fun setText(text: CharSequence?) {
        setText(text,false)
    }

    fun setTextColor() {
        descriptionView?.setTextColor(textColor)
        arrowView?.setTextColor(textColor)
    }

    fun setText(text: CharSequence?, alwaysShowImgExpand: Boolean) {
        descriptionView?.text = text
        // Empty or null text hides the description and stores an empty fullText; later non-empty
        // text makes the view visible again.
        if (TextUtils.isEmpty(text)) {
            descriptionView?.visibility = View.GONE
            fullText = ""
        } else {
            descriptionView?.visibility = View.VISIBLE
            descriptionView?.maxLines = maxLines
            isExpanded = false
            fullText = text
        }
        // The label stays hidden and its click listener stays cleared until layoutHelper finds
        // more lines than maxLines.
        hideArrow()
        descriptionView?.setText(fullText)
        descriptionView?.requestLayout()

        arrowView?.setOnClickListener(null)
        requestLayout()
        // This call uses the current layout; the global layout listener runs layoutHelper again
        // once the new text is laid out.
        layoutHelper()
    }

    companion object {
        private const val labelImgResId = 1
        private const val labelMaxLines = 0
        private const val labelTextAppearance = 2
        private const val labelTextColor = 3
    }
}
