/*
 * A LinearLayout that inflates the social login layout into itself and passes taps on its four
 * buttons to a SocialLoginCallback set through bind.
 */
package com.elnerel.profile.authorization.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.elnerel.databinding.LayoutSocialLoginBinding
import com.elnerel.profile.authorization.callback.SocialLoginCallback

class SocialLoginView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Inflating with attachToParent true makes the layout's views children of this view. The
     * binding is declared before init, so the listeners can reach it.
     */
    private val binding: LayoutSocialLoginBinding =
        LayoutSocialLoginBinding.inflate(LayoutInflater.from(context), this, true)

    private var callback: SocialLoginCallback? = null

    /**
     * Taps that come before bind, or after bind(null), are dropped by the safe calls.
     */
    init {
        with(binding) {
            loginButton.setOnClickListener { callback?.onEmailLogin() }
            createAccountButton.setOnClickListener { callback?.onRegister() }

            facebookButton.setOnClickListener { callback?.onFBLogin() }
            googlePlusButton.setOnClickListener { callback?.onGmailLogin() }
        }
    }

    fun bind(callback: SocialLoginCallback?) {
        this.callback = callback
    }
}
