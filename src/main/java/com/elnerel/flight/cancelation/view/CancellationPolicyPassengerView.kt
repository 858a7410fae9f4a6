/*
 * Shows one passenger type's cancellation and change penalties. bindData gives the penalty list
 * and passenger configuration to a new CancellationPolicyPresenter, which fills this view through
 * the View callbacks below: resource strings, the passenger type label, and four texts for
 * cancelling or changing before and after departure. A setter given empty text hides its section,
 * and for all but change-after its separator too; showEmptyView replaces the whole container with
 * the empty-policy layout. Nothing here makes a hidden part visible again, so rebinding the same
 * view keeps earlier hidden sections hidden.
 */
package com.elnerel.flight.cancelation.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.elnerel.common.utils.StringUtils
import com.elnerel.databinding.FlightLayoutItenaryCancellationPolicyBinding
import com.elnerel.flight.cancelation.CancellationPolicyPresenter
import com.elnerel.model.flight.PassengerConfig
import com.elnerel.model.flight.response.FlightSearchResultResponse

class CancellationPolicyPassengerView @JvmOverloads constructor(context: Context?,
                                                                attrs: AttributeSet? = null,
                                                                defStyleAttr: Int = 0)
    : LinearLayout(context, attrs, defStyleAttr), CancellationPolicyPresenter.View {

    /**
     * Inflated with attach set to true, so the layout's views become children of this LinearLayout
     * during construction.
     */
    val binding: FlightLayoutItenaryCancellationPolicyBinding = FlightLayoutItenaryCancellationPolicyBinding
            .inflate(LayoutInflater.from(context), this, true)

    fun bindData(penalties: List<FlightSearchResultResponse.PxTypePenalty>?, passengerConfig: PassengerConfig?) {
        // The presenter is not kept; all display work happens through its calls back into this
        // view.
        CancellationPolicyPresenter(this, penalties, passengerConfig).bindData()
    }

    override fun getString(stringRes: Int, vararg formatArgs: Any): String {
        return resources.getString(stringRes, *formatArgs)
    }

    override fun getString(stringRes: Int): String {
        return resources.getString(stringRes)
    }

    override fun setCancellationAfter(text: String?) {
        // The text is still assigned after hiding, so the hidden TextView simply holds the empty
        // or null value.
        if (StringUtils.isEmpty(text)) {
            binding.section2.visibility = View.GONE
            binding.separator2.visibility = View.GONE
        }
        binding.cancellationAfterText.text = text
    }

    override fun setCancellationBefore(text: String?) {
        if (StringUtils.isEmpty(text)) {
            binding.section1.visibility = View.GONE
            binding.separator1.visibility = View.GONE
        }
        binding.cancellationBeforeText.text = text
    }

    override fun setChangeAfter(text: String?) {
        if (StringUtils.isEmpty(text)) {
            binding.section4.visibility = View.GONE
        }
        binding.changeAfterText.text = text
    }

    override fun setChangeBefore(text: String?) {
        if (StringUtils.isEmpty(text)) {
            binding.section3.visibility = View.GONE
            binding.separator3.visibility = View.GONE
        }
        binding.changeBeforeText.text = text
    }

    override fun setPassengerType(passengerType: String?) {
        binding.passengerTypeText.text = passengerType
    }

    override fun showEmptyView() {
        binding.container.visibility = View.GONE
        binding.emptyCancellationPolicy.root.visibility = View.VISIBLE
    }
}
