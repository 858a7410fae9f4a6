/*
 * A hotel flow view that reports when filters are ready or shows an error by type.
 */
package com.elnerel.accommodation.results.filter

import com.elnerel.accommodation.presentation.HotelFlowView

interface HotelFiltersView :
    HotelFlowView {
    fun onFiltersReady()
    fun showErrorView(errorType: Int)
}
