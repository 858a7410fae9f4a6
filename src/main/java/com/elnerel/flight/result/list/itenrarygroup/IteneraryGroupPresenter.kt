/*
 * Presenter for the itinerary group screen that adds nothing of its own: it passes the view,
 * scheduler provider, request manager, repository and the non-null discount bot service to
 * BaseFlightResultsPresenter, which supplies all behaviour, including onItinerarySelected.
 */
package com.elnerel.flight.result.list.itenrarygroup

import com.elnerel.common.discount_popup.domain.DiscountBotService
import com.elnerel.common.utils.SchedulerProvider
import com.elnerel.flight.domain.FlightRequestManager
import com.elnerel.flight.result.base.BaseFlightResultsPresenter
import com.elnerel.network.repository.FlightDataRepository

class IteneraryGroupPresenter(view: IteneraryGroupView?,
                              schedulerProvider: SchedulerProvider?,
                              flightRequestManager: FlightRequestManager?,
                              repository: FlightDataRepository?,
                              discountBotService: DiscountBotService) : BaseFlightResultsPresenter<IteneraryGroupView>(view,
        schedulerProvider, flightRequestManager, repository, discountBotService)
