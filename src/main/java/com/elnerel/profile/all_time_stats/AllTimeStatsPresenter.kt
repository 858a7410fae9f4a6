/*
 * Loads all-time stats from the repository on the io scheduler, delivers them on the main thread
 * and turns each outcome into a view call. Without network it only shows a message and sends no
 * request. Complete data draws the stats, and empty data or a missing tier shows error view 3. A
 * bad request draws the screen with a null response, other network errors show error view 2, and
 * any other failure shows only a generic message.
 */
package com.elnerel.profile.all_time_stats

import com.elnerel.common.utils.Logger
import com.elnerel.common.utils.SchedulerProvider
import com.elnerel.model.profile.TierClass
import com.elnerel.model.profile.response.AllTimeStatsResponse
import com.elnerel.mvp.BasePresenter
import com.elnerel.network.exception.NetworkException
import com.elnerel.network.repository.ProfileDataRepository
import com.elnerel.profile.authorization.UserManager
import com.newtravel.R

class AllTimeStatsPresenter(
    v: AllTimeStatsView,
    schedulerProvider: SchedulerProvider?,
    private val userManager: UserManager?,
    private val profileDataRepository: ProfileDataRepository,
    private val tierClass : TierClass?
) : BasePresenter<AllTimeStatsView>(v, schedulerProvider) {

    fun getAllTimeStats() {
        if (isNetworkAvailable) {
            showProgress()
            addDisposable(profileDataRepository.getAllTimeStats()
                .subscribeOn(schedulerProvider?.io())
                .observeOn(schedulerProvider?.mainThread())
                .subscribe(
                    { onAllTimeStatsLoaded(it) },
                    { handleAllTimeStatesException(it) }
                ))
        } else {
            showFailMessage(R.string.no_internet_connection)
        }
    }

    private fun onError(throwable: Throwable) {
        hideProgess()
        showFailMessage(throwable.message)
        view?.showErrorView(2)
        Logger.logE(throwable)
    }

    fun onAllTimeStatsLoaded(allTimeStatsResponse: AllTimeStatsResponse?) {
        hideProgess()
        // A null tier class also ends here, because the view call needs a non-null tier.
        if (allTimeStatsResponse == null || !allTimeStatsResponse.hasAnyData() || tierClass == null) {
            view?.showErrorView(3)
            return
        }

        view?.onAllTimeStatsLoaded(allTimeStatsResponse, tierClass ,userManager?.profile?.firstName)
    }

    fun handleAllTimeStatesException(e: Throwable) {
        hideProgess()
        if (e is NetworkException) {
            if (e.isBadRequest) {
                // With no tier class, a bad request shows nothing beyond hiding the progress.
                if (tierClass != null) {
                    view?.onAllTimeStatsLoaded(null, tierClass , userManager?.profile?.firstName)
                }
            } else {
                onError(e)
            }
        } else {
            showFailMessage(R.string.ERROR_GLOBAL_ERROR)
        }
    }
}
