/*
 * Callbacks the presenter uses to report a save: field errors from a 422 response, success, or a
 * failure.
 */
package com.elnerel.profile.profile.passengers.additionalPassenger

import com.elnerel.model.accommodation.GlobalResultError
import com.elnerel.mvp.BaseView

interface AdditionalPassengerView : BaseView {
    fun onPassengerDetailsError(errors: ArrayList<GlobalResultError.Error>)
    fun closePassengerDetails()
    fun onPassengerDetailsError()
}
