/*
 * Builds the Intents that open the hotel-booking screens and reads the same extras back on the
 * receiving side. Model objects travel through Parceler's Parcels.wrap and Parcels.unwrap, while
 * strings, booleans and ints go in as plain extras. Several builders store the search request
 * under one shared key, so toSearchRequest reads it from the edit-search, guest-details,
 * hotel-details and filter intents alike. Readers take a nullable Intent and fall back to null, an
 * empty list or a fixed default instead of throwing. Keys are literal strings repeated in writer
 * and reader, so renaming one side alone quietly breaks the hand-off.
 */
package com.elnerel.common.intent

import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.Log

import com.elnerel.accommodation.cancellation.CancellationPolicyActivity
import com.elnerel.accommodation.cancellation.TermsAndConditionsActivity
import com.elnerel.accommodation.checkout.guestDetails.GuestDetailsActivity
import com.elnerel.accommodation.details.hotelDetails.HotelDetailsActivity
import com.elnerel.accommodation.details.rooms.RoomsActivity
import com.elnerel.accommodation.guarantee.form.GuaranteeFormActivity
import com.elnerel.accommodation.guarantee.terms.GuaranteeTermsActivity
import com.elnerel.accommodation.remarks.BookingRemarksActivity
import com.elnerel.accommodation.results.HotelSearchResultsActivity
import com.elnerel.accommodation.results.filter.HotelFilterActivity
import com.elnerel.common.utils.AppFlavors
import com.elnerel.home.HomeActivity
import com.elnerel.main.MainActivity
import com.elnerel.model.accommodation.Facility
import com.elnerel.model.accommodation.GuestRoomModel
import com.elnerel.model.accommodation.HotelReviews
import com.elnerel.model.accommodation.Room
import com.elnerel.model.accommodation.request.HotelSearchRequest
import com.elnerel.model.cancelllation.NavigationToCancellationPolicy
import com.elnerel.model.location.LocationModel
import com.elnerel.profile.profile.trips.hotels.modifybooking.ModifyBookingActivity
import com.elnerel.profile.profile.trips.hotels.sendtoanotheremail.SendToAnotherEmailActivity
import com.elnerel.search.edit.EditHotelSearchActivity
import com.google.android.gms.maps.model.LatLng

import org.parceler.Parcels

object HotelIntentUtils {

    /**
     * isFromHotelDetails has a default but isFromSearch after it does not, so a caller that skips
     * the first flag must pass isFromSearch by name. The search request goes under the shared key
     * read by toSearchRequest, not the key read by toHotelSearchRequest.
     */
    fun toEditSearch(
        context: Context?,
        searchRequest: HotelSearchRequest?,
        isFromHotelDetails: Boolean = true,
        isFromSearch: Boolean
    ): Intent {
        return Intent(context, EditHotelSearchActivity::class.java).apply {
            putExtra("EditSearchActivity.EXTRA_IS_FROM_HOTEL_DETAILS", isFromHotelDetails)
            putExtra("EditSearchActivity.EXTRA_IS_FROM_HOTEL_SEARCH", isFromSearch)
            putExtra("HotelIntentUtils_EXTRA_SEARCH_REQUEST", Parcels.wrap(searchRequest))
        }
    }

    /**
     * Uses the same key as toGuaranteeFormIntent, so toGuaranteeFormConfirmationID reads the id
     * from either screen's intent.
     */
    fun toGuaranteeTermsIntent(context: Context?, confirmationID: String? = null): Intent {
        return Intent(context, GuaranteeTermsActivity::class.java).apply {
            putExtra("GuaranteeTermsActivity_EXTRA_CONFIRMATION_ID", confirmationID)
        }
    }

    @JvmStatic
    fun toHotelSearch(context: Context?, hotelSearchRequest: HotelSearchRequest?, locationModel: LocationModel? = null): Intent {
        return Intent(context, HotelSearchResultsActivity::class.java).apply {
            putExtra(
                "HotelsSearchResultsActivity.EXTRA_HOTEL_REQUEST",
                Parcels.wrap(hotelSearchRequest)
            )
            putExtra(
                "HotelsSearchResultsActivity.EXTRA_HOTEL_QUERY_MODEL",
                Parcels.wrap(locationModel)
            )
        }
    }

