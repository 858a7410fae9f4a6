/*
 * Hosts EditSearchStaySearchFragment, built from both the edit-search data and the search request
 * read from the launching intent.
 */
package com.elnerel.search.edit.stay

import android.os.Bundle

import com.elnerel.common.intent.StayIntentUtils
import com.elnerel.databinding.ActivityEditSearchBinding
import com.elnerel.mvp.BaseActivity
import com.elnerel.mvp.BasePresenter
import com.elnerel.mvp.BaseView
import com.newtravel.R

class EditSearchActivity : BaseActivity<BasePresenter<BaseView?>?, ActivityEditSearchBinding>() {
    override fun getActivityTitle(): String? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        val frag = EditSearchStaySearchFragment.newInstance(
            StayIntentUtils.toEditSearch(intent),
            StayIntentUtils.toSearchRequest(intent)
        )
        // Replaces framelayout's content using bottom slide animations; commitAllowingStateLoss
        // lets the commit proceed even after state is saved.
        supportFragmentManager.beginTransaction()
            .setCustomAnimations(R.anim.slide_in_bottom, R.anim.slide_up_bottom)
            .replace(R.id.framelayout, frag).commitAllowingStateLoss()
    }

    override fun onBackPressed() {
        binding?.containerLayout?.setBackgroundResource(R.color.transparent)
        finish()
        // Called after finish so the same slide animations play as the screen closes.
        overridePendingTransition(R.anim.slide_in_bottom, R.anim.slide_up_bottom)
    }

    override fun getViewBinding(): ActivityEditSearchBinding {
        return ActivityEditSearchBinding.inflate(layoutInflater)
    }
}
