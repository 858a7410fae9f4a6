/*
 * Shows the user's favourite countries. The activity builds its presenter, which loads the list
 * and then calls either showFavoriteCountries or showErrorView. The list is drawn in a
 * ComposeView, and tapping a country opens the per-country favourites screen for a result. An OK
 * result with the same request code reloads the list. The retry listener hides the error view and
 * reloads.
 */
package com.elnerel.profile.favorite.countries

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.elnerel.common.intent.FavoriteIntentUtils
import com.elnerel.common.utils.Injection
import com.elnerel.databinding.ActivityFavoriteCountriesBinding
import com.elnerel.model.profile.response.FavoriteCountryItem
import com.elnerel.mvp.BaseActivity
import com.elnerel.profile.favorite.FavoriteCountriesScreen
import com.newtravel.R

class FavoriteCountriesActivity :
    BaseActivity<FavoriteCountriesPresenter, ActivityFavoriteCountriesBinding>(),
    FavoriteCountriesView {

    override fun getActivityTitle() = getString(R.string.favourite)

    override fun onActivityCreated(bundle: Bundle?) {
        // The presenter must exist before the first load. Setup and loading are both skipped when
        // either the binding or the presenter is null.
        presenter = Injection.presenter(this)
        binding?.let { binding ->
            presenter?.let {
                setUpActionBar(binding.toolbar, R.drawable.ic_p_arrow)
                it.loadFavoriteCountries()
            }
        }
    }

    override fun onIntentResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onIntentResult(requestCode, resultCode, intent)
        // The request code is read from an integer resource, so it matches the code used when
        // launching from showFavoriteCountries.
        if (resultCode == RESULT_OK && requestCode ==
            resources.getInteger(R.integer.REQUEST_ADD_FAV)
        ) {
            presenter?.loadFavoriteCountries()
        }
    }

    override fun showErrorView(errorType: Int) {
        binding?.errorHandlerView?.setListener(retryListener, errorType)
    }

    override fun showFavoriteCountries(favoriteCountries: List<FavoriteCountryItem>) {
        binding?.composeView?.run {
            // Disposes the composition when the view tree's lifecycle is destroyed. Each call to
            // setContent replaces the previous content with the new list.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                FavoriteCountriesScreen(favoriteCountries) { code, name ->
                    startIntentForResult(
                        FavoriteIntentUtils.navigateToFavoritesInCountryActivity(
                            context,
                            code,
                            name,
                        ),
                        resources.getInteger(R.integer.REQUEST_ADD_FAV),
                    )
                }
            }
        }
    }

    override fun getViewBinding() = ActivityFavoriteCountriesBinding.inflate(layoutInflater)

    private val retryListener = View.OnClickListener {
        binding?.errorHandlerView?.visibility = View.GONE
        presenter?.loadFavoriteCountries()
    }
}
