/*
 * Presenter for the full map screen. It adds nothing to BasePresenter beyond typing it to
 * FullMapView.
 */
package com.elnerel.profile.profile.map

import com.elnerel.common.utils.SchedulerProvider
import com.elnerel.mvp.BasePresenter

class FullMaPresenter(v: FullMapView, schedulerProvider: SchedulerProvider) : BasePresenter<FullMapView>(v, schedulerProvider) {
}
