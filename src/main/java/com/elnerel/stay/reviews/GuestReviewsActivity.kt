/*
 * Screen that lists guest reviews. It inflates its binding, uses the binding's toolbar as the
 * action bar, takes its title from a string resource and binds the rating row with fixed values.
 */
package com.elnerel.stay.reviews

import android.os.Bundle
import com.elnerel.databinding.ActivityGuestReviewsBinding
import com.elnerel.mvp.BaseActivity
import com.elnerel.mvp.BasePresenter
import com.elnerel.mvp.BaseView
import com.newtravel.R

class GuestReviewsActivity :BaseActivity<BasePresenter<BaseView>, ActivityGuestReviewsBinding>() {
    override fun getViewBinding(): ActivityGuestReviewsBinding {
        return ActivityGuestReviewsBinding.inflate(layoutInflater)

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        setUpActionBar(binding?.toolbar)
        // The score goes in both as a float and as display text, followed by a list of ten
        // numbers. If binding is null, nothing here is set.
        binding?.guestRatingsRow?.bind(4.4f,"4.4",
            listOf(0,1,2,3,4,5,6,7,8,9))

    }

    override fun getActivityTitle(): String {
        return getString(R.string.guest_reviews)
    }
}
