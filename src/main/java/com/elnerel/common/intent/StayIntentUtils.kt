/*
 * Builds the Intents that open each stay screen and reads their extras back on the receiving side.
 * Each builder is paired with one or more reader functions, and both sides must use the same
 * string key. Structured models such as StaySearchRequest, StaysDestinationModel and StayInfo are
 * stored with Parcels.wrap and read back with Parcels.unwrap plus a cast. Rooms, the rule and
 * amenity lists, and plain strings and numbers are stored directly. Several keys are written by
 * more than one builder, so one reader serves all of them, and readers fall back to null, an empty
 * list or a default value when the Intent or the extra is absent.
 */
package com.elnerel.common.intent

import android.content.Context
import android.content.Intent
import android.os.Parcelable
import com.elnerel.model.location.StaysDestinationModel
import com.elnerel.model.stay.Amenity
import com.elnerel.model.stay.Rooms
import com.elnerel.model.stay.StayBasicData
import com.elnerel.model.stay.StaySearchResult
import com.elnerel.model.stay.request.StayInfo
import com.elnerel.model.stay.request.StaySearchRequest
import com.elnerel.profile.profile.trips.apartments.modifyBooking.ApartmentModifyBookingActivity
import com.elnerel.profile.profile.trips.apartments.sendToAnotherEmail.ApartmentSendToAnotherEmailActivity
import com.elnerel.search.edit.stay.EditSearchActivity
import com.elnerel.search.location.StaysDestinationsActivity
import com.elnerel.stay.checkout.guestDetails.StaysGuestDetailsActivity
import com.elnerel.stay.details.StayDetailsActivity
import com.elnerel.stay.details.amenities.StayAmenitiesActivity
import com.elnerel.stay.details.packagelist.StayPackageListActivity
import com.elnerel.stay.details.packagelist.filter.StayRoomsFilterActivity
import com.elnerel.stay.details.privacyPolicy.CancellationPolicyActivity
import com.elnerel.stay.details.roomDetails.SelectedApartmentInfoActivity
import com.elnerel.stay.details.rules.StayRulesActivity
import com.elnerel.stay.makeRequest.StaysMakeRequestActivity
import com.elnerel.stay.results.StaySearchResultsActivity
import com.elnerel.stay.results.filter.StayFilterActivity
import org.parceler.Parcels

/**
 * The class is abstract and has only companion members, so it is never instantiated; callers use
 * StayIntentUtils.toX(...) directly.
 */
abstract class StayIntentUtils {

