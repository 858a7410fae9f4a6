/*
 * Shows flight search results in one RecyclerView using one of two adapters. flightsAdapter lists
 * itinerary groups under a header view, for one-way trips and for separated legs. roundAdapter
 * lists combined leg groups for round trips. The host activity pushes data in through
 * processSearchResults and processSortedResults, which group the raw itineraries and pick the
 * adapter branch. Clicks and leg selections go back to the activity's callbacks. onViewCreated
 * must run before either process method, because it creates both adapters and the header that
 * later code reads at header child index 0.
 */
package com.elnerel.flight.result.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.get
import androidx.recyclerview.widget.LinearLayoutManager
import com.elnerel.common.decoration.SpacesItemDecoration
import com.elnerel.common.utils.CollectionsUtil
import com.elnerel.databinding.FragmentFlightSearchResultBinding
import com.elnerel.flight.domain.sort.SortOption
import com.elnerel.flight.result.FlightSearchResultsActivity
import com.elnerel.flight.result.adapter.FlightSearchResultsAdapter
import com.elnerel.flight.result.adapter.FlightSearchResultsRoundAdapter
import com.elnerel.flight.views.FlightLegsCard
import com.elnerel.flight.views.SearchResultsHeaderView
import com.elnerel.model.flight.FlightSearchPageType
import com.elnerel.model.flight.IteneraryGroup
import com.elnerel.model.flight.LegsGroup
import com.elnerel.model.flight.TripType
import com.elnerel.model.flight.response.FlightSearchResultResponse.Itenerary
import com.elnerel.mvp.BaseFragment
import com.elnerel.mvp.BasePresenter
import com.elnerel.mvp.BaseView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.newtravel.R

/**
 * Implements FlightLegsCard.CallBack so that roundAdapter, which is given this fragment in
 * onViewCreated, can report leg selections through setSelectedItenrary.
 */
