/*
 * Empty-state view for the trips list: it inflates its layout into itself and runs the callback
 * from bindData when the sign button is tapped.
 */
package com.elnerel.profile.profile.trips.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.elnerel.databinding.LayoutNoTripsBinding

class NoTripsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val view: LayoutNoTripsBinding =
            LayoutNoTripsBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Null until bindData runs, so earlier taps do nothing; a later bindData replaces it.
     */
    private var callback: (() -> Unit)? = null

    init {
        view.signButton.setOnClickListener {
            sign()
        }
    }

    private fun sign() {
        callback?.invoke()
    }

    fun bindData(buttonText: String, callback: () -> Unit) {
        view.signButton.text = buttonText
        this.callback = callback
    }
}
