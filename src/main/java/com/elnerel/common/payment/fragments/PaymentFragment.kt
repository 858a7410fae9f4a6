/*
 * Base for payment screens. Each subclass supplies a toolbar title string and a back icon
 * drawable, and may override the retry and loading hooks, which do nothing by default.
 */
package com.elnerel.common.payment.fragments

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.viewbinding.ViewBinding
import com.elnerel.mvp.BaseFragment
import com.elnerel.mvp.BasePresenter

abstract class PaymentFragment<P : BasePresenter<*>, B : ViewBinding> : BaseFragment<P, B>() {

    @StringRes
    abstract fun getTitle(): Int

    @DrawableRes
    abstract fun getToolBarBackIcon(): Int

    open fun retryPayment() {}

    open fun setLoading(loading: Boolean) {}

    open fun stopLoading() {}

}
