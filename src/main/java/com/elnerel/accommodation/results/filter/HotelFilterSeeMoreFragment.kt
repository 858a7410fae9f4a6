/*
 * Shows one filter category's values and lets the user toggle them on a local copy of the selected
 * codes. The copy is written back to the shared HotelFilterDataService only when setResults runs.
 * onViewCreated reads the see-more type and row type from the arguments, loads the value list and
 * stored set from the service, and builds the adapter. Each toggle comes back through
 * onValueSelected, which shows the host's apply button only while the copy differs from the stored
 * set.
 */
package com.elnerel.accommodation.results.filter

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.elnerel.accommodation.domain.hotel.HotelFilterDataService
import com.elnerel.accommodation.results.FilterSeeMoreAdapter
import com.elnerel.accommodation.results.filter.views.FilterValueView
import com.elnerel.common.intent.FilterIntentBuilder
import com.elnerel.common.utils.CollectionsUtil
import com.elnerel.common.utils.UiUtils
import com.elnerel.databinding.FragmentHotelFilterSeeMoreBinding
import com.elnerel.model.accommodation.filter.HotelFilterModel
import com.elnerel.mvp.BaseFragment
import com.elnerel.mvp.BasePresenter
import com.elnerel.mvp.BaseView
import java.util.HashSet

class HotelFilterSeeMoreFragment() :
    BaseFragment<BasePresenter<BaseView>, FragmentHotelFilterSeeMoreBinding>(),
    FilterValueView.FilterValueViewCallback {
    private var seeMoreType = 0
    private var adapter: FilterSeeMoreAdapter? = null
    /**
     * A copy of the service's set, so leaving without apply leaves the service unchanged.
     */
    private var selectedCodes: HashSet<String>? = null

    //We need to hold reference to this map because we select and unselect locally then submit
    private var filterDataService: HotelFilterDataService? = null

    private val applyView: TextView?
        get() {
            if (baseActivity is HotelFilterSeeMoreActivity) {
                return (baseActivity as HotelFilterSeeMoreActivity).applyBtn
            }
            return null
        }

    private fun setupRecyclerView(type: Int, rowType: Int, filterList: List<HotelFilterModel>?) {
        if (filterList == null || binding == null) {
            return
        }
        binding?.seeMoreList?.setHasFixedSize(true)
        val manager = LinearLayoutManager(
            baseActivity, LinearLayoutManager.VERTICAL, false
        )
        binding?.seeMoreList?.setLayoutManager(manager)

        // If the service had no set for this type, the adapter stays null; searching then does
        // nothing and setResults sends a null result intent.
        adapter = selectedCodes?.let {
            FilterSeeMoreAdapter(type, filterList, rowType, this, it)
        }
        binding?.seeMoreList?.setAdapter(adapter)
    }

    /**
     * A no-op until the adapter exists.
     */
    fun applySearch(text: String?) {
        if (text != null) {
            if (adapter != null) {
                adapter?.filter(text)
            }
        }
    }

    override fun onValueSelected(
        model: HotelFilterModel?, type: Int
    ) {
        // Changes only the local copy through CollectionsUtil.addOrRemove, never the service's
        // stored set.
        CollectionsUtil.addOrRemove(selectedCodes, model?.code)
        if (filterDataService != null) {
            // The apply button is shown while isSameHashSet reports a difference. For example,
            // selecting a value and then unselecting it can make the sets match again, which hides
            // the button.
            val apply = !filterDataService!!.isSameHashSet(type, selectedCodes)
            UiUtils.setVisible(applyView, apply)
        }
    }

    override fun onViewCreated(
        view: View, savedInstanceState: Bundle?
    ) {
        val extras = arguments
        // Without arguments nothing is loaded and the list gets no adapter.
        if (extras == null) {
            return
        }
        seeMoreType = FilterIntentBuilder.toSeeMoreType(extras)
        val rowType = FilterIntentBuilder.toSeeMoreRowType(extras)
        // filterDataService is set only through newInstance and is not saved in arguments, so a
        // fragment the system recreates takes the filter screen's shared one, as newInstance does.
        filterDataService = filterDataService ?: HotelFilterPresenter.getFilterDataServices()
        val filterList = filterDataService?.getListByType(seeMoreType)
        selectedCodes = filterDataService?.getHashSetByType(seeMoreType)?.let { HashSet(it) }
        // Use a copy for local operation

        if (filterList != null) {
            setupRecyclerView(seeMoreType, rowType, filterList)
        }
    }

    /**
     * Stores the local copy in the service before setting the result and finishing, so the caller
     * reads the updated selection. The result intent carries the adapter's row type and type.
     */
    fun setResults() {
        val baseActivity = baseActivity
        filterDataService?.setHashSetByType(seeMoreType, selectedCodes)
        baseActivity?.setResult(
            Activity.RESULT_OK,
            if (adapter != null) FilterIntentBuilder.toSeeMoreResultIntent(adapter!!.rowType, adapter!!.type) else null
        )
        baseActivity?.finish()
    }

    override fun getViewBinding(
        inflater: LayoutInflater, container: ViewGroup?
    ): FragmentHotelFilterSeeMoreBinding {
        return FragmentHotelFilterSeeMoreBinding.inflate(inflater, container, false)
    }

    companion object {
        /**
         * The service is passed in directly because it is not kept in the bundle.
         */
        fun newInstance(
            bundle: Bundle?,
            hotelFilterDataService: HotelFilterDataService?
        ): HotelFilterSeeMoreFragment {
            val fragment = HotelFilterSeeMoreFragment()
            fragment.filterDataService = hotelFilterDataService
            fragment.arguments = bundle
            return fragment
        }
    }
}
