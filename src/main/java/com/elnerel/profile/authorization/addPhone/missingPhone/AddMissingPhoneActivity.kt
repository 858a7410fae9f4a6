/*
 * Collects a phone number and either saves it through the presenter, when the
 * "password_authorized" extra is true, or hands it to the password screen. A successful save comes
 * back through onUpdateSuccess, which opens the verification screen. Both child screens are
 * started with the ADD_PROFILE_MISSING_DATA request code. A RESULT_OK reply for that code is
 * passed up and closes this screen. Back logs the user out and returns RESULT_CANCELED.
 */
package com.elnerel.profile.authorization.addPhone.missingPhone

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import com.elnerel.common.utils.Injection
import com.elnerel.common.utils.StringUtils
import com.elnerel.common.utils.validation.ValidationUtils
import com.elnerel.databinding.ActivityAddMissingPhoneBinding
import com.elnerel.model.profile.RegisterPhone
import com.elnerel.mvp.BaseActivity
import com.elnerel.profile.authorization.addPhone.missingPassword.AddMissingPasswordActivity
import com.elnerel.profile.authorization.addPhone.missingPhoneVerification.MissingPhoneVerificationActivity
import com.newtravel.R

class AddMissingPhoneActivity : BaseActivity<AddMissingPhonePresenter, ActivityAddMissingPhoneBinding>(), AddMissingPhoneView {

    override fun getActivityTitle(): String {
            return ""
        }

    override fun getViewBinding() = ActivityAddMissingPhoneBinding.inflate(layoutInflater)

    companion object {
        // The "password_authorized" flag picks the path the next button takes, and "email" is only
        // forwarded to the next screen.
        fun getIntent(context: Context, passwordAuthorized: Boolean, email: String?): Intent {
            return Intent(context, AddMissingPhoneActivity::class.java).putExtra("password_authorized", passwordAuthorized).putExtra("email", email)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        setUpActionBar(binding?.toolbar, R.drawable.ic_close_toolbar)
        presenter = Injection.presenter(this)
        // Ties the number field to the country picker before any click, since validatePhone below
        // reads both.
        binding?.phoneAuthLl?.callPickerView?.registerCarrierNumberEditText(binding?.phoneAuthLl?.userPhoneNumber)
        binding?.nextTv?.setOnClickListener {
            if (ValidationUtils.validatePhone(binding?.phoneAuthLl?.callPickerView, binding?.phoneAuthLl?.userPhoneNumber,binding?.phoneAuthLl?.numberType, this, false)) {
                // The selected code gets a leading plus, so a code of 44 becomes "+44".
                val countryCode: String = StringUtils.concatenate("", "+", binding?.phoneAuthLl?.callPickerView?.selectedCountryCode
                    ?: "")
                // Every space is removed, so "555 123 4567" is sent as "5551234567".
                val phoneNumber = binding?.phoneAuthLl?.userPhoneNumber?.text.toString().replace(" ".toRegex(), "")
                val result = RegisterPhone(countryCode, phoneNumber)
                // A missing extra reads as false, so the password screen is the default path.
                if (intent?.getBooleanExtra("password_authorized", false) == true)
                    presenter?.updateUserData(result)
                else startIntentForResult(AddMissingPasswordActivity.getIntent(this, result,intent?.getStringExtra("email")), resources.getInteger(R.integer.ADD_PROFILE_MISSING_DATA))
            }
        }

        // Back does more than close: it logs the session out and gives the caller RESULT_CANCELED.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                presenter?.logOut()
                setResult(Activity.RESULT_CANCELED,)
                finish()
            }
        })
    }

    override fun onIntentResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onIntentResult(requestCode, resultCode, data)
        // Only a RESULT_OK reply to this screen's own request code closes it; any other result
        // leaves the user here to try again.
        if (requestCode == resources.getInteger(R.integer.ADD_PROFILE_MISSING_DATA) && resultCode == Activity.RESULT_OK) {
            setResult(resultCode)
            finish()
        }
    }

    /**
     * Called after the server accepts the number; the same email extra is forwarded to
     * verification.
     */
    override fun onUpdateSuccess(phone: RegisterPhone) {
        startIntentForResult(MissingPhoneVerificationActivity.getIntent(this, phone, intent?.getStringExtra("email")), resources.getInteger(R.integer.ADD_PROFILE_MISSING_DATA))
    }

}
