/*
 * Hosts a destination picker that reports its outcome back to the calling screen. On creation the
 * presenter loads the locations, and a successful load opens a bottom sheet that lists them. A tap
 * in that sheet comes back through onDestinationClicked, which returns RESULT_OK with the chosen
 * destination. A load failure returns RESULT_CANCELED with a message instead.
 */
package com.elnerel.search.location

import android.app.Activity
import android.os.Bundle
import com.elnerel.common.intent.StayIntentUtils
import com.elnerel.common.utils.Injection
import com.elnerel.databinding.ActivityStaysDestinationsBinding
import com.elnerel.model.location.StaysDestinationModel
import com.elnerel.mvp.BaseActivity

class StaysDestinationsActivity :
    BaseActivity<StaysDestinationsPresenter, ActivityStaysDestinationsBinding>(),
    StaysDestinationsView {

    override fun clean() {
        presenter?.clean()
    }

    override fun getActivityTitle(): String {
        return ""
    }

    override fun getViewBinding(): ActivityStaysDestinationsBinding = ActivityStaysDestinationsBinding.inflate(layoutInflater)

    override fun onActivityCreated(state: Bundle?) {
        // The presenter must be assigned before loadLocations runs, because both calls go through
        // the nullable field.
        presenter = Injection.presenter(this)
        presenter?.loadLocations()
    }

    fun onDestinationClicked(destination: StaysDestinationModel?) {
        setResult(Activity.RESULT_OK, StayIntentUtils.toStayDestinationSuccess(destination))
        finish()
    }

    override fun onFailure(res: Int) {
        val msg = getString(res)
        setResult(Activity.RESULT_CANCELED, StayIntentUtils.toStayDestinationFailed(msg))
        finish()
    }

    override fun onSuccessLoad(list: List<StaysDestinationModel>) {
        // The edit-search flag and the preselected destination id are read from the launching
        // intent and handed to the sheet.
        StaysDestinationsBottomSheet(StayIntentUtils.toEditSearch(intent), list, StayIntentUtils.getStaySelectedDestinationId(intent))
                .show(supportFragmentManager, "Destinations")
    }
}
