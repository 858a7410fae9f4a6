/*
 * Shows a full-panel error state with an icon, title, body, retry button and two filter-reset
 * controls, hidden until setListener is called. Construction reads styled attributes and inflates
 * the chosen layout. onFinishInflate then looks up the child views and fills them from those
 * attributes. setListener attaches the retry listener, makes the view visible and rewrites the
 * children for the requested error type, while setFlightListener wires the two reset controls
 * separately. Each error-type setter changes only some of the shared child views, so visibility,
 * alignment and layout params left by an earlier call can carry over into the next one.
 */
package com.elnerel.common.views

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.IntDef
import androidx.core.content.ContextCompat
import com.elnerel.R.styleable
import com.elnerel.common.utils.CalendarUtils
import com.elnerel.common.utils.StringUtils
import com.elnerel.model.flight.request.FlightSocketSearchRequest
import com.newtravel.R

/**
 * ErrorHandler class to support 4 types of error and handle it. Call setListener to show it for an error type.
 */
class ErrorHandlerView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

        /**
         * Resource ids read from attributes in init and applied once in onFinishInflate.
         */
        private var iconResId = 0
        private var titleResId = 0
        private var bodyResId = 0
        private var retryResId = 0
        private var primaryColor = 0
        /**
         * Layout inflated into this view; it defaults to R.layout.error_handler.
         */
        var layoutResId = 0
        var retryButton: Button? = null
        private var titleView: TextView? = null
        private var bodyView: TextView? = null
        private var iconView: ImageView? = null

        init {
                init(context, attrs)
                // Starts hidden; in this class only setListener makes it visible.
                visibility = GONE
        }

        /**
         * These are declared after the init block, so their null initializers run after init().
         * They are only assigned in onFinishInflate, which runs once construction has finished.
         */
        private var resetDirectFilterLayout: LinearLayout? = null
        private var resetAllFilterButton: Button? = null

        companion object {

                const val goneVisibility = GONE
        }

        // The error types setListener takes.
        @IntDef(1, 2, 3, 4, 5, 6, 7)
        @Retention(AnnotationRetention.SOURCE)
        annotation class ErrorType

        /**
         * Used for types 5, 6 and 7. It left-aligns title and body and centers each horizontally
         * with new wrap-content params. These params replace any earlier ones and stay in place
         * for later error types.
         */
        private fun setNoFlightResultView(errorType: Int, searchRequest: FlightSocketSearchRequest? = null) {
                titleView?.setText(R.string.flight_no_data)
                titleView?.textSize = resources.getDimensionPixelSize(R.dimen._6ssp).toFloat()
                titleView?.textAlignment = TEXT_ALIGNMENT_VIEW_START
                if (titleView != null) {
                        val params = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
                        params.gravity = Gravity.CENTER_HORIZONTAL
                        titleView?.layoutParams = params
                }
                bodyView?.setText(R.string.unselect_filter)
                bodyView?.setTextColor(ContextCompat.getColor(context, R.color.text_color_static))
                bodyView?.textAlignment = TEXT_ALIGNMENT_VIEW_START
                if (bodyView != null) {
                        val params = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
                        params.gravity = Gravity.CENTER_HORIZONTAL
                        bodyView?.layoutParams = params
                }

                // Only type 7 with a request replaces the body with a search summary. It has one
                // line per leg, built from R.string.text_to_text with the origin and destination
                // cities and the departure date in brackets. Then comes the passenger count with
                // the cabin class, then a retry hint. Two legs and 3 passengers give four lines.
                if (searchRequest != null && errorType == 7) {
                        bodyView?.apply {
                                val flightDetails = StringBuilder()
                                searchRequest.legs?.forEach {
                                        val origin = it?.origin?.cityName
                                        val destination = it?.destination?.cityName
                                        val date = CalendarUtils.localDateToddMMMMyyyy(it?.getDepartureDate())
                                        val location = "${context.getString(R.string.text_to_text, origin, destination)} ($date)\n"
                                        flightDetails.append(location)
                                }

                                text =
                                        flightDetails.append(
                                                ("${StringUtils.formatWith(
                                                        context.resources.getQuantityString(
                                                                R.plurals.numberOfPassengers,
                                                                searchRequest.passengersModel?.total ?: 0
                                                        ),
                                                        searchRequest.passengersModel?.total
                                                )}, " +
                                                        "${searchRequest.cabinClass}" + "\n")
                                        ).append(context.getString(R.string.please_try_again_with_different_dates))
                                                .toString()
                        }
                }
                retryButton?.setText(R.string.retry)
                // Retry is hidden here. Only type 6 shows the direct-filter reset. The reset-all
                // button is shown for 5 and 6 but left as an earlier call set it for 7.
                retryButton?.visibility = GONE
                resetDirectFilterLayout?.visibility = if (errorType == 6) VISIBLE else GONE
                if (errorType != 7) resetAllFilterButton?.visibility = VISIBLE
                iconView?.setImageResource(R.drawable.ic_delivery)
        }

        /**
         * Type 3: clears the body and hides both reset controls, but leaves the retry button's
         * visibility as an earlier call set it.
         */
        private fun setNoResultView(drawableRes: Int) {
                titleView?.setText(R.string.no_result_found)
                bodyView?.text = ""
                retryButton?.setText(R.string.retry)
                resetDirectFilterLayout?.visibility = GONE
                resetAllFilterButton?.visibility = GONE
                iconView?.setImageResource(drawableRes)
        }

        /**
         * Resets the visibility of the retry and filter views, so they do not keep the state an
         * earlier error left them in.
         */
        private fun setNotInternetView() {
                titleView?.setText(R.string.error_offline_title)
                bodyView?.setText(R.string.error_offline_body)
                retryButton?.setText(R.string.retry)
                retryButton?.visibility = VISIBLE
                resetDirectFilterLayout?.visibility = GONE
                resetAllFilterButton?.visibility = GONE
                iconView?.setImageResource(R.drawable.ic_offline)

        }

        /**
         * Handles type 2, type 4 and any unknown value. It does not touch the reset-all button, so
         * that button keeps its previous visibility.
         */
        private fun setSomethingWhentWrongView() {
                titleView?.setText(R.string.ERROR_GLOBAL_ERROR)
                bodyView?.text = ""
                retryButton?.setText(R.string.retry)
                retryButton?.visibility = VISIBLE
                resetDirectFilterLayout?.visibility = GONE
                iconView?.setImageResource(R.drawable.ic_danger)
        }

        /**
         * Called from the init block during construction.
         */
        fun init(context: Context, attrs: AttributeSet?) {
                setBackgroundColor(ContextCompat.getColor(context, R.color.backgroundColor))
                // Attributes are read by raw index into the ErrorHandlerView styleable array, so
                // each index must match that array's order. With no attributes, every value falls
                // back to the offline-error defaults and the error_handler layout.
                context.obtainStyledAttributes(attrs, styleable.ErrorHandlerView).apply {
                        try {
                                iconResId = getResourceId(3, R.drawable.ic_offline)
                                titleResId = getResourceId(1, R.string.error_offline_title)
                                bodyResId = getResourceId(0, R.string.error_offline_body)
                                retryResId = getResourceId(5, R.string.retry)
                                primaryColor = getColor(4, ContextCompat.getColor(context, R.color.colorPrimary))
                                layoutResId = getResourceId(2, R.layout.error_handler)
                        } finally {
                                recycle()
                                orientation = VERTICAL
                                inflate(context, layoutResId, this@ErrorHandlerView)
                        }
                }
        }

        /**
         * Runs after the view is inflated from XML. A view built in code skips it, which leaves
         * the child fields null so every later ?. call on them does nothing.
         */
        override fun onFinishInflate() {
                super.onFinishInflate()
                titleView = findViewById(R.id.tvErrorTitle)
                bodyView = findViewById(R.id.tvErrorBody)
                iconView = findViewById(R.id.ivError)

                retryButton = findViewById(R.id.btnRetry)
                resetDirectFilterLayout = findViewById(R.id.llResetDirectFilter)
                resetAllFilterButton = findViewById(R.id.btnResetAllFilter)
                bodyView = findViewById(R.id.tvErrorBody)
                // Shows the attribute-derived content, which is the offline message unless
                // attributes override it.
                titleView?.setText(titleResId)
                bodyView?.setText(bodyResId)
                retryButton?.setText(retryResId)
                iconView?.setImageResource(iconResId)
        }

        /**
         * Only sets listeners on the two reset controls; their visibility is decided by the
         * error-type setters.
         */
        fun setFlightListener(
                restAllFilterListener: OnClickListener?,
                resetDirectFilters: OnClickListener?
        ) {
                resetAllFilterButton?.setOnClickListener(restAllFilterListener)
                resetDirectFilterLayout?.setOnClickListener(resetDirectFilters)
        }

        fun setListener(
                listener: OnClickListener?,
                errorType: Int,
                searchRequest: FlightSocketSearchRequest? = null
        ) {
                // The retry listener is attached before the type is applied, even for types whose
                // setter hides the retry button.
                retryButton?.setOnClickListener(listener)
                visibility = VISIBLE
                when (errorType) {
                        1 -> {
                                setNotInternetView()
                        }
                        2 -> {
                                setSomethingWhentWrongView()
                        }
                        3 -> {
                                setNoResultView(R.drawable.no_results)
                        }
                        // Types 5, 6 and 7 share one setter, which uses the type to choose the
                        // reset controls and, for 7, the search summary.
                        5, 6, 7 -> {
                                setNoFlightResultView(errorType, searchRequest)
                        }
                        else -> setSomethingWhentWrongView()
                }
        }
}
