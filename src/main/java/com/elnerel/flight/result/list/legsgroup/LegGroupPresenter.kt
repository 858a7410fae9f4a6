/*
 * Keeps the chosen departure and arrival legs of a legs group and derives the matching itinerary,
 * which decides whether the view shows or hides the continue button. At construction it stores the
 * given group, falls back to the first leg of each list when no itinerary matches, then asks the
 * view to draw the header and card. Later picks come in through setSelectedItenrary.
 */
package com.elnerel.flight.result.list.legsgroup

import com.elnerel.common.discount_popup.domain.DiscountBotService
import com.elnerel.common.utils.SchedulerProvider
import com.elnerel.flight.domain.FlightRequestManager
import com.elnerel.flight.result.base.BaseFlightResultsPresenter
import com.elnerel.model.flight.LegsGroup
import com.elnerel.model.flight.response.FlightSearchResultResponse
import com.elnerel.network.repository.FlightDataRepository

class LegGroupPresenter(v: LegGroupView?,
                        baseURL: String?,
                        legsGroup: LegsGroup?,
                        schedulerProvider: SchedulerProvider,
                        flightRequestManager: FlightRequestManager?,
                        flightDataRepository: FlightDataRepository,
                        discountBotService: DiscountBotService) : BaseFlightResultsPresenter<LegGroupView>(v,
        schedulerProvider, flightRequestManager, flightDataRepository, discountBotService) {


    /**
     * Only ever assigned from a non-null group passed to setSelectedItenrary.
     */
    private lateinit var selectedLegsGroup: LegsGroup
    var selectedItinerary: FlightSearchResultResponse.Itenerary? = null

    /**
     * Set to true the first time an itinerary is found and never reset here, so default selection
     * runs at most once.
     */
    var hasSelection = false
        private set

    /**
     * Must stay below the property declarations: Kotlin runs initializers in textual order, and
     * the null and false initializers would otherwise overwrite what this block sets.
     */
    init {
        setSelectedItenrary(legsGroup)
        setDefaultSelection()
        v?.initView(searchRequest, this.selectedLegsGroup, baseURL)
    }

    /**
     * Both leg lists must be non-empty, because first() throws on an empty list.
     */
    private fun setDefaultSelection(): Boolean {
        if (!hasSelection) {
            if (!::selectedLegsGroup.isInitialized) {
                return false
            }
            selectedLegsGroup.apply {
                selectedArrivalLeg = arrivalLegsList.first()
                selectedDepartureLeg = departureLegsList.first()

                setSelectedItenrary(this)
                return true
            }
        }
        return false
    }

    /**
     * A null group keeps the previous group and itinerary but still refreshes the button, e.g. an
     * itinerary found shows the footer with cancel visible, while no match hides it.
     */
    fun setSelectedItenrary(legsGroup: LegsGroup?) {
        legsGroup?.let {
            this.selectedLegsGroup = it
            this.selectedItinerary = legsGroup.searchForSelectedItenerary()
        }
        when (val selectedItenerary = this.selectedItinerary) {
            null -> view?.hideContinueBtn()
            else -> {
                this.hasSelection = true
                view?.showContinueBtn(selectedItenerary, true)
            }
        }
    }
}
