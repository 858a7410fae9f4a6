/*
 * Lets the user pick a cabin class or set passenger counts per traveller type, then returns the
 * choice to the caller as an activity result. On creation it maps each cabin class to its radio
 * button and reads the starting passengers and cabin class from the launching intent. It then
 * wires the count rows and buttons. Every count change goes into the shared PassengersModel first,
 * and updateTravelersViews then redraws all four rows from it, so the model holds the counts, not
 * the rows. selectedCabinClass decides which radio button is checked and what is returned on done.
 * Close, back and home all return RESULT_CANCELED with no data.
 */
package com.elnerel.search.passenger

import android.app.Activity
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.RadioButton
import com.elnerel.common.Action
import com.elnerel.common.intent.FlightIntentUtils
import com.elnerel.common.utils.Injection
import com.elnerel.common.utils.UiUtils
import com.elnerel.common.views.SearchOptionsRow
import com.elnerel.databinding.ActivityCabinTravellerBinding
import com.elnerel.model.flight.PassengerConfig
import com.elnerel.model.flight.PassengersModel
import com.elnerel.mvp.BaseActivity
import com.newtravel.R

class CabinTravellerActivity : BaseActivity<CabinTravellerPresenter, ActivityCabinTravellerBinding>(), CabinTravellerView {

    /**
     * Starts as a single passenger, is filled from the intent in onActivityCreated, and is
     * returned unchanged in form by onDone.
     */
    private val passengers = PassengersModel.singlePassenger()
    private var selectedCabinClass: CabinClass = CabinClass.ECONOMY
    /**
     * Stays null until onActivityCreated fills it; while null, or for a class with no entry,
     * getViewFromMap falls back to the economy button.
     */
    private var radioButtonsByCabin: MutableMap<CabinClass, RadioButton>? = null
    override fun getViewBinding(): ActivityCabinTravellerBinding = ActivityCabinTravellerBinding.inflate(layoutInflater)

    override fun getActivityTitle(): String {
        return getString(R.string.select_class_traveller)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        presenter = Injection.instance.presenter(this)
        // The map must be filled before getViewFromMap and setCabinClass run below, or they would
        // resolve to the economy button.
        radioButtonsByCabin = HashMap<CabinClass, RadioButton>(4)
        binding?.flightCabinSection?.let { cabinSection ->
            radioButtonsByCabin?.put(CabinClass.ECONOMY, cabinSection.btnEconomy)
            radioButtonsByCabin?.put(CabinClass.PREMIUM_ECONOMY, cabinSection.btnPremiumEconomy)
            radioButtonsByCabin?.put(CabinClass.BUSINESS, cabinSection.btnBusiness)
            radioButtonsByCabin?.put(CabinClass.FIRST, cabinSection.btnFirst)
        }
        binding?.ivClose?.setOnClickListener { onCancel() }
        binding?.flightCabinSection?.btnEconomy?.let {
            binding?.flightCabinSection?.cabinClassPickerLayout?.selectOptionWithoutAnimation(it)
        }
        getViewFromMap()?.let {
            binding?.flightCabinSection?.cabinClassPickerLayout?.selectOptionWithoutAnimation(it)
        }
        setupOptionsTravellerLayoutVisibility()
        // Fills passengers from the intent and yields the cabin class; a null result falls back to
        // ECONOMY. It is applied without animation so the first state appears in place.
        selectedCabinClass = FlightIntentUtils.instance.toAddPassengers(intent, passengers) ?: CabinClass.ECONOMY
        setCabinClass(selectedCabinClass, false)
        // setupSearchOptions resets every row to its minimum, so updateTravelersViews must come
        // after it to show the model's counts instead.
        setupSearchOptions()
        configurePtcEvents()
        updateTravelersViews()
        // The seat infant row is hidden but keeps its config and actions, and updateTravelersViews
        // still sets its count.
        UiUtils.setVisible(binding?.seatInfantOptions, false)
        binding?.doneButton?.setOnClickListener { onDone() }
        binding?.flightCabinSection?.btnEconomy?.setOnClickListener { setCabinClass(CabinClass.ECONOMY) }
        binding?.flightCabinSection?.btnPremiumEconomy?.setOnClickListener { setCabinClass(CabinClass.PREMIUM_ECONOMY) }
        binding?.flightCabinSection?.btnBusiness?.setOnClickListener { setCabinClass(CabinClass.BUSINESS) }
        binding?.flightCabinSection?.btnFirst?.setOnClickListener { setCabinClass(CabinClass.FIRST) }
    }

    override fun onBackPressed() {
        onCancel()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar up arrow cancels like back, and the item is still passed to the superclass
        // afterwards.
        if (item.itemId == android.R.id.home) {
            onCancel()
        }
        return super.onOptionsItemSelected(item)
    }

