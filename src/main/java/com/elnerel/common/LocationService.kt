/*
 * Gets a device location for a BaseActivity and reports it, or a refusal, through CallBack.
 * Construction builds the fused client and a balanced-power request, then checks the fine-location
 * permission. When it is granted, the code tries the cached last fix and reports it if recent;
 * otherwise it registers for live updates, with a timeout that opens a retry dialog. When the
 * permission is missing it asks the system, so the host must forward onRequestPermissionsResult
 * and onActivityResult here; these lead through a settings check back to the permission check.
 */
package com.elnerel.common

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.IntentSender
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.os.Handler
import android.os.Looper
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.location.LocationManagerCompat
import com.elnerel.common.utils.CalendarUtils
import com.elnerel.common.utils.Logger
import com.elnerel.common.views.CustomLayoutDialog
import com.elnerel.mvp.BaseActivity
import com.facebook.FacebookSdk
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationAvailability
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.location.Priority
import com.google.android.gms.tasks.Task
import com.newtravel.R
import org.joda.time.DateTimeZone
import org.joda.time.Hours
import org.joda.time.LocalDate

/**
 * activity must be non-null at construction, since only then are the lateinit client and request
 * set, and later calls that reach them need both. When locationPermissionNeeded is false, a
 * missing permission is reported as a null location instead of being requested.
 */
