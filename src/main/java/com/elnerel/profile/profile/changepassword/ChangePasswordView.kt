/*
 * Callbacks the presenter uses to report a success message or server field errors.
 */
package com.elnerel.profile.profile.changepassword

import com.elnerel.model.accommodation.GlobalResultError
import com.elnerel.mvp.BaseView

interface ChangePasswordView : BaseView {
    fun onChangePasswordSuccess(data: String?)
    fun setErrors(errors: List<GlobalResultError.Error>?)
}
