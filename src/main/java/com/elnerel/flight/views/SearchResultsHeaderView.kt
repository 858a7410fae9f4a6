/*
 * Builds the header above the flight search results. bindReturnView titles the departure from the
 * first leg's city. It shows the return section and the change link only when typeReturn is true,
 * and it renders the chosen departure itinerary as a Compose card. bindTitle sets one title at a
 * time. checkReturnViewVisible reads the return section's current visibility, so it reflects the
 * last bindReturnView call.
 */
package com.elnerel.flight.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.elnerel.databinding.LayoutFlightsSearchResultsHeaderViewBinding
import com.elnerel.model.flight.response.FlightSearchResultResponse
import com.newtravel.R
import android.view.View

class SearchResultsHeaderView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int=0
):FrameLayout(context,attributeSet,defStyleAttr){

    val binding = LayoutFlightsSearchResultsHeaderViewBinding.inflate(LayoutInflater.from(context),this,true)

    fun bindReturnView(
        typeReturn: Boolean?,
        baseUrl : String?,
        selectedDepartureItinerary: FlightSearchResultResponse.Itenerary?,
        changeDepartureLegClickListener: OnClickListener
    ) {
        binding.departureTitleText.text = context.getString(
            R.string.departure_from,
            selectedDepartureItinerary?.legs?.firstOrNull()?.legDepartureCityName
        )
        binding.llReturnTrip.visibility = if (typeReturn == true) View.VISIBLE else View.GONE
        // The change link always follows the return section's visibility.
        binding.changeDepartureTripText.visibility = binding.llReturnTrip.visibility
        // The composition lasts through detach and reattach and is disposed only when the view
        // tree's lifecycle is destroyed.
        binding.departureTripCompose.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
        )
        binding.departureTripCompose.setContent {
            // A null itinerary leaves the compose area empty.
            selectedDepartureItinerary?.let {
                FlightDepartureCard(baseUrl, selectedDepartureItinerary)
            }
        }
        binding.changeDepartureTripText.setOnClickListener(changeDepartureLegClickListener)
    }

    /**
     * A null typeReturn counts as false, so only the departure title changes.
     */
    fun bindTitle(typeReturn: Boolean?,departureCityName: String?){
        if (typeReturn == true){
            binding.returnTitleText.text = context.getString(R.string.return_from, departureCityName)
        }else{
            binding.departureTitleText.text = context.getString(R.string.departure_from, departureCityName)
        }
    }

    fun checkReturnViewVisible():Boolean{
        return binding.llReturnTrip.visibility == View.VISIBLE
    }


}
