/*
 * Hosts EditSearchFlightFragment, built from the flight edit-search data in the launching intent,
 * and closes on back press.
 */
package com.elnerel.search.edit.flight

import android.os.Bundle

import com.elnerel.common.intent.FlightIntentUtils
import com.elnerel.databinding.ActivityEditSearchBinding
import com.elnerel.mvp.BaseActivity
import com.elnerel.mvp.BasePresenter
import com.elnerel.mvp.BaseView
import com.newtravel.R

class FlightEditSearchActivity : BaseActivity<BasePresenter<BaseView>, ActivityEditSearchBinding>() {
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        val frag =
            EditSearchFlightFragment.newInstance(FlightIntentUtils.toFlightEditSearch(intent))
        // Replaces framelayout's content with a bottom slide-in; commitAllowingStateLoss lets the
        // commit proceed even after state has been saved.
        supportFragmentManager.beginTransaction().setCustomAnimations(
            R.anim.slide_in_bottom,
            R.anim.slide_up_bottom
        ).replace(R.id.framelayout, frag).commitAllowingStateLoss()
    }

    override fun getActivityTitle(): String? =null

    override fun onBackPressed() {
        // The container background turns transparent before the screen finishes.
        binding?.containerLayout?.setBackgroundResource(R.color.transparent)
        finish()
    }

    override fun getViewBinding(): ActivityEditSearchBinding {
        return ActivityEditSearchBinding.inflate(layoutInflater)
    }
}
