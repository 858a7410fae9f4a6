/*
 * Fills a flight's "good to know" panel from a FlightTrackerItem. One bindData call writes the
 * arrival time-zone line, current temperature, operated-by line and aircraft hint, then builds two
 * rows of ForecastItemView children: one for arrival temperatures and one for on-time ratings.
 * Each row is cleared and rebuilt on every call. Text views and section visibilities are only
 * written when their source data is present, so a later call with a missing field leaves what an
 * earlier call showed. Section titles, separator and divider become visible only once their rows
 * gain children.
 */
package com.elnerel.flight.confirmation.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.elnerel.common.utils.UiUtils
import com.elnerel.databinding.LayoutGoodToKnowViewBinding
import com.elnerel.model.flight.FlightTrackerItem
import com.newtravel.R

class GoodToKnowInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToParent true, so the layout becomes this FrameLayout's child at once
     * and every bindData call writes into the same views.
     */
    val binding = LayoutGoodToKnowViewBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * A null item returns before touching any view, leaving the panel as it was.
     */
    fun bindData(info: FlightTrackerItem?) {
        info ?: return

        info.arrival?.let {
            // Inside this block it is the offset string, passed as the first format argument ahead
            // of the arrival city.
            it.utcOffsetHours?.let {
                // This is a plain string comparison: only exactly "0" hides the line, so an offset
                // of "3" shows it.
                if (info.arrival?.utcOffsetHours == "0") {
                    binding.tvTimeZoneCityDesc.visibility = View.GONE
                } else {
                    binding.tvTimeZoneCityDesc.visibility = View.VISIBLE
                    UiUtils.setTextOrHide(
                        binding.tvTimeZoneCityDesc,
                        context.resources.getString(
                            R.string.timezone_city,
                            it,
                            info.arrival?.city
                        )
                    )
                }

            }

        }
        // Runs only when a current temperature exists; a missing city is formatted as an empty
        // string rather than null.
        info.arrival?.forecast?.currentTemp?.let {
            binding.tvArrivalTemp.visibility = View.VISIBLE
            UiUtils.setTextOrHide(
                binding.tvArrivalTemp,
                context.resources.getString(
                    R.string.Weather_temp_desc,
                    info.arrival?.forecast?.currentTemp,
                    info.arrival?.city ?: ""
                )
            )

        }

        // Uses the operating carrier's code, number and airline name, not the item's own
        // carrierFsCode and flightNumber used in the aircraft hint below.
        info.operatedBy?.let {
            binding.tvOperatedBy.visibility = View.VISIBLE
            UiUtils.setTextOrHide(
                binding.tvOperatedBy,
                context.resources.getString(
                    R.string.operated_flight_info,
                    it.carrierFsCode,
                    it.flightNumber,
                    it.airlineName
                )
            )
        }


        info.arrival?.forecast?.let {

            // Cleared first so repeated bindData calls rebuild the row instead of appending more
            // items.
            binding.llArrivalForecastView.removeAllViews()
            // One params object is shared by every child added below; with weight 1 each, the
            // children split the row equally, e.g. two present temperatures take half each.
            val weightedParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                weight = 1.0f
                layoutDirection = LinearLayout.LAYOUT_DIRECTION_LTR
            }


            // Items are added in a fixed order (average, then max labelled noon, then min labelled
            // night), and a null value simply omits its item.
            it.avgTemp?.let {
                val view = ForecastItemView(context)
                view.bindData(
                    context.resources.getString(R.string.temp_value, it),
                    context.resources.getString(R.string.average),
                    icon = R.drawable.temperature_ic
                )
                binding.llArrivalForecastView.addView(view, weightedParams)
            }

            it.maxTemp?.let {
                val view = ForecastItemView(context)
                view.bindData(
                    context.resources.getString(R.string.temp_value, it),
                    context.resources.getString(R.string.noon),
                    icon = R.drawable.temperature_ic
                )
                binding.llArrivalForecastView.addView(view, weightedParams)
            }


            it.minTemp?.let {
                val view = ForecastItemView(context)
                view.bindData(
                    context.resources.getString(R.string.temp_value, it),
                    context.resources.getString(R.string.night),
                    icon = R.drawable.temperature_ic
                )
                binding.llArrivalForecastView.addView(view, weightedParams)
            }

            // With no temperatures, the row, its title and the separator keep whatever visibility
            // they already had.
            if (binding.llArrivalForecastView.childCount > 0) {
                binding.llArrivalForecastView.visibility = View.VISIBLE
                binding.tvArrivalForecastTitle.visibility = View.VISIBLE
                binding.separator.visibility = View.VISIBLE
            }

        }

        info.ratings?.let {
            // The hint is only written when observations exist; otherwise tvAircraftHint keeps its
            // previous state.
            if (info.ratings?.observations != null) {
                UiUtils.setTextOrHide(
                    binding.tvAircraftHint,
                    context.resources.getString(
                        R.string.aircraft_hint, info.carrierFsCode,
                        info.flightNumber,
                        info.ratings?.observations
                    )
                )
            }

            binding.llAircraftView.removeAllViews()
            val weightedParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                weight = 1.0f
                layoutDirection = LinearLayout.LAYOUT_DIRECTION_LTR
            }


            // On-time and late percentages share one format string and differ only in label and
            // colour; average delay passes no colour.
            it.ontime?.let {
                val view = ForecastItemView(context)
                view.bindData(
                    context.resources.getString(R.string.percentage_delay, it),
                    context.resources.getString(R.string.on_time),
                    R.color.text_positive
                )
                binding.llAircraftView.addView(view, weightedParams)
            }

            it.late?.let {
                val view = ForecastItemView(context)
                view.bindData(
                    context.resources.getString(R.string.percentage_delay, it),
                    context.resources.getString(R.string.late),
                    R.color.text_negative
                )
                binding.llAircraftView.addView(view, weightedParams)
            }


            it.avgDelay?.let {
                val view = ForecastItemView(context)
                view.bindData(
                    context.resources.getString(R.string.minuites, it),
                    context.resources.getString(R.string.average_delay)
                )
                binding.llAircraftView.addView(view, weightedParams)
            }



            if (binding.llAircraftView.childCount > 0) {
                binding.tvAircraftInformationTitle.visibility = View.VISIBLE
                binding.llAircraftView.visibility = View.VISIBLE

                // The divider needs both rows filled: ratings with items but no forecast items
                // leave it untouched.
                if (binding.llArrivalForecastView.childCount > 0) {
                    binding.varrivalForecast.visibility = View.VISIBLE
                }

            }


        }


    }


}
