package com.elnerel.accommodation.details.amenities

import com.elnerel.common.utils.SchedulerProvider
import com.elnerel.mvp.BasePresenter

/**
 * {@link AmenitiesPresenter} presenter of the screen that just displays amenities and facilities
 */
class AmenitiesPresenter(v: AmenitiesView, schedulerProvider: SchedulerProvider) : BasePresenter<AmenitiesView>(v, schedulerProvider)
