/*
 * Shows one traveller's details inside a FrameLayout that stays hidden until bindData gets a
 * non-null passenger. bindData fills in a title built from the passenger type and number, the full
 * name, a document label and number, and a LegsInfoAdapter built from the legs and the passenger.
 * Tapping the arrow icon expands or collapses the passenger details card through UiUtils and
 * mirrors the arrow vertically. The card's own visibility is the only expand state kept.
 */
package com.elnerel.flight.confirmation.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.elnerel.common.utils.UiUtils
import com.elnerel.databinding.FlightLayoutTravellerDetailsViewBinding
import com.elnerel.flight.confirmation.adapter.LegsInfoAdapter
import com.elnerel.model.flight.PassengerConfig
import com.elnerel.model.flight.request.PassengerDetailsRequest
import com.elnerel.model.flight.response.FlightSearchResultResponse
import com.newtravel.R

class FlightTravellerDetailsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {


    /**
     * Inflated with attachToRoot true, so the layout becomes this view's child as soon as the view
     * is built.
     */
    private val travellerDetailsBinding: FlightLayoutTravellerDetailsViewBinding =  FlightLayoutTravellerDetailsViewBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        travellerDetailsBinding.arrowIcon.setOnClickListener { headerClicked() }
        // The view starts hidden. A null passenger in bindData leaves it hidden.
        visibility = GONE
    }

    private fun headerClicked() {
        // A visible card collapses and its arrow gets scaleY 1. Any other visibility expands the
        // card and flips the arrow with scaleY -1.
        if (travellerDetailsBinding.cvPassengerDetails.visibility == View.VISIBLE) {
            travellerDetailsBinding.arrowIcon.scaleY = 1f
            UiUtils.collapse(travellerDetailsBinding.cvPassengerDetails, null)
        } else {
            travellerDetailsBinding.arrowIcon.scaleY = -1f
            UiUtils.expand(travellerDetailsBinding.cvPassengerDetails, null)
        }
    }

    fun bindData(passengerDetail: PassengerDetailsRequest.PassengerRequest?, legs: List<FlightSearchResultResponse.Leg>?){
        passengerDetail?.apply {
            // Any passengerType that matches none of the three tags, including null, gets the lap
            // infant label.
            val switchCaseTitle = when(passengerType){
                PassengerConfig.ADULTS.tag -> context.getString(R.string.adult_singular)
                PassengerConfig.CHILDREN.tag -> context.getString(R.string.child_singular)
                PassengerConfig.SEAT_INFANTS.tag -> context.getString(R.string.seat_infant)
                else -> context.getString(R.string.lap_infant)
            }

            travellerDetailsBinding.run {
                title.text = buildString {
                    append(switchCaseTitle)
                    append(" ")
                    append(passengerTypeNo)
                    //If passenger is primary add primary contact as well
                    if (passengerType == PassengerConfig.ADULTS.tag && passengerTypeNo == 1) {
                        append(" ")
                        append(context.getString(R.string.primary_contact))
                    }
                }
                passengerName.text = getFullNameStr()
                // The document type is compared case-insensitively. "passport" maps to passport_no
                // and "nationalid" to national_id. Anything else, including null, maps to
                // iqama_number.
                travellerDetailsBinding.documentType.text = context.getString(if("passport".lowercase() == this@apply.documentType?.lowercase()) R.string.passport_no else if("nationalId".lowercase() == this@apply.documentType?.lowercase()) R.string.national_id else R.string.iqama_number)
                // this@apply points to the passenger's documentDetails rather than a member of the
                // binding receiver.
                documentNumber.text = this@apply.documentDetails
                legsBaggageList.adapter = LegsInfoAdapter(legs, this@apply)
                // Resolves to this view's visibility, so the whole view appears only after every
                // field is filled.
                visibility = VISIBLE
            }
        }
    }
}
