/*
 * Shows a user's all-time stats. On creation it reads the tier class from the launch intent,
 * builds the presenter and asks it for the stats. The presenter then calls back either to draw a
 * Compose screen with the result, or to show an error view whose retry button repeats the request.
 * The screen's search action opens MainActivity on a chosen tab.
 */
package com.elnerel.profile.all_time_stats

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.elnerel.common.intent.AllTimeStatsIntentUtils
import com.elnerel.common.utils.Injection
import com.elnerel.databinding.ActivityAllTimeStatsBinding
import com.elnerel.main.MainActivity
import com.elnerel.model.profile.TierClass
import com.elnerel.model.profile.response.AllTimeStatsResponse
import com.elnerel.mvp.BaseActivity
import com.newtravel.R

class AllTimeStatsActivity : BaseActivity<AllTimeStatsPresenter, ActivityAllTimeStatsBinding>(),
    AllTimeStatsView {
    /**
     * Hides the error view and asks again through the presenter field, so it works only after
     * onActivityCreated has stored that field.
     */
    private val retryClickListener = View.OnClickListener {
        binding?.errorHandlerView?.visibility = View.GONE
        presenter?.getAllTimeStats()
    }

    override fun getViewBinding(): ActivityAllTimeStatsBinding = ActivityAllTimeStatsBinding.inflate(layoutInflater)

    override fun getActivityTitle(): String = getString(R.string.all_time_stats_title)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        val tierClass =
            AllTimeStatsIntentUtils.toTierClass(intent)
        val presenter = Injection.presenter(this, tierClass)
        presenter.getAllTimeStats()

        this.presenter = presenter
        binding?.let {
            setUpActionBar(it.toolbar, R.drawable.ic_p_arrow)
        }
    }

    override fun onAllTimeStatsLoaded(
        allTimeStatsResponse: AllTimeStatsResponse?,
        tierClass: TierClass,
        userName: String?
    ) {
        binding?.composeView?.apply {
            // The response is null when the presenter got a bad-request error, but the tier class
            // is never null here.
            setContent {
                AllTimeStatsScreen(
                    response = allTimeStatsResponse,
                    tierClass = tierClass,
                    userName = userName,
                    toMainSearch = { toMainSearchForm(it) },
                )
            }
        }
    }

    private fun toMainSearchForm(@MainActivity.TAbIndex index: Int) {
        Intent(this, MainActivity::class.java)
            .also {
                it.putExtra("MainActivity_EXTRA_Index", index)
                startActivity(it)
            }
    }

    public override fun onIntentResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only an OK result whose request code equals the REQUEST_ADD_CITY resource value is
        // passed back to the caller and closes this screen; any other result is ignored.
        if (resultCode == Activity.RESULT_OK) when (requestCode) {
            resources.getInteger(R.integer.REQUEST_ADD_CITY) -> {
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
    }

    override fun showErrorView(errorType: Int) {
        binding?.errorHandlerView?.setListener(retryClickListener, errorType)
    }

    companion object
}
