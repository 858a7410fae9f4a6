/*
 * Callback through which the presenter reports that the server saved the phone number.
 */
package com.elnerel.profile.authorization.addPhone.missingPhone

import com.elnerel.model.profile.RegisterPhone
import com.elnerel.mvp.BaseView

interface AddMissingPhoneView : BaseView {
    fun onUpdateSuccess(phone: RegisterPhone)
}
