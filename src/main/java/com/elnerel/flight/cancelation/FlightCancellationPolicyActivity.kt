/*
 * Shows a flight's cancellation policy, either as one section per passenger type or as an empty
 * state. The passenger types and the empty-view flag come from the intent and go to the presenter,
 * which calls back initView or showEmptyView. The header close button and the got-it button both
 * act as a back press.
 */
package com.elnerel.flight.cancelation

import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.elnerel.common.intent.FlightIntentUtils
import com.elnerel.common.utils.CollectionsUtil
import com.elnerel.common.utils.Injection
import com.elnerel.databinding.ActivityFlightCancelationPolicyBinding
import com.elnerel.flight.cancelation.view.CancellationPolicyPassengerView
import com.elnerel.model.flight.PassengerConfig
import com.elnerel.model.flight.response.FlightSearchResultResponse
import com.elnerel.mvp.BaseActivity
import com.newtravel.R

class FlightCancellationPolicyActivity : BaseActivity<FlightCancellationPolicyPresenter, ActivityFlightCancelationPolicyBinding>(),
    FlightCancellationPolicyView {

    public override fun onActivityCreated(savedInstanceState: Bundle?) {
        // FlightCancellationPolicyPresenter picks initView or showEmptyView in its init block, so
        // when one is built here the page content is laid out before the presenter field is
        // assigned.
        val presenter = Injection.presenter(
            this,
            FlightIntentUtils.toPassengerTypes(intent),
            FlightIntentUtils.toShowEmptyView(intent)
        )
        this.presenter = presenter

        // Text in header page
        binding?.headerLayout?.apply {
            tvTitle.text = getActivityTitle()
            ivClose.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
        }
        binding?.btnGotIt?.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
    }

    override fun getActivityTitle(): String {
        return resources.getString(R.string.cancellation_policy)
    }


    override fun initView(passengerTypes: List<FlightSearchResultResponse.PassengerType?>?) {
        // A null or empty list adds nothing, not even the note, and does not switch to the empty
        // view either.
        if (CollectionsUtil.isNotEmpty(passengerTypes)) {
            for (i in 0 until (passengerTypes?.size ?: 0)) {
                val passengerType = passengerTypes?.get(i)
                val cancellationPolicyPassengerView =
                    CancellationPolicyPassengerView(this).apply {
                        // A missing passenger code is looked up as an empty string.
                        bindData(
                            penalties = passengerType?.pxTypePenalty,
                            passengerConfig = PassengerConfig.getPassengerByCode(
                                passengerType?.passengerType ?: ""
                            )
                        )
                    }
                binding?.passengerTypesLayout?.addView(cancellationPolicyPassengerView)
            }

            // adding the last text view in page
            binding?.passengerTypesLayout?.apply {
                val tvNote =
                    TextView(ContextThemeWrapper(this@FlightCancellationPolicyActivity, R.style.LargeTextView))
                // -2 is WRAP_CONTENT for both width and height.
                val layoutParams = LinearLayout.LayoutParams(-2, -2).apply {
                    topMargin = tvNote.context.resources.getDimensionPixelOffset(R.dimen.marginSDP)
                }
                tvNote.apply {
                    this.layoutParams = layoutParams
                    // The note string takes the app name as its format argument.
                    text = tvNote.context.getString(
                        R.string.flights_cancellation_policy_note,
                        tvNote.context.getString(R.string.app_name)
                    )
                    setTextColor(ContextCompat.getColor(this@FlightCancellationPolicyActivity, R.color.third_deluge_700))
                }
                addView(tvNote)
            }


        }

    }

    override fun showEmptyView() {
        // Hides the policy content and shows the empty layout in its place.
        binding?.svContainer?.visibility = View.GONE
        binding?.emptyContainerLayout?.root?.visibility = View.VISIBLE
    }

    override fun getViewBinding(): ActivityFlightCancelationPolicyBinding {
        return ActivityFlightCancelationPolicyBinding.inflate(layoutInflater)
    }
}
