/*
 * Bundles the values of a flight search form in one immutable data class. Every field is nullable,
 * so a partly filled form can be held, and equality compares all fields.
 */
package com.elnerel.model.flight

import com.elnerel.model.flight.request.FlightSocketSearchRequest
import com.elnerel.model.location.LocationModel
import com.elnerel.search.passenger.CabinClass
import org.joda.time.LocalDate

data class FlightSearchFormModel (
         val origin :LocationModel?,
         val destination :LocationModel?,
         val departureDate: LocalDate?,
         val returnDate: LocalDate?,
         val cabinClass: CabinClass?,
         val passengersModel: PassengersModel?,
         val flightType: FlightType?,
         val pageType: FlightSearchPageType?,
         val legBuilders:List<FlightSocketSearchRequest.Leg>?,



)
