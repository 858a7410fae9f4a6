package com.elnerel.profile.profile.ffp.adapter

import com.elnerel.common.bottomSheet.BaseOptionAdapter
import com.newtravel.R

/**
 * Adapter logic specific to the Airline Selection
 */
class AirlineSelectionAdapter<T>(items: List<T>?, selected: T? = null) :
    BaseOptionAdapter<T>(items, selected, R.layout.layout_airline_selection_item)
