/*
 * Runs the sign-in screen by switching between four sub-views held in one binding: social login
 * choices, email login, registration and password reset. Each sub-view's input goes to the
 * presenter. onViewCreated creates the presenter and the Facebook and Google managers, binds a
 * callback to each sub-view and starts on the registration view. Results come back through the
 * AuthView methods. Success goes to the hosting activity, which has to implement AuthCallback or
 * the cast fails, and failures show messages. A phone that needs checking opens the OTP activity
 * for a result. onBack steps back through the sub-views, and clean releases the managers and
 * sub-views.
 */
package com.elnerel.profile.authorization.auth

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.elnerel.cache.PrefsManager
import com.elnerel.common.utils.AppFlavors
import com.elnerel.common.utils.Injection
import com.elnerel.common.utils.UiUtils
import com.elnerel.databinding.FragmentAuthBinding
import com.elnerel.home.HomeActivity
import com.elnerel.model.profile.RegisterPhone
import com.elnerel.mvp.FormFragment
import com.elnerel.profile.authorization.FacebookManager
import com.elnerel.profile.authorization.GooglePlusManager
import com.elnerel.profile.authorization.callback.AuthCallback
import com.elnerel.profile.authorization.callback.ForgetPasswordCallback
import com.elnerel.profile.authorization.callback.LoginCallback
import com.elnerel.profile.authorization.callback.RegistrationCallback
import com.elnerel.profile.authorization.callback.SocialLoginCallback
import com.elnerel.profile.authorization.otp.OtpRegisterActivity
import com.newtravel.R
import org.parceler.Parcels

