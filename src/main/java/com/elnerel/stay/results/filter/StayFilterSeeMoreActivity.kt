/*
 * Hosts StayFilterSeeMoreFragment, built from the intent extras and the shared
 * StayFilterPresenter.filterDataServices. A search box narrows the fragment's content through a
 * debounced runnable on the main thread. The apply button asks the visible fragment to set its
 * results. The search hint depends on the see-more type read from the extras.
 */
package com.elnerel.stay.results.filter

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView
import com.elnerel.common.intent.FilterIntentBuilder
import com.elnerel.databinding.ActivityStayFilterSeeMoreBinding
import com.elnerel.mvp.BaseActivity
import com.elnerel.mvp.BasePresenter
import com.elnerel.mvp.BaseView
import com.newtravel.R

class StayFilterSeeMoreActivity :
    BaseActivity<BasePresenter<BaseView>, ActivityStayFilterSeeMoreBinding>() {

    private var seeMoreFragment: StayFilterSeeMoreFragment? = null
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Debounce delay in milliseconds. For example, if "a" is typed at 0 ms and "b" at 200 ms, the
     * first post is cancelled and the search runs once, at 800 ms.
     */
    var mDelay: Long = 600
        private set
    private val searchRunnable = Runnable {
        applySearch(binding?.edtSearch?.text.toString().trim())
    }

    private fun applySearch(text: String) {
        // Does nothing while seeMoreFragment is null. The search goes to the instance held before
        // the tag lookup. The lookup only refreshes the field for later runs.
        seeMoreFragment?.let {
            seeMoreFragment =
                supportFragmentManager.findFragmentByTag("StayFilterSeeMoreFragment")
                        as StayFilterSeeMoreFragment?

            if (it.isVisible) {
                it.applySearch(text)
            }
        }
    }

    private fun setTitle() {
        // Values 3 and 8 select the two amenity-search hints. Any other value falls back to the
        // generic filters text.
        when (FilterIntentBuilder.toStaySeeMoreType(intent.extras)) {
            3 -> binding?.edtSearch?.hint =
                resources.getString(R.string.search_properties_amentities)
            8 -> binding?.edtSearch?.hint =
                resources.getString(R.string.search_room_amentities)
            else -> binding?.edtSearch?.hint =
                resources.getString(R.string.filters)
        }
    }

    override fun getActivityTitle(): String = ""


    /**
     * Exposes the apply button outside the activity. It is null until the binding is inflated.
     */
    fun getApplyBtn(): TextView? = binding?.tvApply

    override fun getViewBinding() =
        ActivityStayFilterSeeMoreBinding.inflate(layoutInflater)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        setUpActionBar(binding?.toolbar)
        setTitle()
        // Passes null if no filter screen has set filterDataServices, or if clean() has already
        // cleared it.
        seeMoreFragment = StayFilterSeeMoreFragment.newInstance(
            intent.extras,
            StayFilterPresenter.filterDataServices
        )
        seeMoreFragment?.also {
            // Uses the same tag as the lookups in applySearch and the apply handler.
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, it, "StayFilterSeeMoreFragment")
                .commitAllowingStateLoss()
        }

        binding?.edtSearch?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                handler.postDelayed(searchRunnable, mDelay)
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Removes the pending search on every change, before afterTextChanged posts it
                // again, so only the last edit's search survives.
                handler.removeCallbacks(searchRunnable)
            }
        })
        binding?.tvApply?.setOnClickListener {
            val fragment =
                supportFragmentManager.findFragmentByTag("StayFilterSeeMoreFragment") as StayFilterSeeMoreFragment?
            if (fragment?.isVisible == true) {
                // Results are set only when the fragment is visible. Otherwise the click does
                // nothing.
                fragment.setResults()
            }
        }
    }
}
