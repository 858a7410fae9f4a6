/*
 * The view contract the presenter drives: field setup, image previews, the submission result and
 * the final validation.
 */
package com.elnerel.accommodation.guarantee.form

import android.net.Uri
import com.elnerel.mvp.BaseView
import java.io.File
import java.util.HashSet

interface GuaranteeFormView : BaseView {
    /**
     * Intialize fields
     */
    fun initView(hasBookingId: Boolean, bookingId: String?)

    /**
     * Upload Image
     */
    fun addImage(imgUri: Uri, file: File, images: HashSet<File>)

    /**
     * Ticket state
     */
    fun onTicketSubmitted(isSubmitted: Boolean, errTxt: String?)

    /**
     * The flag is true when no image is selected.
     */
    fun validateInput(isImagesEmpty: Boolean): Boolean
}
