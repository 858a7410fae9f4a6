/*
 * Shows a profile edit form where the title, names, phone, nationality, residence country, birth
 * date and photo can be changed, with the email shown but locked. onActivityCreated wires the
 * widgets and asks the presenter to load the profile, and the presenter fills the form back
 * through onProfileInfoAvailable. Saving builds an EditProfileInfoRequest in validateInput and
 * sends it only when every check passes, and onProfileInfoUpdated then closes the screen with
 * RESULT_OK. A tap on the photo opens the cropper, and the cropped file goes straight to the
 * presenter. On back, the presenter reports through onProfilePhotoUpdated whether the photo
 * changed.
 */
package com.elnerel.profile.profile.editprofile

import android.app.DatePickerDialog
import android.graphics.Bitmap
import android.os.Bundle
import android.text.InputFilter
import android.view.View
import com.elnerel.common.utils.CalendarUtils
import com.elnerel.common.utils.ImageUtils
import com.elnerel.common.utils.Injection
import com.elnerel.common.utils.Logger
import com.elnerel.common.utils.SingleSpaceInputFilter
import com.elnerel.common.utils.StringUtils
import com.elnerel.common.utils.validation.ValidationUtils
import com.elnerel.databinding.ActivityEditProfileBinding
import com.elnerel.model.profile.Profile
import com.elnerel.model.profile.request.EditProfileImageRequest
import com.elnerel.model.profile.request.EditProfileInfoRequest
import com.elnerel.mvp.FormActivity
import com.canhub.cropper.CropImageContract
import com.canhub.cropper.CropImageContractOptions
import com.canhub.cropper.CropImageOptions
import com.canhub.cropper.CropImageView
import com.newtravel.R
import org.joda.time.LocalDate
import java.io.File
import java.util.Calendar

class EditProfileActivity : FormActivity<EditProfilePresenter, ActivityEditProfileBinding>(), EditProfileView {

    /**
     * Holds the name code of the selected nationality, which the picker listener updates. An empty
     * string counts as missing in validateInput.
     */
    private var nationalityCode = ""
    private var residenceCountryCode = ""
    /**
     * Unlike the two fields above, this holds the picker's dialing code (selectedCountryCode), not
     * a country name code.
     */
    private var phoneCountryCode = ""

    /**
     * Registered as a field initializer so that the launcher exists before the activity starts,
     * which registerForActivityResult requires.
     */
    private val cropImageLauncher = registerForActivityResult(CropImageContract()) { result ->
        if (result.isSuccessful) {
            // use the returned uri
            val uriFilePath = result.getUriFilePath(this@EditProfileActivity)
            // A successful result with no file path uploads nothing and logs nothing.
            if (uriFilePath != null) {
                val file = File(uriFilePath)
                presenter?.updateProfilePhoto(EditProfileImageRequest(file))
            }
        } else {
            // an error occurred
            Logger.logE(result.error)
        }
    }

    override fun getActivityTitle(): String = resources.getString(R.string.edit_profile_page_label)

    private fun editPhoto() {
        // Width is fixed at 300 because the minimum and maximum result widths are equal. Height is
        // capped at 300, and the crop window must be at least 300 high. The output is PNG.
        val cropImageOptions = CropImageOptions(
            minCropWindowHeight = 300,
            minCropResultWidth = 300,
            maxCropResultWidth = 300,
            maxCropResultHeight = 300,
            outputCompressFormat = Bitmap.CompressFormat.PNG
        )
        // No source image uri is passed here; only the crop options are given.
        cropImageLauncher.launch(CropImageContractOptions(null, cropImageOptions))
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The presenter must be set before loadProfileInfo below, or every presenter?. call does
        // nothing.
        presenter = Injection.presenter(this)
        setUpActionBar(binding?.toolbar, R.drawable.ic_arr_back)

        // email cannot be edited
        binding?.etEmail?.isEnabled = false
        binding?.nationalityLayout?.sNationality?.setOnCountryChangeListener {
            nationalityCode = binding?.nationalityLayout?.sNationality?.selectedCountryNameCode ?: ""
        }
        // The listener fires only on a change, so the picker's current value is read once here.
        // Without this, the code would stay empty until the user picks a country.
        nationalityCode = binding?.nationalityLayout?.sNationality?.selectedCountryNameCode ?: ""

        binding?.residenceCountryLayout?.sResidence?.setOnCountryChangeListener {
            residenceCountryCode =
                binding?.residenceCountryLayout?.sResidence?.selectedCountryNameCode ?: ""
        }
        residenceCountryCode =
            binding?.residenceCountryLayout?.sResidence?.selectedCountryNameCode ?: ""

        //country code spinner
        binding?.phoneLayout?.sPhonePrefix?.setOnCountryChangeListener {
            phoneCountryCode = binding?.phoneLayout?.sPhonePrefix?.selectedCountryCode ?: ""
        }
        // Links the number field to the prefix picker. validatePhone is later given both of them.
        binding?.phoneLayout?.sPhonePrefix
            ?.registerCarrierNumberEditText(binding?.phoneLayout?.etPhoneNumber)

        phoneCountryCode = binding?.phoneLayout?.sPhonePrefix?.selectedCountryCode ?: ""

        binding?.ivPhoto?.setOnClickListener {
            editPhoto()
        }
        binding?.btnSave?.setOnClickListener {
            onSave()
        }
        binding?.tvBirthDate?.setOnClickListener {
            onChooseBirthDate()
        }

        // Starts the load. The form is filled when the presenter calls onProfileInfoAvailable, or
        // the screen closes through onProfileInfoNotAvailable.
        presenter?.loadProfileInfo()

        // Replaces any filters already set on the first name field with only
        // SingleSpaceInputFilter.
        binding?.etFirstName?.filters = arrayOf<InputFilter>(SingleSpaceInputFilter())

    }

