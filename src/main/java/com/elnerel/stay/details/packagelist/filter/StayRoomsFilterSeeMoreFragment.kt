/*
 * Shows the values of one room filter type as a selectable list and edits a private copy of the
 * selected names. Each tap updates the copy and shows the activity's apply button only while the
 * copy differs from the stored selection. setResults writes the copy back into the shared data
 * service, returns RESULT_OK with the filter type and closes the activity. The data service
 * arrives through newInstance, not through the arguments bundle.
 */
package com.elnerel.stay.details.packagelist.filter

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.elnerel.common.intent.FilterIntentBuilder
import com.elnerel.common.utils.CollectionsUtil
import com.elnerel.common.utils.UiUtils
import com.elnerel.databinding.FragmentStayFilterSeeMoreBinding
import com.elnerel.model.stay.filter.rooms.RoomsFilterItem
import com.elnerel.mvp.BaseFragment
import com.elnerel.mvp.BasePresenter
import com.elnerel.mvp.BaseView
import com.elnerel.stay.details.packagelist.adapter.StayRoomsFilterSeeMoreAdapter
import com.elnerel.stay.details.packagelist.filter.view.StayRoomsFilterValueView
import com.elnerel.stay.domain.stay.StayRoomsFilterDataService

class StayRoomsFilterSeeMoreFragment : BaseFragment<BasePresenter<BaseView>, FragmentStayFilterSeeMoreBinding>(),
  StayRoomsFilterValueView.StayFilterValueViewCallback {


  private var adapter: StayRoomsFilterSeeMoreAdapter? = null
  private var filterDataService: StayRoomsFilterDataService? = null
  private var filterType = 0
  /**
   * Initialised in onViewCreated only when a data service exists; every other use sits behind the
   * same null check.
   */
  private lateinit var selectedValues: HashSet<String>

  /**
   * Null unless the host is the see-more activity, so visibility updates are skipped in any other
   * host.
   */
  private val applyView: View?
    get() {
      val activity = baseActivity
      if (activity is StayRoomsFilterSeeMoreActivity) {
        return activity.applyBtn
      }
      return null
    }

  private fun setupRecyclerView(
    type: Int,
    items: List<RoomsFilterItem>?
  ) {
    if (items != null) {
      binding?.rvSeeMoreList?.setHasFixedSize(true)
      adapter = StayRoomsFilterSeeMoreAdapter(
          type,
          items,
          this,
          selectedValues
      )
      binding?.rvSeeMoreList?.adapter = adapter
    }
  }

  fun applySearch(searchStr: String?) {
    adapter?.run {
      this.filter(searchStr ?: "")
    }
  }

  override fun onValueSelected(
    model: RoomsFilterItem,
    type: Int
  ) {
    if (model != null) {
      val dataService = this.filterDataService
      if (dataService != null) {
        CollectionsUtil.addOrRemove(selectedValues, model.name)
        // Compares against the service's stored set, so returning the selection to its stored
        // state hides the button again.
        UiUtils.setVisible(applyView, !dataService.isSameHashSet(type, selectedValues))
      }
    }
  }

  override fun onViewCreated(
    view: View,
    savedInstanceState: Bundle?
  ) {
    val args = arguments ?: return
    filterType = FilterIntentBuilder.toStayRoomsSeeMoreType(args)
    val dataService = filterDataService
    if (dataService != null) {
      val items = dataService.getListByType(filterType)
      // Copies the stored set so that edits stay local until setResults; leaving the screen any
      // other way discards them.
      selectedValues = HashSet(dataService.getHashSetByType(filterType))
      setupRecyclerView(filterType, items)
    }
  }

  fun setResults() {
    val activity = baseActivity ?: return
    val dataService: StayRoomsFilterDataService? = filterDataService

    // The screen stays open if either the adapter or the service is missing.
    if ( adapter != null && dataService != null)
    {
      dataService.setHashSetByType(filterType, selectedValues)
      activity.setResult(
          Activity.RESULT_OK,
          FilterIntentBuilder.toStayRoomsSeeMoreResultIntent(adapter!!.getType())
      )
      activity.finish()
    }

  }

  override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentStayFilterSeeMoreBinding {
    return FragmentStayFilterSeeMoreBinding.inflate(inflater, container, false)
  }

  companion object {
    fun newInstance(bundle: Bundle?, filterDataServices: StayRoomsFilterDataService?): StayRoomsFilterSeeMoreFragment {
      val fragment = StayRoomsFilterSeeMoreFragment()
      fragment.filterDataService = filterDataServices
      fragment.arguments = bundle
      return fragment
    }
  }
}
