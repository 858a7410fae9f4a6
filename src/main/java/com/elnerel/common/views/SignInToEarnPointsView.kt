/*
 * A sign-in prompt view that inflates its layout into itself. bindView shows the view and sends
 * sign-in button taps to the caller's lambda.
 */
package com.elnerel.common.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.elnerel.databinding.LayoutSignInToEarnPointsViewBinding

class SignInToEarnPointsView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int = 0) : FrameLayout(context, attributeSet, defStyleAttr)  {

    val binding: LayoutSignInToEarnPointsViewBinding = LayoutSignInToEarnPointsViewBinding.inflate(LayoutInflater.from(context), this, true)

    fun bindView(userPoints: Int, btnClickListener: () -> Unit) {
        // Each call makes the view visible again and replaces any earlier click listener, so only
        // the most recent lambda runs on a tap.
        visibility = View.VISIBLE
        binding.apply {
            signInButton.setOnClickListener {
                btnClickListener.invoke()
            }
        }
    }
}
