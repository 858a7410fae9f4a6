/*
 * Lets the presenter report a successful password update, along with the phone and password, back
 * to its screen.
 */
package com.elnerel.profile.authorization.addPhone.missingPassword

import com.elnerel.model.profile.RegisterPhone
import com.elnerel.mvp.BaseView

interface AddMissingPasswordView : BaseView {
    fun onUpdateSuccess(phone: RegisterPhone?, newPassword: String?)
}
