/*
 * Marker view contract for the full map screen, adding nothing to BaseView.
 */
package com.elnerel.profile.profile.map

import com.elnerel.mvp.BaseView

interface FullMapView : BaseView
