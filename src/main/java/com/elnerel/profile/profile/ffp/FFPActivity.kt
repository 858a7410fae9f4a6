/*
 * Hosts the frequent-flyer screen by swapping one fragment in flContainer between the saved list
 * and the add/edit form. The presenter is started with loadUserFFB, and its replies come in
 * through onListAvailable and showAddOrEditView, which do the swapping. The fragments send
 * submissions back through onAddOrEditSubmitted and onDeleteSubmitted, which only forward to the
 * presenter. The last received list is kept in ffpList, and both the back handling and the list
 * fragment read it.
 */
package com.elnerel.profile.profile.ffp

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import com.elnerel.common.utils.Injection
import com.elnerel.databinding.ActivityFfpBinding
import com.elnerel.model.profile.AirlineStaticData
import com.elnerel.model.profile.FFPModelUI
import com.elnerel.mvp.BaseActivity
import com.elnerel.profile.profile.ffp.fragment.AddFFPFragment
import com.elnerel.profile.profile.ffp.fragment.FFPListFragment
import com.newtravel.R

/**
 * Frequent-flyer numbers: the saved list, or the add/edit form when there is none or one is
 * picked.
 */
class FFPActivity : BaseActivity<FFPPresenter, ActivityFfpBinding>(), FFPView {

    companion object {
        fun getIntent(context: Context): Intent = Intent(context, FFPActivity::class.java)
    }

    /**
     * Holds a copy of the last list from onListAvailable and is empty until then. So pressing back
     * on the form before any list arrives finishes the activity.
     */
    private var ffpList: MutableList<FFPModelUI> = mutableListOf()

    override fun getViewBinding(): ActivityFfpBinding = ActivityFfpBinding.inflate(layoutInflater)

    override fun getActivityTitle(): String = getString(R.string.frequent_flyer_program)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        presenter = Injection.presenter(this)
        setUpActionBar(binding?.toolbar, R.drawable.ic_p_arrow)
        // No entry is passed here, so the call relies on the parameter's default declared in
        // FFPView.
        binding?.tvAddAnotherFnn?.setOnClickListener { switchToAddOrEditView() }
        // From the form, back returns to the list when there is one.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (currentFragment() is AddFFPFragment && ffpList.isNotEmpty()) showList()
                else finish()
            }
        })
        presenter?.loadUserFFB()
    }

    private fun currentFragment() = supportFragmentManager.findFragmentById(R.id.flContainer)

    private fun showList() {
        updateTitle(getActivityTitle())
        binding?.tvAddAnotherFnn?.visibility = View.VISIBLE
        // commitAllowingStateLoss lets the swap run even when a presenter reply arrives after the
        // activity saved its state. Such a swap can then be lost on restore.
        supportFragmentManager.beginTransaction()
            .replace(R.id.flContainer, FFPListFragment.instance(ffpList))
            .commitAllowingStateLoss()
    }

    fun updateTitle(title: String) {
        supportActionBar?.title = title
    }

    fun onAddOrEditSubmitted(ffp: FFPModelUI?) {
        presenter?.addOrEdit(ffp)
    }

    fun onDeleteSubmitted(ffp: FFPModelUI?) {
        presenter?.deleteFFP(ffp)
    }

    override fun switchToAddOrEditView(ffp: FFPModelUI?) {
        presenter?.switchToAddOrEditView(ffp)
    }

    override fun onListAvailable(ffpList: List<FFPModelUI>, airlines: List<AirlineStaticData>) {
        this.ffpList = ffpList.toMutableList()
        // An empty list goes straight to the form with no entry to edit. Otherwise the list
        // fragment is built from the copy just stored.
        if (ffpList.isEmpty()) showAddOrEditView(airlines, null) else showList()
    }

    override fun showAddOrEditView(airlines: List<AirlineStaticData>?, ffp: FFPModelUI?) {
        updateTitle(getActivityTitle())
        // The add-another button is hidden while the form is shown and made visible again only by
        // showList.
        binding?.tvAddAnotherFnn?.visibility = View.GONE
        supportFragmentManager.beginTransaction()
            .replace(R.id.flContainer, AddFFPFragment.instance(airlines, ffp))
            .commitAllowingStateLoss()
    }

    /**
     * Only the form can show the dialog. If the list is the current fragment, the call does
     * nothing.
     */
    override fun showDuplicationErrorDialog() {
        (currentFragment() as? AddFFPFragment)?.showDuplicationErrorDialog()
    }
}