    companion object {
        /**
         * Reads back the Rooms stored by either toAddRoomGuestData builder, returning null when
         * the Intent is null or lacks the key. No Parceler unwrapping is needed because Rooms is
         * stored as it is.
         */
        fun toAddRoomGuestData(intent: Intent?): Rooms? {

            if (intent == null) return null

            return if (intent.hasExtra("AddRooms.EXTRA_ROOMS_GUEST_DATA")) intent.getParcelableExtra(
                "AddRooms.EXTRA_ROOMS_GUEST_DATA"
            ) else null
        }

        /**
         * Reads the request that the toEditSearch builder wraps. The boolean reader after it
         * returns false when the Intent or the flag is missing.
         */
        fun toSearchRequest(intent: Intent?) = if (intent == null) null else Parcels.unwrap(
            intent.getParcelableExtra("EditSearchActivity.EXTRA_SEARCH_REQUEST")
        ) as StaySearchRequest?

        fun toEditSearch(intent: Intent?) =
            intent?.getBooleanExtra("EditSearchActivity.EXTRA_IS_FROM_Stay_DETAILS", false) ?: false

        /**
         * The from-details key written here is also written by toStayDestination, so the single
         * boolean reader just before this builder serves both screens.
         */
        fun toEditSearch(
            context: Context?,
            isFromStayDetails: Boolean,
            searchRequest: StaySearchRequest
        ): Intent {
            val intent = Intent(context, EditSearchActivity::class.java)
            intent.putExtra("EditSearchActivity.EXTRA_IS_FROM_Stay_DETAILS", isFromStayDetails)
            // The request is wrapped with Parcels.wrap, so the receiver must unwrap it, as
            // toSearchRequest does, rather than read it as a plain Parcelable.
            intent.putExtra("EditSearchActivity.EXTRA_SEARCH_REQUEST", Parcels.wrap(searchRequest))
            return intent
        }

        /**
         * Reads the request written by toStayPackage. The reader after it checks for the value
         * with getSerializableExtra before calling getLong, so an absent value yields null instead
         * of the Bundle's 0 default.
         */
        fun toStayPackageRequestData(intent: Intent?) = if (intent == null) null else Parcels.unwrap(
            intent.getParcelableExtra("StayDetailsActivity_EXTRA_STAY_REQUEST_PACKAGES")
        ) as StaySearchRequest?

        fun toStayPackageListRemainingTime(intent: Intent?) =
            if (intent?.getSerializableExtra("StayPackagesList_EXTRA_STAY_REQUEST_REMAINING_TIME") != null) intent.extras?.getLong(
                "StayPackagesList_EXTRA_STAY_REQUEST_REMAINING_TIME"
            ) else null

        /**
         * Reads the destination stored by toStayDestinationSuccess. The reader after it returns
         * the pre-selected id that toStayDestination stored.
         */
        fun getStayDestination(intent: Intent?) =
            Parcels.unwrap(intent?.getParcelableExtra<Parcelable?>("StaysDestinationActivity.EXTRA_DESTINATION")) as StaysDestinationModel?

        fun getStaySelectedDestinationId(intent: Intent?) =
            intent?.getStringExtra("StaysDestinationActivity.EXTRA_PRE_DESTINATION_ID")

        /**
         * Reads the request that toStayDetails wraps. The profile-key reader after it returns the
         * non-null profileKey that this builder always writes.
         */
        fun toStayDetailsData(intent: Intent?) =
            if (intent == null) null else Parcels.unwrap(intent.getParcelableExtra("StayDetailsActivity_EXTRA_STAY_DATA")) as StaySearchRequest?

        fun toStayDetailsProfileKey(intent: Intent?) =
            intent?.getStringExtra("StayDetailsActivity_EXTRA_STAY_PROFILE")

        /**
         * Three builders write this request id: toStayDetails, toMakeARequest and
         * toStaySelectedRoomDetails. The same reader therefore works on all three screens, and it
         * returns null when toStayDetails was called with its default requestId.
         */
        fun toStayDetailsRequestId(intent: Intent?) =
            intent?.getStringExtra("StayDetailsActivity_EXTRA_STAY_REQUESTID")

        /**
         * toStayDetails passes a Long? here, so the stored value may be null. getSerializableExtra
         * returns null both when the key is absent and when null was stored, and getLong is
         * skipped in both cases. Example: remainingLifeTime = null gives null here, while 0L gives
         * 0.
         */
        fun toStayDetailsRemainingTime(intent: Intent?): Long? {
            return if (intent?.getSerializableExtra("StayDetailsActivity_EXTRA_STAY_REQUEST_REMAINING_TIME") != null)
                intent.extras?.getLong("StayDetailsActivity_EXTRA_STAY_REQUEST_REMAINING_TIME")
            else null
        }

        /**
         * Reads the request id that toStayPackage writes alongside the wrapped package request.
         */
        fun toStayPackageRequestId(intent: Intent?) =
            intent?.getStringExtra("StayDetailsActivity_EXTRA_STAY_REQUEST_PACKAGES_ID")

        /**
         * toStayPackage accepts a nullable profileKey, so null is a normal result here.
         */
        fun toStayPackagesProfileKey(intent: Intent?) =
            intent?.getStringExtra("StayPackageListActivity_EXTRA_PROFILE_KEY")

        /**
         * Reads the description that the builder below stores. The key has a StayDetailsActivity
         * prefix even though the target is CancellationPolicyActivity, so both sides must keep
         * this exact string.
         */
        fun toStaCancellationPolicy(intent: Intent?) =
            intent?.getStringExtra("StayDetailsActivity_EXTRA_STAY_CANCELLATION")

        fun toStaCancellationPolicy(
            context: Context,
            cancellationDescription: String?
        ): Intent {
            // A null description is stored as is and read back as null.
            val intent = Intent(context, CancellationPolicyActivity::class.java)
                .putExtra("StayDetailsActivity_EXTRA_STAY_CANCELLATION", cancellationDescription)

            return intent
        }

        /**
         * StayFilterActivity receives the request under the search-results key, so
         * toStaySearchRequest reads it there as well. toSearchUuid returns the uuid.
         */
        fun toSearchFilter(
            context: Context?,
            staySearchRequest: StaySearchRequest,
            searchUuid: String
        ): Intent {
            return Intent(context, StayFilterActivity::class.java)
                .putExtra("StaySearchResultsActivity_EXTRA_STAY_REQUEST", Parcels.wrap(staySearchRequest))
                .putExtra("StayFilterActivity_EXTRA_SEARCH_UUID", searchUuid)
        }

        /**
         * This builder reuses EditSearchActivity's from-details key, so the toEditSearch reader
         * reports the flag on the destinations screen too. getStaySelectedDestinationId reads the
         * pre-selected id.
         */
        fun toStayDestination(
            context: Context,
            destinationId: String?,
            isFromStayDetails: Boolean
        ): Intent {
            val intent = Intent(context, StaysDestinationsActivity::class.java)
            intent.putExtra("StaysDestinationActivity.EXTRA_PRE_DESTINATION_ID", destinationId)
            intent.putExtra("EditSearchActivity.EXTRA_IS_FROM_Stay_DETAILS", isFromStayDetails)
            return intent
        }

        fun toSearchUuid(intent: Intent?) = intent?.getStringExtra("StayFilterActivity_EXTRA_SEARCH_UUID")

        /**
         * No target component is set, so this Intent only carries the wrapped destination
         * (possibly null) back for getStayDestination to unwrap.
         */
        fun toStayDestinationSuccess(destination: StaysDestinationModel?): Intent {
            val intent = Intent()
            intent.putExtra("StaysDestinationActivity.EXTRA_DESTINATION", Parcels.wrap(destination))
            return intent
        }

        /**
         * Returns the message stored by the builder below. It returns null for a null Intent, or
         * when the Intent came from toStayDestinationSuccess, which never sets this key.
         */
        fun toStayDestinationFailed(intent: Intent?) =
            intent?.getStringExtra("StaysDestinationActivity.EXTRA_RESULT_CANCEL")

        /**
         * Like the success builder, this creates a data-only Intent. Each of the two builders sets
         * only its own key, so which key is present tells the outcomes apart.
         */
        fun toStayDestinationFailed(message: String): Intent {
            val intent = Intent()
            intent.putExtra("StaysDestinationActivity.EXTRA_RESULT_CANCEL", message)
            return intent
        }

        /**
         * Writes the key that toStaySearchRequest reads. toSearchFilter, toRoomsFilter,
         * toGuestDetails and toMakeARequest write the same key.
         */
        fun toStaySearch(context: Context?, staySearchRequest: StaySearchRequest): Intent {
            return Intent(context, StaySearchResultsActivity::class.java).putExtra(
                "StaySearchResultsActivity_EXTRA_STAY_REQUEST",
                Parcels.wrap(staySearchRequest)
            )
        }

        fun toStaySearchRequest(intent: Intent?): StaySearchRequest? {
            // hasExtra is checked first, so a missing request gives null without reaching
            // Parcels.unwrap.
            return if (intent != null && intent.hasExtra("StaySearchResultsActivity_EXTRA_STAY_REQUEST")) Parcels.unwrap(
                intent.getParcelableExtra("StaySearchResultsActivity_EXTRA_STAY_REQUEST")
            ) as StaySearchRequest? else null
        }

        /**
         * Reads the request stored by toStaySelectedRoomDetails, whose key spelling must match
         * exactly. The reader after it returns the room id.
         */
        fun toStayRoomDetailsData(intent: Intent?) =
            if (intent == null) null else Parcels.unwrap(intent.getParcelableExtra("StayDetailsActivity_EXTRA_STAY_ROOM_DATA_REUREST")) as StaySearchRequest?

        fun toStayRoomDetailsRoomId(intent: Intent?) =
            intent?.getStringExtra("StayDetailsActivity_EXTRA_STAY_ROOM")

        /**
         * These three readers serve both toStayPackage and toStaySelectedRoomDetails, which write
         * the same keys. When the Intent comes from toStayPackage, the rating and address may be
         * null.
         */
        fun toStayPackageApartmentName(intent: Intent?) =
            intent?.getStringExtra("StayPackageListActivity.EXTRA_APARTMENT_NAME")

        fun toStayPackageApartmentRating(intent: Intent?) =
            intent?.getStringExtra("StayPackageListActivity.EXTRA_APARTMENT_RATING")

        fun toStayPackageApartmentAddress(intent: Intent?) =
            intent?.getStringExtra("StayPackageListActivity.EXTRA_APARTMENT_ADDRESS")

        /**
         * The list is stored as a Parcelable ArrayList without Parceler, so PropertyRules itself
         * must be Parcelable. A null list is stored as null under the key.
         */
        fun toStayRules(
            context: Context,
            rules: ArrayList<StaySearchResult.PropertyRules>?
        ): Intent {
            return Intent(context, StayRulesActivity::class.java)
                .putParcelableArrayListExtra("StayDetailsActivity_EXTRA_STAY_RULES", rules)
        }

        /**
         * Never returns null: a null Intent, a missing key or a stored null list all give a new
         * empty list. Example: toStayRules(context, null) stores null, and this reader returns an
         * empty list.
         */
        fun toStayRuleData(intent: Intent?): ArrayList<StaySearchResult.PropertyRules> =
            if (intent?.hasExtra("StayDetailsActivity_EXTRA_STAY_RULES") != true) arrayListOf() else intent.getParcelableArrayListExtra<StaySearchResult.PropertyRules>(
                "StayDetailsActivity_EXTRA_STAY_RULES"
            ) ?: arrayListOf<StaySearchResult.PropertyRules>()

        /**
         * Uses the same empty-list fallback as toStayRuleData, reading the list that
         * toAmenitiesActivity writes.
         */
        fun toAmenitiesStayMoreAmenities(intent: Intent?): List<Amenity> =
            if (intent?.hasExtra("AmenitiesActivity_EXTRA_HOTEL_FACILITIES") != true) arrayListOf() else intent.getParcelableArrayListExtra<Amenity>(
                "AmenitiesActivity_EXTRA_HOTEL_FACILITIES"
            ) ?: arrayListOf<Amenity>()

        fun toAmenitiesActivity(
            context: Context?,
            amenitiesData: ArrayList<Amenity>
        ): Intent {
            val intent = Intent(context, StayAmenitiesActivity::class.java)
            intent.putParcelableArrayListExtra(
                "AmenitiesActivity_EXTRA_HOTEL_FACILITIES",
                amenitiesData
            )

            return intent
        }

        /**
         * requestId and remainingLifeTime default to null. The boolean extra is true exactly when
         * requestId is null.
         */
        fun toStayDetails(
            context: Context,
            profileKey: String,
            stayDetailsRequest: StaySearchRequest?,
            requestId: String? = null,
            remainingLifeTime: Long? = null
        ): Intent {
            val intent = Intent(context, StayDetailsActivity::class.java)
            intent.putExtra("StayDetailsActivity_EXTRA_STAY_PROFILE", profileKey)
            intent.putExtra("StayDetailsActivity_EXTRA_STAY_DATA", Parcels.wrap(stayDetailsRequest))
            intent.putExtra("StayDetailsActivity_EXTRA_STAY_REQUESTID", requestId)
            intent.putExtra("StayDetailsActivity.EXTRA_REQUEST_ID_NEEDED", requestId == null)
            // The value is stored as a nullable Long, so passing null here makes
            // toStayDetailsRemainingTime return null rather than 0.
            intent.putExtra("StayDetailsActivity_EXTRA_STAY_REQUEST_REMAINING_TIME", remainingLifeTime)
            return intent
        }

        /**
         * The request id and stay id go under filter-specific keys, read by
         * toStayRoomsFilterRequestId and toStayRoomsFilterStayId. The request itself uses the
         * search-results key.
         */
        fun toRoomsFilter(
            context: Context?,
            staySearchRequest: StaySearchRequest,
            requestId: String,
            stayId: String
        ): Intent {
            val intent = Intent(context, StayRoomsFilterActivity::class.java)
            intent.putExtra("StaySearchResultsActivity_EXTRA_STAY_REQUEST", Parcels.wrap(staySearchRequest))
            intent.putExtra("StayRoomsFilterActivity_EXTRA_STAY_REQUEST_ID", requestId)
            intent.putExtra("StayRoomsFilterActivity_EXTRA_STAY_STAY_ID", stayId)

            return intent
        }

        /**
         * Copies the name, rating name and address out of StayBasicData into plain string extras,
         * writing null when the rating or location is null. remainingLifeTime is stored under the
         * package-list key, not the details key that toStayDetailsRemainingTime reads.
         */
        fun toStayPackage(
            context: Context,
            stayDetailsRequest: StaySearchRequest,
            stayBasicData: StayBasicData,
            requestId: String,
            remainingLifeTime: Long,
            profileKey: String?
        ): Intent {
            return Intent(context, StayPackageListActivity::class.java).putExtra(
                "StayDetailsActivity_EXTRA_STAY_REQUEST_PACKAGES",
                Parcels.wrap(stayDetailsRequest)
            ).putExtra(
                "StayDetailsActivity_EXTRA_STAY_REQUEST_PACKAGES_ID",
                requestId
            )
                .putExtra("StayPackageListActivity.EXTRA_APARTMENT_NAME", stayBasicData.stayName)
                .putExtra("StayPackageListActivity.EXTRA_APARTMENT_RATING", stayBasicData.rating?.name)
                .putExtra("StayPackageListActivity.EXTRA_APARTMENT_ADDRESS", stayBasicData.location?.address)
                .putExtra(
                    "StayPackagesList_EXTRA_STAY_REQUEST_REMAINING_TIME",
                    remainingLifeTime
                )
                .putExtra("StayPackageListActivity_EXTRA_PROFILE_KEY", profileKey)
        }

        /**
         * The cart id goes under the key that the toGuestDetails(Intent) reader below returns.
         */
        fun toGuestDetails(
            context: Context,
            cartId: String,
            searchRequest: StaySearchRequest
        ): Intent {
            return Intent(context, StaysGuestDetailsActivity::class.java)
                .putExtra("StayGuestDetailsActivity_Extra_Cart_Id", cartId)
                .putExtra("StaySearchResultsActivity_EXTRA_STAY_REQUEST", Parcels.wrap(searchRequest))
        }

        /**
         * Name, address and rate are bundled into one StayInfo, in that constructor order, and
         * wrapped under a key named for the name only. toMakeARequestData unwraps the whole
         * StayInfo.
         */
        fun toMakeARequest(
            context: Context,
            searchRequest: StaySearchRequest,
            requestId: String,
            stayName: String,
            stayAddress: String,
            stayRate: String
        ): Intent {
            return Intent(context, StaysMakeRequestActivity::class.java).putExtra(
                "StaySearchResultsActivity_EXTRA_STAY_REQUEST",
                Parcels.wrap(searchRequest)
            ).putExtra(
                "StayDetailsActivity_EXTRA_STAY_REQUESTID",
                requestId
            ).putExtra(
                "StayDetailsActivity_EXTRA_STAY_DATA.EXTRA_STAY_NAME",
                Parcels.wrap(
                    StayInfo(
                        stayName,
                        stayAddress,
                        stayRate
                    )
                )
            )
        }

        /**
         * Returns the StayInfo built by toMakeARequest, or null for a null Intent.
         */
        fun toMakeARequestData(intent: Intent?): StayInfo? =
            if (intent == null) null else Parcels.unwrap(
                intent.getParcelableExtra(
                    "StayDetailsActivity_EXTRA_STAY_DATA.EXTRA_STAY_NAME"
                )
            ) as StayInfo?

        fun toStayRoomsFilterRequestId(intent: Intent?): String? =
            intent?.getStringExtra("StayRoomsFilterActivity_EXTRA_STAY_REQUEST_ID")

        fun toStayRoomsFilterStayId(intent: Intent?): String? =
            intent?.getStringExtra("StayRoomsFilterActivity_EXTRA_STAY_STAY_ID")

        fun toGuestDetails(intent: Intent?): String? =
            intent?.getStringExtra("StayGuestDetailsActivity_Extra_Cart_Id")

        /**
         * Writes the same apartment keys as toStayPackage but with non-null strings. The request
         * id goes under the key that toStayDetailsRequestId reads.
         */
        fun toStaySelectedRoomDetails(
            context: Context,
            stayDetailsRequest: StaySearchRequest,
            roomId: String,
            requestId: String,
            apartmentName: String,
            apartmentRating: String,
            apartmentAddress: String
        ): Intent {
            return Intent(
                context,
                SelectedApartmentInfoActivity::class.java
            ).putExtra("StayDetailsActivity_EXTRA_STAY_ROOM_DATA_REUREST", Parcels.wrap(stayDetailsRequest))
                .putExtra("StayDetailsActivity_EXTRA_STAY_ROOM", roomId)
                .putExtra("StayDetailsActivity_EXTRA_STAY_REQUESTID", requestId)
                .putExtra("StayPackageListActivity.EXTRA_APARTMENT_NAME", apartmentName)
                .putExtra("StayPackageListActivity.EXTRA_APARTMENT_RATING", apartmentRating)
                .putExtra("StayPackageListActivity.EXTRA_APARTMENT_ADDRESS", apartmentAddress)
        }

        /**
         * Returns a new data-only Intent holding rooms, for the toAddRoomGuestData(Intent) reader.
         */
        fun toAddRoomGuestData(rooms: Rooms?) = Intent().apply {
            putExtra("AddRooms.EXTRA_ROOMS_GUEST_DATA", rooms)
        }

        /**
         * Adds the extra to the caller's Intent and returns that same instance, overwriting any
         * earlier Rooms stored under this key.
         */
        fun toAddRoomGuestData(rooms: Rooms?, intent: Intent) = intent.apply {
            putExtra("AddRooms.EXTRA_ROOMS_GUEST_DATA", rooms)
        }

        /**
         * All arguments are nullable. The Long and Int values are stored boxed, so a null argument
         * still leaves its key present with a null value.
         */
        fun toModifyStayBookingIntent(
            context: Context?,
            bookingKey: String?,
            checkInDate: Long?,
            checkOutDate: Long?,
            numberOfGuests: Int?,
            numberOfRooms: Int?
        ): Intent {
            return Intent(context, ApartmentModifyBookingActivity::class.java).apply {
                putExtra("ModifyStayBookingActivity.EXTRA_BOOKING_KEY", bookingKey)
                // The readers below get the dates with Bundle.getLong, which returns 0 when the
                // key is missing or holds null.
                putExtra("ModifyStayBookingActivity.EXTRA_BOOKING_CHECKIN", checkInDate)
                putExtra("ModifyStayBookingActivity.EXTRA_BOOKING_CHECKOUT", checkOutDate)
                // The readers use getIntExtra defaults of 1 room and 2 guests when a key is absent
                // or null. Example: numberOfGuests = null yields 2 from
                // toModifyStayBookingGuestsCount.
                putExtra("ModifyStayBookingActivity.EXTRA_BOOKING_ROOM_COUNT", numberOfRooms)
                putExtra("ModifyStayBookingActivity.EXTRA_BOOKING_GUEST_COUNT", numberOfGuests)
            }
        }

        /**
         * Returns the bookingKey passed to toModifyStayBookingIntent.
         */
        fun toModifyStayConfirmationId(intent: Intent?) =
            intent?.getStringExtra("ModifyStayBookingActivity.EXTRA_BOOKING_KEY")

        /**
         * Returns null only for a null Intent; a missing or null date gives 0L, and so does
         * toModifyStayBookingCheckOut.
         */
        fun toModifyStayBookingCheckIn(intent: Intent?) =
            intent?.extras?.getLong("ModifyStayBookingActivity.EXTRA_BOOKING_CHECKIN")

        fun toModifyStayBookingCheckOut(intent: Intent?) =
            intent?.extras?.getLong("ModifyStayBookingActivity.EXTRA_BOOKING_CHECKOUT")

        fun toModifyStayBookingGuestsCount(intent: Intent?) =
            intent?.getIntExtra("ModifyStayBookingActivity.EXTRA_BOOKING_GUEST_COUNT", 2)

        fun toModifyStayBookingRoomsCount(intent: Intent?) =
            intent?.getIntExtra("ModifyStayBookingActivity.EXTRA_BOOKING_ROOM_COUNT", 1)

        /**
         * Both values are stored as plain nullable strings and read back by the two readers below.
         */
        fun toSendToAnotherEmailIntent(
            context: Context?,
            encryptedBookingKey: String?,
            bookingEmail: String?
        ) = Intent(context, ApartmentSendToAnotherEmailActivity::class.java).apply {
            putExtra("SendToAnotherEmailActivity.EXTRA_BOOKING_KEY", encryptedBookingKey)
            putExtra("SendToAnotherEmailActivity.EXTRA_BOOKING_EMAIL", bookingEmail)
        }

        /**
         * Returns the encryptedBookingKey passed to toSendToAnotherEmailIntent.
         */
        fun toSendToAnotherEmailConfirmationId(intent: Intent?): String? =
            intent?.getStringExtra("SendToAnotherEmailActivity.EXTRA_BOOKING_KEY")

        /**
         * Returns the bookingEmail stored by toSendToAnotherEmailIntent, or null when the Intent
         * or the key is missing.
         */
        fun toSendToAnotherEmailBookingEmail(intent: Intent?): String? =
            intent?.getStringExtra("SendToAnotherEmailActivity.EXTRA_BOOKING_EMAIL")
    }
}
