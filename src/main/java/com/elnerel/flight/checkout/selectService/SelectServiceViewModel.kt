/*
 * Holds the state for choosing baggage and seats, keyed by string, and exposes each map as a
 * read-only StateFlow. Baggage options and baggage loading flags use the leg id as key.
 * Passenger-type selections use leg id plus passenger type, and traveller selections use leg id
 * plus passenger id. Seat maps, seat price ranges and seat loading flags use leg id plus segment
 * id. Each update assigns a new map built from a copy, so a map already emitted is never changed
 * in place. setLegBaggageOptions reads the stored baggage options, so setBaggageOptions must run
 * first for that leg.
 */
package com.elnerel.flight.checkout.selectService

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elnerel.flight.checkout.selectService.seat.SeatMapUIModel
import com.elnerel.flight.checkout.selectService.seat.SeatPriceOptionUIModel
import com.elnerel.model.flight.AddedBaggage
import com.elnerel.model.flight.FlightCartDetails
import com.elnerel.model.flight.request.PassengerDetailsRequest
import com.elnerel.model.flight.response.FlightSearchResultResponse
import com.elnerel.model.flight.response.ancillaries.AddBaggageServiceOptionsData
import com.elnerel.model.flight.response.ancillaries.BaggageOption
import com.elnerel.model.flight.response.ancillaries.SelectSeatServiceOptionsData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class SelectServiceViewModel : ViewModel() {
    /**
     * A leg's value is null when the service data, or its option list, was null.
     */
    private val _baggageOptions: MutableStateFlow<MutableMap<String, List<BaggageOption>?>> =
        MutableStateFlow(mutableMapOf())
    private val _baggageLoading: MutableStateFlow<Map<String, Boolean>> = MutableStateFlow(mapOf())
    private val _allLegBaggageOptionsAreTheSame: MutableStateFlow<MutableMap<String, Boolean>> =
        MutableStateFlow(mutableMapOf())
    private val _travellerSelectedBaggageOption: MutableStateFlow<Map<String, Int>> =
        MutableStateFlow(mutableMapOf())
    private val _passengerTypeSelectedBaggageOption: MutableStateFlow<Map<String, Int>> =
        MutableStateFlow(mutableMapOf())
    /**
     * The key is nullable because setApplyForAllPassenger accepts a null leg id.
     */
    private val _applyForAllPassengers: MutableStateFlow<Map<String?, Boolean>> =
        MutableStateFlow(mutableMapOf())
    private val _seatOptions: MutableStateFlow<MutableMap<String, SeatMapUIModel>> =
        MutableStateFlow(mutableMapOf())
    private val _seatOptionsPriceRange: MutableStateFlow<MutableMap<String, SeatPriceOptionUIModel>> =
        MutableStateFlow(mutableMapOf())
    private val _selectSeatLoading: MutableStateFlow<Map<String, Boolean>> =
        MutableStateFlow(mapOf())

    val baggageOptions: StateFlow<Map<String, List<BaggageOption>?>>
        get() = _baggageOptions
    val baggageLoading: StateFlow<Map<String, Boolean>>
        get() = _baggageLoading
    val allLegBaggageOptionsAreTheSame: StateFlow<Map<String, Boolean>>
        get() = _allLegBaggageOptionsAreTheSame
    val travellerSelectedBaggageOption: StateFlow<Map<String, Int>>
        get() = _travellerSelectedBaggageOption
    val passengerTypeSelectedBaggageOption: StateFlow<Map<String, Int>>
        get() = _passengerTypeSelectedBaggageOption
    val applyForAllPassengers: StateFlow<Map<String?, Boolean>>
        get() = _applyForAllPassengers
    val seatOptions: StateFlow<Map<String, SeatMapUIModel>>
        get() = _seatOptions
    val seatOptionsPriceRange: StateFlow<Map<String, SeatPriceOptionUIModel>>
        get() = _seatOptionsPriceRange
    val selectSeatLoading: StateFlow<Map<String, Boolean>>
        get() = _selectSeatLoading

    fun setApplyForAllPassenger(legId: String?, applyForAllPassengerChecked: Boolean) {
        _applyForAllPassengers.value =
            _applyForAllPassengers.value.updatedWith(legId, applyForAllPassengerChecked)
    }

    /**
     * A null argument still stores the key, with a null value, rather than removing the leg.
     */
    fun setBaggageOptions(legId: String, baggageOptionsData: AddBaggageServiceOptionsData?) {
        _baggageOptions.value = _baggageOptions.value.toMutableMap()
            .apply { put(legId, baggageOptionsData?.baggageOption) }
    }

    /**
     * For the matching leg, this picks the first stored option for each passenger type, in leg
     * order, and drops types with no match. It then sets a default selected index for each one and
     * compares the options when exactly two are found.
     */
    fun setLegBaggageOptions(
        legId: String,
        legs: List<FlightSearchResultResponse.Leg>,
        addedBaggage: AddedBaggage?
    ) {
        viewModelScope.launch {
            val selectedLegBaggageOptions = legs
                .firstOrNull { it.legGroupId == legId }
                ?.legPassengerTypes
                ?.mapNotNull { passengerType ->
                    _baggageOptions.value[legId]
                        ?.firstOrNull { it.passengerType == passengerType.passengerType }
                }
                .orEmpty()

            // The code looked up is always that of the first passenger's extra baggage on this
            // leg. It is searched for in the passenger type's additionalBaggageOptions. If the
            // codes are [A, B, C] and the first passenger has C, the index is 2. An unknown code
            // gives -1, which becomes 0, and any missing step also gives 0.
            selectedLegBaggageOptions.forEach { baggageOption ->
                val selected = addedBaggage
                    ?.legBaggageInfo
                    ?.firstOrNull { it.legId == legId }
                    ?.passengersBaggageInfo
                    ?.map { it.extraBaggage }
                    ?.let { passengerBaggages ->
                        legs
                            .firstOrNull { it.legGroupId == legId }
                            ?.legPassengerTypes
                            ?.firstOrNull { it.passengerType == baggageOption.passengerType }
                            ?.additionalBaggageOptions
                            ?.indexOfFirst { option ->
                                option.code == passengerBaggages.firstOrNull()?.code
                            }?.takeIf { it != -1 }
                    } ?: 0

                // The key is the same leg id plus passenger type key used by
                // updateBaggageSelectionForPassengerType.
                _passengerTypeSelectedBaggageOption.value = _passengerTypeSelectedBaggageOption.value
                    .updatedWith(legId + baggageOption.passengerType, selected)
            }

            // With any count other than two, the leg's earlier entry, if any, is left unchanged.
            if (selectedLegBaggageOptions.size == 2) {
                _allLegBaggageOptionsAreTheSame.value = _allLegBaggageOptionsAreTheSame.value.toMutableMap().apply {
                    put(legId, selectedLegBaggageOptions.first().baggageDescription == selectedLegBaggageOptions[1].baggageDescription)
                }
            }
        }
    }

    /**
     * The lookup runs on Dispatchers.IO, and the maps are written after the coroutine returns to
     * viewModelScope's dispatcher. If the cart, leg or segments are missing, nothing is written
     * and no loading flag is cleared.
     */
    fun setSegmentSeatOptions(
        flightCart: FlightCartDetails?,
        selectSeatServiceOption: SelectSeatServiceOptionsData
    ) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                flightCart
                    ?.itinerary
                    ?.legs
                    ?.firstOrNull { it.legGroupId == selectSeatServiceOption.legId }
                    ?.segments
                    ?.mapNotNull { segment ->
                        // Seat options are keyed by leg id followed by segment id
                        val identifier = selectSeatServiceOption.legId + segment?.segmentId
                        // A segment is matched to seat details by segId. When none match, the
                        // segment's loading flag is cleared at once and the segment is skipped.
                        val segmentData = selectSeatServiceOption.segSeatDetails
                            ?.firstOrNull { it.segId == segment?.segmentId }
                        if (segmentData == null) {
                            stopSelectSeatLoading(identifier)
                            null
                        } else {
                            SeatOptionResult(
                                identifier = identifier,
                                seatMapUIModel = SeatMapUIModel(segmentData),
                                seatPriceOptionUIModel = SeatPriceOptionUIModel(segmentData)
                            )
                        }
                    }
                    .orEmpty()
            }.forEach { option ->
                _seatOptions.value = _seatOptions.value.toMutableMap()
                    .apply { put(option.identifier, option.seatMapUIModel) }
                // The seat map and its price range are stored under the same key, for example "L1"
                // plus "S2" gives "L1S2".
                _seatOptionsPriceRange.value = _seatOptionsPriceRange.value.toMutableMap()
                    .apply { put(option.identifier, option.seatPriceOptionUIModel) }
                // The flag is cleared only after both maps hold this segment's data, so a reader
                // that sees false can find the data.
                stopSelectSeatLoading(option.identifier)
            }
        }
    }

    /**
     * Sets each traveller's selected option to the index of the code already added for that
     * passenger on this leg, or to 0 when no match is found.
     */
    fun setTravellersSelectedBaggageOption(
        legId: String,
        travellers: List<PassengerDetailsRequest.PassengerRequest>,
        addedBaggage: AddedBaggage?
    ) {
        viewModelScope.launch {
            travellers.forEach { traveller ->
                val selectedCode = addedBaggage
                    ?.legBaggageInfo
                    ?.firstOrNull { it.legId == legId }
                    ?.passengersBaggageInfo
                    ?.firstOrNull { it.passengerId == traveller.passengerId }
                    ?.extraBaggage
                    ?.code
                // When the traveller has no option list, the index is 0. When no option has the
                // code, -1 comes back and is replaced by 0 below.
                val selectedIndex = traveller.additionalBaggageOptions
                    ?.indexOfFirst { option -> option.code == selectedCode } ?: 0
                updateBaggageSelectionForTravellers(
                    legId = legId,
                    passengerId = traveller.passengerId,
                    optionIndex = if (selectedIndex != -1) selectedIndex else 0
                )
            }
        }
    }

    /**
     * After a stop, a flag stays in the map as false. An absent key means loading was never
     * started for that leg.
     */
    fun startBaggageLoading(legId: String) {
        _baggageLoading.value = _baggageLoading.value.updatedWith(legId, true)
    }

    fun startSelectSeatLoading(id: String) {
        _selectSeatLoading.value = _selectSeatLoading.value.updatedWith(id, true)
    }

    fun stopBaggageLoading(legId: String) {
        _baggageLoading.value = _baggageLoading.value.updatedWith(legId, false)
    }

    /**
     * Clears the seat loading flag for every segment of the leg. It builds the same leg id plus
     * segment id keys as setSegmentSeatOptions, for example when a request failed.
     */
    fun stopLoadingForLeg(
        flightCart: FlightCartDetails?,
        legId: String?
    ) {
        val leg = flightCart
            ?.itinerary
            ?.legs
            ?.firstOrNull { it.legGroupId == legId }

        leg?.segments?.forEach {
            stopSelectSeatLoading(legId + it?.segmentId)
        }
    }

    fun stopSelectSeatLoading(id: String) {
        _selectSeatLoading.value = _selectSeatLoading.value.updatedWith(id, false)
    }

    /**
     * String concatenation turns a null part into the text "null", so a null leg or type still
     * yields a key.
     */
    fun updateBaggageSelectionForPassengerType(
        legId: String?,
        passengerType: String?,
        optionIndex: Int
    ) {
        _passengerTypeSelectedBaggageOption.value = _passengerTypeSelectedBaggageOption.value
            .updatedWith(legId + passengerType, optionIndex)
    }

    /**
     * Overwrites any earlier choice for this traveller and leg. Both the UI and
     * setTravellersSelectedBaggageOption write through here.
     */
    fun updateBaggageSelectionForTravellers(
        legId: String?,
        passengerId: String?,
        optionIndex: Int
    ) {
        _travellerSelectedBaggageOption.value = _travellerSelectedBaggageOption.value
            .updatedWith(legId + passengerId, optionIndex)
    }

    /**
     * Carries one segment's results out of the IO block, so the state flows are written together
     * afterwards.
     */
    data class SeatOptionResult(
        val identifier: String,
        val seatMapUIModel: SeatMapUIModel,
        val seatPriceOptionUIModel: SeatPriceOptionUIModel
    )

    /**
     * Returns a read-only copy with the key added or overwritten, leaving the receiver untouched.
     */
    fun <K, V> Map<K, V>.updatedWith(key: K, value: V): Map<K, V> =
        toMutableMap().apply { put(key, value) }.toMap()
}
