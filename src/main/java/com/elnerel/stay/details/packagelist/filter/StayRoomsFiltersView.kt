/*
 * Callbacks the filter presenter uses: filters ready, or an error by type.
 */
package com.elnerel.stay.details.packagelist.filter

import com.elnerel.stay.checkout.presentation.StaysFlowView

interface StayRoomsFiltersView : StaysFlowView {
  fun onFiltersReady()
  fun showErrorView(errorType: Int)
}
