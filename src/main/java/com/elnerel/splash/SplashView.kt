package com.elnerel.splash

import com.elnerel.mvp.BaseView

/**
 * View of the splash screen
 */
interface SplashView : BaseView {
    /**
     * Called once currency loading ends, whether it succeeded or failed.
     */
    fun onExchangeLoaded()
}
