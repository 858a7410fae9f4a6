/*
 * Builds the Intents that open the flight results, edit search, cabin and traveller picker,
 * filter, itinerary and leg group, fare selection, passenger form and cancellation policy screens,
 * and reads those extras back on the receiving side. Each builder has a reader that uses the
 * identical key string, so renaming a key on one side alone makes the reader return null, false or
 * a default. Values travel in three forms: Parceler-wrapped objects read with Parcels.unwrap, JSON
 * strings read with JsonUtils and a TypeToken for generic lists, and objects put in directly and
 * read with getParcelableExtra. The object holds no state, so calls may come in any order; the
 * only ordering is that a reader expects an Intent built by its matching builder.
 */
package com.elnerel.common.intent

import android.content.Context
import android.content.Intent
import android.os.Parcelable
import com.elnerel.common.utils.JsonUtils
import com.elnerel.flight.cancelation.FlightCancellationPolicyActivity
import com.elnerel.flight.checkout.passengers.AdultPassengerActivity
import com.elnerel.flight.checkout.passengers.ChildPassengerActivity
import com.elnerel.flight.checkout.passengers.InfantPassengerActivity
import com.elnerel.flight.checkout.passengers.MainPassengerActivity
import com.elnerel.flight.checkout.passengers.details.PassengerDetailsActivity
import com.elnerel.flight.details.FlightReviewDetailsActivity
import com.elnerel.flight.domain.PassengerDetailWrapper
import com.elnerel.flight.domain.sort.SortOption
import com.elnerel.flight.result.FlightSearchResultsActivity
import com.elnerel.flight.result.filter.FlightFilterActivity
import com.elnerel.flight.result.list.itenrarygroup.IteneraryGroupActivity
import com.elnerel.flight.result.list.legsgroup.LegGroupActivity
import com.elnerel.flight.result.list.selectLegFares.SelectLegsFaresActivity
import com.elnerel.model.flight.FlightSearchPageType
import com.elnerel.model.flight.IteneraryGroup
import com.elnerel.model.flight.LegsGroup
import com.elnerel.model.flight.PassengersModel
import com.elnerel.model.flight.request.FlightSocketSearchRequest
import com.elnerel.model.flight.request.PassengerDetailsRequest
import com.elnerel.model.flight.response.FlightFilter
import com.elnerel.model.flight.response.FlightSearchResultResponse
import com.elnerel.model.location.LocationModel
import com.elnerel.model.profile.FFPModel
import com.elnerel.model.profile.Traveller
import com.elnerel.profile.profile.passengers.additionalPassenger.AdditionalPassengerActivity
import com.elnerel.search.edit.flight.FlightEditSearchActivity
import com.elnerel.search.passenger.CabinClass
import com.elnerel.search.passenger.CabinTravellerActivity
import com.google.gson.reflect.TypeToken
import org.parceler.Parcels

object FlightIntentUtils {
    /**
     * Returns the object itself, so instance.someMethod() and a direct call on FlightIntentUtils
     * run the same code.
     */
    val instance get() = this

    /**
     * Starts the results screen for a new search: the request is wrapped with Parceler, the
     * locations go as a JSON string, and the reset flag is always true, so isResetTravelerData
     * reports true for this intent.
     */
    fun toFlightSearchRequest(
        context: Context?,
        flightSearchRequest: FlightSocketSearchRequest?,
        locations: List<LocationModel> = emptyList()
    ): Intent {
        val intent = Intent(context, FlightSearchResultsActivity::class.java)
        intent.putExtra(
            "FlightSearchResultsActivity.EXTRA_FLIGHT_REQUEST",
            Parcels.wrap(flightSearchRequest)
        )
        // With the default empty list the extra is still written, so toFlightSearchQueryList
        // passes it to listFromJson instead of returning null.
        intent.putExtra(
            "FlightSearchResultsActivity.EXTRA_FLIGHT_QUERY_LIST",
            JsonUtils.toJson(locations)
        )
        // This key joins its parts with an underscore while the other two keys here use a dot;
        // every reader must use exactly this spelling.
        intent.putExtra("FlightSearchResultsActivity_EXTRA_RESET_FLIGHT_REQUEST", true)
        return intent
    }

