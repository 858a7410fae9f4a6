/*
 * Shows three counter rows for the adult, child and infant guests of a stay, and reports each plus
 * or minus press to a StayGuestsCallBack. bindData must run first: it stores the callback, applies
 * each row's bounds and labels from its PassengerConfig, hooks up the six counter actions and then
 * shows the counts from Rooms. Later counts arrive through updateTravelersViews; the counter
 * actions only forward to the callback.
 */
package com.elnerel.search.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import com.elnerel.R
import com.elnerel.common.Action
import com.elnerel.common.views.SearchOptionsRow
import com.elnerel.databinding.LayoutStayGuestDetailsBinding
import com.elnerel.model.flight.PassengerConfig
import com.elnerel.model.stay.Rooms

class StayGuestsDetails @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = LayoutStayGuestDetailsBinding.inflate(LayoutInflater.from(context),this,true)
    /**
     * Must be assigned before any counter action fires, otherwise reading it throws
     * UninitializedPropertyAccessException; bindData sets it before wiring the actions.
     */
    lateinit var callBack: StayGuestsCallBack

    init {
        // Reads the first attribute of the StayGuestsDetails styleable; any failure keeps
        // isOptional false, and the TypedArray is recycled either way.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.StayGuestsDetails)
        var isOptional = false
        try {
            isOptional = typedArray.getBoolean(0, false)
        } catch (ex: Exception) {
            // Don't do anything here.
        }
        typedArray.recycle()

        // The title and the optional label appear or disappear together, driven only by that
        // attribute.
        binding.tvGuestsTitle.visibility = if (isOptional) View.VISIBLE else View.GONE
        binding.tvOptional.visibility = if (isOptional) View.VISIBLE else View.GONE
    }

    private fun configurePtcEvents() {
        binding.adultOptions.setIncrementAction(object: Action {
            override fun call() {
                callBack.incrementAdult()
            }
        })

        binding.adultOptions.setDecrementAction(object: Action {
            override fun call() {
                callBack.decrementAdult()
            }
        })

        binding.childOptions.setIncrementAction(object: Action {
            override fun call() {
                callBack.incrementChildren()
            }
        })

        binding.childOptions.setDecrementAction(object: Action {
            override fun call() {
                callBack.decrementChildren()
            }
        })

        binding.infantOptions.setIncrementAction(object: Action {
            override fun call() {
                callBack.incrementInfant()
            }
        })

        binding.infantOptions.setDecrementAction(object: Action {
            override fun call() {
                callBack.decrementInfant()
            }
        })
    }

    /**
     * The config object is kept as the row's tag, and the count starts at the config's minimum
     * until updateTravelersViews replaces it.
     */
    private fun configurePtcRow(
        searchOptionRow: SearchOptionsRow,
        ptcConfig: PassengerConfig
    ) {
        searchOptionRow.tag = ptcConfig
        searchOptionRow.maximum = ptcConfig.maximumVal
        searchOptionRow.minimum = ptcConfig.minimumVal
        searchOptionRow.setLabel(ptcConfig.label)
        searchOptionRow.setDescription(ptcConfig.description)
        searchOptionRow.count = ptcConfig.minimumVal
    }

    private fun setupSearchOptions() {
        configurePtcRow(binding.adultOptions, PassengerConfig.ADULTS_STAY)
        configurePtcRow(binding.childOptions, PassengerConfig.CHILDREN_STAY)
        configurePtcRow(binding.infantOptions, PassengerConfig.INFANT_STAY)
    }

    fun bindData(
        rooms: Rooms?,
        callBack: StayGuestsCallBack
    ) {
        this.callBack = callBack
        setupSearchOptions()
        configurePtcEvents()
        updateTravelersViews(rooms)
    }

    /**
     * A null Rooms sets all three counts to 0.
     */
    fun updateTravelersViews(
        rooms: Rooms?
    ) {
        binding.adultOptions.count = rooms?.adult ?: 0
        binding.childOptions.count = rooms?.children ?: 0
        binding.infantOptions.count = rooms?.infant ?: 0
    }

    /**
     * Declares one method per counter button, called on each press. The view passes no count, so
     * any tracking of the numbers happens on the receiver's side.
     */
    interface StayGuestsCallBack {
        fun incrementAdult()
        fun decrementAdult()
        fun incrementChildren()
        fun decrementChildren()
        fun incrementInfant()
        fun decrementInfant()
    }
}
