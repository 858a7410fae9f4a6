/*
 * Lists each passenger of a confirmed flight in a RecyclerView. newInstance sets the legs and the
 * passenger list on public fields before the view exists. onViewCreated either hides the list,
 * when either input is empty, or builds a ConfirmationPassengerDetailsAdapter and binds it to the
 * list. updateTraveller later swaps the adapter's data in place.
 */
package com.elnerel.flight.confirmation.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.elnerel.common.decoration.SpacesItemDecoration
import com.elnerel.common.utils.CollectionsUtil
import com.elnerel.databinding.FragmentFragmentTravellersDetailsBinding
import com.elnerel.flight.confirmation.adapter.ConfirmationPassengerDetailsAdapter
import com.elnerel.model.flight.request.PassengerDetailsRequest
import com.elnerel.model.flight.response.FlightSearchResultResponse
import com.elnerel.mvp.BaseFragment
import com.elnerel.mvp.BasePresenter
import com.elnerel.mvp.BaseView

class FlightTravellersDetailsFragment :
    BaseFragment<BasePresenter<BaseView>, FragmentFragmentTravellersDetailsBinding>() {
    var legs: List<FlightSearchResultResponse.Leg>? = null
    var passengerDetails: List<PassengerDetailsRequest.PassengerRequest>? = null
    private var passengerAdapter: ConfirmationPassengerDetailsAdapter? = null

    companion object {
        fun newInstance(
            legPassengerTypes: List<FlightSearchResultResponse.Leg>?,
            passengerDetails: List<PassengerDetailsRequest.PassengerRequest>?,
        ): FlightTravellersDetailsFragment {
            val fragment = FlightTravellersDetailsFragment()
            fragment.passengerDetails = passengerDetails
            fragment.legs = legPassengerTypes
            return fragment
        }
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): FragmentFragmentTravellersDetailsBinding {
        return FragmentFragmentTravellersDetailsBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // If CollectionsUtil.isEmpty reports either input empty, the list is hidden and no adapter
        // is created, so later updateTraveller calls do nothing.
        if (CollectionsUtil.isEmpty(legs) || CollectionsUtil.isEmpty(passengerDetails)) {
            binding?.travellersList?.visibility = View.GONE
            return
        }

        passengerAdapter =
            ConfirmationPassengerDetailsAdapter(
                this.passengerDetails ?: emptyList(),
                legs,
            )

        val layoutManager = LinearLayoutManager(baseActivity)
        binding?.travellersList?.layoutManager = layoutManager

        // Adds the new2dpSpace decoration between rows before the adapter is bound.
        binding?.travellersList?.addItemDecoration(SpacesItemDecoration.new2dpSpace(requireContext()))
        passengerAdapter?.bindToRecyclerView(binding?.travellersList)
    }

    fun updateTraveller(travellers: List<PassengerDetailsRequest.PassengerRequest>?) {
        // A null list is passed on as an empty list.
        passengerAdapter?.setNewData(travellers ?: emptyList())
    }
}
