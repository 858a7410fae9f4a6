/*
 * View contract for the cabin and traveller screen that adds nothing to BaseView.
 */
package com.elnerel.search.passenger

import com.elnerel.mvp.BaseView

interface CabinTravellerView : BaseView
