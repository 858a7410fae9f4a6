/*
 * Has no behaviour of its own and only passes the view and scheduler provider to BasePresenter.
 */
package com.elnerel.search.passenger

import com.elnerel.common.utils.SchedulerProvider
import com.elnerel.mvp.BasePresenter

class CabinTravellerPresenter(cabinTravellerView: CabinTravellerView, schedulerProvider: SchedulerProvider) :
    BasePresenter<CabinTravellerView>(cabinTravellerView, schedulerProvider)