    override fun onBackPressed() {
        super.onBackPressed()
        // The presenter answers through onProfilePhotoUpdated, which sets the result if the photo
        // changed.
        presenter?.checkForProfilePhotoUpdate()
    }

    //region view
    override fun onProfileInfoAvailable(profile: Profile?, fromUpdate: Boolean) {
        // A null profile leaves the form as laid out.
        if (profile == null) return
        binding?.mainTitleComponent?.setTitle(profile.title)
        binding?.etFirstName?.setText(profile.firstName)
        binding?.etLastName?.setText(profile.lastName)
        if (!StringUtils.isEmpty(profile.birthDate)) {
            binding?.tvBirthDate?.setText(profile.birthDate)
        }
        if (!StringUtils.isEmpty(profile.email)) {
            binding?.etEmail?.setText(profile.email)
        }
        if (!StringUtils.isEmpty(profile.phone?.phone)) {
            binding?.phoneLayout?.etPhoneNumber?.setText(profile.phone?.phone)
            // A verified number cannot be edited. The number field, the prefix picker and its
            // arrow are all locked or hidden.
            if (profile.hasVerifiedPhoneNumber == true) {
                binding?.phoneLayout?.etPhoneNumber?.isEnabled = false
                binding?.phoneLayout?.sPhonePrefix?.setCcpClickable(false)
                binding?.phoneLayout?.ivCcpArrow?.visibility = View.GONE
            }
            profile.phone?.code?.let { code ->
                try {
                    // If the stored code cannot be parsed, a NumberFormatException is logged and
                    // the picker keeps its current country.
                    binding?.phoneLayout?.sPhonePrefix?.setCountryForPhoneCode(code)
                } catch (e: NumberFormatException) {
                    Logger.logE(e.message)
                }
            }
        }
        // Clears any old phone error but leaves error display on for later validation.
        binding?.phoneLayout?.etPhoneNumberWrapper?.setError(null)
        binding?.phoneLayout?.etPhoneNumberWrapper?.setErrorEnabled(true)
        if (!StringUtils.isEmpty(profile.nationality)) {
            binding?.nationalityLayout?.sNationality?.setCountryForNameCode(profile.nationality)
        }
        if (!StringUtils.isEmpty(profile.residenceCountry)) {
            binding?.residenceCountryLayout?.sResidence?.setCountryForNameCode(profile.residenceCountry)
        }
        // An image string that is only whitespace keeps the layout's default picture. A null image
        // still reaches ImageUtils.load, because ?.isEmpty() == true is false for null.
        if (profile.profileImage?.trim { it <= ' ' }?.isEmpty() == true) return
        ImageUtils.load(
            profile.profileImage,
            binding?.ivPhoto,
            R.drawable.ic_profile_avatar
        )
    }

    override fun onProfileInfoNotAvailable() {
        finish()
    }

    override fun onProfileInfoUpdated(profile: Profile?) {
        // The result is set before finish so that the caller receives RESULT_OK.
        setResult(RESULT_OK, null)
        finish()
    }

    override fun onProfilePhotoUpdated(isProfilePhotoUpdated: Boolean) {
        // RESULT_OK is set only when the presenter reports a changed photo. Otherwise the
        // activity's current result is left as is.
        if (isProfilePhotoUpdated) setResult(RESULT_OK)
        super.onBackPressed()
    }

    override fun setValidationFields() {

        binding?.let {
            // Registers each field's wrapper with formErrorDelegate so errors can be shown on
            // those fields.
            formErrorDelegate?.addFirstNameInputLaout(it.etFirstNameWrapper)
            formErrorDelegate?.addLastNameInputLayout(it.etLastNameWrapper)
            formErrorDelegate?.addEmailInputLayout(it.etEmailWrapper)
            formErrorDelegate?.addPhoneInputLayout(it.phoneLayout.etPhoneNumberWrapper)
            formErrorDelegate?.addBirthDateLayout(it.tvBirthDateWrapper)
        }
    }
    //endregion

