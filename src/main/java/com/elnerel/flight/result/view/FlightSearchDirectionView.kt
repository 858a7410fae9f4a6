/*
 * Shows a flight route as origin and destination airport codes joined by an arrow that matches the
 * trip type, with an optional extra icon. The layout is inflated into the view itself when the
 * view is built. The XML attributes are read once during construction, and bindData fills the
 * codes and the arrow for each route.
 */
package com.elnerel.flight.result.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.elnerel.R.styleable
import com.elnerel.common.utils.UiUtils
import com.elnerel.databinding.FlightLayoutSearchDirectionBinding
import com.elnerel.model.flight.TripType
import com.newtravel.R

class FlightSearchDirectionView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Declared before the init block so the binding already exists when init calls showIcon.
     */
    private val directionBinding: FlightLayoutSearchDirectionBinding =
        FlightLayoutSearchDirectionBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        init(attrs)
    }

    private fun init(attrs: AttributeSet?) {
        // Without XML attributes the method returns here, so neither the icon flag nor the
        // software layer is applied.
        attrs ?: return
        context.obtainStyledAttributes(attrs, styleable.FlightSearchDirectionView).apply {
            showIcon(getBoolean(0, false))
            recycle()
        }

        // Draw this view in a software layer
        setLayerType(LAYER_TYPE_SOFTWARE, null)
    }

    fun bindData(originCode: String?, destinationCode: String?, tripType: TripType, hideOrigin: Boolean = false) {
        // One-way and multi-city trips both use the single arrow; any other trip type gets the
        // round-trip arrow.
        if (tripType == TripType.ONEWAY || tripType == TripType.MULTICITY) {
            directionBinding.tripTypeIcon.setImageResource(R.drawable.ic_arrow_one_way)
        } else {
            directionBinding.tripTypeIcon.setImageResource(R.drawable.ic_arrow_round_trip)
        }
        directionBinding.fromAirportCodeText.text = originCode
        // hideOrigin takes effect only for multi-city trips; other trip types always show the
        // origin text that was set above.
        if (tripType == TripType.MULTICITY) {
            if (hideOrigin) directionBinding.fromAirportCodeText.visibility = View.GONE
            directionBinding.toAirportCodeText.text = destinationCode
        } else {
            directionBinding.toAirportCodeText.text = destinationCode
        }
    }

    fun showIcon(showIcon: Boolean) {
        UiUtils.setVisible(directionBinding.icon, showIcon)
    }

}
