/*
 * Base fragment that ties a ViewBinding and a presenter to a hosting BaseActivity, and forwards
 * the BaseView calls (messages, progress, network check, keyboard) to that activity. onAttach
 * stores the host and registers two result launchers. startIntentForResult records a request code
 * and launches; the outcome comes back to onIntentResult with that code. The binding lives from
 * onCreateView to onDestroyView, and onDetach releases the presenter and the host. Activity calls
 * made while detached are skipped through null-safe access.
 */
package com.elnerel.mvp

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.elnerel.common.utils.UiUtils
import com.elnerel.profile.authorization.addPhone.missingPhone.AddMissingPhoneActivity
import com.elnerel.splash.SplashActivity
import com.newtravel.R

/**
 * @param < P > the {@link BasePresenter} implementation
 * @param < B > the {@link ViewBinding} implementation of the fragment
 */
abstract class BaseFragment<P : BasePresenter<*>?, B : ViewBinding?> :
        Fragment(),
        BaseView,
        IntentResultListener {

    /**
     * Set in onAttach and cleared in onDetach, so it is null outside that window.
     */
    private var attachedActivity: BaseActivity<*, *>? = null

    /**
     * Open so subclasses can supply another activity; by default it returns the attached one.
     */
    open val baseActivity: BaseActivity<*, *>?
        get() = attachedActivity

    var binding: B? = null
        private set

    /**
     * Not created here; a subclass assigns it, and detachPresenter detaches and releases it.
     */
    var presenter: P? = null


    /**
     * Registered in onAttach, so it is null before the first attach and launches nothing then.
     */
    private var intentLauncher: ActivityResultLauncher<Intent>? = null
    private var permissionRequestCode: Int = 0

    /**
     * Only one pending code is kept: a second startIntentForResult before the first result arrives
     * overwrites it, and both results then report the second code.
     */
    private var intentRequestCode: Int = 0

    /**
     * lateinit, so reading it before onAttach throws.
     */
    private lateinit var permissionLauncher: ActivityResultLauncher<Array<String>>

    private fun detachPresenter() {
        presenter?.detach()
        presenter = null
    }

    /**
     * The request code comes from the ADD_PROFILE_MISSING_DATA integer resource, so the phone
     * screen's outcome arrives in onIntentResult with that code. requireContext throws if the
     * fragment is not attached.
     */
    override fun addMissingPhone(passwordAuthorized:Boolean,email:String?) {
        val context = requireContext()
        val intent = AddMissingPhoneActivity.getIntent(context, passwordAuthorized, email)
        startIntentForResult(intent, resources.getInteger(R.integer.ADD_PROFILE_MISSING_DATA))
    }

    override fun copyMsg(msg: String): Boolean {
        return UiUtils.copyToClipBoard(msg, "coupon", attachedActivity)
    }

    open fun clean() {}

    open fun finishActivity() {
        baseActivity?.finish()
    }

    abstract fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): B

    open fun hideKeyboard() {
        attachedActivity?.hideKeyboard()
    }

    override fun hideProgress() {
        attachedActivity?.hideProgress()
    }

    override fun isNetworkAvailable(): Boolean {
        // Reports false whenever no activity is attached.
        return attachedActivity != null && attachedActivity!!.isNetworkAvailable()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must be a BaseActivity; any other host makes this cast throw.
        attachedActivity = context as BaseActivity<*, *>
        // AndroidX requires launchers to be registered before the fragment is created, which
        // registering in onAttach satisfies.
        intentLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            onIntentResult(intentRequestCode, it.resultCode, it.data)
        }
        permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
            handlePermissionResult(it)

        }
    }

    private fun handlePermissionResult(result: Map<String, Boolean>) {
        val permissions = result.keys.toTypedArray()
        // Maps each boolean to 0 (granted) or -1 (denied), the platform's permission result
        // values. Keys and values come from the same map, so positions line up, e.g. {A=true,
        // B=false} gives [A, B] and [0, -1].
        val grantedResults = result.values.map { bool -> if (bool) 0 else -1 }
        // An empty result map is not forwarded.
        if (permissions.isNotEmpty()) {
            onPermissionResult(permissionRequestCode, permissions, grantedResults.toIntArray())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needed so onOptionsItemSelected receives the home button.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The subclass inflates the layout; binding is null again after onDestroyView.
        binding = getViewBinding(inflater, container)
        return binding?.root
    }

    override fun onDestroyView() {
        binding = null
        // clean runs both here and in onDetach, so overrides must tolerate being called twice.
        clean()
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
        clean()
        detachPresenter()
        attachedActivity = null
    }

    /**
     * Delegates to IntentResultListener's own implementation; subclasses override this to react to
     * results.
     */
    override fun onIntentResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onIntentResult(requestCode, resultCode, data)
    }

    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        return when (menuItem.itemId) {
            // The Up button finishes the whole host activity instead of popping a fragment.
            android.R.id.home -> {
                attachedActivity?.finish()
                true
            }
            else -> super.onOptionsItemSelected(menuItem)
        }
    }

    override fun onPermissionResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onPermissionResult(requestCode, permissions, grantResults)
    }

    open fun restartApplication() {
        // Does nothing while detached.
        if (baseActivity == null) return
        val intent = SplashActivity.getSplashActivityIntent(baseActivity!!)
        startActivity(intent)
        // The host is finished only after the splash activity is started from it.
        baseActivity?.finish()
    }

    override fun showFailMessage(@StringRes msg: Int) {
        attachedActivity?.showFailMessage(msg)
    }

    override fun showFailMessage(msg: String) {
        attachedActivity?.showFailMessage(msg)
    }

    override fun showMessage(@StringRes msg: Int) {
        attachedActivity?.showMessage(msg)
    }

    override fun showMessage(msg: String) {
        attachedActivity?.showMessage(msg)
    }

    override fun showProgress() {
        attachedActivity?.showProgress()
    }

    /**
     * A null intent still overwrites the stored request code but launches nothing.
     */
    fun startIntentForResult(intent: Intent?, requestCode: Int) {
        intentRequestCode = requestCode
        if (intent != null) {
            intentLauncher?.launch(intent)
        }
    }
}
