/*
 * Shows a list of stay rules read from the launching intent, adding one StayRuleItem per rule to a
 * container under a toolbar set up in onActivityCreated. As a StaysFlowView, it reacts to a
 * session timeout by showing a dialog whose callback passes the search request on to
 * handleStaySessionTimeout.
 */
package com.elnerel.stay.details.rules

import android.os.Bundle
import com.elnerel.accommodation.timeout.SessionTimeoutFragment
import com.elnerel.common.intent.StayIntentUtils
import com.elnerel.databinding.ActivityStayRulesBinding
import com.elnerel.model.stay.request.StaySearchRequest
import com.elnerel.mvp.BaseActivity
import com.elnerel.mvp.BasePresenter
import com.elnerel.stay.checkout.presentation.StaysFlowView
import com.elnerel.stay.details.view.StayRuleItem
import com.newtravel.R

/**
 * Description : View the apartment rules .
 */
class StayRulesActivity : BaseActivity<BasePresenter<StaysFlowView>, ActivityStayRulesBinding>(), StaysFlowView {

    private fun initView() {
        // An empty list adds nothing, and the last-element lookup below is never reached.
        val rules = StayIntentUtils.toStayRuleData(intent)
        for (rule in rules) {
            val ruleItem = StayRuleItem(this)
            ruleItem.bindData(rule)
            binding?.rulesContainer?.addView(ruleItem)
            // Matches by equality, so every rule equal to the last one has its line view hidden.
            if (rule == rules[rules.size - 1]) {
                ruleItem.hideLineView()
            }
        }
    }

    override fun getActivityTitle(): String = getString(R.string.apartment_rules)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        setUpActionBar(binding?.toolbar)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_back)
        initView()
    }
    override fun showTimeoutDialog(searchRequest: StaySearchRequest?) {
        SessionTimeoutFragment.startSessionTimeoutDialog(this) {
            handleStaySessionTimeout(searchRequest)
        }
    }

    override fun getViewBinding(): ActivityStayRulesBinding
    = ActivityStayRulesBinding.inflate(layoutInflater)

}