class FlightSearchListFragment : BaseFragment<BasePresenter<BaseView>, FragmentFlightSearchResultBinding>(),
    FlightLegsCard.CallBack {

    /**
     * Used for one-way results and for round trips whose legs are separated. It owns the
     * SearchResultsHeaderView added in onViewCreated.
     */
    private var flightsAdapter: FlightSearchResultsAdapter? = null
    /**
     * Used only for round trips with combined legs; it holds the currently selected group and
     * legs.
     */
    private var roundAdapter: FlightSearchResultsRoundAdapter? = null
    private var selectedPosition: Int = 0

    /**
     * Chooses both the adapter and the grouping mode. A ROUNDTRIP page type selects roundAdapter,
     * and a ONEWAY page type changes how getItineraryGroups groups results.
     */
    private var tripType: TripType? = null

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentFlightSearchResultBinding =
        FragmentFlightSearchResultBinding.inflate(inflater, container, false)

    /**
     * The cast yields null only when baseActivity is null, and every caller uses ?. so activity
     * calls are skipped then.
     */
    private val searchResultActivity: FlightSearchResultsActivity?
        get() = baseActivity as FlightSearchResultsActivity?

    private fun bindDepartureCard(
        baseUrl: String?,
        legsSeparated: Boolean?,
        isReturn: Boolean?,
        selectedDepartureItinerary: Itenerary?
    ) {
        // The return-leg header card is bound only when legs are separated, since only that mode
        // shows flightsAdapter's header during a round trip.
        if (legsSeparated == true) {
            val searchResultsHeaderView = flightsAdapter?.headerLayout?.get(0) as? SearchResultsHeaderView
            searchResultsHeaderView?.bindReturnView(isReturn, baseUrl, selectedDepartureItinerary) {
                searchResultActivity?.changeDepartureTrip()
            }
        }
    }

    private fun setDefaultLegsGroupSelected(legsGroups: ArrayList<LegsGroup>) {
        // An empty list clears the selection and reports a null itinerary to the activity. A
        // non-empty list preselects the first group's first arrival and first departure leg, which
        // relies on both leg lists having at least one entry.
        if (legsGroups.size == 0) {
            setSelectedItenrary(null, null)
        } else if (searchResultActivity != null && CollectionsUtil.isNotEmpty(legsGroups)) {
            val leg = legsGroups[0]
            leg.selectedArrivalLeg = leg.arrivalLegsList.iterator().next()
            leg.selectedDepartureLeg = leg.departureLegsList.iterator().next()
            setSelectedItenrary(leg, null)
        }
    }

    fun handleOnBackPressed() {
        val searchResultsHeaderView = flightsAdapter?.headerLayout?.get(0) as? SearchResultsHeaderView
        // While the header is showing the return-leg view, back returns to choosing the departure
        // trip instead of closing the screen.
        if (searchResultsHeaderView != null && searchResultsHeaderView.checkReturnViewVisible()) {
            searchResultActivity?.changeDepartureTrip()
        } else {
            activity?.finish()
        }
    }

    override fun onResume() {
        super.onResume()
        // Tells the activity on every resume, including returns from other screens, not only the
        // first display.
        searchResultActivity?.onListScreenResumed()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Both adapters are rebuilt each time the view is created, so any earlier data or
        // selection is dropped until the activity pushes results again.
        flightsAdapter = FlightSearchResultsAdapter()
        roundAdapter = FlightSearchResultsRoundAdapter(this)
        val layoutManager = LinearLayoutManager(baseActivity)

        // The header must be added before any binding, because bindDepartureCard,
        // handleOnBackPressed and processSearchResults read it as header child 0.
        flightsAdapter?.addHeaderView(SearchResultsHeaderView(requireContext()))
        binding?.flightResultsList?.layoutManager = layoutManager
        binding?.flightResultsList?.addItemDecoration(SpacesItemDecoration.new2dpSpace(requireContext()))

        flightsAdapter?.setOnItemChildClickListener { adapter, clickedView, position ->
            if (clickedView.id == R.id.PriceGroupingLayout) {
                val itinerary = adapter.getItem(position) as IteneraryGroup? ?: return@setOnItemChildClickListener
                searchResultActivity?.onItineraryGroupClicked(itinerary)
            }
        }

        roundAdapter?.onItemChildClickListener = BaseQuickAdapter.OnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.PriceGroupingLayout) {
                val group = adapter.getItem(position) as LegsGroup? ?: return@OnItemChildClickListener
                searchResultActivity?.onLegGroupClicked(group)
            } else if (view.id == R.id.llFlightsContainer) {
                selectedPosition = position
            }

        }

        flightsAdapter?.setOnItemClickListener { adapter, _, position ->
            val group = adapter.getItem(position) as IteneraryGroup?
            if (group != null && searchResultActivity != null) {
                val itinerary = group.firstItenerary ?: return@setOnItemClickListener
                searchResultActivity?.onItinerarySelected(itinerary)
            }
        }

        // The adapter chosen here only covers the first display. processSearchResults rebinds
        // flightsAdapter when a round trip turns out to have separated legs.
        if (tripType?.toPageType() == FlightSearchPageType.ROUNDTRIP)
            roundAdapter?.bindToRecyclerView(binding?.flightResultsList)
        else
            flightsAdapter?.bindToRecyclerView(binding?.flightResultsList)
    }

    fun processSearchResults(
        baseUrl: String?, flightSearchResults: List<Itenerary>?,
        isTotalPrice: Boolean?, sortOption: SortOption?,
        legsSeparated: Boolean?,
        typeReturn: Boolean?,
        selectedDepartureItinerary: Itenerary?,
    ) {
        bindDepartureCard(baseUrl, legsSeparated, typeReturn, selectedDepartureItinerary)

        // The skeleton shows only for a return-leg search whose list is present but empty. For
        // example, typeReturn=true with an empty list shows the skeleton and hides the list;
        // typeReturn=false with an empty list hides both; a null list hides both and skips all
        // grouping below.
        binding?.skeletonLayout?.root?.visibility =
            if (typeReturn == true && flightSearchResults?.isEmpty() == true) View.VISIBLE else View.GONE
        binding?.flightResultsList?.visibility =
            if (flightSearchResults != null && flightSearchResults.isNotEmpty()) View.VISIBLE else View.GONE

        if (flightSearchResults != null) {
            val itineraryGroups =
                IteneraryGroup.getItineraryGroups(
                    flightSearchResults, isTotalPrice == false, legsSeparated ?: false,
                    tripType?.toPageType() == FlightSearchPageType.ONEWAY
                )

            // A null legsSeparated counts as combined legs, so a round trip takes the roundAdapter
            // branch unless legsSeparated is exactly true.
            if (tripType?.toPageType() == FlightSearchPageType.ROUNDTRIP && !(legsSeparated == true)) {
                val legsGroups =
                    LegsGroup.groupLegs(itineraryGroups, sortOption)
                roundAdapter?.setNewData(legsGroups)
                roundAdapter?.airportLogoBaseUrl = baseUrl
                roundAdapter?.totalPrice = isTotalPrice == true

                setDefaultLegsGroupSelected(legsGroups)
            } else {
                // Swaps the list to flightsAdapter when roundAdapter was bound in onViewCreated,
                // as happens for a round trip with separated legs.
                if (binding?.flightResultsList?.adapter != flightsAdapter)
                    flightsAdapter?.bindToRecyclerView(binding?.flightResultsList)

                val searchResultsHeaderView =
                    flightsAdapter?.headerLayout?.get(0) as? SearchResultsHeaderView
                // The title uses the departure city of the first leg of the first result; it is
                // null when there are no results or that itinerary has no legs.
                searchResultsHeaderView?.bindTitle(
                    typeReturn,
                    flightSearchResults.firstOrNull()?.legs?.firstOrNull()?.legDepartureCityName
                )

                binding?.flightResultsList?.setPadding(
                    0, 0, 0,
                    resources.getDimensionPixelSize(R.dimen.marginSDP_with_card_view)
                )

                flightsAdapter?.totalPrice = isTotalPrice == true
                flightsAdapter?.airportLogoBaseUrl = baseUrl
                flightsAdapter?.setIsRoundTrip(tripType?.toPageType() == FlightSearchPageType.ROUNDTRIP)
                // The departure fare follows the price mode: total fare when isTotalPrice is true,
                // otherwise per-person fare. It becomes 0F when no departure itinerary is selected
                // or its fare is null.
                flightsAdapter?.setTypeReturnLeg(
                    typeReturn ?: false,
                    when (isTotalPrice == true) {
                        true -> selectedDepartureItinerary?.iteneraryTotalFareAmount
                        false -> selectedDepartureItinerary?.perPersonTotalFareAmount
                    } ?: 0F
                )

                flightsAdapter?.setNewData(itineraryGroups.toList())
            }
        }
    }

    /**
     * Uses the same grouping and branch test as processSearchResults, so re-sorted data goes to
     * the same adapter, but it leaves visibility, header and binding as they are.
     */
    fun processSortedResults(
        baseUrl: String?, flightSearchResults: List<Itenerary>?,
        isTotalPrice: Boolean?, sortOption: SortOption, legsSeparated: Boolean?
    ) {
        if (flightSearchResults != null) {
            val itineraryGroups =
                IteneraryGroup.getItineraryGroups(
                    flightSearchResults, isTotalPrice == false,
                    legsSeparated ?: false,
                    tripType?.toPageType() == FlightSearchPageType.ONEWAY
                )

            if (tripType?.toPageType() == FlightSearchPageType.ROUNDTRIP && !(legsSeparated == true)) {
                val legsGroups = LegsGroup.groupLegs(itineraryGroups, sortOption)
                roundAdapter?.airportLogoBaseUrl = baseUrl
                roundAdapter?.setNewData(legsGroups)
                setDefaultLegsGroupSelected(legsGroups)
            } else {
                flightsAdapter?.airportLogoBaseUrl = baseUrl
                flightsAdapter?.setNewData(itineraryGroups.toList())
            }
        }
        // Scrolls back to the top on every call, even when the results are null and no data
        // changed.
        binding?.flightResultsList?.smoothScrollToPosition(0)
    }

    /**
     * When legsGroup is non-null, copies the group's chosen legs into roundAdapter and redraws the
     * list. In both cases it then passes the matching itinerary to the activity, or null when
     * legsGroup is null.
     */
    override fun setSelectedItenrary(legsGroup: LegsGroup?, baseUrl: String?) {
        if (legsGroup != null) {
            roundAdapter?.selectedLegsGroup = legsGroup
            roundAdapter?.selectedDepartureLeg = legsGroup.selectedDepartureLeg
            roundAdapter?.selectedArrivalLeg = legsGroup.selectedArrivalLeg
            roundAdapter?.notifyDataSetChanged()
        } else {
            roundAdapter?.selectedLegsGroup = null
            roundAdapter?.selectedDepartureLeg = null
            roundAdapter?.selectedArrivalLeg = null
        }

        searchResultActivity?.onItenrarySelected(
            legsGroup?.searchForSelectedItenerary(),
        )
    }

    companion object {
        fun newInstance(tripType: TripType?): FlightSearchListFragment {
            return FlightSearchListFragment().apply {
                // tripType is set only on this instance and is not put in the arguments Bundle. A
                // fragment the system recreates therefore has a null tripType, which matches
                // neither page type, so it always uses flightsAdapter; the results screen replaces
                // it with a new instance when it starts its search again.
                this.tripType = tripType
            }
        }
    }
}