    /**
     * Variant without locations: the query-list extra is absent, so toFlightSearchQueryList
     * returns null for this intent, and the caller chooses the reset flag.
     */
    fun toFlightSearchRequest(
        context: Context?,
        flightSearchRequest: FlightSocketSearchRequest,
        resetTravelerData: Boolean
    ): Intent {
        val intent = Intent(context, FlightSearchResultsActivity::class.java)
        intent.putExtra(
            "FlightSearchResultsActivity.EXTRA_FLIGHT_REQUEST",
            Parcels.wrap(flightSearchRequest)
        )
        intent.putExtra("FlightSearchResultsActivity_EXTRA_RESET_FLIGHT_REQUEST", resetTravelerData)
        return intent
    }

    /**
     * A null intent gives false, but a non-null intent lacking the extra gives true because of the
     * default; for example an Intent built without this key still counts as a reset.
     */
    fun isResetTravelerData(intent: Intent?): Boolean {
        return intent != null &&
            intent.getBooleanExtra("FlightSearchResultsActivity_EXTRA_RESET_FLIGHT_REQUEST", true)
    }

    /**
     * Returns null when the intent or the extra is missing, so callers can tell an unsent list
     * from an empty one sent by the first builder.
     */
    fun toFlightSearchQueryList(intent: Intent?): List<LocationModel>? {
        return if (intent != null && intent.hasExtra("FlightSearchResultsActivity.EXTRA_FLIGHT_QUERY_LIST")) {
            val json = intent.getStringExtra("FlightSearchResultsActivity.EXTRA_FLIGHT_QUERY_LIST")
            // The anonymous TypeToken subclass keeps the generic element type available at
            // runtime, which a plain class literal would lose.
            val type = object : TypeToken<ArrayList<LocationModel?>?>() {}.type
            JsonUtils.listFromJson(json, type)
        } else {
            null
        }
    }
    /**
     * Reads the request written by either toFlightSearchRequest builder; null when the intent or
     * extra is missing.
     */
    fun toFlightSearchRequest(intent: Intent?): FlightSocketSearchRequest? {
        return if (intent != null && intent.hasExtra("FlightSearchResultsActivity.EXTRA_FLIGHT_REQUEST")) {
            Parcels.unwrap(intent.getParcelableExtra("FlightSearchResultsActivity.EXTRA_FLIGHT_REQUEST"))
        } else null
    }
    /**
     * Result intent for returning picker data: extras are written only when both arguments are
     * non-null, so passing either as null yields an empty Intent, and the reader then returns a
     * null cabin class and leaves the target model untouched.
     */
    fun toAddPassengers(passengersModel: PassengersModel?, cabinClass: CabinClass?): Intent {
        val intent = Intent()
        if (passengersModel != null) {
            if (cabinClass != null) {
                intent.putExtra(
                    "cabintravelleractivity.extra_ptc_params",
                    Parcels.wrap(passengersModel)
                )
                intent.putExtra("cabintravelleractivity.extra_cabin_class", Parcels.wrap(cabinClass))
            }
        }
        return intent
    }

    /**
     * Opens the cabin and traveller picker; the model, cabin class and visible type are all
     * skipped unless both the model and cabin class are non-null, in which case
     * toCabinTravellerType falls back to 0.
     */
    fun toAddPassengers(
        context: Context?,
        passengersModel: PassengersModel?,
        cabinClass: CabinClass?,
        type: Int
    ): Intent {
        val intent = Intent(context, CabinTravellerActivity::class.java)
        if (passengersModel != null) {
            if (cabinClass != null) {
                intent.putExtra(
                    "cabintravelleractivity.extra_ptc_params",
                    Parcels.wrap(passengersModel)
                )
                intent.putExtra("cabintravelleractivity.extra_cabin_class", Parcels.wrap(cabinClass))
                intent.putExtra("cabintravelleractivity.extra_visible_type", type)
            }
        }
        return intent
    }

