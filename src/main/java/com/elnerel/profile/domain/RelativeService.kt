/*
 * Adds and edits a profile's relatives. Each repository call runs on the io scheduler, is
 * delivered on the main thread and is reduced to a success flag.
 */
package com.elnerel.profile.domain

import com.elnerel.common.utils.EqualsUtils
import com.elnerel.common.utils.SchedulerProvider
import com.elnerel.model.profile.Traveller
import com.elnerel.model.profile.request.ProfileRelativeRequest
import com.elnerel.network.repository.ProfileDataRepository
import io.reactivex.Single

class RelativeService(
    private val repository: ProfileDataRepository,
    private val schedulerProvider: SchedulerProvider,
) {
    fun addRelative(request: ProfileRelativeRequest?): Single<Boolean> =
        repository.addRelative(request)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.mainThread())
            .map { traveller: Traveller? -> EqualsUtils.isNotNull(traveller) }

    fun updateRelative(travellerId: Int, request: ProfileRelativeRequest): Single<Boolean> =
        repository.editRelative(travellerId, request)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.mainThread())
            .map { it != null && it }
}
