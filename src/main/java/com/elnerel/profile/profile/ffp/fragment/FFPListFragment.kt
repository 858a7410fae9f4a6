/*
 * Lists the user's frequent flyer records and sends row actions to the hosting FFPActivity.
 * Tapping the edit icon asks the activity to switch to the add/edit view for that record. Tapping
 * the delete icon first shows a confirmation dialog naming the record.
 */
package com.elnerel.profile.profile.ffp.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.elnerel.common.views.CustomLayoutDialog
import com.elnerel.databinding.FragmentFfpListBinding
import com.elnerel.model.profile.FFPModelUI
import com.elnerel.mvp.BaseFragment
import com.elnerel.mvp.BasePresenter
import com.elnerel.mvp.BaseView
import com.elnerel.profile.profile.ffp.FFPActivity
import com.elnerel.profile.profile.ffp.adapter.FFPAdapter
import com.newtravel.R

/**
 * List of FFP records the user entered.
 */
class FFPListFragment : BaseFragment<BasePresenter<BaseView>, FragmentFfpListBinding>(){

    /**
     * Set only by instance() and passed as-is to FFPAdapter, including when it is null.
     */
    private var ffpList: MutableList<FFPModelUI>? = null

    companion object {
        fun instance(ffpList: MutableList<FFPModelUI>?):
                FFPListFragment {
            val fragment = FFPListFragment()
            fragment.ffpList = ffpList
            return fragment
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val adapter = FFPAdapter(ffpList)
        // FFPAdapter registers only ivEdit and ivDelete as child clicks. Taps on any other id fall
        // through the when and do nothing.
        adapter.setOnItemChildClickListener { _, view, position ->
            when {
                view.id == R.id.ivEdit -> {
                    (activity as? FFPActivity)?.switchToAddOrEditView(adapter.getItem(position))
                }
                view.id == R.id.ivDelete -> {
                    val dialog = CustomLayoutDialog(view.context, false)
                    dialog.withImgRes(R.drawable.ic_alert_otp)
                    // The record is looked up again inside the delete action, at the position
                    // captured when the icon was tapped. Cancel only dismisses.
                    dialog.withTitle(getString(R.string.are_you_sure_delete, adapter.getItem(position)?.toString()))
                        .withDeleteButton(getString(R.string.delete)) {
                            (activity as? FFPActivity)?.onDeleteSubmitted(adapter.getItem(position))
                            dialog.dismiss() }
                        .withNegativeButton(getString(R.string.cancel)) { dialog.dismiss() }
                    dialog.build().show()
                }
            }
        }
        // Binding happens after the listener is set, so the rows are attached to the RecyclerView
        // from the view binding.
        adapter.bindToRecyclerView(binding?.ffpList)
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentFfpListBinding.inflate(inflater, container, false)
}
