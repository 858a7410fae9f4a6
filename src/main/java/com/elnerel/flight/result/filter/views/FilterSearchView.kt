/*
 * Renders a flight-results quick-filter bar with three controls: a direct-flight header, a
 * collapsible panel of four departure-time cards, and a collapsible, scrollable row of airline
 * cards. Taps become FilterViewCallback calls, and updateQuickFiltersValues pushes the current
 * filter state back in, so the view mirrors state held by its owner. initData must run first,
 * because it registers the callback and every click listener. Panels open and close through
 * UiUtils with this view passed along, and onAnimationEnd then recolors each header by whether its
 * panel ended up visible.
 */
package com.elnerel.flight.result.filter.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.view.children
import com.elnerel.common.utils.Extensions.selectCard
import com.elnerel.common.utils.Extensions.toggleCard
import com.elnerel.common.utils.Extensions.unselectCard
import com.elnerel.common.utils.UiUtils
import com.elnerel.databinding.LayoutFilterViewBinding
import com.elnerel.model.flight.response.FlightFilter.Airline
import com.google.android.material.card.MaterialCardView
import com.newtravel.R

class FilterSearchView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attributeSet, defStyleAttr), Animation.AnimationListener {

    /**
     * Each method reports a single tap. Trip-time and airline cards flip their own selection
     * before the call, while the direct-flight header keeps its color until
     * updateQuickFiltersValues runs.
     */
    interface FilterViewCallback {
        /**
         * Receives the state of all four time cards after any one of them is tapped, not just the
         * changed one.
         */
        fun onTripTimeSelected(
            before6AM: Boolean,
            after6AM: Boolean,
            before6PM: Boolean,
            after6PM: Boolean
        )

        fun onAirlineClicked(airlineCode: String?)
        fun onDirectFlightViewSelected(isDirectFlightEnabled: Boolean)
    }


    val binding =
        LayoutFilterViewBinding.inflate(LayoutInflater.from(context), this, true)


    private var callback: FilterViewCallback? = null
    /**
     * Flipped locally on each direct-flight tap and overwritten by handleDirectEnabledView, so it
     * can differ from the header color until the next update.
     */
    private var directFlightEnabled = false

    /**
     * Rebuilds the airline row from scratch on each call: old cards are removed and null entries
     * skipped. Each card's starting selection depends on whether selectedAirLines contains its
     * code.
     */
    private fun handleAirlines(
        airlines: List<Airline?>,
        logosBaseUrl: String,
        selectedAirLines: HashSet<String>
    ) {
        binding.llAirlines.removeAllViews()
        airlines.filterNotNull().forEach {
            val airlineCardView = FilterAirlineCardView(context)
            // On tap, the card's inner MaterialCardView flips between its selected and unselected
            // looks based on isSelected, and then the code is reported.
            airlineCardView.initData(it, logosBaseUrl) {
                (airlineCardView.getChildAt(0) as? MaterialCardView)?.apply {
                    if (isSelected) {
                        unselectCard(
                            R.color.mainBackground,
                            cardStrokeWidth = R.dimen._0sdp
                        )
                    } else {
                        selectCard()
                    }
                }
                callback?.onAirlineClicked(it.code)

            }
            if (selectedAirLines.contains(it.code)) {
                (airlineCardView.getChildAt(0) as? MaterialCardView)?.run {
                    this.selectCard()
                }
            } else {
                (airlineCardView.getChildAt(0) as? MaterialCardView)?.run {
                    this.unselectCard(
                        R.color.mainBackground,
                        cardStrokeWidth = R.dimen._0sdp
                    )
                }
            }
            binding.llAirlines.addView(airlineCardView)
        }

    }

    /**
     * Colors the direct-flight header from the given state and resets the local toggle to match
     * it.
     */
    private fun handleDirectEnabledView(isDirectEnabled: Boolean) {
        directFlightEnabled = isDirectEnabled
        updateMainView(binding.llDirectFilterView, directFlightEnabled)

    }

    /**
     * toggleCard works as a setter here: a card is toggled only when its isSelected differs from
     * the wanted value. For example, before6AM true on an unselected card flips it once, while an
     * already selected card is left alone. No callback fires, because the click listeners aren't
     * involved.
     */
    private fun handleTripTimes(before6AM: Boolean, after6AM: Boolean, before6PM: Boolean, after6PM: Boolean) {
        if (before6AM != binding.cvBefore6AM.isSelected) {
            binding.cvBefore6AM.toggleCard()
        }
        if (after6AM != binding.cv6AMToNoon.isSelected) {
            binding.cv6AMToNoon.toggleCard()
        }
        if (before6PM != binding.cvNoonTo6PM.isSelected) {
            binding.cvNoonTo6PM.toggleCard()
        }
        if (after6PM != binding.cvAfter6PM.isSelected) {
            binding.cvAfter6PM.toggleCard()
        }


    }

