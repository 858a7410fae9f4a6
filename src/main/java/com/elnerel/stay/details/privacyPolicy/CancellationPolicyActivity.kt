/*
 * Shows the cancellation policy text passed in the launching intent, rendered from HTML, under a
 * toolbar with a back icon. Session timeouts open a dialog that then passes the stay search
 * request to the shared timeout handler.
 */
package com.elnerel.stay.details.privacyPolicy

import android.os.Bundle
import com.elnerel.accommodation.timeout.SessionTimeoutFragment
import com.elnerel.common.intent.StayIntentUtils
import com.elnerel.common.utils.StringUtils
import com.elnerel.databinding.ActivityStayCancellationPolicyBinding
import com.elnerel.model.stay.request.StaySearchRequest
import com.elnerel.mvp.BaseActivity
import com.elnerel.mvp.BasePresenter
import com.elnerel.stay.checkout.presentation.StaysFlowView
import com.newtravel.R

class CancellationPolicyActivity : BaseActivity<BasePresenter<StaysFlowView>, ActivityStayCancellationPolicyBinding>(),
    StaysFlowView {
    override fun getViewBinding(): ActivityStayCancellationPolicyBinding =
        ActivityStayCancellationPolicyBinding.inflate(layoutInflater)

    override fun getActivityTitle(): String {
        return getString(R.string.cancelation_policy)
    }

    /**
     * The action bar is configured before initView fills in the policy text.
     */
    override fun onActivityCreated(bundle: Bundle?) {
        setUpActionBar(binding?.toolbar)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_back)
        initView()
    }

    override fun showTimeoutDialog(searchRequest: StaySearchRequest?) {
        // The search request may be null and is passed through unchanged once the dialog's action
        // runs.
        SessionTimeoutFragment.startSessionTimeoutDialog(this) {
            handleStaySessionTimeout(searchRequest)
        }
    }

    private fun initView() {
        intent?.let {
            // Without extras, the text view keeps whatever text the layout gives it.
            if (it.extras != null) {
                val description = StayIntentUtils.toStaCancellationPolicy(it)
                binding?.tvStayPrivacyPolicy?.text = StringUtils.fromHtml(description)
            }
        }
    }
}
