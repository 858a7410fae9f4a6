/*
 * Holds the selected image files and an optional known booking id, and builds a
 * GuaranteeTicketRequest from the form values. The request goes through HotelDataRepository on the
 * io scheduler, and its result is observed on the main thread. The view is configured as soon as
 * the presenter is constructed. The view must pass validateInput before it calls sendFormData.
 */
package com.elnerel.accommodation.guarantee.form

import android.net.Uri
import com.elnerel.common.utils.SchedulerProvider
import com.elnerel.common.utils.StringUtils
import com.elnerel.model.accommodation.request.GuaranteeTicketRequest
import com.elnerel.mvp.BasePresenter
import com.elnerel.network.repository.HotelDataRepository
import com.newtravel.R
import java.io.File
import java.util.HashSet

class GuaranteeFormPresenter(view: GuaranteeFormView, schedulerProvider: SchedulerProvider, private val hotelRepo: HotelDataRepository,
private var bookingId: String?) : BasePresenter<GuaranteeFormView>(view, schedulerProvider) {
    // Tmp images
    private val selectedImages = HashSet<File>()

    init {
        // This runs during construction, so the view must already be able to configure its fields.
        this.view?.initView(hasBookingId(), bookingId)
    }

    private fun hasBookingId(): Boolean {
        return StringUtils.isNotEmpty(bookingId)
    }

    fun addImage(uri: Uri, image: File) {
        // The set ignores duplicate files, so adding the same file again leaves the count
        // unchanged.
        selectedImages.add(image)
        view?.addImage(uri, image, selectedImages)
    }

    fun sendFormData(bookingId: String, competitorName: String, competitorLink: String, message: String,
                      name: String, email: String) {
        // The booking id given at construction is used when hasBookingId() is true; otherwise the
        // value typed into the form is used.
        val request = GuaranteeTicketRequest(selectedImages.toList(),
                this.bookingId.takeIf { hasBookingId() } ?: bookingId, competitorName, competitorLink, message, name, email)

        if(isNetworkAvailable()) {
            addDisposable(hotelRepo.sendGuaranteeTicket(request).subscribeOn(schedulerProvider?.io())
                    .observeOn(schedulerProvider?.mainThread())
                    .subscribe({
                        hideProgess()
                        // A null result is reported like a network error.
                        if (it != null) view?.onTicketSubmitted(true, null) else handleNetworkError(null)
                    }, { handleNetworkError(it) }))
        } else {
            // When offline, no request is made; the progress is hidden and a message is shown.
            hideProgess()
            showFailMessage(R.string.no_internet_connection)
        }
    }

    fun validateInput() = view?.validateInput(selectedImages.isEmpty())
}
