/*
 * Collects a name, email, competitor name and link, a confirmation id, a message and up to three
 * cropped images, and submits them through GuaranteeFormPresenter. The presenter configures the
 * fields through initView when it is built. Cropped images are compressed here and passed to the
 * presenter, which stores them and calls addImage back to draw a preview. On submit the presenter
 * validates first, calling validateInput with whether any image is selected, and only then sends
 * the data and reports back through onTicketSubmitted. The image set shown in previews is the
 * presenter's own set, so deleting a preview also drops that file from the submission.
 */
package com.elnerel.accommodation.guarantee.form

import android.net.Uri
import android.os.Bundle
import android.view.View
import com.elnerel.accommodation.views.GuaranteePriceView
import com.elnerel.common.intent.HotelIntentUtils
import com.elnerel.common.utils.ImageUtils
import com.elnerel.common.utils.Injection
import com.elnerel.common.utils.Logger
import com.elnerel.common.utils.validation.ValidationUtils
import com.elnerel.common.views.CustomLayoutDialog
import com.elnerel.databinding.ActivityGuaranteeFormBinding
import com.elnerel.mvp.FormActivity
import com.canhub.cropper.CropImageContract
import com.canhub.cropper.CropImageContractOptions
import com.canhub.cropper.CropImageOptions
import com.newtravel.R
import java.io.File
import java.util.HashSet

class GuaranteeFormActivity : FormActivity<GuaranteeFormPresenter, ActivityGuaranteeFormBinding>(), GuaranteeFormView {

    /**
     * This is a property initializer because result launchers must be registered before the
     * activity starts. A successful crop is compressed and handed to the presenter; a null uri or
     * failed compression is dropped without any message.
     */
    private val cropImageLauncher = registerForActivityResult(CropImageContract()) { result ->
        if (result.isSuccessful) {
            val uriContent = result.uriContent
            uriContent?.let {
                val photo = ImageUtils.compress(this, uriContent)
                photo?.let {
                    presenter?.addImage(uriContent, photo)
                }
            }
        } else {
            // Any unsuccessful crop result shows the generic error and logs the result's error.
            showFailMessage(R.string.ERROR_GLOBAL_ERROR)
            Logger.logE(result.error)
        }
    }

    override fun getViewBinding(): ActivityGuaranteeFormBinding =
        ActivityGuaranteeFormBinding.inflate(layoutInflater)

