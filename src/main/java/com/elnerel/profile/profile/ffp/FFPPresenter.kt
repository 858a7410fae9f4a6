/*
 * Loads the logged-in user's FFP entries together with airline static data and hands both lists to
 * the view. loadFFPAndAirline zips the two requests and maps each entry against the airline list.
 * Adding, editing and deleting each send one request, and on success call loadUserFFB to reload
 * the whole list from the server. Airline data is cached in cachedAirlines after a successful
 * load, and switchToAddOrEditView reads that cache. A 409 response shows a duplication dialog, and
 * every other error goes to the base network handler.
 */
package com.elnerel.profile.profile.ffp

import com.elnerel.common.utils.SchedulerProvider
import com.elnerel.model.profile.AirlineStaticData
import com.elnerel.model.profile.FFPModel
import com.elnerel.model.profile.FFPModelUI
import com.elnerel.model.profile.map
import com.elnerel.mvp.BasePresenter
import com.elnerel.network.exception.NetworkException
import com.elnerel.network.repository.ProfileDataRepository
import com.elnerel.profile.authorization.UserManager
import com.newtravel.R
import io.reactivex.Single

class FFPPresenter(
    view: FFPView?,
    schedulerProvider: SchedulerProvider?,
    private val profileRepository: ProfileDataRepository
) : BasePresenter<FFPView?>(view, schedulerProvider) {

    /**
     * Set only after a successful airline fetch, so it stays null until loadUserFFB has succeeded
     * once.
     */
    private var cachedAirlines: MutableList<AirlineStaticData>? = null

    private fun handleFFPError(throwable: Throwable) {
        if (throwable is NetworkException) {
            // A 409 status is reported as a duplicate: progress is hidden here, because the
            // generic handler is skipped.
            if (throwable.statusCode == 409) {
                hideProgess()
                // show duplication message
                view?.showDuplicationErrorDialog()
                return
            }
        }
        // Non-network throwables also land here.
        handleNetworkError(throwable)
    }

    private fun handleFFPSuccess(pair: Pair<List<FFPModelUI>, List<AirlineStaticData>>) {
        hideProgess()
        val ffpList = pair.first
        val airlines = pair.second

        // When no view is attached, the result is dropped after progress is hidden.
        view ?: return
        hideProgess()
        view?.onListAvailable(ffpList, airlines)
    }

    private fun loadAirlinesData(): Single<MutableList<AirlineStaticData>> {
        // An empty cached list counts as missing and triggers a new fetch. For example, a response
        // of [a, null, b] is cached as [a, b].
        return if (cachedAirlines.isNullOrEmpty()) {
            profileRepository.loadAirlinesData()
                .map { it.filterNotNull().toMutableList() }
                .doAfterSuccess { cachedAirlines = it }
        } else {
            // Reuses the cache without a request.
            Single.just(cachedAirlines)
        }
    }

    private fun loadFFPAndAirline(): Single<Pair<List<FFPModelUI>, List<AirlineStaticData>>> {
        // Both sources must succeed for zipWith to emit, and a failure in either one reaches
        // handleFFPError.
        val ffp = profileRepository.getUserFFP()
        return ffp
            .zipWith(loadAirlinesData()
            ) { ffpResults, airlineResults ->
                Pair(ffpResults, airlineResults)
            }
            .map { pair ->
                val ffpItems = pair.first
                val airlines = pair.second
                // Each entry is converted to its UI form using the airline list, and the airlines
                // are passed along unchanged for the view.
                Pair(ffpItems.map { it.map(airlines) }, airlines)
            }
    }

    fun switchToAddOrEditView(ffp: FFPModelUI?) {
        // Passes the cache, which may be null if no load has succeeded yet.
        view?.showAddOrEditView(cachedAirlines, ffp)
    }

    fun addOrEdit(ffp: FFPModelUI?) {
        // A null entry is ignored without any feedback.
        ffp ?: return

        if (isNetworkAvailable()) {
            showProgress()
            addDisposable(
                profileRepository.updateFFP(
                    FFPModel(
                        id = ffp.id,
                        airlineName = ffp.airlineCode,
                        flyerNumber = ffp.flyerNumber
                    )
                ).subscribeOn(schedulerProvider?.io())
                    .observeOn(schedulerProvider?.mainThread())
                    .subscribe(
                        {
                            // Refreshes from the server instead of patching the list locally; this
                            // shows progress again.
                            loadUserFFB()
                        },
                        { handleFFPError(it) }
                    )
            )
        } else {
            view?.showMessage(R.string.no_internet_connection)
        }
    }

    fun deleteFFP(ffp: FFPModelUI?) {
        // An entry without an id can't be deleted, so the call returns silently.
        ffp?.id ?: return

        if (isNetworkAvailable()) {
            showProgress()
            addDisposable(
                profileRepository.deleteFFP(
                   flyerNumber =  ffp.flyerNumber,
                    airlineName = ffp.airlineCode,
                    id = ffp?.id ?: 0
                ).subscribeOn(schedulerProvider?.io())
                    .observeOn(schedulerProvider?.mainThread())
                    .subscribe(
                        {
                            loadUserFFB()
                        },
                        { handleFFPError(it) }
                    )
            )
        } else {
            view?.showMessage(R.string.no_internet_connection)
        }
    }

    fun loadUserFFB() {
        // A logged-out user gets no request, message or progress.
        if (UserManager.getInstance()?.isLoggedIn() != true) {
            return
        }
        if (isNetworkAvailable()) {
            showProgress()
            addDisposable(
                loadFFPAndAirline()
                    .subscribeOn(schedulerProvider?.io())
                    .observeOn(schedulerProvider?.mainThread())
                    .subscribe(
                        { handleFFPSuccess(it) },
                        { handleFFPError(it) }
                    )
            )
        } else {
            view?.showMessage(R.string.no_internet_connection)
        }
    }

}
