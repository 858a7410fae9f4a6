/*
 * Shows the itineraries of one group, read from the launching intent, as a spaced vertical list
 * and lets the user pick one. onActivityCreated assigns the presenter, wires the RecyclerView and
 * adapter, then fills the adapter from intent extras. A row tap passes its itinerary to the
 * presenter. When flight details are opened, this screen finishes itself.
 */
package com.elnerel.flight.result.list.itenrarygroup

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elnerel.common.decoration.SpacesItemDecoration
import com.elnerel.common.intent.FlightIntentUtils
import com.elnerel.common.utils.Injection
import com.elnerel.databinding.ActivtyIteneraryGroupBinding
import com.elnerel.flight.result.adapter.FlightItenraryGroupAdapter
import com.elnerel.flight.result.base.BaseFlightResultsActivity
import com.elnerel.model.AvailableAd
import com.elnerel.model.flight.response.FlightSearchResultResponse
import com.newtravel.R

class IteneraryGroupActivity : BaseFlightResultsActivity<IteneraryGroupPresenter, ActivtyIteneraryGroupBinding>(), IteneraryGroupView {
    override fun getActivityTitle(): String = getString(R.string.more_options)
    override fun getViewBinding(): ActivtyIteneraryGroupBinding = ActivtyIteneraryGroupBinding.inflate(layoutInflater)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // The click handler reads the presenter through a safe call only when a row is tapped, so
        // it must be set by then.
        presenter = Injection.presenter(this)

        setUpActionBar(binding?.toolbar)
        val newAdapter = FlightItenraryGroupAdapter()
        val mLayoutManager: RecyclerView.LayoutManager = LinearLayoutManager(this)

        binding?.flightResults?.layoutManager = mLayoutManager
        binding?.flightResults?.addItemDecoration(SpacesItemDecoration.new2dpSpace(this))
        binding?.flightResults?.setHasFixedSize(true)
        newAdapter.bindToRecyclerView(binding?.flightResults)
        // The no-data layout is used as the empty view against the RecyclerView just bound, so it
        // shows when the intent carries no group.
        newAdapter.setEmptyView(R.layout.layout_no_data, binding?.flightResults)
        newAdapter.setOnItemClickListener { adapter, _, position ->
            (adapter.getItem(position) as FlightSearchResultResponse.Itenerary?)?.let {
                presenter?.onItinerarySelected(it)
            }
        }

        val intentUtils = FlightIntentUtils
        // The logo base URL is set before setNewData so the first bind of each row already has it.
        newAdapter.airportLogoBaseUrl = intentUtils.toIteneraryGroupAirportLogoBaseUrl(intent)

        // With no group in the intent the list stays empty; toList hands the adapter its own list
        // built from the group's itineraries.
        intentUtils.toIteneraryGroup(intent)?.let {
            newAdapter.setNewData(it.iteneraries.toList())
        }
    }

    override fun openFlightDetails(requestId: String?) {
        // The base class opens the details first; finishing afterwards means going back from
        // details skips this list.
        super.openFlightDetails(requestId)
        // close activity
        finish()
    }

    /**
     * This screen shows no ads, so an offered ad is dropped.
     */
    override fun showAvailableAd(availableAd: AvailableAd?) {
        // not implemented
    }

}
