/*
 * Callbacks the offer details presenter uses to show media, details, the coupon or an error state.
 */
package com.elnerel.home.offer

import com.elnerel.model.offer.OfferDetail
import com.elnerel.mvp.BaseView

interface OfferDetailsView : BaseView {
    fun showDetails(detail: OfferDetail?)
    fun showErrorView()
    fun showImage(path: String?)
    fun showVideo(path: String?)
    fun showCouponCode(isBasedOnCoupon: Boolean, coupon: String?)
}