    /**
     * The index is the tab MainActivity opens on, and toMainSearchIndex reads it back. The public
     * wrappers pass 0 for hotels, 1 for flights and 2 for stays.
     */
    private fun toMainSearchForm(context: Context?, index: Int): Intent {
        return Intent(context, MainActivity::class.java).apply {
            putExtra("MainActivity_EXTRA_Index", index)
        }
    }

    /**
     * Both a null intent and a missing extra give true, matching the default in toEditSearch. An
     * intent that never set the flag is therefore treated as coming from hotel details.
     */
    fun isFromHotelDetails(intent: Intent?): Boolean {
        return intent?.getBooleanExtra(
            "EditSearchActivity.EXTRA_IS_FROM_HOTEL_DETAILS",
            true
        ) ?: true
    }

    /**
     * Unlike isFromHotelDetails, an absent flag here reads as false.
     */
    fun isFromHotelSearch(intent: Intent?): Boolean {
        return intent?.getBooleanExtra(
            "EditSearchActivity.EXTRA_IS_FROM_HOTEL_SEARCH",
            false
        ) ?: false
    }

    fun toAddRoomGuestData(guestRoomModels: ArrayList<GuestRoomModel>?) = Intent().apply {
        if (guestRoomModels != null && guestRoomModels.size>0)
            putParcelableArrayListExtra("AddRooms.EXTRA_ROOMS_GUEST_DATA",guestRoomModels)
    }

    /**
     * Works the same way as the overload above, but writes into the given intent and returns it,
     * so extras already on it are kept.
     */
    fun toAddRoomGuestData(guestRoomModels: ArrayList<GuestRoomModel>?, intent: Intent) = intent.apply {
        if (guestRoomModels != null && guestRoomModels.size>0)
            putParcelableArrayListExtra("AddRooms.EXTRA_ROOMS_GUEST_DATA",guestRoomModels)
    }
    /**
     * A null intent, a missing key and a null stored value all end as a new empty list, so callers
     * never get null.
     */
    fun toAmenitiesHotelFacilities(intent: Intent?): ArrayList<Facility> {
        return if (intent == null) {
            arrayListOf()
        } else if (!intent.hasExtra("AmenitiesActivity_EXTRA_HOTEL_FACILITIES")) {
            arrayListOf()
        } else intent.getParcelableArrayListExtra("AmenitiesActivity_EXTRA_HOTEL_FACILITIES") ?: arrayListOf()
    }

    fun toBookingRemarksActivity(context: Context?, remarks: String?): Intent {
        return Intent(context,BookingRemarksActivity::class.java).apply {
            putExtra("ConfirmationActivity_EXTRA_BOOKING_CONFIRMATION_REMARKS", remarks)
        }
    }

    /**
     * The policy object is put straight in as a Parcelable rather than through Parcels.wrap, which
     * is why toCancellationPolicyHotelText reads it without unwrapping. The key spelling must
     * match the reader exactly.
     */
    fun toCancellationPolicyActivity(context: Context?, cancellationPolicy:  NavigationToCancellationPolicy): Intent {
        return Intent(context,CancellationPolicyActivity::class.java).apply {
            putExtra("GuestDetailsActivity_EXTRA_CANCELLATION_POLLICY", cancellationPolicy)
        }

    }



    /**
     * On API 33 and later this uses the class-typed getParcelableExtra. Older versions use the
     * untyped overload, whose type is inferred from the return type. Both give null when the extra
     * is absent.
     */
    fun toCancellationPolicyHotelText(intent: Intent): NavigationToCancellationPolicy? {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            intent.getParcelableExtra("GuestDetailsActivity_EXTRA_CANCELLATION_POLLICY", NavigationToCancellationPolicy::class.java)
        else
            intent.getParcelableExtra("GuestDetailsActivity_EXTRA_CANCELLATION_POLLICY")
    }
    /**
     * Reads the remarks that toTermsAndConditionsActivity stores.
     */
    fun toCancellationPolicyRemarks(intent: Intent) = intent.getStringExtra("GuestDetailsActivity_EXTRA_CANCELLATION_POLLICY_REMARKS")

    /**
     * Pairs with toBookingRemarksActivity.
     */
    fun toConfirmationRemarks(intent: Intent): String? = intent.getStringExtra("ConfirmationActivity_EXTRA_BOOKING_CONFIRMATION_REMARKS")

