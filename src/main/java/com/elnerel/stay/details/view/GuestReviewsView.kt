/*
 * Inflates the guest reviews layout into itself and keeps the binding private; the class has no
 * other members, so it binds no data.
 */
package com.elnerel.stay.details.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import com.elnerel.databinding.LayoutGuestReviewsBinding

class GuestReviewsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    private val binding = LayoutGuestReviewsBinding.inflate(LayoutInflater.from(context), this, true)
}