    /**
     * Flips the panel's visibility with an animation. This view is passed along, and its
     * onAnimationEnd later recolors the headers.
     */
    private fun toggleView(expandedView: View) {
        return if (expandedView.visibility == View.VISIBLE) {
            UiUtils.collapse(expandedView, this)
        } else {
            UiUtils.expand(expandedView, this)
        }

    }

    /**
     * The card is toggled before the four states are read, so the callback sees the tapped card's
     * new value.
     */
    private fun tripTimeSelectionUpdate(cardView: MaterialCardView) {
        cardView.toggleCard()
        callback?.onTripTimeSelected(
            before6AM = binding.cvBefore6AM.isSelected,
            after6AM = binding.cv6AMToNoon.isSelected,
            before6PM = binding.cvNoonTo6PM.isSelected,
            after6PM = binding.cvAfter6PM.isSelected
        )

    }

    /**
     * Treats the header's first child as the icon and its last child as the label; a child of
     * another type is left unstyled. A selected header gets a primary-colored background with
     * white icon and text, and an unselected one gets the reverse.
     */
    private fun updateMainView(mainView: ViewGroup, selected: Boolean) {

        mainView.backgroundTintList =
            AppCompatResources.getColorStateList(
                context,
                if (selected) R.color.colorPrimary else R.color.backgroundCardColor
            )
        (mainView.children.firstOrNull() as? ImageView)?.run {
            imageTintList = AppCompatResources.getColorStateList(
                this@FilterSearchView.context,
                if (selected) R.color.white else R.color.colorPrimary
            )
        }

        (mainView.children.lastOrNull() as? TextView)?.run {
            setTextColor(
                ContextCompat.getColor(
                    this@FilterSearchView.context,
                    if (selected) R.color.white else R.color.colorPrimary
                )
            )
        }
    }


    /**
     * Until this runs, callback stays null and the headers and cards have no click handling.
     */
    fun initData(
        callback: FilterViewCallback,
        isDomesticFlight: Boolean
    ) {
        this.callback = callback
        binding.llTripTimeFilterView.setOnClickListener {
            // Opening one panel hides the other at once without animation. The hidden panel's
            // header color changes only at the next animation end.
            binding.scrollViewAirlines.visibility = GONE
            toggleView(binding.llTripTimes)
        }
        binding.llAirlinesFilterView.setOnClickListener {
            binding.llTripTimes.visibility = GONE
            toggleView(binding.scrollViewAirlines)
        }
        binding.llDirectFilterView.setOnClickListener {
            // Only the flag and the callback change here; the header color is refreshed by
            // updateQuickFiltersValues.
            directFlightEnabled = !directFlightEnabled
            this.callback?.onDirectFlightViewSelected(directFlightEnabled)
        }
        binding.cvBefore6AM.setOnClickListener { tripTimeSelectionUpdate(binding.cvBefore6AM) }

        binding.cv6AMToNoon.setOnClickListener { tripTimeSelectionUpdate(binding.cv6AMToNoon) }
        binding.cvNoonTo6PM.setOnClickListener { tripTimeSelectionUpdate(binding.cvNoonTo6PM) }

        binding.cvAfter6PM.setOnClickListener { tripTimeSelectionUpdate(binding.cvAfter6PM) }
        // Domestic searches start with the trip-time panel expanded.
        if (isDomesticFlight) {
            toggleView(binding.llTripTimes)
        }

    }

    override fun onAnimationRepeat(animation: Animation?) {
    }

    /**
     * Runs after expand or collapse finishes, when visibility holds its final value; reading it
     * earlier could give the pre-animation state.
     */
    override fun onAnimationEnd(animation: Animation?) {
        updateMainView(binding.llTripTimeFilterView, binding.llTripTimes.visibility == View.VISIBLE)
        updateMainView(binding.llAirlinesFilterView, binding.scrollViewAirlines.visibility == View.VISIBLE)
    }

    override fun onAnimationStart(animation: Animation?) {
    }

    /**
     * Applies the owner's filter state in three steps, none of which calls back into
     * FilterViewCallback; the airline row is rebuilt every time.
     */
    fun updateQuickFiltersValues(
        isDirectEnabled: Boolean,
        before6AM: Boolean,
        after6AM: Boolean,
        before6PM: Boolean,
        after6PM: Boolean,
        airlines: List<Airline?>,
        logosBaseUrl: String,
        selectedAirLines: HashSet<String>
    ) {
        handleDirectEnabledView(isDirectEnabled)
        handleTripTimes(
            before6AM,
            after6AM,
            before6PM,
            after6PM
        )
        handleAirlines(airlines, logosBaseUrl, selectedAirLines)

    }


}
