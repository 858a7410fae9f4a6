package com.elnerel.accommodation.details.amenities

import com.elnerel.mvp.BaseView

/**
 * {@link AmenitiesView} view of the screen that just displays amenities and facilities
 */
interface AmenitiesView : BaseView
