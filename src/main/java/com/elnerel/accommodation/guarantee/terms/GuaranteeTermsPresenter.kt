/*
 * Fetches guarantee terms as soon as it is constructed and pushes them to the view. With a
 * connection, the content is hidden and progress shown while the repository call runs on the io
 * scheduler, and results come back on the main thread. Offline, the content stays hidden and a
 * no-connection message is shown.
 */
package com.elnerel.accommodation.guarantee.terms

import com.elnerel.common.utils.SchedulerProvider
import com.elnerel.mvp.BasePresenter
import com.elnerel.network.repository.HotelDataRepository
import com.newtravel.R

class GuaranteeTermsPresenter(
    view: GuaranteeTermsView,
    private var bookingId: String?, schedulerProvider: SchedulerProvider,
    private val hotelRepo: HotelDataRepository
) : BasePresenter<GuaranteeTermsView>(view, schedulerProvider) {

    init {
        this.view?.initView(bookingId)
        loadTermsAndCondition()
    }

    private fun loadTermsAndCondition() {
        if (isNetworkAvailable()) {
            showProgress()
            view?.hideView()
            addDisposable(hotelRepo.getGuaranteeTerms()
                    .subscribeOn(schedulerProvider?.io())
                    .observeOn(schedulerProvider?.mainThread())
                    .subscribe(
                        { termsAndConditions ->
                            hideProgess()
                            // A null result stops progress but leaves the content hidden.
                            termsAndConditions?.let {
                                view?.showView()
                                view?.onGuaranteeTermsLoaded(it)
                            }
                        }, { e->
                            handleNetworkError(e)
                            // Errors still reveal the content area.
                            view?.showView()
                        }))
        } else {
            view?.hideView()
            showFailMessage(R.string.no_internet_connection)
        }
    }

}