    fun toGuaranteeFormConfirmationID(intent: Intent?): String? {
        return intent?.getStringExtra("GuaranteeTermsActivity_EXTRA_CONFIRMATION_ID")
    }

    fun toGuaranteeFormIntent(context: Context?, confirmationID: String?): Intent {
        return Intent(context, GuaranteeFormActivity::class.java).apply {
            putExtra("GuaranteeTermsActivity_EXTRA_CONFIRMATION_ID", confirmationID)
        }
    }

    /**
     * This overload reads the cart id, and the overload below writes it. Kotlin picks between them
     * by their parameter lists.
     */
    fun toGuestDetails(intent: Intent?) = intent?.getStringExtra("GuestDetailsActivity.Extra_Cart_Id")

    fun toGuestDetails(context: Context?, cartId: String?, searchRequest: HotelSearchRequest?): Intent {
        return Intent(context, GuestDetailsActivity::class.java).apply {
            putExtra("GuestDetailsActivity.Extra_Cart_Id", cartId)
            putExtra("HotelIntentUtils_EXTRA_SEARCH_REQUEST", Parcels.wrap(searchRequest))
        }
    }

    /**
     * Three overloads build the hotel-details intent, each adding extras to the one before.
     * Readers for extras an overload leaves out (main image, reviews, session id, pt) return null.
     */
    fun toHotelDetailsIntent(hotelKey: String?, searchRequest: HotelSearchRequest?,  context: Context?): Intent {
        return Intent(context, HotelDetailsActivity::class.java).apply {
            putExtra("HotelDetailsActivity_EXTRA_HOTEL_KEY", hotelKey)
            putExtra("HotelIntentUtils_EXTRA_SEARCH_REQUEST", Parcels.wrap(searchRequest))
        }
    }

    fun toHotelDetailsIntent(hotelKey: String?, hotelMainImage: String?, searchRequest: HotelSearchRequest?, context: Context?): Intent {
        return Intent(context, HotelDetailsActivity::class.java).apply {
            putExtra("HotelDetailsActivity_EXTRA_HOTEL_KEY", hotelKey)
            putExtra("HotelDetailsActivity_EXTRA_HOTEL_MAIN_IMAGE", hotelMainImage)
            putExtra("HotelIntentUtils_EXTRA_SEARCH_REQUEST", Parcels.wrap(searchRequest))
        }
    }

    /**
     * This overload needs a non-null searchRequest. hotelReviews is wrapped with Parcels, so
     * toHotelReviews must unwrap it.
     */
    fun toHotelDetailsIntent(hotelKey: String?, mainImage: String?, searchRequest: HotelSearchRequest, hotelReviews: HotelReviews?, sessionId: String?, pt: String?, context: Context?): Intent {
        return Intent(context, HotelDetailsActivity::class.java).apply {
            putExtra("HotelDetailsActivity_EXTRA_HOTEL_KEY", hotelKey)
            putExtra("HotelDetailsActivity_EXTRA_HOTEL_MAIN_IMAGE", mainImage)
            putExtra("HotelDetailsActivity_EXTRA_HOTEL_REVIEWS", Parcels.wrap(hotelReviews))
            putExtra("HotelDetailsActivity_EXTRA_SESSION_ID", sessionId)
            putExtra("HotelDetailsActivity_EXTRA_PT", pt)
            putExtra("HotelIntentUtils_EXTRA_SEARCH_REQUEST", Parcels.wrap(searchRequest))
        }
    }

    fun toHotelFilterIntent(searchRequest: HotelSearchRequest?, searchUuid: String?, context: Context?): Intent {
        return Intent(context, HotelFilterActivity::class.java).apply {
            putExtra("HotelIntentUtils_EXTRA_SEARCH_REQUEST", Parcels.wrap(searchRequest))
            putExtra("HotelFilterActivity_EXTRA_SEARCH_UUID", searchUuid)
        }
    }

    fun toHotelKey(intent: Intent?): String? {
        return intent?.getStringExtra("HotelDetailsActivity_EXTRA_HOTEL_KEY")
    }

    fun toHotelReviews(intent: Intent?): HotelReviews? {
        return if (intent == null) {
            null
        } else Parcels.unwrap(intent.getParcelableExtra("HotelDetailsActivity_EXTRA_HOTEL_REVIEWS"))
    }

