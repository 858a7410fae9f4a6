/*
 * Base for payment option views. Subclasses report and set their selected state, and the base adds
 * hiding via GONE.
 */
package com.elnerel.common.payment.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

abstract class BasePaymentOptionView
constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) :
    FrameLayout(context, attributeSet, defStyleAttr) {

    fun hideView(){
        visibility=View.GONE
    }

    abstract fun isViewSelected(): Boolean

    abstract fun setSelected()

    abstract fun setUnSelected()


    // INVISIBLE also counts as not visible here.
    val isVisible
        get() = visibility==View.VISIBLE

}
