/*
 * Base presenter that holds a view reference and RxJava subscriptions, and turns errors into user
 * messages. Subscriptions go into one CompositeDisposable: cleanDisposable empties it for reuse,
 * disposeDisposable swaps in a new one, and detach disposes it and drops the view.
 * handleNetworkError picks a message by error type. A status-500 NetworkException reads the first
 * entry of its error list. Other NetworkExceptions prefer a global message mapped through
 * ExceptionUtil.errorMessages, then a local resource, then the generic error. InvalidUserException
 * logs the user out. Output goes to the view null-safely, so after detach nothing is shown.
 */
package com.elnerel.mvp

import androidx.annotation.StringRes
import com.elnerel.common.exception.InvalidUserException
import com.elnerel.common.utils.CollectionsUtil
import com.elnerel.common.utils.Logger
import com.elnerel.common.utils.SchedulerProvider
import com.elnerel.common.utils.StringUtils
import com.elnerel.network.exception.ExceptionUtil
import com.elnerel.network.exception.NetworkException
import com.elnerel.profile.authorization.UserManager
import com.newtravel.R
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

abstract class BasePresenter<V : BaseView?>(@JvmField var view: V?, @JvmField var schedulerProvider: SchedulerProvider?) {

    /**
     * Once disposed, RxJava's CompositeDisposable disposes anything added later right away, so
     * addDisposable after detach cancels the new subscription at once.
     */
    @JvmField
    var disposables: CompositeDisposable = CompositeDisposable()

    fun addDisposable(disposable: Disposable?) {
        disposable?.let { disposables.add(it) }
    }

    fun cleanDisposable() {
        // clear disposes the current subscriptions but leaves the container open for new ones.
        disposables.clear()
    }

    open fun clean() {}

    fun detach() {
        // Subscriptions are disposed before the view is dropped, so no pending callback can reach
        // a stale view.
        disposables.dispose()
        view = null
        clean()
    }

    fun disposeDisposable() {
        disposables.dispose()
        // The replacement keeps later addDisposable calls working, unlike detach.
        disposables = CompositeDisposable()
    }

    fun handleNetworkError(throwable: Throwable?) {
        // Progress is hidden first for every error, whatever message follows.
        hideProgess()
        Logger.logE(throwable)
        if (throwable == null) {
            showFailMessage(R.string.ERROR_GLOBAL_ERROR)
        }
        // Dispatches on the exception type; any type not listed shows the generic error.
        when(throwable) {
            is NetworkException -> {
                handleNetworkException(throwable)
            }
            is InvalidUserException -> {
                handleInvalidUserException()
            }
            else -> {
                showFailMessage(R.string.ERROR_GLOBAL_ERROR)
            }
        }
    }

    private fun handleInvalidUserException() {
        UserManager.getInstance()?.logOut()
        showFailMessage(R.string.ERROR_GLOBAL_ERROR)

    }


    private fun handleNetworkException(networkException: NetworkException) {
        // Server errors with status 500 are read from the error list instead of the global or
        // local message.
        if(networkException.statusCode == 500) {
            handleInternalServerError(networkException)
        } else {
            if (networkException.hasGlobalMessage()) {
                val globalMsg = networkException.globalMessage
                // Maps known server text to a string resource; text with no mapping is shown as it
                // came from the server.
                val msgRes = ExceptionUtil.errorMessages[globalMsg]
                if (msgRes != null) {
                    showFailMessage(msgRes)
                } else {
                    showFailMessage(networkException.globalMessage)
                }
            } else if (networkException.hasLocalMessage()) {
                // A null localResId becomes 0, which the Int overload of showFailMessage ignores
                // because it only shows ids above 0.
                showFailMessage(networkException.localResId?:0)
            } else {
                showFailMessage(R.string.ERROR_GLOBAL_ERROR)
            }
        }

    }

    private fun handleInternalServerError(networkException: NetworkException?) {
        val errors = networkException?.errors
        if (CollectionsUtil.isEmpty(errors)) {
            showGlobalErrorMsg(networkException)
        } else {
            // Only the first error's message is considered.
            val globalErrorMsg = if (errors !=null)errors[0]?.message else null
            if (StringUtils.isNotEmpty(globalErrorMsg)) {
                // A mapped message goes straight to the view and ends the method; an empty or
                // unmapped first message falls through to the generic error.
                if (ExceptionUtil.errorMessages.containsKey(globalErrorMsg)) {
                    val msg = ExceptionUtil.errorMessages[globalErrorMsg]
                    if (msg != null) {
                        view?.showFailMessage(msg)
                    }
                    return
                }
            }
            showFailMessage(R.string.ERROR_GLOBAL_ERROR)
        }
    }

    private fun showGlobalErrorMsg(networkException: NetworkException?) {
        if (networkException != null && !StringUtils.isEmpty(networkException.globalMessage)) {
            showFailMessage(networkException.globalMessage)
        } else {
            showFailMessage(R.string.ERROR_GLOBAL_ERROR)
        }
    }

    fun handleRefreshError(throwable: Throwable?) {
        // During a refresh, an invalid user is only logged out, with no message and no change to
        // progress, unlike handleNetworkError.
        if (throwable != null && throwable is InvalidUserException) {
            UserManager.getInstance()?.logOut()
        } else {
            handleNetworkError(throwable)
        }
    }

    open fun hideProgess() {
        view?.hideProgress()
    }

    /**
     * False when the view is null.
     */
    val isNetworkAvailable: Boolean
        get() = view?.isNetworkAvailable() == true

    // Subclasses read it both as a property and as a call.
    @JvmName("checkNetworkAvailable")
    fun isNetworkAvailable(): Boolean = isNetworkAvailable

    fun showFailMessage(@StringRes msg: Int) {
        view?.let {
            // Ids of 0 or below are dropped.
            if (msg > 0) {
                it.showFailMessage(msg)
            }
        }
    }

    fun showFailMessage(msg: String?) {
        // Null text is dropped silently.
        msg?.let {
            view?.showFailMessage(it)
        }
    }

    fun showMessage(msg: String?) {
        msg?.let {
            view?.showMessage(it)
        }
    }

    open fun showProgress() {
        view?.showProgress()
    }
}
