/*
 * View contract for the itinerary group screen, adding nothing to BaseFlightResultsView.
 */
package com.elnerel.flight.result.list.itenrarygroup

import com.elnerel.flight.result.base.BaseFlightResultsView

interface IteneraryGroupView : BaseFlightResultsView