    override fun getActivityTitle(): String = getString(R.string.guarantee_form)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setUpActionBar(binding?.formToolbar)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_back)
        // The confirmation id read from the launching intent seeds the presenter, which decides
        // through initView whether that field is shown.
        presenter = Injection.presenter(
                this,
                HotelIntentUtils.toGuaranteeFormConfirmationID(intent)
        )
    }

    override fun initView(hasBookingId: Boolean, bookingId: String?) {
        // Init Booking Id and Edit text
        if(hasBookingId) {
            // The field is hidden but still filled, so the empty check in validateInput passes and
            // submitTicket still reads the id from it.
            binding?.confirmationIdLayout?.visibility = View.GONE
            binding?.confirmationIdField?.setText(bookingId)
        } else binding?.confirmationIdLayout?.visibility = View.VISIBLE

        // Init submit button
        binding?.submitButton?.setOnClickListener {
            submitTicket()
        }

        // Init fields Validation
        ValidationUtils.addEmailWatcher(this, binding?.emailField, binding?.emailLayout, this, true)
        ValidationUtils.addFullNameWatcher(this, binding?.nameField, binding?.nameLayout, this)
        ValidationUtils.addEmptyWatcher(this,
                binding?.competitorNameField, binding?.competitorNameLayout, R.string.guarantee_form_competitor_name_required, this)

        ValidationUtils.addEmptyWatcher(this,
                binding?.confirmationIdField, binding?.confirmationIdLayout, R.string.guarantee_form_confirmation_id_required, this)

        ValidationUtils.addURLWatcher(this, binding?.competitorLinkField, binding?.competitorLinkLayout, this)

        // Init image Upload
        binding?.uploadImageLayout?.rootContainer?.setOnClickListener {
            // Default crop options are used; the result comes back through cropImageLauncher.
            val options = CropImageOptions()
            cropImageLauncher.launch(
                    CropImageContractOptions(
                            null, options
                    )
            )
        }
    }

    /**
     * Validate input and send the ticket request
     */
    private fun submitTicket() {
        // Validation goes through the presenter because only it knows whether images are selected;
        // a missing presenter yields null, which counts as invalid here.
        if(presenter?.validateInput() == true) {
            // The presenter hides this progress once the request succeeds or when the device is
            // offline.
            showProgress()
            presenter?.let {
                val email = binding?.emailField?.text.toString().trim()
                val name = binding?.nameField?.text.toString().trim()
                val competitorName = binding?.competitorNameField?.text.toString().trim()
                val competitorLink = binding?.competitorLinkField?.text.toString().trim()
                val bookingRefNumber = binding?.confirmationIdField?.text.toString().trim()
                val message = binding?.messageField?.text.toString().trim()
                // The arguments must follow sendFormData's parameter order: booking reference
                // first, email last.
                it.sendFormData(bookingRefNumber, competitorName, competitorLink, message, name, email)
            }
        }
    }

    /**
     * images is the presenter's selectedImages set itself, so removing from it changes what will
     * be sent. Each preview is inserted at index 0, so the newest comes first. bindData receives
     * size minus one, e.g. 0 for the first image and 2 for the third.
     */
    override fun addImage(imgUri: Uri, file: File, images: HashSet<File>) {
        // Init Custom guarantee price view
        val gView = GuaranteePriceView(this).apply {
            bindData(imgUri, images.size - 1) { _ ->
                if(images.remove(file)) {
                    this@GuaranteeFormActivity.binding?.uploadImageFlexbox?.removeView(this)
                    this@GuaranteeFormActivity.binding?.uploadImageLayout?.rootContainer?.visibility = View.VISIBLE
                }
                else {
                    showFailMessage(R.string.ERROR_GLOBAL_ERROR)
                    Logger.logE("GuaranteeFormActivity: Image not removed")
                }
            }
        }
        binding?.uploadImageFlexbox?.addView(gView, 0)
        // Hide image upload once three images are added
        if(images.size == 3) binding?.uploadImageLayout?.rootContainer?.visibility = View.GONE
    }

    override fun onTicketSubmitted(isSubmitted: Boolean, errTxt: String?) {
        // On success a non-cancelable dialog holds the form until OK, which closes the activity;
        // on failure a null errTxt shows nothing.
        if(isSubmitted) {
            val dialog = CustomLayoutDialog(this, true)
            dialog.setCancelable(false)
                    .withSubTitle(getString(R.string.guarantee_price_dialog_text))
                    .withPositiveButton(getString(R.string.ok)) {
                        finish()
                    }
            dialog.build().show()
        }
        else {
            errTxt?.let {
                showMessage(it)
            }
        }

    }

    override fun setValidationFields() {
        binding?.nameLayout?.let { formErrorDelegate?.addFirstNameInputLaout(it) }
        binding?.emailLayout?.let { formErrorDelegate?.addEmailInputLayout(it) }
        // The two empty-check fields are told apart by the keys "competitorName" and
        // "confirmationId".
        binding?.competitorNameLayout?.let { formErrorDelegate?.addEmptyFieldInputLayout("competitorName", it) }
        binding?.competitorLinkLayout?.let { formErrorDelegate?.addURLFieldInputLayout(it) }
        binding?.confirmationIdLayout?.let { formErrorDelegate?.addEmptyFieldInputLayout("confirmationId", it) }
    }


    override fun validateInput(isImagesEmpty: Boolean) : Boolean {
        // The non-short-circuit `and` runs every validator, so each invalid field shows its error
        // at once. For example, an empty name and a bad link are both marked, not only the first.
        var status = ValidationUtils.validateName(binding?.nameField ,binding?.nameLayout, this)
        status = status and ValidationUtils.validateEmail(binding?.emailField, binding?.emailLayout, this)
        status = status and ValidationUtils.validateEmpty(binding?.competitorNameField, binding?.competitorNameLayout,
                R.string.guarantee_form_competitor_name_required, this)
        status = status and ValidationUtils.validateURL(binding?.competitorLinkField, binding?.competitorLinkLayout, this)
        status = status and ValidationUtils.validateEmpty(binding?.confirmationIdField, binding?.confirmationIdLayout,
                R.string.guarantee_form_confirmation_id_required, this)

        // A missing image fails the form with its own message even when every field is valid.
        if(isImagesEmpty) {
            showMessage(getString(R.string.guarantee_form_image_required))
            status = false
        }
        return status
    }
}