    fun toCabinTravellerType(intent: Intent?): Int {
        return intent?.getIntExtra("cabintravelleractivity.extra_visible_type", 0) ?: 0
    }

    /**
     * Reads a picker result in two steps: if passenger counts were returned and a target model is
     * given, the unwrapped model is handed to setPassengersModel on that target; then the cabin
     * class is returned, or null when absent. The first step runs even when the method ends up
     * returning null.
     */
    fun toAddPassengers(intent: Intent?, passengersModel: PassengersModel?): CabinClass? {
        if (intent == null) {
            return null
        }
        if (intent.hasExtra("cabintravelleractivity.extra_ptc_params") && passengersModel != null) {
            val model = Parcels.unwrap<PassengersModel>(
                intent.getParcelableExtra("cabintravelleractivity.extra_ptc_params")
            ) as PassengersModel?
            passengersModel.setPassengersModel(model)
        }
        return if (intent.hasExtra("cabintravelleractivity.extra_cabin_class")) {
            Parcels.unwrap(intent.getParcelableExtra("cabintravelleractivity.extra_cabin_class")) as CabinClass?
        } else null
    }
    /**
     * The page type is sent as its keyName string, so a null pageType stores a null extra.
     */
    fun toFlightEditSearch(context: Context?, pageType: FlightSearchPageType?): Intent {
        val intent = Intent(context, FlightEditSearchActivity::class.java)
        intent.putExtra(
            "FlightEditSearchActivity.EXTRA_SEARCH_Type",
            pageType?.keyName
        )
        return intent
    }
    /**
     * Only a null intent yields the ONEWAY key name; a non-null intent without the extra yields
     * null, so callers still have to handle null.
     */
    fun toFlightEditSearch(intent: Intent?): String? {
        return if (intent != null) intent.getStringExtra("FlightEditSearchActivity.EXTRA_SEARCH_Type")
        else FlightSearchPageType.ONEWAY.keyName
    }
    /**
     * The traveller details and review details builders share the key EXTRA_REQUEST_ID, so
     * getRequestId serves both screens.
     */
    fun toFlightTravelerDetails(context: Context?, requestId: String?): Intent {
        val intent = Intent(context, PassengerDetailsActivity::class.java)
        intent.putExtra("EXTRA_REQUEST_ID", requestId)
        return intent
    }

    fun toFlightReviewDetails(context: Context?, requestId: String?): Intent {
        val intent = Intent(context, FlightReviewDetailsActivity::class.java)
        intent.putExtra("EXTRA_REQUEST_ID", requestId)
        return intent
    }

    fun getRequestId(intent: Intent?): String? {
        return intent?.getStringExtra("EXTRA_REQUEST_ID")
    }

    /**
     * Precondition: the intent carries an option written by toFlightSortOptionIntent with a
     * non-null value, because the unwrapped value is cast to the non-null SortOption type.
     */
    fun toFlightSortOption(intent: Intent?): SortOption {
        val option =
            Parcels.unwrap<Any?>(intent?.getParcelableExtra("FlightsSortOptionsBottomSheet.EXTRA_SORT_OPTION"))
        return option as SortOption
    }

    /**
     * A null option returns an empty Intent with no sort extra.
     */
    fun toFlightSortOptionIntent(sortOption: SortOption?): Intent {
        val intent = Intent()
        if (sortOption == null) {
            return intent
        }
        intent.putExtra("FlightsSortOptionsBottomSheet.EXTRA_SORT_OPTION", Parcels.wrap(sortOption))
        return intent
    }

    /**
     * The filter travels as JSON; any non-null intent is passed to fromJson even when the extra is
     * absent, so the result then depends on how JsonUtils treats a null string.
     */
    fun toFlightFilter(intent: Intent?): FlightFilter? {
        return if (intent == null) {
            null
        } else JsonUtils.fromJson(
            intent.getStringExtra("FlightFilterActivity_EXTRA_FILTER"),
            FlightFilter::class.java
        )
    }

