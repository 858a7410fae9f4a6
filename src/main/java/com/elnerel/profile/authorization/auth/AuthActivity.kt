/*
 * Hosts AuthFragment in R.id.framelayout and finishes with RESULT_OK, returning the launching
 * intent, when the fragment reports OTP or auth success through AuthCallback. On a fresh start it
 * adds a new fragment, and after recreation it reuses the one the fragment manager restored. Back
 * presses go to the fragment while one is held.
 */
package com.elnerel.profile.authorization.auth

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import com.elnerel.databinding.ActivityAuthBinding
import com.elnerel.mvp.BaseActivity
import com.elnerel.mvp.BasePresenter
import com.elnerel.mvp.BaseView
import com.elnerel.profile.authorization.callback.AuthCallback
import com.newtravel.R

class AuthActivity : BaseActivity<BasePresenter<BaseView>, ActivityAuthBinding>(), AuthCallback {

    companion object {
        fun getIntent(context: Context): Intent {
            return Intent(context, AuthActivity::class.java)
        }
    }

    private var authFragment: AuthFragment? = null

    override fun getViewBinding(): ActivityAuthBinding = ActivityAuthBinding.inflate(layoutInflater)

    override fun getActivityTitle(): String = resources.getString(R.string.login_title)


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // Only a restore looks for an existing fragment, because the fragment manager re-adds it
        // and adding another would stack a duplicate.
        authFragment = savedInstanceState?.let {
            supportFragmentManager.findFragmentById(R.id.framelayout) as? AuthFragment
        }
        if (authFragment != null) return
        authFragment = AuthFragment.newInstance()
        supportFragmentManager.beginTransaction().apply {
            authFragment?.let { add(R.id.framelayout, it) }
            addToBackStack(null)
            commitAllowingStateLoss()
        }

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The home button finishes the activity, then still falls through to the superclass
            // handler.
            android.R.id.home -> finish()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onOtpSuccess() {
        setResult(
            Activity.RESULT_OK,
            intent
        )
        finish()
    }

    override fun onAuthSuccess() {
        setResult(
            Activity.RESULT_OK,
            intent
        )
        finish()
    }

    override fun onBackPressed() {
        // Once onActivityCreated has run, authFragment is always set, so back is handed to the
        // fragment rather than finishing here.
        if (null != authFragment) {
            authFragment?.onBack()
        } else finish()
    }
}
