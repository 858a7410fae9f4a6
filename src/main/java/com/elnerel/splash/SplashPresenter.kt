/*
 * Runs the splash startup chain. refreshData may refresh the auth token, and every branch ends in
 * loadCurrencies. Both its success and its failure call view.onExchangeLoaded, so the splash
 * always moves on. A refresh is tried only when the network is available and a refresh token is
 * stored. All subscriptions are registered with addDisposable.
 */
package com.elnerel.splash

import com.elnerel.cache.PrefsManager
import com.elnerel.common.analytics.AnalyticsManager
import com.elnerel.common.domain.ExchangeService
import com.elnerel.common.utils.Logger
import com.elnerel.common.utils.SchedulerProvider
import com.elnerel.model.profile.Token
import com.elnerel.mvp.BasePresenter
import com.elnerel.profile.authorization.UserManager
import com.elnerel.profile.domain.AuthService

/**
 * Takes care of refreshing token and loading currencies
 */
class SplashPresenter(
    splashView: SplashView?,
    schedulerProvider: SchedulerProvider?,
    private val authService: AuthService,
    private val userManager: UserManager,
    private val exchangeService: ExchangeService
) : BasePresenter<SplashView?>(splashView, schedulerProvider) {


    private fun loadCurrencies() {
        val loadCurrencies = exchangeService.loadCurrencies()
        addDisposable(
            loadCurrencies.subscribe(
        { aBoolean: Boolean -> onCurrenciesLoadSuccess(aBoolean) })
        { throwable: Throwable -> onCurrenciesLoadFailed(
            throwable
        ) }
        )
    }

    private fun onCurrenciesLoadFailed(throwable: Throwable) {
        Logger.logE(throwable)
        // The error is logged, but the view is still told to continue, so startup never stops on a
        // currency failure.
        view?.onExchangeLoaded()
    }

    private fun onCurrenciesLoadSuccess(b: Boolean) {
        // The Boolean only chooses the log message; the view is told to continue either way.
        if (b) Logger.logE("Loaded")
        else Logger.logE("not Loaded")
        view?.onExchangeLoaded()
    }

//region Token Refresh

    private fun onRefreshFailed() {
        // Refresh errors are dropped, and the stored tokens are left unchanged.
        loadCurrencies()
    }

    private fun onRefreshSuccess(token: Token) {
        // Token, refresh token and uuid are all stored before currencies are requested.
        userManager.authorizationToken = (token.token)
        userManager.authorizationRefreshToken = (token.refreshToken)
        userManager.uuid = (token.uuid)
        loadCurrencies()
    }

    fun refreshData() {
        if (isNetworkAvailable) {
            if (userManager.hasAuthorizationRefreshToken()) {
                val single = authService.refreshToken(userManager.authorizationRefreshToken)
                addDisposable(
                    single.subscribe(
        { token: Token? -> onRefreshSuccess(
            token!!
        ) }
                    ) { throwable: Throwable? -> onRefreshFailed() }
                )
            } else loadCurrencies()
        } else {
            loadCurrencies()
        }
    }

    //endregion
    fun resetFortuneWheelOpened() {
        PrefsManager
            .setFortuneWheelOpened(false)
    }

    fun setUuid() {
        PrefsManager
            .setDeviceId()
    }

    fun trackNotification() {
        AnalyticsManager.trackAppOpenFromPushNotification();
    }

}