    /**
     * Sends the filter as JSON plus two logo base URLs that toAlliancesLogosURL and toLogosURL
     * read back as plain strings.
     */
    fun toFlightFilter(
        context: Context?,
        flightFilter: FlightFilter?,
        alliancesLogosURL: String?,
        logosURL: String?
    ): Intent {
        val intent = Intent(context, FlightFilterActivity::class.java)
        intent.putExtra("FlightFilterActivity_EXTRA_FILTER", JsonUtils.toJson(flightFilter))
        intent.putExtra("FlightFilterActivity_EXTRA_AlliancesLogosURL", alliancesLogosURL)
        intent.putExtra("FlightFilterActivity_EXTRA_LogosURL", logosURL)
        return intent
    }

    fun toAlliancesLogosURL(intent: Intent?): String? {
        return intent?.getStringExtra("FlightFilterActivity_EXTRA_AlliancesLogosURL")
    }

    fun toLogosURL(intent: Intent?): String? {
        return intent?.getStringExtra("FlightFilterActivity_EXTRA_LogosURL")
    }

    /**
     * The group and the logo URL are written only when the group is non-null; with a null group
     * the started screen gets neither extra and both readers return null.
     */
    fun toIteneraryGroup(
        context: Context?,
        iteneraryGroup: IteneraryGroup?,
        airportLogoBaseUrl: String?
    ): Intent {
        val intent = Intent(context, IteneraryGroupActivity::class.java)
        if (iteneraryGroup != null) {
            intent.putExtra(
                "IteneraryGroupActivity_EXTRA_IteneraryGroup",
                Parcels.wrap(iteneraryGroup)
            )
            // This key uses a dot after the class name while the group key uses an underscore;
            // each reader mirrors its own spelling.
            intent.putExtra("IteneraryGroupActivity.EXTRA_AirportLogoBaseUrl", airportLogoBaseUrl)
        }
        return intent
    }

        /**
         * Returns null for a null intent or a missing extra, otherwise the Parceler-unwrapped
         * group.
         */
        fun toIteneraryGroup(intent: Intent?): IteneraryGroup? {
            return if (intent == null) {
                null
            } else {
                if (intent.hasExtra("IteneraryGroupActivity_EXTRA_IteneraryGroup"))
                    Parcels.unwrap<IteneraryGroup?>(intent.getParcelableExtra("IteneraryGroupActivity_EXTRA_IteneraryGroup")) as IteneraryGroup?
                else null
            }
        }

    /**
     * Both a null intent and a missing extra give null, matching the case where toIteneraryGroup
     * skipped the URL for a null group.
     */
    fun toIteneraryGroupAirportLogoBaseUrl(intent: Intent?): String? {
        return if (intent == null) {
            null
        } else {
            if (intent.hasExtra("IteneraryGroupActivity.EXTRA_AirportLogoBaseUrl"))
                intent.getStringExtra("IteneraryGroupActivity.EXTRA_AirportLogoBaseUrl") else null
        }
    }
    /**
     * Same pattern as toIteneraryGroup for a legs group: nothing but the target class is set when
     * legsGroup is null.
     */
    fun toLegGroup(
        context: Context?,
        legsGroup: LegsGroup?,
        airportLogoBaseUrl: String?
    ): Intent {
        val intent = Intent(context, LegGroupActivity::class.java)
        if (legsGroup != null) {
            intent.putExtra("LegGroupActivity_EXTRA_LegsGroup", Parcels.wrap(legsGroup))
            intent.putExtra("LegGroupActivity_EXTRA_AirportLogoBaseUrl", airportLogoBaseUrl)
        }
        return intent
    }
    /**
     * Returns null for a null intent or a missing extra, otherwise the Parceler-unwrapped legs
     * group.
     */
    fun toLegsGroup(intent: Intent?): LegsGroup? {
        return if (intent == null) {
            null
        } else {
            if (intent.hasExtra("LegGroupActivity_EXTRA_LegsGroup"))
                Parcels.unwrap<LegsGroup?>(intent.getParcelableExtra("LegGroupActivity_EXTRA_LegsGroup")) as LegsGroup?
            else null
        }
    }
    fun toLegsGroupAirportLogoBaseUrl(intent: Intent?): String? {
        return if (intent == null) {
            null
        } else {
            if (intent.hasExtra("LegGroupActivity_EXTRA_AirportLogoBaseUrl"))
                intent.getStringExtra("LegGroupActivity_EXTRA_AirportLogoBaseUrl") else null
        }
    }


