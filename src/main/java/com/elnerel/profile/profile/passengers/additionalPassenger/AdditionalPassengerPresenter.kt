/*
 * Sends the relative form to RelativeService. handlePassengerDetails adds a new relative when no
 * passenger was handed in, otherwise it updates the existing one by its id. Both requests share
 * the same success and error handlers, which hide progress and route the outcome back to
 * AdditionalPassengerView. With no network, each path hides progress and shows a message without
 * calling the service.
 */
package com.elnerel.profile.profile.passengers.additionalPassenger

import com.elnerel.common.exception.InvalidUserException
import com.elnerel.common.utils.SchedulerProvider
import com.elnerel.model.profile.Traveller
import com.elnerel.model.profile.request.ProfileRelativeRequest
import com.elnerel.mvp.BasePresenter
import com.elnerel.network.exception.NetworkException
import com.elnerel.profile.domain.RelativeService
import com.newtravel.R

class AdditionalPassengerPresenter(
    view: AdditionalPassengerView?,
    schedulerProvider: SchedulerProvider?,
    private val relativeService: RelativeService
) : BasePresenter<AdditionalPassengerView>(view, schedulerProvider) {
    /**
     * Set by the activity before any save. Null selects add and non-null selects update.
     */
    var passenger: Traveller? = null

    private fun addPassengerDetails(request: ProfileRelativeRequest) {
        if (isNetworkAvailable()) {
            addDisposable(
                relativeService.addRelative(request)
                    .subscribe({ success: Boolean ->
                        handlePassengerDetailsSuccess(
                            success
                        )
                    },
                        { error: Throwable ->
                            handlePassengerException(
                                error
                            )
                        })
            )
        } else {
            hideProgess()
            showFailMessage(R.string.no_internet_connection)
        }
    }

    private fun handlePassengerDetailsSuccess(isSuccess: Boolean) {
        hideProgess()
        // The view may be detached by the time the asynchronous result arrives, so nothing further
        // is shown then.
        view ?: return
        if (isSuccess)
            view?.closePassengerDetails()
        else {
            view?.onPassengerDetailsError()
        }
    }

    private fun handlePassengerException(of: Throwable) {
        view ?: return
        hideProgess()
        // InvalidUserException goes to the base error handling. A NetworkException with status 422
        // delivers field errors, where a null errors list becomes an empty one. Every other
        // failure shows the generic error.
        when (of) {
            is InvalidUserException -> handleNetworkError(of)
            is NetworkException -> {
                when (of.statusCode) {
                    422 -> {
                        view?.onPassengerDetailsError(ArrayList(of.errors ?: emptyList()))
                    }
                    else -> {
                        view?.showFailMessage(R.string.ERROR_GLOBAL_ERROR)
                    }
                }
            }
            else -> view?.showFailMessage(R.string.ERROR_GLOBAL_ERROR)
        }
    }

    private fun updatePassengerDetails(
        travellerId: Int,
        request: ProfileRelativeRequest
    ) {
        if (isNetworkAvailable()) {
            addDisposable(
                relativeService.updateRelative(travellerId, request)
                    .subscribe({ success: Boolean ->
                        handlePassengerDetailsSuccess(
                            success
                        )
                    },
                        { error: Throwable ->
                            handlePassengerException(
                                error
                            )
                        })
            )
        } else {
            hideProgess()
            showFailMessage(R.string.no_internet_connection)
        }
    }

    fun handlePassengerDetails(request: ProfileRelativeRequest) {
        if (passenger == null)
            addPassengerDetails(request)
        else {
            // The existing relationId is copied into the request. It and the id both fall back to
            // 1 when the passenger lacks them.
            request.relationId = passenger?.relationId ?: 1
            updatePassengerDetails(passenger?.id ?: 1, request)
        }
    }
}