    private fun getViewFromMap(): RadioButton? {
        // Returns the economy button when the map is null or has no button for selectedCabinClass.
        return radioButtonsByCabin?.get(selectedCabinClass) ?: binding?.flightCabinSection?.btnEconomy
    }

    private fun onCancel() {
        setResult(Activity.RESULT_CANCELED, null)
        finish()
    }

    private fun onDone() {
        setResult(Activity.RESULT_OK, FlightIntentUtils.instance.toAddPassengers(passengers, selectedCabinClass))
        finish()
    }

    /**
     * Used by the radio button click listeners, so a user tap always animates the picker.
     */
    private fun setCabinClass(cabinClass: CabinClass) {
        setCabinClass(cabinClass, true)
    }

    private fun setCabinClass(cabinClass: CabinClass, animte: Boolean) {
        selectedCabinClass = cabinClass
        // Checks the button by its view id in the radio group, then moves the picker highlight to
        // that same button.
        getViewFromMap()?.id?.let { binding?.flightCabinSection?.cabinRadioGroup?.check(it) }
        getViewFromMap()?.run {
            if (animte) {
                binding?.flightCabinSection?.cabinClassPickerLayout?.selectOptionWithAnimation(this)
            } else {
                binding?.flightCabinSection?.cabinClassPickerLayout?.selectOptionWithoutAnimation(this)
            }
        }
    }

    private fun setupOptionsTravellerLayoutVisibility() {
        val cabinTravellerType = FlightIntentUtils.instance.toCabinTravellerType(intent)
        // Type 0 shows the passenger options instead of the cabin classes
        val isTravellerMode = cabinTravellerType == 0
        // Any type other than 0 shows the cabin class section and hides the passenger rows, and
        // the title follows the same switch.
        binding?.passengersLayout?.visibility = if (isTravellerMode) View.VISIBLE else View.GONE
        binding?.flightCabinSection?.root?.visibility = if (isTravellerMode) View.GONE else View.VISIBLE
        binding?.titleText?.text = getString(
            if (isTravellerMode) R.string.passenger else R.string.cabin_class_title
        )
    }

    private fun setupSearchOptions() {
        binding?.run {
            configurePtcRow(adultOptions, PassengerConfig.ADULTS)
            configurePtcRow(childOptions, PassengerConfig.CHILDREN)
            configurePtcRow(seatInfantOptions, PassengerConfig.SEAT_INFANTS)
            configurePtcRow(lapInfantOptions, PassengerConfig.LAP_INFANTS)
        }
    }

    /**
     * The row is tagged with its config. It takes its limits and text from the config and starts
     * at the minimum, and updateTravelersViews later replaces that count.
     */
    private fun configurePtcRow(row: SearchOptionsRow, config: PassengerConfig) {
        row.setTag(config)
        row.maximum = config.maximumVal
        row.minimum = config.minimumVal
        row.setLabel(config.passengerLabel)
        row.setDescription(config.description)
        row.count = config.minimumVal
    }

    /**
     * Each plus or minus action changes the model and then redraws all four rows, not only the
     * tapped one, so every row reflects the model after any change.
     */
    private fun configurePtcEvents() {
        binding?.adultOptions?.setIncrementAction(object : Action {
            override fun call() {
                passengers.IncrementAdult()
                updateTravelersViews()
            }
        })
        binding?.adultOptions?.setDecrementAction(object : Action {
            override fun call() {
                passengers.DecrementAdult()
                updateTravelersViews()
            }
        })
        binding?.childOptions?.setIncrementAction(object : Action {
            override fun call() {
                passengers.IncrementChildren()
                updateTravelersViews()
            }
        })
        binding?.childOptions?.setDecrementAction(object : Action {
            override fun call() {
                passengers.DecrementChildren()
                updateTravelersViews()
            }
        })
        binding?.seatInfantOptions?.setIncrementAction(object : Action {
            override fun call() {
                passengers.IncrementSeatInfant()
                updateTravelersViews()
            }
        })
        binding?.seatInfantOptions?.setDecrementAction(object : Action {
            override fun call() {
                passengers.DecrementSeatInfant()
                updateTravelersViews()
            }
        })
        binding?.lapInfantOptions?.setIncrementAction(object : Action {
            override fun call() {
                passengers.IncrementLapInfant()
                updateTravelersViews()
            }
        })
        binding?.lapInfantOptions?.setDecrementAction(object : Action {
            override fun call() {
                passengers.DecrementLapInfant()
                updateTravelersViews()
            }
        })
    }

    private fun updateTravelersViews() {
        binding?.run {
            adultOptions.count = passengers.adultsCount
            childOptions.count = passengers.childrenCount
            seatInfantOptions.count = passengers.seatInfantsCount
            lapInfantOptions.count = passengers.lapInfantsCount
            // Runs after all four counts are set, so handleAssociatedOptions receives rows that
            // already show the current model counts.
            passengers.handleAssociatedOptions(adultOptions, childOptions, seatInfantOptions, lapInfantOptions)
        }
    }
}
