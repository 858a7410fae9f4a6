/*
 * Shows a sign-in prompt in the layout's noTripsView; tapping it asks the host HomeActivity to
 * switch to the authentication flow.
 */
package com.elnerel.profile.authorization.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.elnerel.databinding.FragmentManageAccountBinding
import com.elnerel.home.HomeActivity
import com.elnerel.mvp.BaseFragment
import com.elnerel.mvp.BasePresenter
import com.elnerel.mvp.BaseView
import com.newtravel.R

class TripsUserNotLoggedFragment : BaseFragment<BasePresenter<BaseView>,
        FragmentManageAccountBinding>() {

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?):
            FragmentManageAccountBinding {
        return FragmentManageAccountBinding.inflate(inflater, container, false)

    }

    companion object {
        /**
         * Takes no arguments, so the fragment carries no Bundle.
         */
        fun newInstance(): TripsUserNotLoggedFragment {
            val fragment = TripsUserNotLoggedFragment()
            return fragment
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Returns early when no binding exists, so no tap listener is attached.
        if (binding == null) {
            return
        }
        binding?.noTripsView?.bindData(getString(R.string.sign_in)) {
            // The cast assumes the host is HomeActivity; any other host throws a
            // ClassCastException when the prompt is tapped.
            activity?.let { (it as HomeActivity).switchToAuth() }
        }

    }


}
