/*
 * Displays terms-and-conditions remarks passed in the launching intent, rendering them as Markdown
 * into a text view. The text view is hidden when the remarks are empty, and the toolbar's
 * navigation button closes the activity.
 */
package com.elnerel.accommodation.cancellation

import android.os.Bundle
import com.elnerel.common.intent.HotelIntentUtils
import com.elnerel.common.utils.StringUtils
import com.elnerel.common.utils.UiUtils
import com.elnerel.databinding.ActivityTermsAndConditionsBinding
import com.elnerel.mvp.BaseActivity
import com.elnerel.mvp.BasePresenter
import com.elnerel.mvp.BaseView
import com.newtravel.R
import ru.noties.markwon.Markwon

class TermsAndConditionsActivity : BaseActivity<BasePresenter<BaseView>, ActivityTermsAndConditionsBinding>() {

    override fun getActivityTitle(): String? = getString(R.string.terms_and_conditions)

    override fun getViewBinding(): ActivityTermsAndConditionsBinding = ActivityTermsAndConditionsBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onActivityCreated(bundle: Bundle?) {
        binding?.toolbar?.setNavigationOnClickListener { finish() }

        // The local var is captured by the let lambda below, so the compiler cannot smart-cast it
        // there; the !! relies on the null check before it.
        var remarks = HotelIntentUtils.toCancellationPolicyRemarks(intent)
        // Visibility is decided before any text is set, so an empty or missing value leaves the
        // view hidden.
        UiUtils.setVisible(
            binding?.cancellationRemarksTextView,
            StringUtils.isNotEmpty(remarks)
        )
        if (remarks != null && StringUtils.isNotEmpty(remarks)) {
            binding?.cancellationRemarksTextView?.let { Markwon.setMarkdown(it, remarks!!) }
        }
    }
}
