/*
 * Lets the user pick a country, then opens AddCityActivity and returns RESULT_OK to its own caller
 * once a city has been added there. On creation the presenter is injected and asked for countries.
 * showCountries renders them in a Compose screen whose search input is routed to
 * presenter::searchForCountry. The "Type_ID" extra set by getIntent is forwarded unchanged to the
 * city screen, and the REQUEST_ADD_CITY code links that launch to onIntentResult.
 */
package com.elnerel.profile.add_country

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.text.input.TextFieldValue
import com.elnerel.common.utils.Injection
import com.elnerel.databinding.ActivityAddCountryBinding
import com.elnerel.model.profile.Country
import com.elnerel.mvp.BaseActivity
import com.elnerel.profile.add_city.AddCityActivity
import com.newtravel.R
import org.parceler.Parcels

class AddCountryActivity : BaseActivity<AddCountryPresenter, ActivityAddCountryBinding>(), AddCountryView {

    companion object {
        fun getIntent(context: Context,typeID:Int): Intent {
            // The "Type_ID" key must match the key read in showCountries, or the forwarded value
            // falls back to 0.
            return Intent(context, AddCountryActivity::class.java).putExtra("Type_ID", typeID)
        }
    }

    override fun getActivityTitle(): String = getString(R.string.add_country_title)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // The presenter must be assigned before getCountries, otherwise the safe call skips
        // loading without any error.
        presenter = Injection.presenter(this)
        presenter?.getCountries()
        setUpActionBar(binding?.toolbar, R.drawable.ic_p_arrow)
    }

    override fun onIntentResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only a successful add-city result closes this screen; a cancel or another request code
        // leaves it open so another country can be chosen.
        if (resultCode == Activity.RESULT_OK && requestCode == resources.getInteger(R.integer.REQUEST_ADD_CITY)){
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    override fun getViewBinding(): ActivityAddCountryBinding = ActivityAddCountryBinding.inflate(layoutInflater)

    /**
     * Nothing is rendered if binding or presenter is null; otherwise each call sets fresh content
     * for the given list.
     */
    override fun showCountries(countries: List<Country>) {
        binding?.let { binding ->
            presenter?.let { presenter ->
                setUpActionBar(binding.toolbar, R.drawable.ic_p_arrow)
                binding.composeView.apply {
                    setViewCompositionStrategy(
                        ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed,
                    )
                    setContent {
                        val filter = remember { mutableStateOf(TextFieldValue("")) }
                        // A tapped Country is wrapped with Parcels so it can travel as an Intent
                        // extra alongside the forwarded type ID.
                        AddCountryScreen(
                            input = filter,
                            countries = countries,
                            onValueChange = presenter::searchForCountry,
                            onItemClick = {
                                val wrappedCountry: Parcelable = Parcels.wrap(it)
                                startIntentForResult(
                                    AddCityActivity.getIntent(context)
                                        .putExtra("Type_ID", intent.getIntExtra("Type_ID",0))
                                        .putExtra("Country", wrappedCountry),
                                    resources.getInteger(R.integer.REQUEST_ADD_CITY)
                                )
                            }
                        )
                    }
                }
            }
        }
    }

}
