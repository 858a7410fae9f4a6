/*
 * Shows guarantee terms rendered as Markdown. onActivityCreated builds the presenter from the
 * confirmation id in the launching intent, and the presenter then drives the screen through
 * initView, hideView, showView and onGuaranteeTermsLoaded.
 */
package com.elnerel.accommodation.guarantee.terms

import android.os.Bundle
import android.view.View
import com.elnerel.common.intent.HotelIntentUtils
import com.elnerel.common.utils.Injection
import com.elnerel.databinding.ActivityGuaranteeTermsBinding
import com.elnerel.mvp.BaseActivity
import com.newtravel.R
import ru.noties.markwon.Markwon

class GuaranteeTermsActivity : BaseActivity<GuaranteeTermsPresenter, ActivityGuaranteeTermsBinding>(),
    GuaranteeTermsView {

    override fun getActivityTitle(): String {
        return getString(R.string.guarantee_terms_title)
    }

    override fun hideView() {
        binding?.termsScroll?.visibility = View.GONE
    }

    override fun initView(bookingId: String?) {
        setUpActionBar(binding?.termsToolbar)

        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_back)

        binding?.fillFormButton?.setOnClickListener {
            startActivity(HotelIntentUtils.toGuaranteeFormIntent(this, bookingId))
            // Closing this screen after starting the form means going back from the form does not
            // return to the terms.
            finish()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // GuaranteeTermsPresenter calls initView and starts loading from its constructor, so the
        // toolbar and button are set up here.
        presenter = Injection.presenter(
            this,
            HotelIntentUtils.toGuaranteeFormConfirmationID(intent)
        )
    }

    override fun onGuaranteeTermsLoaded(txt: String) {
        binding?.termsText?.let { Markwon.setMarkdown(it, txt) }
    }

    override fun showView() {
        binding?.termsScroll?.visibility = View.VISIBLE
    }

    override fun getViewBinding(): ActivityGuaranteeTermsBinding {
        return ActivityGuaranteeTermsBinding.inflate(layoutInflater)
    }
}
