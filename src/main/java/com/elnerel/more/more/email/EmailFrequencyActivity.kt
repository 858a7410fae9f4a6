/*
 * Shows email frequency choices from a string array as radio buttons and saves the one the user
 * picks. At creation it builds the buttons and checks the stored preference, or the first entry if
 * none is stored. Checking a button maps its child index back to the array entry. Apply hands the
 * selection to the presenter, whose onUpdateSuccess callback closes the screen.
 */
package com.elnerel.more.more.email

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.RadioButton
import com.elnerel.cache.PrefsManager
import com.elnerel.common.utils.Injection
import com.elnerel.databinding.ActivityRadioButtonBinding
import com.elnerel.mvp.BaseActivity
import com.newtravel.R

class EmailFrequencyActivity :
    BaseActivity<EmailFrequencyPresenter, ActivityRadioButtonBinding>(),
    EmailFrequencyView {
    /**
     * Loaded on first use, which happens after the activity has resources.
     */
    private val frequencies: Array<String> by lazy { resources.getStringArray(R.array.email_frequency_array) }
    private var frequencyButton: RadioButton? = null

    /**
     * Holds the array entry for the checked button and is preset by setFrequenciesAvailable.
     */
    var selectedFrequency: String? = null

    override fun getViewBinding(): ActivityRadioButtonBinding {
        return ActivityRadioButtonBinding.inflate(layoutInflater)
    }
    override fun getActivityTitle(): String {
       return resources.getString(R.string.email_frequency_title)
    }

    override fun onActivityCreated(bundle: Bundle?) {
        presenter = Injection.presenter(this)
        setUpActionBar(binding?.toolbar)
        // The buttons are built before the listener is attached, so the initial check does not
        // trigger it, which is why setFrequenciesAvailable sets selectedFrequency itself.
        setFrequenciesAvailable()
        binding?.rgSetting?.setOnCheckedChangeListener { radioGroup, i ->
            val checkedRadioButton =
                radioGroup.findViewById<View>(radioGroup.checkedRadioButtonId)
            // Child index matches array index because the buttons are added in array order into an
            // emptied group, so checking the second button gives frequencies[1].
            val index = radioGroup.indexOfChild(checkedRadioButton)
            selectedFrequency = frequencies[index]
        }
        binding?.applyBtn?.setOnClickListener { applyClicked() }
    }

    override fun onUpdateSuccess() {
        finish()
    }

    private fun applyClicked() {
        presenter?.updateEmailFrequency(selectedFrequency)
    }

    private fun setFrequenciesAvailable() {
        val storedVal = PrefsManager.emailFrequency
        val selectedVal = storedVal ?: frequencies[0]
        // Clearing the group first keeps child indexes starting at zero.
        binding?.rgSetting?.removeAllViews()
        for (frequency in frequencies) {
            frequencyButton = layoutInflater
                .inflate(R.layout.layout_radio_button_item, binding?.rgSetting, false
                ) as RadioButton
            frequencyButton?.text = frequency
            binding?.rgSetting?.addView(frequencyButton)
            if (selectedVal == frequency) {
                selectedFrequency = frequency
                // RadioGroup.check selects by view id, so the inflated button's id is passed.
                frequencyButton?.id?.let { binding?.rgSetting?.check(it) }
            }
        }
    }

    companion object {
        fun getIntent(context: Context?): Intent {
            return Intent(context, EmailFrequencyActivity::class.java)
        }
    }
}
