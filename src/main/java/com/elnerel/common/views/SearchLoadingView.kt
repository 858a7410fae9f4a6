/*
 * Shows a loading overlay for a stay search. At creation it picks one of two layouts from a
 * styleable flag, loads the Lottie animation and sets up a vertical list. bindView builds a
 * one-item adapter for the request, fills the trip text and back button, and fades the overlay in.
 * bindWeather passes weather to that adapter, so it does nothing before bindView. removeView stops
 * the animation and fades the overlay out.
 */
package com.elnerel.common.views

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.elnerel.R.styleable
import com.elnerel.accommodation.domain.weather.WeatherModel
import com.elnerel.common.utils.ImageUtils
import com.elnerel.common.utils.StringUtils
import com.elnerel.common.utils.UiUtils
import com.elnerel.model.stay.request.StaySearchRequest
import com.newtravel.R
import java.util.Locale

class SearchLoadingView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Stays null until bindView gets a non-null request, which makes bindWeather a no-op until
     * then.
     */
    var adapter: SearchLoadingAdapter<StaySearchRequest>? = null

    init {
        // This reads index 0 of styleable.SearchLoadingView as a boolean. Any failure falls back to the
        // non-stay layout.
        val typedArray = context.obtainStyledAttributes(attrs, styleable.SearchLoadingView)
        var isResidenceView: Boolean
        try {
            isResidenceView = typedArray.getBoolean(0, false)
        } catch (e: Exception) {
            isResidenceView = false
        }

        // The typed array is recycled once the flag is read, before either layout is inflated.
        typedArray.recycle()

        if (isResidenceView) {
            inflate(context, R.layout.layout_stay_search_loading_view, this)
        } else {
            inflate(context, R.layout.layout_search_loading_view, this)
        }

        // Both layouts are searched for the same ids, so each must contain animation_view and
        // rvTripDetails.
        findViewById<LottieAnimationView>(R.id.animation_view).setAnimation("data3.json")
        findViewById<RecyclerView>(R.id.rvTripDetails).setHasFixedSize(true)
        findViewById<RecyclerView>(R.id.rvTripDetails).layoutManager =
            LinearLayoutManager(context, RecyclerView.VERTICAL, false)
    }

    private fun showView() {
        UiUtils.fadeInView(this, null)
        // The high elevation draws the overlay above its siblings; removeView sets it back to 0
        // once the fade ends.
        elevation = 200f
        findViewById<LottieAnimationView>(R.id.animation_view).playAnimation()
    }

    fun bindView(staySearchRequest: StaySearchRequest?, onBackClickListener: View.OnClickListener) {
        // A null request returns early, so no adapter is built and the overlay is never shown.
        if (staySearchRequest == null) return
        adapter = SearchLoadingAdapter(mutableListOf(staySearchRequest))
        // Joins the bedroom and guest counts with " - ". Each plural form is chosen by its own
        // count.
        findViewById<TextView>(R.id.tvTripDescription).text =
            StringUtils.concatenate(" - ",
                StringUtils.formatWith(resources.getQuantityString(R.plurals.numberOfBedrooms,
                    staySearchRequest.rooms.bedRooms),
                    staySearchRequest.rooms.bedRooms),
                StringUtils.formatWith(resources.getQuantityString(R.plurals.numberOfGuests,
                    staySearchRequest.rooms.total),
                    staySearchRequest.rooms.total)
            )

        ImageUtils.load(findViewById<ImageView>(R.id.ivTripImg), R.drawable.ic_bed_white)
        // Only the text before the first comma is shown, uppercased with Locale.ROOT, so "Paris,
        // France" becomes "PARIS". A null destination sets null text.
        findViewById<TextView>(R.id.tvDestination).text =
            staySearchRequest.destination?.split(",")?.get(0)?.uppercase(Locale.ROOT)
        // Attaches the new one-item adapter to the list, which replaces any adapter from an
        // earlier bindView.
        adapter?.bindToRecyclerView(findViewById<RecyclerView>(R.id.rvTripDetails))
        findViewById<ImageView>(R.id.ivBack).setOnClickListener(onBackClickListener)
        showView()
    }

    fun bindWeather(model: WeatherModel) {
        // Wraps the single model in a list, and stay rows show that first model.
        adapter?.bindWeatherModels(mutableListOf(model))
    }

    fun removeView() {
        // The animation stops at once. Elevation drops only in onAnimationEnd, so the overlay
        // stays on top while it fades.
        findViewById<LottieAnimationView>(R.id.animation_view).cancelAnimation()
        UiUtils.fadeOutView(this, object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                elevation = 0f
            }
        })
    }
}
