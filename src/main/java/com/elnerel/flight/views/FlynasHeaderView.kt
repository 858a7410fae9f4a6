/*
 * Inflates a notification header layout into itself when constructed and exposes the binding, so
 * callers fill its views directly; it has no logic of its own.
 */
package com.elnerel.flight.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.elnerel.databinding.ViewFlightFlynasNotifictionHeaderBinding

class FlynasHeaderView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int=0
):FrameLayout(context,attributeSet,defStyleAttr){

    val binding = ViewFlightFlynasNotifictionHeaderBinding.inflate(
        LayoutInflater.from(context),this,true)
}
