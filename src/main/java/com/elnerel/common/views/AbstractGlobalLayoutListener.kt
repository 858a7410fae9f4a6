/*
 * One-shot global layout listener: on the first layout pass it unregisters itself from
 * listenedView, then calls the subclass's onLayout.
 */
package com.elnerel.common.views

import android.view.View
import android.view.ViewTreeObserver

internal abstract class AbstractGlobalLayoutListener<VIEW : View>(listenedView: VIEW) :
    ViewTreeObserver.OnGlobalLayoutListener {

    var listenedView: View? = listenedView

    /**
     * Does nothing once listenedView has been set to null.
     */
    private fun removeListener() = listenedView?.viewTreeObserver?.removeOnGlobalLayoutListener(this)

    abstract fun onLayout()

    override fun onGlobalLayout() {
        removeListener()
        onLayout()
    }
}
