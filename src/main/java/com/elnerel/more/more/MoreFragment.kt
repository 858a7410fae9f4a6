/*
 * Builds the More screen: once the view exists it sets the dark-mode switch from the stored
 * preference, shows the app version, and binds each menu row to an icon, a label and a click
 * handler. The handlers either start an activity, change the language through LocalUtils, or open
 * a site page in a browser tab whose path carries the current LocaleManager language. The switch
 * listener is attached only in onStart, after the initial state has been set.
 */
package com.elnerel.more.more

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatDelegate

import com.elnerel.cache.PrefsManager
import com.elnerel.common.LocaleManager
import com.elnerel.common.analytics.AnalyticsManager
import com.elnerel.common.utils.LocalUtils
import com.elnerel.common.utils.UiUtils
import com.elnerel.databinding.FragmentMoreBinding
import com.elnerel.more.more.contactUs.ContactUsActivity
import com.elnerel.more.more.currency.CurrencyActivity
import com.elnerel.more.more.prayertimes.PrayerTimesActivity
import com.elnerel.mvp.BaseActivity
import com.elnerel.mvp.BaseFragment
import com.elnerel.mvp.BasePresenter
import com.elnerel.mvp.BaseView
import com.newtravel.R

class MoreFragment : BaseFragment<BasePresenter<BaseView>, FragmentMoreBinding>() {

    override fun getViewBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ): FragmentMoreBinding {
        // attachToRoot is false because the fragment's container attaches the returned view
        // itself.
        return FragmentMoreBinding.inflate(inflater, parent, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The switch is checked only when the stored value equals MODE_NIGHT_YES; an unset
        // preference reads as MODE_NIGHT_NO, so the switch starts off.
        binding?.darkModeSwitch?.isChecked = PrefsManager.getInt(
            BaseActivity.DARK_MODE,
            AppCompatDelegate.MODE_NIGHT_NO
        ) == AppCompatDelegate.MODE_NIGHT_YES
        binding?.tvCurrentVersion?.text = UiUtils.getCurrentVersion(baseActivity)

        initView()
    }

    override fun onStart() {
        super.onStart()
        // The listener is attached here, after onViewCreated has set isChecked, so restoring the
        // saved state is not tracked as a user toggle and does not reapply the theme; each onStart
        // replaces the previous listener.
        binding?.darkModeSwitch?.setOnCheckedChangeListener { _, isChecked ->
            AnalyticsManager.trackUserTheme(isChecked)
            baseActivity?.setDarkMode(isChecked)
        }
    }

    companion object {
        /**
         * Factory with no arguments, because the fragment reads nothing from a Bundle.
         */
        fun newInstance() = MoreFragment()
    }

    private fun initView() {
        binding?.toolbar?.title = getString(R.string.bar_more)

        // Each bind call takes an icon, a label and the lambda that runs when that row is clicked.
        binding?.pivLanguage?.bind(R.drawable.ic_language, R.string.profile_menu_english) { changeLanguage() }
        binding?.pivCurrency?.bind(R.drawable.ic_change_money, R.string.profile_menu_change_currency) { changeCurrency() }
        binding?.pivPrayerTimes?.bind(R.drawable.ic_praying, R.string.profile_menu_prayer_times) { prayerTimesClicked() }
        binding?.pivAboutUs?.bind(R.drawable.ic_ld_cancellation, R.string.profile_menu_about_us) { aboutUsClicked() }
        binding?.pivContactUs?.bind(R.drawable.ic_contact_us, R.string.profile_menu_contact_us) { contactUsClicked() }
        binding?.pivPrivacy?.bind(R.drawable.ic_privacy_policy, R.string.profile_menu_privacy_policy) { privacyClicked() }
        binding?.pivTerms?.bind(R.drawable.ic_terms_conditions, R.string.terms_conditions) { termsClicked() }
        binding?.pivFAQ?.bind(R.drawable.ic_faq, R.string.profile_menu_faqs) { whenFAQsClicked() }

        // Change separator and arrow properties
        binding?.pivLanguage?.setArrowVisibility(false)
        binding?.pivFAQ?.setSeparatorVisibility(false)
    }

    private fun changeLanguage() {
        LocalUtils.revertLanguage(this@MoreFragment)
    }

    private fun changeCurrency() {
        startActivity(CurrencyActivity.getIntent(requireContext()))
    }

    private fun prayerTimesClicked() {
        startActivity(PrayerTimesActivity.getIntent(requireContext()))
    }

    private fun aboutUsClicked() {
        UiUtils.openChromeTabForUri(context, Uri.parse(getStaticPage("/about-us")))
    }

    private fun contactUsClicked() {
        startActivity(ContactUsActivity.getIntent(this@MoreFragment.baseActivity))
    }

    private fun privacyClicked() {
        UiUtils.openChromeTabForUri(context, Uri.parse(getStaticPage("/privacy-policy")))
    }

    private fun termsClicked() {
        UiUtils.openChromeTabForUri(context, Uri.parse(getStaticPage("/terms-conditions")))
    }

    private fun whenFAQsClicked() {
        UiUtils.openChromeTabForUri(context, Uri.parse(getStaticPage("/faqs")))
    }

    private fun getStaticPage(url: String): String = "https://travel.example/${LocaleManager.language}$url"
}
