/*
 * Shows the confirmation screen after a missing phone number has been added, and picks one of two
 * messages based on the password_changed extra. The user's first name from the intent is filled
 * into the chosen message. Both the system back action and a click on b run backToPreviousFlow,
 * which finishes with RESULT_OK, so the caller sees every exit as a completed flow. The extra keys
 * are private, so callers must build the intent with getIntent.
 */
package com.elnerel.profile.authorization.addPhone

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import com.elnerel.databinding.ActivityAddMissingPhoneSuccessBinding
import com.elnerel.mvp.BaseActivity
import com.elnerel.mvp.BasePresenter
import com.elnerel.mvp.BaseView
import com.newtravel.R

class AddMissingPhoneSuccessActivity :
    BaseActivity<BasePresenter<BaseView>, ActivityAddMissingPhoneSuccessBinding>() {

    override fun getActivityTitle(): String = ""

    override fun onActivityCreated(savedInstanceState: Bundle?) {

        setUpActionBar(binding?.c, R.drawable.ic_close_toolbar)
        // If the PASSWORD_CHANGED extra is absent, getBooleanExtra returns false and the
        // phone-only message is used. The first name is passed into the format string as it is,
        // even when it is null.
        binding?.d?.text = if (intent.getBooleanExtra(
                PASSWORD_CHANGED,
                false
            )
        ) getString(
            R.string.dear_your_phone_number_and_password_has_been_added_successfully,
            intent.getStringExtra(USER_FIRST_NAME)
        ) else getString(
            R.string.dear_your_phone_number_has_been_added_successfully,
            intent.getStringExtra(USER_FIRST_NAME)
        )

        // The callback is enabled from the start and tied to this activity's lifecycle, so back
        // never uses the default path, which would finish with a cancelled result.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                backToPreviousFlow()
            }
        })

        binding?.b?.setOnClickListener {
            backToPreviousFlow()
        }

    }

    /**
     * Back and b share this method so both exits report the same OK result.
     */
    private fun backToPreviousFlow() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun getViewBinding(): ActivityAddMissingPhoneSuccessBinding {
        return ActivityAddMissingPhoneSuccessBinding.inflate(layoutInflater)
    }

    companion object {
        private const val USER_FIRST_NAME = "user_first_name"
        private const val PASSWORD_CHANGED = "password_changed"
        fun getIntent(context: Context, firstName: String?, passwordChanged: Boolean): Intent {
            return Intent(context, AddMissingPhoneSuccessActivity::class.java)
                .putExtra(USER_FIRST_NAME, firstName)
                .putExtra(PASSWORD_CHANGED, passwordChanged)
        }
    }
}
