/*
 * Carries one location answer to the presenter and back. onActivityCreated builds the presenter
 * and a LocationService; either location callback stores the fix or null, may update qiblaBearing,
 * asks the presenter for a place name and then calls loadPrayers, and the presenter replies
 * through view methods such as showPrayers and setUpcomingPrayer. Rotation-vector events meanwhile
 * turn the compass views by the latest qiblaBearing; once a location arrives the service is
 * dropped, so location and bearing stay fixed for the screen's life.
 */
package com.elnerel.more.more.prayertimes

import android.content.Context
import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.location.Geocoder
import android.location.Location
import android.os.Bundle
import android.view.View
import com.elnerel.common.LocationService
import com.elnerel.common.utils.Injection
import com.elnerel.common.utils.Logger
import com.elnerel.databinding.ActivityPrayerTimesBinding
import com.elnerel.model.more.Prayers
import com.elnerel.more.more.prayertimes.customview.PrayerView
import com.elnerel.mvp.BaseActivity
import com.newtravel.R
import org.joda.time.LocalDate
import org.joda.time.LocalTime
import java.util.Locale
import java.util.TimeZone

/**
 * Today's prayer times and the qiblah compass for the device location, or for Makkah when the
 * location is refused.
 */
class PrayerTimesActivity : BaseActivity<PrayerTimesPresenter, ActivityPrayerTimesBinding>(),
    PrayerTimesView, LocationService.CallBack, SensorEventListener {

    companion object {
        private const val KAABA_LATITUDE = 21.422487
        private const val KAABA_LONGITUDE = 39.826206
        /**
         * Only this request code is passed from onActivityResult to the location service; every
         * other code goes to the base class.
         */
        private const val LOCATION_ENABLE_REQUEST_CODE = 300

        fun getIntent(context: Context): Intent = Intent(context, PrayerTimesActivity::class.java)
    }

    private var locationService: LocationService? = null
    private var sensorManager: SensorManager? = null
    private var location: Location? = null
    /**
     * Starts at 0, since from the Kaaba to itself y = 0 and x = 0 and atan2(0, 0) is 0; it stays
     * there when no location arrives.
     */
    private var qiblaBearing = bearingToKaaba(KAABA_LATITUDE, KAABA_LONGITUDE)

    /**
     * Retry reuses whatever location is stored, without a new location lookup.
     */
    private val retryListener = View.OnClickListener {
        binding?.errorHandlerView?.visibility = View.GONE
        loadPrayers()
    }

    override fun getViewBinding(): ActivityPrayerTimesBinding =
        ActivityPrayerTimesBinding.inflate(layoutInflater)

    override fun getActivityTitle(): String = getString(R.string.qiblah_prayer_times)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        presenter = Injection.presenter(this)
        setUpActionBar(binding?.toolbar, R.drawable.ic_p_arrow)
        sensorManager = getSystemService(Context.SENSOR_SERVICE) as? SensorManager
        locationService = LocationService(this, this)
    }

    override fun onResume() {
        super.onResume()
        locationService?.onResume()
        // Registers only when the device has a rotation vector sensor; without one the compass
        // views never turn.
        sensorManager?.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR)?.let {
            sensorManager?.registerListener(this, it, SensorManager.SENSOR_DELAY_UI)
        }
    }

    override fun onPause() {
        super.onPause()
        locationService?.onPause()
        sensorManager?.unregisterListener(this)
    }

    override fun clean() {
        // Runs from BaseActivity.onDestroy and releases the service if no location has done so
        // already.
        locationService?.clear()
        locationService = null
    }

    private fun loadPrayers() {
        // Longitude goes before latitude; both are null when location was denied or unavailable,
        // and the date is today's as two-digit day, two-digit month and four-digit year.
        presenter?.getPrayers(
            location?.longitude, location?.latitude,
            LocalDate.now().toString("dd-MM-yyyy"), TimeZone.getDefault().id
        )
    }

    //region location
    override fun onLocationAvailable(location: Location?) {
        // With the service gone, later onResume, onPause and permission forwarding do nothing, so
        // the location is not requested again.
        locationService?.clear()
        locationService = null
        this.location = location
        if (location == null) {
            presenter?.getLocationName("", "")
        } else {
            qiblaBearing = bearingToKaaba(location.latitude, location.longitude)
            // Reverse geocoding can throw, for instance without network; the error is logged and
            // the name is requested with null parts instead.
            val address = try {
                @Suppress("DEPRECATION")
                Geocoder(this, Locale.getDefault())
                    .getFromLocation(location.latitude, location.longitude, 1)?.firstOrNull()
            } catch (e: Exception) {
                Logger.logE(e)
                null
            }
            // The city name prefers the locality and falls back to the administrative area when
            // the address has none.
            presenter?.getLocationName(address?.locality ?: address?.adminArea, address?.countryName)
        }
        loadPrayers()
    }

    override fun onLocationDenied() {
        location = null
        presenter?.getLocationName("", "")
        loadPrayers()
    }

    override fun toggleProgress(show: Boolean) {
        if (show) showProgress() else hideProgress()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        locationService?.onRequestPermissionsResult(requestCode, grantResults)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == LOCATION_ENABLE_REQUEST_CODE) {
            locationService?.onActivityResult(requestCode, resultCode)
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }
    //endregion

    //region compass
    /**
     * Initial great-circle bearing in degrees from north, from the given point to the Kaaba.
     */
    private fun bearingToKaaba(latitude: Double, longitude: Double): Float {
        // Initial great-circle bearing; a point at the Kaaba's longitude on latitude 0 gives dLng
        // = 0, y = 0 and x = sin(lat2) > 0, so the result is 0, due north.
        val lat1 = Math.toRadians(latitude)
        val lat2 = Math.toRadians(KAABA_LATITUDE)
        val dLng = Math.toRadians(KAABA_LONGITUDE - longitude)
        val y = Math.sin(dLng) * Math.cos(lat2)
        val x = Math.cos(lat1) * Math.sin(lat2) - Math.sin(lat1) * Math.cos(lat2) * Math.cos(dLng)
        // atan2 yields -180..180 degrees; adding 360 and taking the remainder maps that to 0..360,
        // so -90 becomes 270.
        return ((Math.toDegrees(Math.atan2(y, x)) + 360) % 360).toFloat()
    }

    override fun onSensorChanged(event: SensorEvent) {
        val rotation = FloatArray(9)
        val orientation = FloatArray(3)
        // The rotation vector becomes a 3x3 matrix in 9 floats, from which getOrientation puts the
        // azimuth in radians, -π..π, into orientation[0].
        SensorManager.getRotationMatrixFromVector(rotation, event.values)
        SensorManager.getOrientation(rotation, orientation)
        val azimuth = Math.toDegrees(orientation[0].toDouble()).toFloat()
        // The dial turns against the heading, so north stays north and the Kaaba mark points at it.
        binding?.clCompass?.rotation = -azimuth
        // Example: heading 30° and bearing 120° turn the Kaaba mark to 90°, a quarter turn
        // clockwise from the top of the screen.
        binding?.clKaaba?.rotation = qiblaBearing - azimuth
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}
    //endregion

    //region view
    override fun getDefaultCityName(): String? = binding?.tvDefaultCity?.text?.toString()

    override fun setDate(dateInHigri: String?, dateInGregorian: String?) {
        binding?.tvDateInHigri?.text = dateInHigri
        binding?.tvDateInGregorian?.text = dateInGregorian
    }

    override fun setLocationName(location: String?) {
        binding?.tvLocation?.visibility = View.VISIBLE
        binding?.tvLocation?.text = location
    }

    override fun hideLocation() {
        binding?.tvLocation?.visibility = View.GONE
    }

    /**
     * Both when-expressions have no else branch, so a new Prayers.PrayerName constant stops
     * compilation until it gets a view and a label here.
     */
    private fun prayerView(name: Prayers.PrayerName): PrayerView? = when (name) {
        Prayers.PrayerName.FAJR -> binding?.pvFagr
        Prayers.PrayerName.SUN_RISE -> binding?.pvSunRise
        Prayers.PrayerName.DUHR -> binding?.pvDuhr
        Prayers.PrayerName.ASR -> binding?.pvAsr
        Prayers.PrayerName.MAGRIB -> binding?.pvMagrib
        Prayers.PrayerName.ASHA -> binding?.pvAsha
    }

    private fun prayerName(name: Prayers.PrayerName): String = getString(
        when (name) {
            Prayers.PrayerName.FAJR -> R.string.prayer_fajr
            Prayers.PrayerName.SUN_RISE -> R.string.prayer_sunrise
            Prayers.PrayerName.DUHR -> R.string.prayer_dhuhr
            Prayers.PrayerName.ASR -> R.string.prayer_asr
            Prayers.PrayerName.MAGRIB -> R.string.prayer_maghrib
            Prayers.PrayerName.ASHA -> R.string.prayer_isha
        }
    )

    override fun showPrayers(prayers: ArrayList<Prayers.Prayer>) {
        // Each name binds to one fixed view; a name repeated in the list rebinds the same view,
        // the later prayer winning.
        prayers.forEach { prayer ->
            prayerView(prayer.name)?.bind(R.drawable.ic_praying, prayerName(prayer.name), prayer)
        }
    }

    /**
     * The next prayer is the first one later today; after the last one it is tomorrow's first.
     */
    override fun setUpcomingPrayer(prayers: ArrayList<Prayers.Prayer>) {
        val now = LocalTime.now()
        val upcoming = prayers.firstOrNull { prayer ->
            try {
                // take(5) keeps the HH:mm prefix and ignores any suffix; an unparsable time counts
                // as passed, and so does one equal to now, as isAfter is strict. With now 14:00,
                // Dhuhr 12:10 and Asr 15:30, Asr is chosen.
                LocalTime.parse(prayer.time.take(5)).isAfter(now)
            } catch (e: IllegalArgumentException) {
                false
            }
        } ?: prayers.firstOrNull() ?: return
        // Reached only with a non-empty list; an empty one returns above without marking anything.
        prayerView(upcoming.name)?.setUpcoming(true)
        binding?.tvUpcomingPrayer?.text = getString(R.string.Upcoming) + ": " + prayerName(upcoming.name)
    }

    override fun showErrorView(errorType: Int) {
        binding?.errorHandlerView?.setListener(retryListener, errorType)
    }

    override fun setViewsVisible() {
        binding?.errorHandlerView?.visibility = View.GONE
        binding?.cvQiblaAndDate?.visibility = View.VISIBLE
        binding?.cvPrayerTimes?.visibility = View.VISIBLE
    }
    //endregion
}
