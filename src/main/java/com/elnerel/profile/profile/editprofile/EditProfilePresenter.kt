/*
 * Drives the edit-profile screen: it loads the profile, saves edited details and uploads a new
 * photo. Each request goes through the profile repository on the io scheduler, and its result is
 * delivered on the main thread. A successful reply is written into the user manager's stored
 * profile before the view is told, so the stored copy and the screen stay in step. Each request
 * first checks the network and shows a no-connection message instead of starting. Subscriptions
 * are registered with addDisposable, and checkForProfilePhotoUpdate reports the flag that a photo
 * upload sets.
 */
package com.elnerel.profile.profile.editprofile

import com.elnerel.common.utils.SchedulerProvider
import com.elnerel.model.profile.request.EditProfileImageRequest
import com.elnerel.model.profile.request.EditProfileInfoRequest
import com.elnerel.mvp.BasePresenter
import com.elnerel.network.exception.NetworkException
import com.elnerel.network.repository.ProfileDataRepository
import com.elnerel.profile.authorization.UserManager
import com.newtravel.R

class EditProfilePresenter(
    view: EditProfileView?,
    schedulerProvider: SchedulerProvider,
    private val profileRepository: ProfileDataRepository,
    private val userManager: UserManager?
) : BasePresenter<EditProfileView>(view, schedulerProvider) {

    /**
     * Set once a photo upload succeeds, so leaving the screen tells the caller to refresh.
     */
    private var isProfilePhotoUpdated = false

    /**
     * Shows the stored profile at once, then the server's copy; offline with nothing stored
     * closes the screen.
     */
    fun loadProfileInfo() {
        // The stored profile is shown before any network call, with fromUpdate false. It is also
        // kept in cached so the branches below know whether something is already on screen.
        val cached = userManager?.profile
        cached?.let { view?.onProfileInfoAvailable(it, false) }
        if (!isNetworkAvailable) {
            // When offline with nothing stored, the screen has no data, so the view is told. With
            // a stored copy the user keeps seeing it and only gets the no-connection message.
            if (cached == null) view?.onProfileInfoNotAvailable()
            else showFailMessage(R.string.no_internet_connection)
            return
        }
        showProgress()
        addDisposable(
            profileRepository.profileInfo()
                .subscribeOn(schedulerProvider?.io())
                .observeOn(schedulerProvider?.mainThread())
                .subscribe({ response ->
                    hideProgess()
                    // A reply without a profile leaves an already shown stored copy as it is. The
                    // view is told no profile exists only when nothing was stored either.
                    val profile = response?.data?.profile
                    if (profile != null) {
                        userManager?.updateProfile(profile)
                        view?.onProfileInfoAvailable(profile, false)
                    } else if (cached == null) {
                        view?.onProfileInfoNotAvailable()
                    }
                }, { handleNetworkError(it) })
        )
    }

    fun onUpdateProfileInfo(request: EditProfileInfoRequest) {
        if (!isNetworkAvailable) {
            showFailMessage(R.string.no_internet_connection)
            return
        }
        showProgress()
        addDisposable(
            profileRepository.updateProfileInfo(request)
                .subscribeOn(schedulerProvider?.io())
                .observeOn(schedulerProvider?.mainThread())
                .subscribe({ response ->
                    hideProgess()
                    val profile = response?.data?.profile
                    if (profile == null) {
                        // A successful reply that carries no profile is treated as a general
                        // failure, and the stored profile is left untouched.
                        showFailMessage(R.string.ERROR_GLOBAL_ERROR)
                    } else {
                        userManager?.updateProfile(profile)
                        view?.onProfileInfoUpdated(profile)
                    }
                }, { handleUpdateError(it) })
        )
    }

    /**
     * The reply carries the new image address, which is put on the stored profile and shown.
     */
    fun updateProfilePhoto(request: EditProfileImageRequest) {
        if (!isNetworkAvailable) {
            showFailMessage(R.string.no_internet_connection)
            return
        }
        showProgress()
        addDisposable(
            profileRepository.updateProfileImage(request)
                .subscribeOn(schedulerProvider?.io())
                .observeOn(schedulerProvider?.mainThread())
                .subscribe({ response ->
                    hideProgess()
                    // The flag is set before the stored profile is read, so the caller is told to
                    // refresh even when no profile is stored.
                    isProfilePhotoUpdated = true
                    val profile = userManager?.profile
                    if (profile != null) {
                        // Only the image field is replaced from the reply. A reply with no data
                        // keeps the old image, but the profile is still saved and shown.
                        response?.data?.let { profile.profileImage = it }
                        userManager?.updateProfile(profile)
                    }
                    // This runs even when no profile is stored, so the view can receive null with
                    // fromUpdate true.
                    view?.onProfileInfoAvailable(profile, true)
                }, { handleNetworkError(it) })
        )
    }

    fun checkForProfilePhotoUpdate() {
        // The flag is never reset here, so after one successful upload every later call reports
        // true.
        view?.onProfilePhotoUpdated(isProfilePhotoUpdated)
    }

    private fun handleUpdateError(throwable: Throwable) {
        hideProgess()
        // A 422 reply carries per-field validation errors, which go to the form. Any other
        // failure, including other status codes, goes to the shared network error handling.
        if (throwable is NetworkException && throwable.statusCode == 422) {
            view?.setErrors(throwable.errors)
        } else {
            handleNetworkError(throwable)
        }
    }
}
