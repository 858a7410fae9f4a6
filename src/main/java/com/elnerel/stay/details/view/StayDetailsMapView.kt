/*
 * Shows one location on an embedded Google map and lets the user open it in an external maps app.
 * The map object and the coordinates arrive separately, through bindMap and bindData in either
 * order. Each call stores its input and then calls showLocation, which draws only once both are
 * present. Tapping the map frame opens a confirmation dialog whose positive button routes back to
 * the dialog click handler here, which launches a geo: intent.
 */
package com.elnerel.stay.details.view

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

class StayDetailsMapView : FrameLayout, View.OnClickListener, DialogInterface.OnClickListener {
    private var location: LatLng? = null
    private lateinit var binding: LayoutHotelDetailsMapBinding
    private var googleMap: GoogleMap? = null
    /**
     * Set to 14 in initViews and replaced on every bindData call, so bindMap always draws with the
     * last stored zoom.
     */
    private var zoomLevel = 0f


    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        initViews(context)
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        initViews(context)
    }

    private fun initViews(context: Context) {
        binding = LayoutHotelDetailsMapBinding.inflate(LayoutInflater.from(context), this, true)
        // The positive button gets this class as its DialogInterface listener, so confirming runs
        // onClick(dialog, which), while cancel only dismisses the dialog.
        binding.mapFrame.setOnClickListener {
            val builder = CustomLayoutDialog(context, true)
            builder.withSubTitle(resources.getString(R.string.open_maps_popup_title))
                .withPositiveButton(resources.getString(R.string.yes), this)
                .withNegativeButton(resources.getString(R.string.cancel)) { builder.dismiss() }
            builder.build().show()
        }
        zoomLevel = 14f
    }

    /**
     * Does nothing until both the map and the location are set. It then adds a marker, centres the
     * camera at the given zoom, turns off scroll and zoom gestures, and hides the
     * location-not-available layout. Without a location, that layout is left as inflated.
     */
    private fun showLocation(zoomDegree: Float) {
        if (googleMap != null && location != null) {
            googleMap?.addMarker(MarkerOptions().position(location!!))
            googleMap?.moveCamera(CameraUpdateFactory.newLatLngZoom(location!!, zoomDegree))
            googleMap?.uiSettings?.isScrollGesturesEnabled = false
            googleMap?.uiSettings?.isZoomGesturesEnabled = false
            binding.locationNotAvailableLayout.visibility = View.GONE
        }
    }

    fun bindData(latLng: LatLng?, zoomDegree: Float) {
        location = latLng
        zoomLevel = zoomDegree
        showLocation(zoomDegree)
    }

    fun bindMap(googleMap: GoogleMap) {
        this.googleMap = googleMap
        showLocation(zoomLevel)
    }

    /**
     * Throws if the manager holds no fragment with R.id.mapFragment, or if that fragment is not a
     * SupportMapFragment.
     */
    fun getMapFragment(supportFragmentManager: FragmentManager): SupportMapFragment {
        return supportFragmentManager.findFragmentById(R.id.mapFragment) as SupportMapFragment
    }

    override fun onClick(v: View?) {
        val builder = CustomLayoutDialog(context, true)
        builder.withSubTitle(resources.getString(R.string.stay_open_maps_popup_title))
            .withPositiveButton(resources.getString(R.string.yes), this)
            .withNegativeButton(resources.getString(R.string.cancel)) { builder.dismiss() }
        builder.build().show()
    }

    /**
     * The pressed button index is ignored, and nothing happens when no location has been bound.
     */
    override fun onClick(dialog: DialogInterface?, which: Int) {
        location?.let {
            try {
                // Locale.ENGLISH keeps a dot as the decimal separator, and %f prints six decimals,
                // so 1.5 and -2.25 become "geo:1.500000,-2.250000".
                val strUri = String.format(
                    Locale.ENGLISH, "geo:%f,%f", it.latitude,
                    it.longitude
                )
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(strUri))
                context.startActivity(intent)
            } catch (throwable: Throwable) {
                if (context != null)
                    Toast.makeText(context, R.string.error_hps_001, Toast.LENGTH_LONG)
                        .show()
            }
        }
    }
}
