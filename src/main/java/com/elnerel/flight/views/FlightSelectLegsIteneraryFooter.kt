/*
 * Renders the footer of the leg-selection screen: a price label, a formatted price and a continue
 * button. It animates into view with an expand whenever it is bound while collapsed. One bindData
 * fills the footer from an itinerary, and the other fills it from a precomputed total.
 * setContinueButtonEnabled and the total overload keep the button's tint and enabled state in
 * step. hide collapses the same container that both bind methods expand.
 */
package com.elnerel.flight.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.content.res.AppCompatResources
import com.elnerel.common.PriceManager
import com.elnerel.common.utils.UiUtils
import com.elnerel.databinding.ViewFlightSelectedLegFooterBinding
import com.elnerel.model.flight.response.FlightSearchResultResponse
import com.newtravel.R

class FlightSelectLegsIteneraryFooter @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int=0
) :FrameLayout(context,attributeSet,defStyleAttr){

    private val binding = ViewFlightSelectedLegFooterBinding.inflate(LayoutInflater.from(context),this,true)

    /**
     * With showPriceAsFrom set, the price is labelled as a starting price rather than the flight
     * price.
     */
    private fun bindPriceData(price: Float, currency: String,showPriceAsFrom:Boolean){
        binding.tvFlightPrice.text = resources.getString(if(showPriceAsFrom)R.string.starts_from else R.string.flight_price)
        binding.tvPrice.text = PriceManager.formatPrice(price,currency)
    }

    fun bindData(item : FlightSearchResultResponse.Itenerary?, isTotal: Boolean, onContinueClicked: OnClickListener){
        item?.let {
            // isTotal picks the whole itinerary fare over the per-person fare. The currency always
            // comes from the itinerary total either way.
            val price = if(isTotal) it.iteneraryTotalFareAmount else it.perPersonTotalFareAmount
            bindPriceData(price, it.iteneraryTotalFareCurrency.orEmpty(),it.brandedFaresAvailable)

            // With branded fares available, the button leads to the price options rather than
            // continuing straight on.
            binding.btnContinue.text = context.getString(if(it.brandedFaresAvailable)R.string.view_prices else R.string.continue_btn)
        }

        // The listener is set even when item is null, so the button still acts on a null bind.
        binding.btnContinue.setOnClickListener(onContinueClicked)
        // Expanding only from GONE keeps repeated binds from replaying the animation.
        if(binding.llContainer.visibility == View.GONE){
            UiUtils.expand(binding.llContainer, null)
        }

    }

    fun hide(){
        // Not laid out yet (the leg-group screen hides, then shows, as it opens), it goes at once: a
        // collapse still to run would hide the footer after it is shown.
        if (binding.llContainer.height == 0) binding.llContainer.visibility = View.GONE
        else UiUtils.collapse(binding.llContainer, null)
    }

    /**
     * The tint and isEnabled are set together, so a disabled button also looks disabled.
     */
    fun setContinueButtonEnabled(buttonEnabled : Boolean){
        binding.btnContinue.backgroundTintList = AppCompatResources.getColorStateList(context,if(buttonEnabled) R.color.buttonColor else R.color.colorPrimaryDisabled)
        binding.btnContinue.isEnabled = buttonEnabled
    }


    /**
     * Used when a precomputed total is shown instead of one itinerary's fare. It always labels the
     * price as a total and sets the button state in the same call.
     */
    fun bindData(totalPrice : Float, currency:String ,buttonEnabled: Boolean, onContinueClicked: OnClickListener){
        binding.tvFlightPrice.text = resources.getString(R.string.total_price)
        binding.tvPrice.text = PriceManager.formatPrice(totalPrice, currency)

        binding.btnContinue.backgroundTintList = AppCompatResources.getColorStateList(context,if(buttonEnabled) R.color.buttonColor else R.color.colorPrimaryDisabled)
        binding.btnContinue.isEnabled = buttonEnabled
        binding.btnContinue.setOnClickListener(onContinueClicked)

        if(binding.llContainer.visibility == View.GONE){
            UiUtils.expand(binding.llContainer, null)
        }
    }
}
