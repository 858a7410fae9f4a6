package com.elnerel.mvp

import androidx.annotation.StringRes

/**
 * View contract the presenter calls; implementations delegate to the host activity.
 */
interface BaseView {

    /**
     * Opens the add-phone flow for a signed-in user; email may be null.
     */
    fun addMissingPhone(passwordAuthorized:Boolean,email:String?)

    /**
     * Copies text to the clipboard and returns whether it succeeded.
     */
    fun copyMsg(msg:String):Boolean

    /**
     * hide a progress while necessary task in progress (network or others)
     */
    fun hideProgress()

    /**
     * Is network available status
     */
    fun isNetworkAvailable(): Boolean

    /**
     * Shows an error message from a string resource.
     */
    fun showFailMessage(@StringRes msg: Int)
    fun showFailMessage(msg: String)

    /**
     * for showing any message status to user
     */
    fun showMessage(@StringRes msg: Int)

    /**
     * for showing any message status to user
     */
    fun showMessage(msg: String)

    /**
     * show a progress while necessary task in progress (network or others)
     */
    fun showProgress()
}