class LocationService(
    private var activity: BaseActivity<*, *>?,
    private var callBack: CallBack?,
    private var locationPermissionNeeded: Boolean = true
) {

    private lateinit var fusedLocationProviderClient: FusedLocationProviderClient
    /**
     * Set true only by a granted check or a granted permission result; while it is false,
     * getDeviceLocation goes back to the permission check.
     */
    private var locationPermissionGranted: Boolean = false
    /**
     * Newest fix seen so far; the update timeout in requestNewLocation treats null as nothing
     * having arrived.
     */
    private var lastLocation: Location? = null
    /**
     * Stays true after updates are registered, so onResume can register them again after onPause
     * removed them.
     */
    private var requestingLocationUpdates: Boolean = false
    private lateinit var locationRequest: LocationRequest
    /**
     * The callback currently registered with the client, or null when none is; stopLocationUpdates
     * removes it and clears this field.
     */
    private var locationCallBack: LocationCallback? = null

    companion object {
        /**
         * The host passes these request codes back through onRequestPermissionsResult and
         * onActivityResult; results with other codes are ignored.
         */
        private const val LOCATION_PERMISSION_REQUEST_CODE = 299
        private const val LOCATION_ENABLE_REQUEST_CODE = 300
    }

    init {
        activity?.let {
            fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(it)
            // Updates arrive about every 10 000 ms and no faster than every 5 000 ms; the 10 000
            // ms interval also sets the timeout in requestNewLocation.
            locationRequest = LocationRequest.Builder(
                Priority.PRIORITY_BALANCED_POWER_ACCURACY,
                10 * 1000.toLong()
            )
                .setMinUpdateIntervalMillis(5 * 1000.toLong())
                .build()
            getLocationPermission()
        }
    }

    /**
     * Shown when no location arrived or the permission result was empty: Retry asks for the
     * permission again, and Cancel reports a denial.
     */
    private fun cancelLocation() {
        callBack?.toggleProgress(false)
        activity?.let { activity ->
            val customLayoutDialog = CustomLayoutDialog(activity, true)
            customLayoutDialog
                .setCancelable(false)
                .withSubTitle(activity.getString(R.string.location_not_available))
                .withPositiveButton(
                    activity.getString(R.string.retry)
                ) {
                    customLayoutDialog.dismiss()
                    proceedLocation()
                }
                .withNegativeButton(activity.getString(R.string.cancel)) {
                    customLayoutDialog.dismiss()
                    callBack?.toggleProgress(false)
                    callBack?.onLocationDenied()
                }
            customLayoutDialog.build().show()
        }
    }


    /**
     * A cached fix is used only when the provider reports location available and lastLocation
     * returns a non-null fix; an unavailable provider or a null fix falls through to live updates.
     */
    @SuppressLint("MissingPermission")
    private fun getDeviceLocation() {
        try {
            if (locationPermissionGranted) {
                fusedLocationProviderClient.locationAvailability.addOnSuccessListener { locationAvailability: LocationAvailability ->
                    Logger.logD("LocationOnSuccess: locationAvailability.isLocationAvailable ${locationAvailability.isLocationAvailable}")
                    if (locationAvailability.isLocationAvailable) {
                        fusedLocationProviderClient.lastLocation
                            .addOnCompleteListener {
                                // Stored so handleLocationSuccessResponse and the timeout in
                                // requestNewLocation can both see it.
                                lastLocation = it.result
                                if (lastLocation == null) {
                                    requestNewLocation()
                                } else {
                                    handleLocationSuccessResponse()
                                }
                            }
                    } else {
                        requestNewLocation()
                    }
                }
            } else {
                getLocationPermission()
            }
        } catch (e: SecurityException) {
            // A SecurityException thrown during the lookup ends in a denial report.
            callBack?.toggleProgress(false)
            callBack?.onLocationDenied()
            Logger.logE(e.message)
        }
    }

    /**
     * Builds a fresh callback on each call and stores it in locationCallBack so
     * stopLocationUpdates can remove it later.
     */
    private fun getLocationCallBack(): LocationCallback {
        locationCallBack = object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult) {
                callBack?.toggleProgress(false)
                // Locations in a result are in time order, so the last one is the newest; with
                // three entries, index 2 is reported.
                lastLocation = locationResult.locations[locationResult.locations.size - 1]
                // The same flag chooses the report method here as in
                // handleLocationSuccessResponse.
                if (locationPermissionNeeded)
                    callBack?.onLocationAvailable(lastLocation)
                else
                    callBack?.onLocationAvailableWithPermissionAlreadyGranted(lastLocation)
                fusedLocationProviderClient.flushLocations().addOnCompleteListener {
                }
            }
        }

        return locationCallBack as LocationCallback
    }

    /**
     * Checks only ACCESS_FINE_LOCATION. When it is granted, the lookup starts; when it is not, the
     * code either asks for it or, with locationPermissionNeeded false, reports a null location at
     * once.
     */
    private fun getLocationPermission() {
        if (ContextCompat.checkSelfPermission(
                FacebookSdk.getApplicationContext(),
                Manifest.permission.ACCESS_FINE_LOCATION
            )
            == PackageManager.PERMISSION_GRANTED
        ) {
            callBack?.toggleProgress(true)
            locationPermissionGranted = true
            getDeviceLocation()
        } else {
            if (locationPermissionNeeded) {
                callBack?.toggleProgress(true)
                proceedLocation()
            } else {
                callBack?.onLocationAvailableWithPermissionAlreadyGranted(null)
            }
        }
    }

    /**
     * The fix time is turned into a UTC LocalDate and compared with CalendarUtils.now(). A gap
     * under one hour reports the fix; a larger gap flushes the client and switches to live
     * updates.
     */
    private fun handleLocationSuccessResponse() {
        lastLocation?.let {
            val has_date = LocalDate(
                it.time,
                DateTimeZone.UTC
            )
            val hours = Hours.hoursBetween(has_date, CalendarUtils.now()).isLessThan(Hours.ONE)
            if (hours) {
                callBack?.toggleProgress(false)
                if (locationPermissionNeeded)
                    callBack?.onLocationAvailable(it)
                else
                    callBack?.onLocationAvailableWithPermissionAlreadyGranted(it)

            } else {
                // lastLocation still holds the old fix here, so the timeout in requestNewLocation
                // does not open the retry dialog on this path.
                fusedLocationProviderClient.flushLocations().addOnCompleteListener {
                    requestNewLocation()
                }
            }
        } ?: onLocationRequestFailed()
    }

    /**
     * Reports failure through both onLocationDenied and the null-location method, whose default
     * body does nothing.
     */
    private fun onLocationRequestFailed() {
        callBack?.toggleProgress(false)
        callBack?.onLocationDenied()
        callBack?.onLocationAvailableWithPermissionAlreadyGranted(null)
    }

    /**
     * Only asks for the permission; the answer arrives through onRequestPermissionsResult, which
     * the host must forward.
     */
    @SuppressLint("MissingPermission")
    private fun proceedLocation() {
        callBack?.toggleProgress(true)

        activity?.let {
            ActivityCompat.requestPermissions(
                it,
                arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                LOCATION_PERMISSION_REQUEST_CODE
            )
        }
    }

    /**
     * Live updates are registered only when both fine and coarse permissions are held; otherwise
     * only the timeout runs.
     */
    private fun requestNewLocation() {
        // After one update interval this runs on the main looper. If no location has arrived by
        // then, it shows the retry dialog and stops the updates.
        val handler = Handler(Looper.getMainLooper())
        handler.postDelayed({
            if (lastLocation == null) {
                cancelLocation()
                stopLocationUpdates()
                requestingLocationUpdates = false
            }
        }, locationRequest.intervalMillis)

        activity?.let {
            if (ContextCompat.checkSelfPermission(
                    it,
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(
                    it,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                // Removes any earlier callback first, so at most one is registered; the new one is
                // delivered on the main looper taken from handler.
                stopLocationUpdates()
                requestingLocationUpdates = true
                fusedLocationProviderClient.requestLocationUpdates(
                    locationRequest,
                    getLocationCallBack(),
                    handler.looper
                )
            }
        }
    }

    /**
     * Asks the settings client whether device settings satisfy locationRequest. On success, it
     * continues to the permission check only when a location is present. A resolvable failure
     * shows the system dialog, whose answer comes back through onActivityResult with
     * LOCATION_ENABLE_REQUEST_CODE.
     */
    private fun showEnableLocationSetting() {
        activity?.let {
            val builder = LocationSettingsRequest.Builder().addLocationRequest(locationRequest)
            val locationClient = LocationServices.getSettingsClient(it)
            val task: Task<LocationSettingsResponse> =
                locationClient.checkLocationSettings(builder.build())

            task.addOnSuccessListener { response ->
                val states = response.locationSettingsStates
                if (states?.isLocationPresent == true) {
                    getLocationPermission()
                }
            }
            task.addOnFailureListener { e ->
                if (e is ResolvableApiException) {
                    try {
                        e.startResolutionForResult(it, LOCATION_ENABLE_REQUEST_CODE)
                    } catch (sendEx: IntentSender.SendIntentException) {
                        // Ignore the error.
                    }
                }
            }
        }


    }

    private fun stopLocationUpdates() {
        locationCallBack?.let { lc ->
            fusedLocationProviderClient.removeLocationUpdates(lc)
            locationCallBack = null
        }

    }

    /**
     * Registers again the updates that onPause removed, but only if updates had been requested
     * before.
     */
    fun onResume() {
        if (requestingLocationUpdates) requestNewLocation()
    }

    fun onPause() {
        stopLocationUpdates()
    }

    fun onActivityResult(requestCode: Int, resultCode: Int) {
        if (requestCode == LOCATION_ENABLE_REQUEST_CODE) {
            when (resultCode) {
                Activity.RESULT_OK -> {
                    // All required changes were successfully made
                    getLocationPermission()
                }

                Activity.RESULT_CANCELED -> {
                    // The user was asked to change settings, but chose not to
                    val locationManager =
                        activity?.getSystemService(Context.LOCATION_SERVICE) as? LocationManager
                    // The user may decline the dialog while location is already on, so the
                    // system's current state decides between continuing and a denial.
                    if (locationManager != null && LocationManagerCompat.isLocationEnabled(locationManager)) {
                        getLocationPermission()
                    } else {
                        callBack?.toggleProgress(false)
                        callBack?.onLocationDenied()
                    }
                }

                else -> {
                }
            }
        }
    }

    /**
     * A grant leads to the settings check rather than straight to the lookup.
     */
    fun onRequestPermissionsResult(
        requestCode: Int,
        grantResults: IntArray
    ) {
        // Reset first, so any result other than a grant leaves the flag false.
        locationPermissionGranted = false
        if (requestCode == LOCATION_PERMISSION_REQUEST_CODE) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                locationPermissionGranted = true
                showEnableLocationSetting()
            } else if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_DENIED) {
                callBack?.toggleProgress(false)
                callBack?.onLocationDenied()
            } else {
                cancelLocation()
            }
        }
    }

    /**
     * After this, every callback becomes a no-op. A timeout already posted can still run, but with
     * activity null it shows no dialog.
     */
    fun clear() {
        activity = null
        callBack = null
        stopLocationUpdates()
    }

    /**
     * Implemented by the host. toggleProgress(true) marks work starting, and toggleProgress(false)
     * comes with each result or failure.
     */
    interface CallBack {
        fun onLocationAvailable(location: Location?)
        fun onLocationDenied()
        fun toggleProgress(show: Boolean)

        /**
         * Has an empty default body, so hosts that always need the permission can leave it out.
         */
        fun  onLocationAvailableWithPermissionAlreadyGranted(location: Location?){}
    }
}
