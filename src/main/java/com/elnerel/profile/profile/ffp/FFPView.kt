/*
 * Callbacks the FFP presenter uses to show the list with airline data, open the add/edit screen
 * and report duplicate entries.
 */
package com.elnerel.profile.profile.ffp

import com.elnerel.model.profile.AirlineStaticData
import com.elnerel.model.profile.FFPModelUI
import com.elnerel.mvp.BaseView

interface FFPView : BaseView {
    fun switchToAddOrEditView(ffp: FFPModelUI? = null)
    fun onListAvailable(
        ffpList: List<FFPModelUI>,
        airlines: List<AirlineStaticData>
    )
    /**
     * airlines is null until the presenter has cached airline data.
     */
    fun showAddOrEditView(airlines: List<AirlineStaticData>?, ffp: FFPModelUI?) // for airline static data

    fun showDuplicationErrorDialog()
}