    /**
     * The hasExtra check keeps unwrap away from intents that lack the key.
     * toMainSearchFormWithDestination writes this same key, so this method also reads the
     * destination from a MainActivity intent.
     */
    fun toHotelSearchQueryModel(intent: Intent?): LocationModel? {
        return if (intent != null && intent.hasExtra("HotelsSearchResultsActivity.EXTRA_HOTEL_QUERY_MODEL")) {
            Parcels.unwrap(intent.getParcelableExtra("HotelsSearchResultsActivity.EXTRA_HOTEL_QUERY_MODEL"))
        } else null
    }

    /**
     * Reads only the key written by toHotelSearch. Requests stored by the other builders sit under
     * the shared key and are read by toSearchRequest instead.
     */
    fun toHotelSearchRequest(intent: Intent?): HotelSearchRequest? {
        return if (intent != null && intent.hasExtra("HotelsSearchResultsActivity.EXTRA_HOTEL_REQUEST")) {
            Parcels.unwrap(intent.getParcelableExtra("HotelsSearchResultsActivity.EXTRA_HOTEL_REQUEST"))
        } else null
    }

    fun toMainImage(intent: Intent?): String? {
        return intent?.getStringExtra("HotelDetailsActivity_EXTRA_HOTEL_MAIN_IMAGE")
    }

    /**
     * For the CHUTTI flavor the intent targets HomeActivity and carries no index extra. Every
     * other flavor opens MainActivity on index 1.
     */
    fun toMainSearchFormFlight(context: Context): Intent {
        return if(AppFlavors.currentAppFlavor()== AppFlavors.AppFlavor.CHUTTI)
            Intent(context,HomeActivity::class.java)
        else
            toMainSearchForm(
                context,
                1
            )
    }

    fun toMainSearchFormHotel(context: Context) = toMainSearchForm(
        context,
        0
    )

    fun toMainSearchFormStays(context: Context) = toMainSearchForm(
        context,
        2
    )
    /**
     * Reuses the query-model key from toHotelSearch, so the receiver can read the destination with
     * toHotelSearchQueryModel.
     */
    fun toMainSearchFormWithDestination(context: Context, defaultDestination: LocationModel, index:Int): Intent {
        return Intent(context, MainActivity::class.java).apply {
            putExtra("MainActivity_EXTRA_Index", index)
            putExtra("HotelsSearchResultsActivity.EXTRA_HOTEL_QUERY_MODEL", Parcels.wrap(defaultDestination))
        }
    }

    /**
     * A null intent or a missing extra gives 0, the index that toMainSearchFormHotel passes.
     */
    fun toMainSearchIndex(intent: Intent?) = intent?.getIntExtra("MainActivity_EXTRA_Index", 0) ?: 0

    fun toModifyHotelBookingConfirmationID(intent: Intent?): String? {
        return intent?.getStringExtra("ModifyHotelBookingActivity_EXTRA_BOOKING_ID")
    }

    fun toModifyHotelBookingIntent(context: Context?, bookingId: String?): Intent {
        return Intent(context, ModifyBookingActivity::class.java).apply {
            putExtra("ModifyHotelBookingActivity_EXTRA_BOOKING_ID", bookingId)
        }
    }

    fun toPtValue(intent: Intent?): String? {
        return intent?.getStringExtra("HotelDetailsActivity_EXTRA_PT")
    }


    /**
     * Returns null only for a null intent. An intent without the extra gives 1. The value is the
     * titleRoomCount written by toRoomsActivityIntent.
     */
    fun toRoomCountName(intent: Intent?): Int? {
        return intent?.getIntExtra("HotelDetailsActivity_EXTRA_ROOMNAMES", 1)
    }

    fun toRoomInfo(intent: Intent?): Room? {
        return if (intent == null) {
            null
        } else Parcels.unwrap(intent.getParcelableExtra("HotelIntentUtils_EXTRA_ROOM_INFO_CCONTENT"))
    }

    /**
     * The whole room list is wrapped as one Parceler object, and toRoomsContainer unwraps it. The
     * room count uses a HotelDetailsActivity-prefixed key, which toRoomCountName reads.
     */
    fun toRoomsActivityIntent(context: Context?,
        searchRoomsResults: List<Room?>?,
        titleRoomCount: Int,
        hotelId: Int
    ): Intent {
        return Intent(context, RoomsActivity::class.java)
            .apply {
                putExtra(
                    "RoomsActivity_Extra_ROOMS_LIST",
                    Parcels.wrap(searchRoomsResults)
                )
                putExtra("HotelDetailsActivity_EXTRA_ROOMNAMES", titleRoomCount)
                putExtra("RoomsActivity_Extra_Hotel_ID", hotelId)
            }

    }

