/*
 * Activity that hosts the date picker. It creates its presenter, puts a MainCalendarFragment built
 * from its own launch intent into the container, and on back press finishes with RESULT_CANCELED
 * and a custom slide animation.
 */
package com.elnerel.search.calendar

import android.app.Activity
import android.os.Bundle
import com.elnerel.common.utils.Injection
import com.elnerel.databinding.ActivityDatePickerBinding
import com.elnerel.mvp.BaseActivity
import com.elnerel.search.calendar.mian.MainCalendarFragment
import com.newtravel.R

class DatePickerActivity : BaseActivity<CalenderPresenter, ActivityDatePickerBinding>(), CalendarView {

    override fun getActivityTitle(): String = resources.getString(R.string.select_dates)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        presenter = Injection.presenter(this)

        // replace is used rather than add, so any fragment already in flCalendarContainer is
        // swapped out.
        supportFragmentManager.beginTransaction()
          .setCustomAnimations(R.anim.slide_in_bottom, R.anim.slide_out_top)
          .replace(R.id.flCalendarContainer, MainCalendarFragment.newInstance(intent))
          .commit()
    }

    /**
     * super is not called, so onCancel takes the place of the default back handling. After finish,
     * the root background is made transparent and the custom transition overrides the default exit
     * animation.
     */
    override fun onBackPressed() {
        onCancel()
        binding?.root?.setBackgroundResource(R.color.transparent)
        overridePendingTransition(R.anim.slide_bottom_up, R.anim.slide_in_up)
    }

    private fun onCancel() {
        setResult(Activity.RESULT_CANCELED, null)

        finish()
    }

    override fun getViewBinding(): ActivityDatePickerBinding {
        return ActivityDatePickerBinding.inflate(layoutInflater)
    }
}
