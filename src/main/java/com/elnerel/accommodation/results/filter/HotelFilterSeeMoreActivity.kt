/*
 * Hosts the see-more filter fragment and surrounds it with a search box and an apply button.
 * Search text goes through a main-thread handler to the fragment's applySearch. The apply button
 * calls the fragment's setResults, which stores the selection and finishes this activity. The
 * fragment is added and later found under its class simple name as tag, so every lookup depends on
 * that tag staying the same.
 */
package com.elnerel.accommodation.results.filter

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.TextView
import com.elnerel.common.intent.FilterIntentBuilder
import com.elnerel.databinding.ActivityFilterSeeMoreBinding
import com.elnerel.mvp.BaseActivity
import com.elnerel.mvp.BasePresenter
import com.elnerel.mvp.BaseView
import com.newtravel.R

class HotelFilterSeeMoreActivity :
    BaseActivity<BasePresenter<BaseView>, ActivityFilterSeeMoreBinding>() {
    private var fragment: HotelFilterSeeMoreFragment? = null
    private val handler: Handler = Handler(Looper.getMainLooper())
    /**
     * Debounce delay in milliseconds: each text change cancels the pending search and
     * afterTextChanged reposts it, so typing "abc" quickly runs one search for "abc" 600 ms after
     * the last key.
     */
    val mDelay: Long = 600

    /**
     * Read by the fragment so it can show or hide the apply button.
     */
    val applyBtn: TextView?
        get() = binding?.tvApply

    override fun getActivityTitle(): String {
        return ""
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        setUpActionBar(binding?.toolbar)
        binding?.tvApply?.setOnClickListener { view: View? -> onApplyFilter() }
        setTitle()
        // After recreation the fragment manager restores the fragment, so the fragment field stays
        // null until applySearch finds it by tag.
        if (savedInstanceState == null) {
            fragment = HotelFilterSeeMoreFragment.newInstance(
                intent.extras, HotelFilterPresenter.getFilterDataServices()
            )
            fragment?.let {
                supportFragmentManager.beginTransaction()
                    .add(
                        R.id.container,
                        it,
                        HotelFilterSeeMoreFragment::class.java.simpleName
                    )
                    .commitAllowingStateLoss()
            }
        }
        // Search is applied only after typing pauses for mDelay milliseconds
        binding?.edtSearch?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                handler.removeCallbacks(searchRunnable)
            }

            override fun afterTextChanged(s: Editable) {
                handler.postDelayed(searchRunnable, mDelay)
            }
        })
    }

    /**
     * The trim predicate drops leading and trailing spaces and control characters below space.
     */
    private val searchRunnable = Runnable {
        val text = binding?.edtSearch?.text.toString().trim { it <= ' ' }
        applySearch(text)
    }

    private fun applySearch(text: String) {
        // Falls back to the tag lookup when the field is null, which is the case after recreation.
        if (fragment == null) {
            fragment = supportFragmentManager
                .findFragmentByTag(HotelFilterSeeMoreFragment::class.java.simpleName) as HotelFilterSeeMoreFragment?
        }
        // Only a visible fragment receives the search text.
        if (fragment != null && fragment!!.isVisible) {
            fragment!!.applySearch(text)
        }
    }

    private fun setTitle() {
        val intent = intent
        val type = FilterIntentBuilder.toSeeMoreType(intent)
        // Without an action bar no hint is set at all; setUpActionBar runs before this in
        // onActivityCreated.
        if (supportActionBar == null) {
            return
        }
        // Types 4, 5 and 6 get their own search hints, and any other type falls back to the
        // filters string.
        when (type) {
            4 -> binding?.edtSearch?.hint =
                resources.getString(R.string.search_chains)

            5 -> binding?.edtSearch?.hint =
                resources.getString(R.string.search_hotels_amentities)

            6 -> binding?.edtSearch?.hint =
                resources.getString(R.string.search_room_amentities)

            else -> binding?.edtSearch?.hint = resources.getString(R.string.filters)
        }
    }

    /**
     * Looks the fragment up by tag each time instead of using the field, so it also works after
     * recreation.
     */
    fun onApplyFilter() {
        val seeMoreFragment =
            supportFragmentManager.findFragmentByTag(HotelFilterSeeMoreFragment::class.java.simpleName)
        if (seeMoreFragment is HotelFilterSeeMoreFragment) {
            if (seeMoreFragment.isVisible) {
                seeMoreFragment.setResults()
            }
        }
    }

    override fun getViewBinding(): ActivityFilterSeeMoreBinding {
        return ActivityFilterSeeMoreBinding.inflate(layoutInflater)
    }

    companion object
}
