/*
 * Registers, updates, logs in and logs out this device's FCM token with the backend. Each method
 * builds an FcmTokenRequest from PrefsManager values. Those values are read when the method is
 * called, not when the Single is subscribed. The repository call then runs on the io scheduler and
 * is delivered on the main thread.
 */
package com.elnerel.profile.domain

import com.elnerel.cache.PrefsManager
import com.elnerel.common.utils.SchedulerProvider
import com.elnerel.model.profile.request.FcmTokenRequest
import com.elnerel.network.repository.ProfileDataRepository
import io.reactivex.Single

class FcmNotificationService(
    private var repository: ProfileDataRepository,
    private var schedulerProvider: SchedulerProvider?
) {

    fun updateDeviceToken(profileId: Int?): Single<Any?> {
        return repository.updateDeviceToken(
            FcmTokenRequest(
                profileId,
                PrefsManager.uUIdFcm,
                PrefsManager.fcmToken,
                (if (PrefsManager.isFCMNeedUpdate) null
                else PrefsManager.fcmOldToken)
            )
        ).subscribeOn(schedulerProvider?.io())
            .observeOn(schedulerProvider?.mainThread())
    }

    fun saveDeviceToken(profileId: Int?): Single<Any?> {
        return repository.saveDeviceToken(
            FcmTokenRequest(
                profileId,
                PrefsManager.uUIdFcm,
                PrefsManager.fcmToken
            )
        ).subscribeOn(schedulerProvider?.io())
            .observeOn(schedulerProvider?.mainThread())
    }

    fun logoutDeviceToken(): Single<Any?> {
        return repository.logoutDeviceToken(
            FcmTokenRequest(
                PrefsManager.logoutUserId,
                null,
                PrefsManager.fcmToken
            )
        ).subscribeOn(schedulerProvider?.io())
            .observeOn(schedulerProvider?.mainThread())
    }

    fun loginWithDeviceToken(profileId: Int?): Single<Any?> {
        return repository.loginDeviceToken(
            FcmTokenRequest(
                profileId,
                PrefsManager.uUIdFcm,
                PrefsManager.fcmToken
            )
        ).subscribeOn(schedulerProvider?.io())
            .observeOn(schedulerProvider?.mainThread())
    }
}
