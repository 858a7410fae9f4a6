/*
 * View contract driven by the pager presenter, which shows one discount offer and responds to each
 * tab selection.
 */
package com.elnerel.search

import com.elnerel.model.AvailableAd
import com.elnerel.mvp.BaseView

interface SearchFormPagerView : BaseView {
    fun showAvailableAd(availableAd: AvailableAd?)

    fun onHotelTabSelected()

    fun onFlightTabSelected()

    fun onStayTabSelected()
}
