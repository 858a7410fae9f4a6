/*
 * Hosts a Compose screen inside a view-binding layout for adding a stay in the country passed as a
 * Parceler-wrapped "Country" extra. The screen reads the presenter's StateFlows, so any change the
 * presenter makes redraws it. A date tap asks the presenter to start a picker, and the picker's
 * result comes back through onIntentResult to the presenter, which updates those flows. Saving
 * sends the request, and on success the activity returns RESULT_OK and closes.
 */
package com.elnerel.profile.add_city

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.elnerel.common.utils.AppFlavors
import com.elnerel.common.utils.Injection
import com.elnerel.databinding.ActivityAddCityBinding
import com.elnerel.model.profile.Country
import com.elnerel.mvp.BaseActivity
import com.newtravel.R
import org.parceler.Parcels

class AddCityActivity: BaseActivity<AddCityPresenter,ActivityAddCityBinding>(), AddCityView {

    companion object {
        fun getIntent(context: Context): Intent =
            Intent(context, AddCityActivity::class.java)
    }

    override fun getActivityTitle(): String = getString(R.string.add_country_title)
    override fun getViewBinding() = ActivityAddCityBinding.inflate(layoutInflater)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // The presenter must be set before the binding block, because that block stops early when
        // the presenter is null and then no content is shown.
        presenter = Injection.presenter(this)
        // The hotel option is shown on every flavor except CHUTTI, so despite its name this flag
        // is true when the hotel button should appear.
        val isHideFlight = AppFlavors.currentAppFlavor() != AppFlavors.AppFlavor.CHUTTI
        val addCityModel: Country =
            Parcels.unwrap<Country>(intent.getParcelableExtra("Country"))
        // If the binding is null, nothing is set as content.
        binding?.let { binding ->
            val presenter = presenter ?: return
            setUpActionBar(binding.d, R.drawable.ic_p_arrow)
            val composeView = binding.b
            // Disposes the composition when the view tree's lifecycle is destroyed, not when the
            // view is detached.
            composeView.setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            composeView.setContent {
                val flagUrlState = addCityModel.icon
                val flagName = addCityModel.name
                // collectAsState subscribes the composition to each flow, so results from the
                // picker or taps on flight or hotel redraw the screen.
                val fromDateState = presenter.fromDate.collectAsState().value
                val toDateState = presenter.toDate.collectAsState().value
                val hotelState = presenter.isHotel.collectAsState().value

                // Type_ID falls back to 0 when the extra is absent, and addLogs takes 0 as the
                // city user-log path.
                AddCityScreen(
                    imageUrl = flagUrlState,
                    cityName = flagName,
                    label = "",
                    fromDate = fromDateState,
                    toDate = toDateState,
                    isHotelSelected = hotelState,
                    showHotel = isHideFlight,
                    onFlightClicked = presenter::onFlightClicked,
                    onHotelClicked = presenter::onHotelClicked,
                    onFromDateClicked = {
                        presenter.onFromDateClicked(this@AddCityActivity)
                    },
                    onToDateClicked = {
                        presenter.onToDateClicked(this@AddCityActivity)
                    },
                    onAddStayClicked = {
                        presenter.addLogs(addCityModel.countryCode.orEmpty(),intent.getIntExtra("Type_ID",0))
                    }
                )
            }
        }
    }


    override fun onIntentResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onIntentResult(requestCode, resultCode, data)
        // Every result is forwarded, and the presenter acts only on its two date-picker request
        // codes with RESULT_OK.
        presenter?.handleCalendarResult(this, requestCode, resultCode, data)
    }

    override fun userLogsAddedSuccessfully() {
        // RESULT_OK tells the launching screen that the entry was saved.
        setResult(Activity.RESULT_OK)
        finish()
    }
}
