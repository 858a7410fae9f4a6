/*
 * Shows hotel search results in a RecyclerView and forwards user actions to the host
 * HotelSearchResultsActivity. newInstance stores the night count in the arguments and keeps the
 * sold-out handler in a field, and onViewCreated then builds the adapter from both.
 * processSearchResults replaces the adapter's data, so it has an effect only after the view
 * exists. Item taps open hotel details, and sort choices go to the activity through setSortOption.
 */
package com.elnerel.accommodation.results.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.elnerel.accommodation.domain.hotel.SortOption
import com.elnerel.accommodation.results.HotelSearchResultsActivity
import com.elnerel.accommodation.results.sort.HotelSortOptionSelectionBottomSheet
import com.elnerel.common.bottomSheet.OptionSelectedCallBack
import com.elnerel.common.decoration.SpacesItemDecoration
import com.elnerel.databinding.FragmentHotelSearchResultBinding
import com.elnerel.model.accommodation.HotelResponse
import com.elnerel.mvp.BaseFragment
import com.elnerel.mvp.BasePresenter
import com.elnerel.mvp.BaseView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.newtravel.R

class HotelResultsListFragment :
    BaseFragment<BasePresenter<BaseView?>, FragmentHotelSearchResultBinding>() {
    /** Kept in the arguments by newInstance, so a list recreated by the system counts the same nights. */
    private val nightsCount: Int
        get() = arguments?.getInt(EXTRA_NIGHTS_COUNT) ?: 0
    /**
     * Stays null until onViewCreated, so calls made earlier through adapter?. do nothing.
     */
    var adapter: HotelSearchResultAdapter? = null
    private var soldOutCallback: ((View) -> Unit)? = null

    /**
     * A null baseActivity gives null; a host of any other type makes the cast throw.
     */
    private val searchResultActivity: HotelSearchResultsActivity?
        get() = baseActivity as HotelSearchResultsActivity?

    private fun initiateRecycler() {
        // Built from the saved night count and this fragment's sold-out handler, which uses the
        // stored callback or falls back to the activity.
        adapter = HotelSearchResultAdapter(nightsCount, onSoldOutClicked = this::onSoldOutClicked)

        // The adapter shows this view whenever the data list is empty.
        adapter?.emptyView = View.inflate(context, R.layout.layout_no_data, null)
        adapter?.onItemClickListener = itemClickListener

        binding?.resultsList?.layoutManager = LinearLayoutManager(baseActivity)
        binding?.resultsList?.addItemDecoration(
            SpacesItemDecoration.new2dpSpace(
                requireContext()
            )
        )
        binding?.resultsList?.setHasFixedSize(true)
        // Attaches the adapter to the list after the layout manager and spacing have been set.
        adapter?.bindToRecyclerView(binding?.resultsList)
    }

    fun onSoldOutClicked(view: View) {
        // A list recreated by the system has no callback; the host activity then edits the search.
        soldOutCallback?.invoke(view) ?: searchResultActivity?.presenter?.onEditSearchClicked()
    }

    override fun onViewCreated(
        view: View, savedInstanceState: Bundle?
    ) {
        initiateRecycler()
    }

    fun openSortDialog(sortOption: SortOption?) {
        // Preselects the option whose key matches the current one and offers every SortOption
        // value.
        HotelSortOptionSelectionBottomSheet.newInstance(
            optionSelected = SortOption.withKey(sortOption?.key),
            options = SortOption.values().asList(),
            object : OptionSelectedCallBack<SortOption> {
                override fun onItemClicked(option: SortOption) {
                    // The fragment does not re-sort anything itself; the activity receives the
                    // chosen option.
                    searchResultActivity?.setSortOption(option)
                }
            },
        ).show(
            childFragmentManager, HotelResultsListFragment::class.java.simpleName
        )
    }

    fun processSearchResults(
        hotelSearchResults: List<HotelResponse>
    ) {
        // Replaces the whole list rather than appending to it.
        adapter?.setNewData(hotelSearchResults)
    }

    /**
     * The item at the tapped position is cast to HotelResponse, and a null item is passed on as
     * null.
     */
    private val itemClickListener = BaseQuickAdapter.OnItemClickListener { adapter: BaseQuickAdapter<*, *>, _: View, position: Int ->
        searchResultActivity?.openHotelDetails(adapter.getItem(position) as HotelResponse?)
    }

    override fun getViewBinding(
        inflater: LayoutInflater, container: ViewGroup?
    ): FragmentHotelSearchResultBinding {
        // attachToParent is false because the fragment manager adds the returned root itself.
        return FragmentHotelSearchResultBinding.inflate(inflater, container, false)
    }

    companion object {
        private const val EXTRA_NIGHTS_COUNT = "HotelResultsListFragment_EXTRA_NIGHTS_COUNT"

        /**
         * The night count is kept in the arguments; the sold-out callback can't be, so a fragment
         * recreated by the system has no callback and the host activity edits the search instead.
         */
        fun newInstance(nightsCount: Int, onSoldOutClicked: (View) -> Unit): HotelResultsListFragment {
            val fragment = HotelResultsListFragment()
            fragment.arguments = Bundle().apply { putInt(EXTRA_NIGHTS_COUNT, nightsCount) }
            fragment.soldOutCallback = onSoldOutClicked
            return fragment
        }
    }
}