class AuthFragment :
    FormFragment<AuthPresenter, FragmentAuthBinding>(), AuthView {

    /**
     * Created in onViewCreated, so this and googlePlusManager are null before then and after
     * clean. Every use goes through a null check.
     */
    private var facebookManager: FacebookManager? = null
    private var googlePlusManager: GooglePlusManager? = null
    /**************************************************************************************************
     ********************************************* Basic **********************************************
     **************************************************************************************************/

    override fun setValidationFields() {
        // Validation fields are registered on the registration view only, and only when the base
        // class has set formErrorDelegate. Otherwise this does nothing.
        formErrorDelegate?.run {
            binding?.registerView?.setValidationFields(this)
        }
    }

    override fun clean() {
        super.clean()
        // Each manager is cleaned and then set to null, so a second clean skips it. Later results
        // then fall through to the REQUEST_LOGIN case in onIntentResult.
        if (facebookManager != null) {
            facebookManager!!.clean()
            facebookManager = null
        }
        if (googlePlusManager != null) {
            googlePlusManager!!.clean()
            googlePlusManager = null
        }
        binding?.loginView?.clean()
        binding?.registerView?.clean()
        binding?.forgetPasswordView?.clean()
    }

    /**************************************************************************************************
     ********************************************* Listener *******************************************
     **************************************************************************************************/

    override fun onAuthSuccess() {
        // A detached fragment returns early, so both the activity callback and the timer reset are
        // skipped.
        if (activity == null) {
            return
        }
        (activity!! as AuthCallback).onAuthSuccess()
        // The timer is reset only after the activity has been told of the success.
        PrefsManager.resetTimer()
    }

    override fun onForgetPasswordSuccess(message: String) {
        if (message != null)
            showMessage(message)

        // Clears the reset form and returns to the login view, the same move onBack makes from the
        // reset view.
        binding?.forgetPasswordView?.cleanForm()
        binding?.forgetPasswordView?.visibility = View.GONE
        binding?.loginView?.visibility = View.VISIBLE
    }

    override fun onForgetPasswordFailure() {
        showMessage(R.string.error_message)
    }

    override fun switchToSignUp(message: String?) {
        // Moves back one step from whichever view is visible before showing the message. For
        // example, from the login view it shows registration on the CHUTTI flavor and the social
        // view on other flavors.
        onBack()
        if (message != null) {
            showMessage(message)
        }
    }

    override fun onFacebookLoginSuccess(accessToken: String?) {
        // The token goes to the presenter as given, even when it is null.
        presenter?.loginSocialMedia(AuthPresenter.SOCIAL.FACEBOOK, accessToken)
    }

    override fun onGooglePlusLoginSuccess(token: String?) {
        presenter?.loginSocialMedia(AuthPresenter.SOCIAL.GOOGLE, token)
    }

    override fun onRegistrationFailure() {
        showFailMessage(R.string.invalid_register)
    }

    override fun onLoginFailure() {
        showFailMessage(R.string.invalid_login)
    }

    override fun onIntentResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Order matters here. The managers are asked first whether the request code is theirs, and
        // only an unclaimed code is compared with REQUEST_LOGIN. Other codes, and REQUEST_LOGIN
        // with a result other than RESULT_OK, are ignored.
        when {
            facebookManager?.canHandle(requestCode) == true -> facebookManager?.onActivityResult(
                requestCode,
                resultCode,
                data
            )

            googlePlusManager?.canHandle(requestCode) == true -> googlePlusManager?.onActivityResult(
                requestCode,
                resultCode,
                data
            )

            resultCode == Activity.RESULT_OK && requestCode == resources.getInteger(R.integer.REQUEST_LOGIN) -> {
                if (activity == null) {
                    return
                }

                (activity!! as AuthCallback).onOtpSuccess()
            }
        }
    }


    /**************************************************************************************************
     ********************************************* Redirections ***************************************
     **************************************************************************************************/


    override fun showPhoneOtp(phone: RegisterPhone?, email: String?, uuid: String?) {
        // The extras are keyed by plain strings, so the receiving activity must read them under
        // the same names. The phone is wrapped with Parceler so the model object can travel in the
        // intent.
        val otpIntent = Intent(context, OtpRegisterActivity::class.java)

        otpIntent.putExtra(
            "otp_phone_extra",
            Parcels.wrap(phone)
        )
        otpIntent.putExtra("otp_email_extra", email)
        otpIntent.putExtra("otp_uuid_extra", uuid)
        // This is the same REQUEST_LOGIN resource that onIntentResult matches, which routes the
        // OTP activity's OK result to onOtpSuccess.
        startIntentForResult(
            otpIntent,
            resources.getInteger(R.integer.REQUEST_LOGIN)
        )
    }

    /**************************************************************************************************
     ******************************************** Implementation **************************************
     **************************************************************************************************/

    fun onBack() {
        // The first visible view in this order decides the step: registration, then login, then
        // social, then reset. Registration leaves the screen, login goes to registration or social
        // by flavor, social goes to registration, and reset goes to login. If none is visible,
        // nothing happens.
        when {
            UiUtils.isVisible(binding?.registerView) -> {
                // Inside HomeActivity this screen lives in a tab, so the activity is asked to go
                // back from the profile tab. Any other host activity is finished.
                val homeActivity = baseActivity as? HomeActivity
                if (homeActivity != null) {
                    homeActivity.backFromProfileTab()
                } else {
                    finishActivity()
                }
            }
            UiUtils.isVisible(binding?.loginView) -> {
                // The login form is cleared before the next view is shown.
                binding?.loginView?.cleanForm(baseActivity)
                when (AppFlavors.currentAppFlavor()) {
                    AppFlavors.AppFlavor.CHUTTI -> binding?.registerView?.visibility =
                        View.VISIBLE

                    else -> binding?.socialLoginView?.visibility = View.VISIBLE
                }
            }
            UiUtils.isVisible(binding?.socialLoginView) -> {
                binding?.socialLoginView?.visibility = View.GONE
                binding?.registerView?.visibility = View.VISIBLE
            }

            UiUtils.isVisible(binding?.forgetPasswordView) -> {
                binding?.forgetPasswordView?.cleanForm()

                binding?.forgetPasswordView?.visibility = View.GONE
                binding?.loginView?.visibility = View.VISIBLE
            }
        }
    }

    /**************************************************************************************************
     ******************************************** Factory *********************************************
     **************************************************************************************************/

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentAuthBinding =
        FragmentAuthBinding.inflate(inflater, container, false)

    /**************************************************************************************************
     ******************************************** Base ************************************************
     **************************************************************************************************/

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The presenter is created here. Callbacks that run before this point find it null and do
        // nothing, because every call uses the ?. operator.
        presenter = Injection.presenter(this)
        binding?.toolbar?.setNavigationOnClickListener { onBack() }

        // Both managers are given this fragment.
        facebookManager = FacebookManager(this)
        googlePlusManager = GooglePlusManager(this)

        // The email and register choices hide the social view. Email login is started through the
        // login view's initiateView, and registration is made visible directly.
        binding?.socialLoginView?.bind(object : SocialLoginCallback {
            override fun onEmailLogin() {
                binding?.let {
                    it.socialLoginView.visibility = View.GONE
                    it.loginView.initiateView()
                }
            }

            override fun onFBLogin() {
                facebookManager?.login()
            }

            override fun onGmailLogin() {
                googlePlusManager?.login()
            }

            override fun onRegister() {
                binding?.let {
                    it.socialLoginView.visibility = View.GONE
                    it.registerView.visibility = View.VISIBLE
                }
            }
        })

        binding?.loginView?.bind(object : LoginCallback {
            // Credentials and the remember-me flag go to the presenter unchanged. Its outcome
            // returns through onAuthSuccess or onLoginFailure.
            override fun onLogin(email: String, password: String, rememberMe: Boolean) {
                presenter?.onLogin(email, password, rememberMe)
            }

            override fun onForgetPassword() {
                // The login form is cleared, and the reset view is started through its
                // initiateView.
                binding?.loginView?.cleanForm(baseActivity)
                binding?.forgetPasswordView?.initiateView()
            }
        })

        binding?.registerView?.bind(object : RegistrationCallback {
            override fun onRegister(
                firstName: String,
                lastName: String,
                email: String,
                password: String,
                phone: RegisterPhone
            ) {
                // The outcome returns through onAuthSuccess, onRegistrationFailure, showPhoneOtp
                // or switchToSignUp.
                presenter?.onRegistration(firstName, lastName, email, password, phone)
            }

            override fun onHasAccount() {
                // The flavor decides where "already have an account" leads. CHUTTI goes straight
                // to email login, and other flavors clear the registration form and show the
                // social choices. This mirrors onBack from the login view.
                if (AppFlavors.currentAppFlavor() == AppFlavors.AppFlavor.CHUTTI) {
                    binding?.let {
                        it.registerView.visibility = View.GONE
                        it.loginView.initiateView()
                    }
                } else {
                    binding?.let {
                        it.registerView.cleanForm(baseActivity)
                        it.socialLoginView.visibility = View.VISIBLE
                    }
                }
            }

            override fun onAcceptTermsRequired() {
                showMessage(R.string.accept_terms)
            }
        })

        binding?.forgetPasswordView?.bind(object : ForgetPasswordCallback {
            override fun onResetPassword(email: String) {
                // The result returns through onForgetPasswordSuccess or onForgetPasswordFailure.
                presenter?.onForgetPassword(email)
            }
        })

        // Registration is the first view shown. This runs after every callback is bound, so its
        // actions reach the presenter.
        binding?.registerView?.initiateView()
    }

    /**
     * Returns this fragment as the Fragment the base class works with.
     */
    override val fragment: Fragment get() {
        return this
    }

    companion object {

        /**
         * Takes no arguments. All setup happens in onViewCreated.
         */
        fun newInstance() = AuthFragment()
    }

}
