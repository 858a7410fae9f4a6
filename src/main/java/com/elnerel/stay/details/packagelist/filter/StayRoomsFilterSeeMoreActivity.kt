/*
 * Hosts the searchable see-more list for one room filter type. It builds the fragment from the
 * intent extras and the presenter's shared filter service, debounces the search box, and forwards
 * the apply button to the fragment. Typing reschedules a single runnable on the main looper, so
 * the fragment's adapter filters only once input pauses for mDelay milliseconds.
 */
package com.elnerel.stay.details.packagelist.filter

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

class StayRoomsFilterSeeMoreActivity : BaseActivity<BasePresenter<BaseView>, ActivityStayFilterSeeMoreBinding>() {

  val applyBtn: TextView?
    get() = binding?.tvApply

  private val searchHandler = Handler(Looper.getMainLooper())

  val mDelay: Long = 600

  var seeMoreFragment: StayRoomsFilterSeeMoreFragment? = null

  /**
   * Trims every character whose code is at or below the space, so leading or trailing spaces and
   * control characters never reach the filter.
   */
  private val lastTextEditRunnable = Runnable {
    applySearch(
        binding?.edtSearch?.text.toString().trim { it <= ' ' }
    )
  }

  override fun getActivityTitle(): String = ""

  private fun applySearch(text: String) {
    // Inside run the call resolves to the fragment's applySearch, and a hidden fragment ignores
    // the text; the field is refreshed from the fragment manager by tag for later calls.
    seeMoreFragment?.run {
      seeMoreFragment = supportFragmentManager.findFragmentByTag(TAG) as StayRoomsFilterSeeMoreFragment?
      if (this.isVisible)
        applySearch(text)
    }

  }

  override fun onActivityCreated(savedInstanceState: Bundle?) {
    setUpActionBar(binding?.toolbar)
    setTitle()
    seeMoreFragment =
        StayRoomsFilterSeeMoreFragment.newInstance(intent.extras, StayRoomsFilterPresenter.filterDataServices)
    seeMoreFragment?.let {
      supportFragmentManager
          .beginTransaction()
          .replace(R.id.container, it, TAG)
          .commitAllowingStateLoss()
    }

    binding?.edtSearch?.addTextChangedListener(object : TextWatcher {
      override fun beforeTextChanged(
          charSequence: CharSequence,
          start: Int,
          count: Int,
          after: Int
      ) {
      }

      override fun onTextChanged(
          charSequence: CharSequence,
          start: Int,
          before: Int,
          count: Int
      ) {
        // Cancelling here and re-posting after the edit means that typing p, o, o, l in quick
        // succession fires one search for pool, 600 ms after the last key.
        searchHandler.removeCallbacks(lastTextEditRunnable)
      }

      override fun afterTextChanged(editable: Editable) {
        searchHandler.postDelayed(lastTextEditRunnable, mDelay)
      }
    })

    binding?.tvApply?.setOnClickListener {
      val mSeeMoreFragment = supportFragmentManager.findFragmentByTag(TAG) as StayRoomsFilterSeeMoreFragment?
      if (mSeeMoreFragment != null && mSeeMoreFragment.isVisible) {
        mSeeMoreFragment.setResults()
      }
    }
  }

  private fun setTitle() {
    val inputBoxType = FilterIntentBuilder.toStayRoomsSeeMoreType(intent.extras)
    // Type 1 gets the amenities search hint; any other type gets the generic filters hint.
    if (inputBoxType == 1) {
      binding?.edtSearch?.hint = resources.getString(R.string.search_room_amentities)
    } else {
      binding?.edtSearch?.hint = resources.getString(R.string.filters)
    }
  }

  override fun getViewBinding(): ActivityStayFilterSeeMoreBinding {
    return ActivityStayFilterSeeMoreBinding.inflate(layoutInflater)
  }

  companion object {
    private const val TAG = "StayRoomsFilterSeeMoreFragment"
  }
}
