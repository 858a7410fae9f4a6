/*
 * Refreshes the auth token. It wraps the refresh token in a RefreshTokenRequest, runs the call on
 * the io scheduler and delivers it on the main thread.
 */
package com.elnerel.profile.domain

import com.elnerel.common.utils.SchedulerProvider
import com.elnerel.model.profile.Token
import com.elnerel.model.profile.request.RefreshTokenRequest
import com.elnerel.model.profile.response.TokenResponse
import com.elnerel.network.repository.ProfileDataRepository
import io.reactivex.Single

class AuthService(
    private var repository: ProfileDataRepository,
    private var schedulerProvider: SchedulerProvider?
) {
    fun refreshToken(refreshToken: String?): Single<Token?> =
        repository.refreshToken(RefreshTokenRequest(refreshToken))
            .subscribeOn(schedulerProvider?.io())
            .observeOn(schedulerProvider?.mainThread())
            .map { response: TokenResponse? -> response?.data }
}
