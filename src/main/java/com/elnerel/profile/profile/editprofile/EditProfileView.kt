package com.elnerel.profile.profile.editprofile

import com.elnerel.model.accommodation.GlobalResultError
import com.elnerel.model.profile.Profile
import com.elnerel.mvp.BaseView

interface EditProfileView : BaseView {
    /**
     * fromUpdate is true when the profile was refreshed after a photo upload.
     */
    fun onProfileInfoAvailable(profile: Profile?, fromUpdate: Boolean)
    fun onProfileInfoNotAvailable()
    fun onProfileInfoUpdated(profile: Profile?)
    fun onProfilePhotoUpdated(isProfilePhotoUpdated: Boolean)
    /**
     * Receives the server's per-field errors from a 422 reply.
     */
    fun setErrors(errors: List<GlobalResultError.Error>?)
}
