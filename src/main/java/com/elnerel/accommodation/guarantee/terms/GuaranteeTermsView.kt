/*
 * Callbacks the guarantee terms presenter uses to update its screen.
 */
package com.elnerel.accommodation.guarantee.terms

import com.elnerel.mvp.BaseView

interface GuaranteeTermsView : BaseView {
    fun onGuaranteeTermsLoaded(txt: String)
    fun showView()
    fun hideView()
    fun initView(bookingId: String?)
}
