/*
 * Displays booking remarks taken from the launching intent, rendered as Markdown into a text view
 * under a toolbar with a close icon. The text view is hidden when the remarks are null or empty.
 */
package com.elnerel.accommodation.remarks

import android.os.Bundle
import com.elnerel.common.intent.HotelIntentUtils
import com.elnerel.common.utils.StringUtils
import com.elnerel.common.utils.UiUtils
import com.elnerel.databinding.ActivityBookingRemarksBinding
import com.elnerel.mvp.BaseActivity
import com.elnerel.mvp.BasePresenter
import com.elnerel.mvp.BaseView
import com.newtravel.R
import ru.noties.markwon.Markwon

class BookingRemarksActivity : BaseActivity<BasePresenter<BaseView>, ActivityBookingRemarksBinding>()
{

    private fun showBookingRemarks(remarks: String?)
    {
        UiUtils.setVisible(binding?.cancellationRemarksText, StringUtils.isNotEmpty(remarks))
        // The null check lets Markwon receive a non-null String. When the remarks are missing, the
        // view was already hidden on the line above.
        if (remarks != null && StringUtils.isNotEmpty(remarks))
        {
            binding?.cancellationRemarksText?.let { Markwon.setMarkdown(it, remarks) }
        }
    }

    override fun getActivityTitle(): String = getString(R.string.hotel_booking_remarks)

    override fun onActivityCreated(savedInstanceState: Bundle?)
    {
        setUpActionBar(binding?.toolbar, R.drawable.ic_close_toolbar)
        if (intent != null)
        {
            showBookingRemarks(HotelIntentUtils.toConfirmationRemarks(intent))
        }
    }

    override fun getViewBinding(): ActivityBookingRemarksBinding {
        return ActivityBookingRemarksBinding.inflate(layoutInflater)
    }

}