    /**
     * The list is written as List<Room?> but read back typed as List<Room>, with no check on the
     * elements.
     */
    fun toRoomsContainer(intent: Intent?): List<Room>? {
        return if (intent == null) {
            null
        } else Parcels.unwrap(intent.getParcelableExtra("RoomsActivity_Extra_ROOMS_LIST"))
    }

    /**
     * Reads the search request that toEditSearch, toGuestDetails, every toHotelDetailsIntent
     * overload and toHotelFilterIntent store under the shared key.
     */
    fun toSearchRequest(intent: Intent?): HotelSearchRequest? {
        return if (intent == null) {
            null
        } else Parcels.unwrap(intent.getParcelableExtra("HotelIntentUtils_EXTRA_SEARCH_REQUEST"))
    }

    fun toSearchUuid(intent: Intent?): String? {
        return intent?.getStringExtra("HotelFilterActivity_EXTRA_SEARCH_UUID")
    }

    fun toSendToAnotherEmailBookingEmail(intent: Intent?): String? {
        return intent?.getStringExtra("SendToAnotherEmailActivity_EXTRA_BOOKING_EMAIL")
    }

    fun toSendToAnotherEmailBookingKey(intent: Intent?): String? {
        return intent?.getStringExtra("SendToAnotherEmailActivity_EXTRA_BOOKING_KEY")
    }

    fun toSendToAnotherEmailIntent(context: Context?, encryptedBookingKey: String?, bookingEmail: String?): Intent {
        return Intent(context, SendToAnotherEmailActivity::class.java).apply {
            putExtra("SendToAnotherEmailActivity_EXTRA_BOOKING_KEY", encryptedBookingKey)
            putExtra("SendToAnotherEmailActivity_EXTRA_BOOKING_EMAIL", bookingEmail)
        }
    }

    fun toSessionId(intent: Intent?): String? {
        return intent?.getStringExtra("HotelDetailsActivity_EXTRA_SESSION_ID")
    }

    /**
     * Both coordinates must be present, otherwise the result is null. They are read as Float
     * extras and widened to Double, so the sender must store them as floats and precision is
     * limited to float range.
     */
    fun toStreetView(intent: Intent?): LatLng? {
        if (intent == null) {
            return null
        }
        return (if (intent.hasExtra("StreetViewActivity_Extra_LATITUDE") && intent.hasExtra("StreetViewActivity_Extra_LONGITUDE")) LatLng(
            intent.getFloatExtra("StreetViewActivity_Extra_LATITUDE", 0f).toDouble(),
            intent.getFloatExtra(
                "StreetViewActivity_Extra_LONGITUDE",
                0f
            ).toDouble()
        ) else null)
    }

    fun toStreetViewTitle(intent: Intent?): String? {
        if (intent == null) {
            return null
        }
        return (if (intent.hasExtra("StreetViewActivity_Extra_TITLE")) intent.getStringExtra(
            "StreetViewActivity_Extra_TITLE"
        ) else null)
    }
    /**
     * remarks.toString() gives "null" for null remarks, so the log call does not throw. The key is
     * the one toCancellationPolicyRemarks reads.
     */
    fun toTermsAndConditionsActivity(context: Context?, remarks: String?): Intent {
        return Intent(context,TermsAndConditionsActivity::class.java).apply {
            Log.d("TERMS_INTENT",remarks.toString())
            putExtra("GuestDetailsActivity_EXTRA_CANCELLATION_POLLICY_REMARKS", remarks)
        }
    }

    /**
     * Reads the list written by the toAddRoomGuestData builders. A bare null literal would be
     * ambiguous between this overload and the one-argument builder, so callers pass a typed value.
     */
    fun toAddRoomGuestData(intent: Intent?):ArrayList<GuestRoomModel>{
        return if (intent == null)
            arrayListOf()
        else
            if(!intent.hasExtra("AddRooms.EXTRA_ROOMS_GUEST_DATA"))
                arrayListOf()
            else
                intent.getParcelableArrayListExtra("AddRooms.EXTRA_ROOMS_GUEST_DATA") ?: arrayListOf()
    }
}