    /**
     * Both fare lists travel as JSON strings; a null list is still passed to toJson and stored, so
     * the reader finds the extra and its result depends on what JsonUtils produced for null.
     */
    fun toSelectLegsFares(
        context: Context?,
        onwardFares: List<FlightSearchResultResponse.Itenerary>?,
        returnFares: List<FlightSearchResultResponse.Itenerary>?
    ): Intent {
        val intent = Intent(context, SelectLegsFaresActivity::class.java)
        intent.putExtra(
            "SelectLegsFaresActivity_EXTRA_OnwardFares",
            JsonUtils.toJson(onwardFares)
        )
        intent.putExtra(
            "SelectLegsFaresActivity_EXTRA_ReturnFares",
            JsonUtils.toJson(returnFares)
        )
        return intent
    }
    /**
     * Returns null for a null intent or a missing extra; otherwise parses the JSON with an
     * ArrayList TypeToken. getReturnFares repeats this for the return-fare key.
     */
    fun getOnwardFares(intent: Intent?): MutableList<FlightSearchResultResponse.Itenerary>? {
        if (intent == null) return null
        if (intent.hasExtra("SelectLegsFaresActivity_EXTRA_OnwardFares")) {
            val listType = object : TypeToken<ArrayList<FlightSearchResultResponse.Itenerary>>() {}.type
            val itineraries =
                JsonUtils.listFromJson<FlightSearchResultResponse.Itenerary>(
                    intent.getStringExtra(
                        "SelectLegsFaresActivity_EXTRA_OnwardFares"
                    ), listType
                )
            return itineraries
        }
        return null
    }
    fun getReturnFares(intent: Intent?): MutableList<FlightSearchResultResponse.Itenerary>? {
        if (intent == null) return null
        if (intent.hasExtra("SelectLegsFaresActivity_EXTRA_ReturnFares")) {
            val listType = object : TypeToken<ArrayList<FlightSearchResultResponse.Itenerary>>() {}.type
            val itineraries =
                JsonUtils.listFromJson<FlightSearchResultResponse.Itenerary>(
                    intent.getStringExtra(
                        "SelectLegsFaresActivity_EXTRA_ReturnFares"
                    ), listType
                )
            return itineraries
        }
        return null
    }

    /**
     * Result intent for a passenger form: the wrapper is stored directly, not through Parcels, so
     * its readers use getParcelableExtra without unwrapping. The return type is nullable, yet this
     * method always returns an Intent.
     */
    fun toSetFlightPassengerIntent(
        wrapper: PassengerDetailWrapper?,
        reload: Boolean
    ): Intent? {
        val intent = Intent()
        intent.putExtra("AddPassengerActivity_EXTRA_Traveller_REQUEST", wrapper)
        intent.putExtra("AddPassengerActivity_EXTRA_Traveller_RELOAD_REQUEST", reload)
        return intent
    }

    /**
     * Returns null when the intent has no extras bundle; with extras present it returns whatever
     * sits under the key, which may itself be null.
     */
    fun toSetFlightPassengerIntent(
        intent: Intent?
    ): PassengerDetailWrapper? {
        if (intent == null) return null
        if (intent.extras != null) {
            return intent.getParcelableExtra("AddPassengerActivity_EXTRA_Traveller_REQUEST")
        }
        return null
    }

    /**
     * Defaults to false for a null intent, a missing bundle and an unset flag alike.
     */
    fun toSetFlightReloadPassengerIntent(intent: Intent?): Boolean {
        if (intent == null) return false
        if (intent.extras != null) {
            return intent.getBooleanExtra(
                "AddPassengerActivity_EXTRA_Traveller_RELOAD_REQUEST",
                false
            )
        }
        return false
    }

