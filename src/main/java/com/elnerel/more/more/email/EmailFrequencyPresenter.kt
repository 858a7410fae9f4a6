/*
 * Saves the chosen email frequency to PrefsManager and at once tells the view it succeeded.
 */
package com.elnerel.more.more.email

import com.elnerel.cache.PrefsManager
import com.elnerel.common.utils.SchedulerProvider
import com.elnerel.mvp.BasePresenter
import com.elnerel.network.repository.ProfileDataRepository

class EmailFrequencyPresenter constructor(
    view: EmailFrequencyView?,
    schedulerProvider: SchedulerProvider?, repository: ProfileDataRepository?
) : BasePresenter<EmailFrequencyView>(view, schedulerProvider) {

    /**
     * Stores the chosen email frequency and notifies the view.
     */
    fun updateEmailFrequency(selectedFrequency: String?) {
        // The value is stored as given, with no check, before success is reported.
        PrefsManager.emailFrequency = selectedFrequency
        view?.onUpdateSuccess()
    }
}
