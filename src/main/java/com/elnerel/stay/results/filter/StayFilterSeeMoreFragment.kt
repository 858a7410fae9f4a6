/*
 * Lets the user edit the selected values of one stay filter type on a local copy, then save them.
 * onViewCreated copies that type's stored set from the data service and hands it to the adapter.
 * onValueSelected toggles values in it and shows the host's apply view only while it differs from
 * the stored set. setResults writes the copy back, returns the adapter's row and type as the
 * result, and finishes the activity. Both return early until onViewCreated has run on an instance
 * built by newInstance.
 */
package com.elnerel.stay.results.filter

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.elnerel.common.intent.FilterIntentBuilder
import com.elnerel.common.utils.UiUtils
import com.elnerel.databinding.FragmentStayFilterSeeMoreBinding
import com.elnerel.model.stay.filter.search.FilterItem
import com.elnerel.mvp.BaseFragment
import com.elnerel.mvp.BasePresenter
import com.elnerel.mvp.BaseView
import com.elnerel.stay.domain.stay.StayFilterDataService
import com.elnerel.stay.results.StayFilterSeeMoreAdapter
import com.elnerel.stay.results.filter.view.StayFilterValueView

/**
 * Lists every value of one stay filter type; toggles go to a local copy that is written back to
 * the data service only when apply is tapped.
 */
class StayFilterSeeMoreFragment :
    BaseFragment<BasePresenter<BaseView>, FragmentStayFilterSeeMoreBinding>(),
    StayFilterValueView.StayFilterValueViewCallback {

    /**
     * Stays 0 until onViewCreated reads it from the arguments; setResults saves under this type.
     */
    private var seeMoreType = 0
    private var adapter: StayFilterSeeMoreAdapter? = null
    /**
     * The same set object the adapter receives, so toggles made here and the rows it draws work on
     * one set.
     */
    private var selectedCodes: HashSet<String>? = null

    // Set only through newInstance, so a fragment recreated by the system shows no list.
    private var filterDataService: StayFilterDataService? = null

    /**
     * Null whenever the host activity is not a StayFilterSeeMoreActivity.
     */
    private val applyView: View?
        get() = (baseActivity as? StayFilterSeeMoreActivity)?.getApplyBtn()

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentStayFilterSeeMoreBinding {
        return FragmentStayFilterSeeMoreBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val extras = arguments ?: return
        val dataService = filterDataService ?: return
        seeMoreType = FilterIntentBuilder.toStaySeeMoreType(extras)
        val rowType = FilterIntentBuilder.toStaySeeMoreRowType(extras)
        // Copied, so toggles leave the service's set untouched until setResults and isSameHashSet
        // can compare against it.
        val codes = HashSet(dataService.getHashSetByType(seeMoreType))
        selectedCodes = codes
        adapter = StayFilterSeeMoreAdapter(seeMoreType, dataService.getListByType(seeMoreType), rowType, this, codes)
        binding?.rvSeeMoreList?.setHasFixedSize(true)
        binding?.rvSeeMoreList?.layoutManager = LinearLayoutManager(baseActivity, LinearLayoutManager.VERTICAL, false)
        binding?.rvSeeMoreList?.adapter = adapter
    }

    /**
     * Does nothing before onViewCreated has built the adapter.
     */
    fun applySearch(text: String?) {
        adapter?.filter(text)
    }

    override fun onValueSelected(model: FilterItem, type: Int) {
        val codes = selectedCodes ?: return
        // Rules are selected by name, the other types by code.
        val value = (if (type == 7) model.name else model.code) ?: return
        // Toggles the value: for example, with {"a"}, tapping "a" leaves {} and tapping "b" gives
        // {"a", "b"}.
        if (!codes.remove(value)) codes.add(value)
        // Apply shows only while the selection differs from the stored one.
        UiUtils.setVisible(applyView, filterDataService?.isSameHashSet(type, codes) == false)
    }

    /**
     * Returns without saving or finishing when there is no activity or the adapter was never
     * built.
     */
    fun setResults() {
        val activity = baseActivity ?: return
        val currentAdapter = adapter ?: return
        filterDataService?.setHashSetByType(seeMoreType, selectedCodes)
        activity.setResult(
            Activity.RESULT_OK,
            FilterIntentBuilder.toStaySeeMoreResultIntent(currentAdapter.rowType, currentAdapter.type)
        )
        activity.finish()
    }

    companion object {
        fun newInstance(bundle: Bundle?, filterDataServices: StayFilterDataService?): StayFilterSeeMoreFragment {
            val fragment = StayFilterSeeMoreFragment()
            fragment.filterDataService = filterDataServices
            fragment.arguments = bundle
            return fragment
        }
    }
}
