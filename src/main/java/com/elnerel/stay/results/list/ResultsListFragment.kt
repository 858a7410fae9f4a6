/*
 * Shows one list of stay search results in two recycler views at once, each driven by its own
 * StaySearchResultAdapter built from the same night and guest counts. The host calls newInstance,
 * the view is created and initiateRecycler wires both lists, and later the host pushes results
 * through processSearchResults or processSortedResults, which hand the same list to both adapters.
 * Row clicks end in onItemClicked, which forwards the stay to the host activity, and
 * openSortDialog sends a chosen sort option back to that activity too.
 */
package com.elnerel.stay.results.list

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.elnerel.common.bottomSheet.OptionSelectedCallBack
import com.elnerel.common.decoration.SpacesItemDecoration
import com.elnerel.databinding.FragmentStaySearchResultBinding
import com.elnerel.model.stay.StaySearchResult
import com.elnerel.model.stay.StaySearchResult.Stay
import com.elnerel.mvp.BaseFragment
import com.elnerel.mvp.BasePresenter
import com.elnerel.stay.domain.stay.StaySortOption
import com.elnerel.stay.results.StaySearchResultsActivity
import com.elnerel.stay.results.sort.StaySortOptionSelectionBottomSheet
import com.chad.library.adapter.base.BaseQuickAdapter
import com.newtravel.R
import com.tekle.oss.android.animation.AnimationFactory

class ResultsListFragment : BaseFragment<BasePresenter<*>, FragmentStaySearchResultBinding>(),
    StaySearchResultAdapter.Callback {

    private var primaryAdapter: StaySearchResultAdapter? = null
    private var secondaryAdapter: StaySearchResultAdapter? = null

    private var requestDuration = 1
    private var guestCount = 1

    /**
     * Reached from row clicks and from the adapter's callback; a null stay, or a host that isn't a
     * StaySearchResultsActivity, makes the click do nothing.
     */
    override fun onItemClicked(staySearchResult: Stay?) {
        searchResultActivity?.openStayDetails(staySearchResult ?: return)
    }

    companion object {
        /**
         * Values are written straight onto the fields, not into arguments, and must be in place
         * before onViewCreated, because initiateRecycler reads them to build both adapters.
         */
        fun newInstance(requestDuration: Int, guestCount: Int): ResultsListFragment {
            val fragment =
                ResultsListFragment()
            fragment.requestDuration = requestDuration
            fragment.guestCount = guestCount
            return fragment

        }
    }

    private val mainHandler = Handler(Looper.getMainLooper())
    private val flipRunnable = Runnable {
        AnimationFactory.flipTransition(
            binding?.viewFlipper,
            AnimationFactory.FlipDirection.LEFT_RIGHT
        )
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentStaySearchResultBinding {
        return FragmentStaySearchResultBinding.inflate(inflater, container, false)
    }

    /**
     * Both lists get the same setup: a vertical linear layout with a 2dp spacing decoration. Each
     * has its own empty view, inflated separately, since an Android view can have only one parent.
     */
    private fun initiateRecycler() {
        val primaryEmptyView = View.inflate(context, R.layout.layout_no_data, null)
        primaryAdapter = StaySearchResultAdapter(
            0,
            requestDuration,
            guestCount,
            this
        )
        binding?.verticalResults?.layoutManager = LinearLayoutManager(requireContext())
        binding?.verticalResults?.addItemDecoration(SpacesItemDecoration.new2dpSpace(requireContext()))
        binding?.verticalResults?.setHasFixedSize(true)
        primaryAdapter?.bindToRecyclerView(binding?.verticalResults)
        primaryAdapter?.emptyView = primaryEmptyView
        primaryAdapter?.onItemClickListener = itemClickListener

        val secondaryEmptyView = View.inflate(context, R.layout.layout_no_data, null)
        secondaryAdapter =
            StaySearchResultAdapter(1, requestDuration, guestCount, this)
        binding?.horizontalResults?.layoutManager = LinearLayoutManager(requireContext())
        binding?.horizontalResults?.addItemDecoration(SpacesItemDecoration.new2dpSpace(requireContext()))
        binding?.horizontalResults?.setHasFixedSize(true)
        secondaryAdapter?.emptyView = secondaryEmptyView
        secondaryAdapter?.bindToRecyclerView(binding?.horizontalResults)
        secondaryAdapter?.onItemClickListener = itemClickListener
    }

    /**
     * Evaluated on each access, so it is null whenever baseActivity isn't a
     * StaySearchResultsActivity.
     */
    private val searchResultActivity get() = baseActivity as? StaySearchResultsActivity

    /**
     * Initialised at construction, before onViewCreated runs, so initiateRecycler can assign it;
     * an item that isn't a Stay is cast to null and then ignored by onItemClicked.
     */
    private val itemClickListener =
        BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
            val item = adapter.data[position] as? StaySearchResult.Stay
            onItemClicked(item)
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initiateRecycler()
    }

    /**
     * The current option is preselected and the choices come from StaySortOption.getShowList();
     * the fragment sorts nothing itself and only passes the pick to the host activity.
     */
    fun openSortDialog(sortOption: StaySortOption) {
        val bottomSheet = StaySortOptionSelectionBottomSheet.newInstance(
            sortOption,
            StaySortOption.getShowList(),
            object :
                OptionSelectedCallBack<StaySortOption> {
                override fun onItemClicked(t: StaySortOption) {
                    searchResultActivity?.setSortOption(t)
                }
            })
        bottomSheet.show(childFragmentManager, "StayResultsListFragment")
    }

    /**
     * Both adapters receive the same list instance, so a change to it shows in both; the new night
     * and guest counts reach the adapters but not this fragment's own fields.
     */
    fun processSearchResults(
        staySearchResults: MutableList<Stay>,
        requestDuration: Int,
        guestCount: Int
    ) {
        primaryAdapter?.setNewData(staySearchResults)
        primaryAdapter?.setRequestDetails(requestDuration, guestCount)
        secondaryAdapter?.setNewData(staySearchResults)
        secondaryAdapter?.setRequestDetails(requestDuration, guestCount)

    }

    /**
     * Replaces the rows only; the night and guest counts the adapters already hold are kept.
     */
    fun processSortedResults(staySearchResults: MutableList<Stay>) {
        primaryAdapter?.setNewData(staySearchResults)
        secondaryAdapter?.setNewData(staySearchResults)
    }
}