    /**
     * Builds the passenger form intent matching the passenger type of [wrapper]
     */
    fun toSetFlightPassengerIntent(
        context: Context?,
        wrapper: PassengerDetailWrapper?, legDepartureDateTime: String?,
        localPassenger: PassengerDetailWrapper?,
        requirePlus18Years: Boolean, operatingAirlines: List<FlightSearchResultResponse.SegmentOperatingAirline?>?,
        ffpProfileList: List<FFPModel>?
    ): Intent? {
        // Picks the form by checking flags in order: main passenger first, then adult, then child;
        // anything else, including a null wrapper or a null passengerDetail, opens the infant
        // form. For example a detail with both isMainPassenger and isAdult true opens the main
        // passenger form.
        var intent: Intent
        intent = if (wrapper != null && wrapper.passengerDetail != null &&
            wrapper.passengerDetail!!.isMainPassenger
        ) {
            MainPassengerActivity.getIntent(context)
        } else if (wrapper != null && wrapper.passengerDetail != null &&
            wrapper.passengerDetail!!.isAdult
        ) {
            AdultPassengerActivity.getIntent(context)
        } else if (wrapper != null && wrapper.passengerDetail != null && wrapper.passengerDetail!!.isChild) {
            ChildPassengerActivity.getIntent(context)
        } else {
            InfantPassengerActivity.getIntent(context)
        }

        // Every form type receives the same extras; the wrapper and local passenger go in
        // directly, while the airline and FFP lists are wrapped with Parceler and read by
        // toSetFlightOerationFlightIntent and toSetFlightFFPProfileIntent.
        intent.putExtra("AddPassengerActivity_EXTRA_Required_Plus_18_Years", requirePlus18Years)
        intent.putExtra("AddPassengerActivity_EXTRA_Traveller_REQUEST", wrapper)
        intent.putExtra(
            "AddPassengerActivity_EXTRA_LegDepartureDateTime",
            legDepartureDateTime
        )
        intent.putExtra(
            "AddPassengerActivity.EXTRA_LOCAL_PASSENGER",
            localPassenger
        )
        // The key is spelled AddPassengerActivty here and in its reader below; both must change
        // together.
        intent.putExtra(
            "AddPassengerActivty.EXTRA_operation_airlines",
            Parcels.wrap(operatingAirlines)
        )
        intent.putExtra(
            "AddPassengerActivity.EXTRA_FFP_PROFILE_LIST",
            Parcels.wrap(ffpProfileList)
        )
        return intent
    }

    /**
     * Returns null when the intent or its extras bundle is null, or when no date-time was
     * supplied.
     */
    fun toLegDepartureDateTime(intent: Intent?): String? {
        return if (intent != null && intent.extras != null) {
            intent.extras?.getString("AddPassengerActivity_EXTRA_LegDepartureDateTime")
        } else null
    }

    /**
     * False for a null intent or a missing flag.
     */
    fun toRequirePlus18Adult(intent: Intent?): Boolean {
        return intent?.getBooleanExtra(
            "AddPassengerActivity_EXTRA_Required_Plus_18_Years",
            false
        ) ?: false
    }

    /**
     * Reads the local passenger stored directly by the form builder; null without an extras
     * bundle.
     */
    fun toSetFlightLocalPassengerIntent(intent: Intent?): PassengerDetailWrapper? {
        return if (intent != null && intent.extras != null) {
            intent.getParcelableExtra("AddPassengerActivity.EXTRA_LOCAL_PASSENGER")
        } else null
    }

    /**
     * Wraps the traveller with Parceler; toAddPassengerActivityIntent(intent) unwraps it under the
     * same key.
     */
    fun toAddPassengerActivityIntent(context: Context?, passenger: Traveller?): Intent {
        val intent = Intent(context, AdditionalPassengerActivity::class.java)
        intent.putExtra(
            "AddPassengerActivity.EXTRA_Passenger",
            Parcels.wrap(passenger)
        )
        return intent
    }