    private fun onSave() {
        val req = EditProfileInfoRequest()
        // The request is filled even when validation fails, but it is sent only when validation
        // passes.
        if (validateInput(req)) {
            presenter?.onUpdateProfileInfo(req)
        }
    }

    private fun validateInput(editProfileInfoRequest: EditProfileInfoRequest): Boolean {
        // The infix and is not short-circuiting, so every validator runs and shows its own error.
        // For example, if the title fails, validateFirstName still runs and marks the first name
        // field.
        var isValid = binding?.mainTitleComponent?.validateTitle() == true
        editProfileInfoRequest.setTitle(binding?.mainTitleComponent?.title)
        isValid = isValid and ValidationUtils
            .validateFirstName(binding?.etFirstName, binding?.etFirstNameWrapper, this)
        editProfileInfoRequest.setFirstName(binding?.etFirstName?.text.toString().trim { it <= ' ' })
        isValid = isValid and ValidationUtils
            .validateLastName(binding?.etLastName, binding?.etLastNameWrapper, this)
        editProfileInfoRequest.setLastName(binding?.etLastName?.text.toString().trim { it <= ' ' })
        isValid = isValid and ValidationUtils
            .validateEmail(binding?.etEmail, binding?.etEmailWrapper, this)
        editProfileInfoRequest.setEmail(binding?.etEmail?.text.toString().trim { it <= ' ' })

        isValid = isValid and ValidationUtils
            .validatePhone(
                binding?.phoneLayout?.sPhonePrefix,
                binding?.phoneLayout?.etPhoneNumber,
                binding?.phoneLayout?.etPhoneNumberWrapper,
                this,
                false
            )

        // An empty dialing code makes the form invalid, but no field error is set for it here.
        if (StringUtils.isEmpty(phoneCountryCode)) {
            isValid = false
        }
        // Spaces are stripped from the number, so "555 123 4567" is sent as "5551234567".
        editProfileInfoRequest.setPhone(
            phoneCountryCode,
            binding?.phoneLayout?.etPhoneNumber?.getText().toString().replace(" ".toRegex(), "")
        )


        // Residence and nationality are only checked for being non-empty. No field error is set
        // for them here.
        if (StringUtils.isEmpty(residenceCountryCode)) {
            isValid = false
        }
        editProfileInfoRequest.setResidenceCountry(residenceCountryCode)
        if (StringUtils.isEmpty(nationalityCode)) {
            isValid = false
        }
        editProfileInfoRequest.setNationality(nationalityCode)
        isValid = isValid and ValidationUtils
            .validateBirthDate(binding?.tvBirthDate, binding?.tvBirthDateWrapper, this)
        // The birth date is sent exactly as displayed, which the picker writes as LocalDate text
        // in yyyy-MM-dd form.
        editProfileInfoRequest.setBirthDate(binding?.tvBirthDate?.text.toString())
        return isValid
    }

    private fun onChooseBirthDate() {
        // Hides the birth date error while the picker is open. The date callback validates again
        // after a choice.
        binding?.tvBirthDateWrapper?.isErrorEnabled = false
        val today = Calendar.getInstance()
        val picker = DatePickerDialog(
            this,
            R.style.DatePickerDialogTheme,
            { view, year, month, day ->
                today.set(Calendar.YEAR, year)
                // The picker's month is zero-based, the same as Calendar.MONTH, so it is stored
                // without adjustment.
                today.set(Calendar.MONTH, month)
                today.set(Calendar.DATE, day)

                // For example, year Y, month index 2 and day 7 produce "Y-03-07".
                binding?.tvBirthDate?.setText(LocalDate(today.time).toString())
                ValidationUtils.validateBirthDate(binding?.tvBirthDate, binding?.tvBirthDateWrapper, this)
            },
            today[Calendar.YEAR],
            today[Calendar.MONTH],
            today[Calendar.DAY_OF_MONTH]
        )
        val maxDate = Calendar.getInstance()
        // The latest pickable date is the same day and month 13 years before the current year.
        maxDate.set(today[Calendar.YEAR] - 13, today[Calendar.MONTH], today[Calendar.DAY_OF_MONTH])
        picker.datePicker.maxDate = maxDate.timeInMillis
        binding?.let {
            // Opens the picker on the date already in the field, when there is one.
            CalendarUtils.setCalenderDate(picker.datePicker, it.tvBirthDate.text.toString())
        }
        picker.show()
    }

    override fun getViewBinding(): ActivityEditProfileBinding {
        // Inflates the layout's binding, which the rest of the class reads through binding.
        return ActivityEditProfileBinding.inflate(layoutInflater)
    }
}
