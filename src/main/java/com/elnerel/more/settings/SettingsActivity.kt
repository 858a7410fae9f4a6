/*
 * Settings screen with no presenter logic of its own. After setup it wires the toolbar and two
 * rows, support and email frequency, and each row launches another activity through that
 * activity's getIntent.
 */
package com.elnerel.more.settings

import android.os.Bundle
import com.elnerel.more.more.email.EmailFrequencyActivity
import com.elnerel.more.settings.reservationContactUs.ReservationContactUsActivity
import com.elnerel.mvp.BaseActivity
import com.elnerel.mvp.BasePresenter
import com.elnerel.mvp.BaseView
import com.elnerel.databinding.ActivtySettingsBinding
import com.newtravel.R

class SettingsActivity :
        BaseActivity<BasePresenter<BaseView?>?, ActivtySettingsBinding>(){

    companion object {}

    override fun getActivityTitle(): String {
        return resources.getString(R.string.settings_title)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // The binding is nullable here, so each view access is null-checked, and if the binding is
        // null no listeners are attached.
        setUpActionBar(binding?.toolbar)
        binding?.support?.setOnClickListener { openSupport() }
        binding?.emailFrequency?.setOnClickListener { changeEmailFrequency() }
    }

    override fun getViewBinding(): ActivtySettingsBinding {
         return ActivtySettingsBinding.inflate(layoutInflater)
    }


    private fun changeEmailFrequency(){
        startActivity(EmailFrequencyActivity.getIntent(this))
    }

    private fun openSupport() {
        startActivity(ReservationContactUsActivity.getIntent(this))
    }
}
