/*
 * Callbacks through which the offers presenter delivers offers, the empty state and error types.
 */
package com.elnerel.home.offer.fragment

import com.elnerel.model.offer.Offer
import com.elnerel.mvp.BaseView

interface IOffersView : BaseView {
    fun onOffersAvailable(offers: List<Offer>)
    fun showErrorView(errorType: Int)
    fun showNoOffersError(show:Boolean)
}
