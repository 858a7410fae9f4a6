/*
 * Shows a hotel's location on a static Google map and offers to open it in an external maps app.
 * Either bindData or bindGoogleMap may run first: each stores its value and calls showLocation,
 * which draws only once both the map and a location are set. Tapping the map frame opens a
 * yes/cancel dialog, and this view, as the dialog listener, fires a geo intent on yes.
 */
package com.elnerel.accommodation.details.hotelDetails.view

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.Toast
import androidx.fragment.app.FragmentManager
import com.elnerel.common.views.CustomLayoutDialog
import com.elnerel.databinding.LayoutHotelDetailsMapBinding
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.newtravel.R
import java.util.Locale

class HotelDetailsMapView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), View.OnClickListener, DialogInterface.OnClickListener {
    var googleMap: GoogleMap? = null
    var location: LatLng? = null
    val binding = LayoutHotelDetailsMapBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Starts at 14 from init; bindData replaces it with the caller's value.
     */
    var zoomDegree = 0F

    init {
        binding.mapFrame.setOnClickListener {
            val openMapsDialog = CustomLayoutDialog(context, true)
            openMapsDialog
                .withSubTitle(resources.getString(R.string.open_maps_popup_title))
                .withPositiveButton(resources.getString(R.string.yes), this)
                .withNegativeButton(resources.getString(R.string.cancel)) {
                    openMapsDialog.dismiss()
                }
            openMapsDialog.build().show()
        }
        zoomDegree = 14F
    }

    /**
     * Does nothing until both googleMap and location are non-null. The not-available overlay is
     * hidden only here, so it stays up if either is missing.
     */
    private fun showLocation(zoomDegree: Float) {
        googleMap?.let { safeMap ->
            location?.let { safeLocation ->
                val markerOptions = MarkerOptions().position(safeLocation)
                // A marker is added on every successful call, so binding again adds another marker
                // instead of moving the old one.
                safeMap.addMarker(markerOptions)
                val cameraUpdate = CameraUpdateFactory.newLatLngZoom(safeLocation, zoomDegree)
                safeMap.moveCamera(cameraUpdate)
                // Scroll and zoom gestures are turned off so the map stays centred on the marker
                // at the chosen zoom.
                safeMap.uiSettings?.isScrollGesturesEnabled = false
                safeMap.uiSettings?.isZoomGesturesEnabled = false
                binding.locationNotAvailableLayout.visibility = View.GONE
            }
        }
    }

    fun bindData(location: LatLng?, zoomDegree: Float) {
        this.location = location
        this.zoomDegree = zoomDegree
        showLocation(zoomDegree)
    }

    fun bindGoogleMap(googleMap: GoogleMap) {
        this.googleMap = googleMap
        showLocation(zoomDegree)
    }

    fun getMapFragment(supportFragmentManager: FragmentManager): SupportMapFragment {
        return supportFragmentManager.findFragmentById(R.id.mapFragment) as SupportMapFragment
    }

    override fun onClick(dialog: DialogInterface?, which: Int) {
        location?.let { safeLocation ->
            try {
                // Locale.ENGLISH forces a dot as the decimal separator. A comma locale would turn
                // 48.5 into 48,5 and break the geo URI.
                val uri = String.format(
                    Locale.ENGLISH, "geo:%f,%f",
                    safeLocation.latitude, safeLocation.longitude
                )
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri))
                context.startActivity(intent)
            } catch (e: Throwable) {
                // Reached, for example, when no installed app handles the geo intent; a long toast
                // is shown instead of crashing.
                context?.let { Toast.makeText(context, R.string.error_hps_001, Toast.LENGTH_LONG).show() }
            }
        }
    }

    override fun onClick(view: View?) {
        val openMapsDialog = CustomLayoutDialog(context, true)
        openMapsDialog
            .withSubTitle(resources.getString(R.string.open_maps_popup_title))
            .withPositiveButton(resources.getString(R.string.yes), this)
            .withNegativeButton(resources.getString(R.string.cancel)) {
                openMapsDialog.dismiss()
            }
        openMapsDialog.build().show()
    }
}