    /**
     * Passenger types go as a JSON string; showEmptyView is a plain boolean read by
     * toShowEmptyView.
     */
    fun toCancellationPolicy(
        context: Context?, passengerTypes: List<FlightSearchResultResponse.PassengerType>,
        showEmptyView: Boolean
    ): Intent {
        val intent = Intent(context, FlightCancellationPolicyActivity::class.java)
        intent.putExtra(
            "FlightCancellationPolicyActivity_EXTRA_PASSENGER_TYPES",
            JsonUtils.toJson(passengerTypes)
        )
        intent.putExtra(
            "FlightCancellationPolicyActivity_EXTRA_SHOW_EMPTY_VIEW",
            showEmptyView
        )
        return intent
    }

    /**
     * Get Passenger Types from Intent
     */
    fun toPassengerTypes(intent: Intent?): MutableList<FlightSearchResultResponse.PassengerType>? {
        // There is no hasExtra check here, so a non-null intent without the key hands a null
        // string to listFromJson.
        if (intent == null) return null
        val type = object : TypeToken<List<FlightSearchResultResponse.PassengerType?>?>() {}.type
        return JsonUtils.listFromJson<FlightSearchResultResponse.PassengerType>(
            intent.getStringExtra("FlightCancellationPolicyActivity_EXTRA_PASSENGER_TYPES"),
            type
        )
    }

    /**
     * Get Show Empty Flag From Intent
     */
    fun toShowEmptyView(intent: Intent?): Boolean? {
        // Returns null, not false, when the intent or its extras bundle is null; false only when a
        // bundle exists without the key.
        return intent?.extras?.getBoolean(
            "FlightCancellationPolicyActivity_EXTRA_SHOW_EMPTY_VIEW",
            false
        )
    }

    /**
     * Unwraps the emergency contact stored under this key with Parceler; a null intent returns
     * null before any lookup.
     */
    fun toAddPassengerEmergancy(intent: Intent?): PassengerDetailsRequest.EmergencyContact? {
        if (intent == null) return null
        val emergancyContact = Parcels.unwrap<PassengerDetailsRequest.EmergencyContact?>(
            intent.getParcelableExtra("AddPassengerActivity_EXTRA_EMERGANCY")
        ) as PassengerDetailsRequest.EmergencyContact?
        return emergancyContact
    }

    /**
     * The elvis returns null early when the extra is missing, so Parcels.unwrap only runs on a
     * Parcelable that is present.
     */
    fun toAddPassengerActivityIntent(intent: Intent?): Traveller? {
        if (intent == null) return null
        val passenger = intent.getParcelableExtra<Parcelable>("AddPassengerActivity.EXTRA_Passenger")
            ?: return null
        return Parcels.unwrap(passenger)
    }

    /**
     * Unwraps the FFP list that the passenger form builder wrapped with Parceler; a null intent
     * returns null.
     */
    fun toSetFlightFFPProfileIntent(intent: Intent?): List<FFPModel>? {
        if (intent == null) return null
        val ffpList = Parcels.unwrap<List<FFPModel>>(
            intent.getParcelableExtra<Parcelable?>(
                "AddPassengerActivity.EXTRA_FFP_PROFILE_LIST"
            )
        ) as List<FFPModel>?
        return ffpList
    }

    /**
     * Reads the operating airlines with the same AddPassengerActivty key spelling the passenger
     * form builder writes, then unwraps them with Parceler.
     */
    fun toSetFlightOerationFlightIntent(intent: Intent?): List<FlightSearchResultResponse.SegmentOperatingAirline>? {
        if (intent == null) return null
        val operationList =
            Parcels.unwrap<List<FlightSearchResultResponse.SegmentOperatingAirline>>(
                intent.getParcelableExtra("AddPassengerActivty.EXTRA_operation_airlines")
            ) as List<FlightSearchResultResponse.SegmentOperatingAirline>?
        return operationList
    }
}
