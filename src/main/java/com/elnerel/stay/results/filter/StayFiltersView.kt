package com.elnerel.stay.results.filter

import com.elnerel.stay.checkout.presentation.StaysFlowView

/**
 * Callbacks from StayFilterPresenter.
 */
interface StayFiltersView : StaysFlowView {
    fun onFiltersReady()
    /**
     * Type 1 means no network connection, 2 a failed filter request.
     */
    fun showErrorView(errorType: Int)
}
