/*
 * Decides at construction which view state to show, calling the view straight from init and
 * keeping no state of its own.
 */
package com.elnerel.flight.cancelation

import com.elnerel.common.utils.SchedulerProvider
import com.elnerel.model.flight.response.FlightSearchResultResponse
import com.elnerel.mvp.BasePresenter

class FlightCancellationPolicyPresenter(
    view: FlightCancellationPolicyView?,
    passengerTypes: List<FlightSearchResultResponse.PassengerType?>?,
    showEmptyView: Boolean?,
    schedulerProvider: SchedulerProvider?
) : BasePresenter<FlightCancellationPolicyView?>(view, schedulerProvider) {

    init {
        // A null flag counts as false, so the passenger sections are built.
        when (showEmptyView) {
            true -> {
                view?.showEmptyView()
            }
            else -> {
                view?.initView(passengerTypes)
            }
        }
    }

}
