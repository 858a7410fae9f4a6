/*
 * Shows a cancellation policy screen whose body is Compose content hosted in a view-based
 * activity. The toolbar is set up with a close icon and its title text hidden. The policy text is
 * read from the launching intent and passed to CancellationPolicyView.
 */
package com.elnerel.accommodation.cancellation

import android.os.Bundle
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.elnerel.accommodation.details.hotelDetails.view.CancellationPolicyView
import com.elnerel.common.intent.HotelIntentUtils
import com.elnerel.databinding.ActivityCancellationHotelBinding
import com.elnerel.mvp.BaseActivity
import com.elnerel.mvp.BasePresenter
import com.elnerel.mvp.BaseView
import com.newtravel.R

class CancellationPolicyActivity : BaseActivity<BasePresenter<BaseView>, ActivityCancellationHotelBinding>() {

    override fun getActivityTitle(): String = getString(R.string.cancellation_policy)

    override fun getViewBinding(): ActivityCancellationHotelBinding = ActivityCancellationHotelBinding.inflate(layoutInflater)

    override fun onActivityCreated(bundle: Bundle?) {
        setUpActionBar(binding?.toolbar, R.drawable.hotel_close_ic)
        supportActionBar?.setDisplayShowTitleEnabled(false)

        binding?.cancellationView?.apply {
            // Keeps the composition alive until the view tree's lifecycle is destroyed, so it is
            // not torn down early when the view detaches.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // When the intent carries no policy text, nothing is composed and the screen stays
                // empty.
                HotelIntentUtils.toCancellationPolicyHotelText(intent)?.let { cancellationPolicyHotelText ->

                    CancellationPolicyView(navigationToCancellationPolicy = cancellationPolicyHotelText)
                }
            }
        }
    }
}
