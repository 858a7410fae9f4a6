/*
 * Hosts a full-screen terms and conditions page with swipeable pages and a tab strip that stay in
 * step both ways. Choosing a tab moves the pager to the same position, and a page change selects
 * the matching tab. The tab listener also restyles the tab's text view as its state changes:
 * semibold when selected, regular when unselected, medium when reselected. The pager is filled
 * with three terms texts from string resources, and the status bar is recoloured once setup is
 * done.
 */
package com.elnerel.flight.checkout.selectService.terms

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.TextAppearanceSpan
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.core.view.get
import androidx.viewpager2.widget.ViewPager2
import com.elnerel.databinding.ActivityServicesTermsConditionsBinding
import com.elnerel.flight.checkout.selectService.ServiceTermsAdapter
import com.elnerel.mvp.BaseActivity
import com.elnerel.mvp.BasePresenter
import com.elnerel.mvp.BaseView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textview.MaterialTextView
import com.newtravel.R

class ServiceTermsConditionsActivity :
    BaseActivity<BasePresenter<BaseView>, ActivityServicesTermsConditionsBinding>() {

    override fun getViewBinding(): ActivityServicesTermsConditionsBinding = ActivityServicesTermsConditionsBinding.inflate(layoutInflater)

    override fun getActivityTitle(): String = getString(R.string.terms_and_conditions)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        setUpActionBar(binding?.toolbar, R.drawable.ic_close_toolbar)

        // Each callback rebuilds the label as a plain SpannableString from the current text, so
        // any earlier font span is dropped before the new one is set; a child that is not a
        // MaterialTextView is skipped by the safe cast.
        binding?.tabLayout?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                binding?.pager?.currentItem = tab.position
                (tab.view.children.last() as? MaterialTextView)?.run {
                    text = SpannableString(text.toString()).apply {
                        // The span covers the whole label, so for a label of 14 characters it runs
                        // from 0 to 14.
                        setSpan(
                            TextAppearanceSpan(this@ServiceTermsConditionsActivity, R.style.fontSemiBold),
                            0,
                            text.toString().length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                (tab.view[1] as? MaterialTextView)?.run {
                    text = SpannableString(text.toString()).apply {
                        setSpan(
                            TextAppearanceSpan(this@ServiceTermsConditionsActivity, R.style.fontRegular),
                            0,
                            text.toString().length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
                (tab.view.children.last() as? MaterialTextView)?.run {
                    text = SpannableString(text.toString()).apply {
                        setSpan(
                            TextAppearanceSpan(this@ServiceTermsConditionsActivity, R.style.fontMedium),
                            0,
                            text.toString().length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                }
            }
        })

        binding?.pager?.apply {
            // Positions are shared by tabs and pages, so page 2 selects the tab at index 2.
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    binding?.tabLayout?.selectTab(
                        binding?.tabLayout?.getTabAt(
                            position
                        )
                    )
                }
            })

            // Page order follows this list: auto check-in at 0, additional baggage at 1 and seat
            // selection at 2.
            adapter = ServiceTermsAdapter(
                listOf(
                    resources.getString(R.string.auto_check_in_service_terms_conditions),
                    resources.getString(R.string.add_baggage_service_terms_conditions),
                    resources.getString(R.string.seat_selection_service_terms_conditions)
                )
            )
        }

        window.statusBarColor =
            ContextCompat.getColor(this@ServiceTermsConditionsActivity, R.color.backgroundCardColor)
    }
}
