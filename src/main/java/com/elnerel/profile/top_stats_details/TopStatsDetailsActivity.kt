/*
 * Shows a user's top hotel or flight destinations as a paged Compose list and lets the user start
 * a search for that destination. The hotel flag and the destination are read lazily from the
 * launching intent. onActivityCreated builds the presenter, starts the first load and tints the
 * toolbar. When the presenter reports loaded data through onTopDestinationsLoaded, a Compose
 * screen is hosted that observes the presenter's loading, page-number and next-page state, and
 * asks for further pages through onPagination. On an error a retry view is shown that reloads the
 * data, and an OK result for the add-city request closes this screen with RESULT_OK.
 */
package com.elnerel.profile.top_stats_details

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.annotation.DrawableRes
import androidx.compose.runtime.collectAsState
import androidx.core.content.ContextCompat
import com.elnerel.accommodation.details.SEARCHTYPE
import com.elnerel.common.intent.HotelIntentUtils
import com.elnerel.common.intent.TopDestinationDetailsIntentUtils
import com.elnerel.common.utils.Injection
import com.elnerel.databinding.ActivityTopDestinationDetailsBinding
import com.elnerel.model.location.LocationModel
import com.elnerel.model.profile.AllTimeStatsTierColor
import com.elnerel.model.profile.response.TopDestination
import com.elnerel.mvp.BaseActivity
import com.newtravel.R

class TopStatsDetailsActivity : BaseActivity<TopStatsDetailsPresenter, ActivityTopDestinationDetailsBinding>(), TopStatsDetailsView {
    /**
     * Evaluated on first access, which happens after the Activity has received its intent.
     */
    private val isHotel by lazy { TopDestinationDetailsIntentUtils.toIsHotel(intent) }
    private val topDestination by lazy { TopDestinationDetailsIntentUtils.toTopDestination(intent) }
    override fun getViewBinding(): ActivityTopDestinationDetailsBinding =
        ActivityTopDestinationDetailsBinding.inflate(layoutInflater)

    /**
     * Returns an empty title while no presenter has been assigned yet.
     */
    override fun getActivityTitle(): String = presenter?.getTitle().orEmpty()

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        val topDestinationDetailsPresenter = Injection.presenter(
            v = this,
            isHotel = isHotel,
            topDestination = topDestination
        )

        topDestinationDetailsPresenter.loadTopDestinations()

        // Stored in the field so that the title, the retry listener and the Compose content can
        // reach the presenter; each of them reads it as nullable.
        presenter = topDestinationDetailsPresenter

        // The toolbar gets a close icon, and its title colour follows the mode: the hotel palette
        // when isHotel is true, otherwise the flight palette.
        binding?.toolbar?.let {
            setUpActionBar(it, R.drawable.ic_close_toolbar)
            it.setTitleTextColor(
                ContextCompat.getColor(
                    this,
                    @Suppress("ComplexCondition")
                    if (isHotel) {
                        R.color.hotel_stats_foreground_secondary
                    } else {
                        R.color.flight_stats_foreground_secondary_2
                    }
                )
            )
        }
    }

    /**
     * Opens the main search form prefilled with this destination. Nothing happens when there is no
     * destination, or when its id or name is null or blank.
     */
    fun onBookNowClicked() {
        val topDestination = topDestination ?: return

        val id = topDestination.id
        val name = topDestination.name
        val countryCode = topDestination.countryCode

        if (!id.isNullOrBlank() && !name.isNullOrBlank()) {
            // In hotel mode the id becomes a hotel location that also carries the country code. In
            // flight mode the same id is used as an airport code, and the search form opens on tab
            // index 1 instead of 0.
            val locationModel = if (isHotel) {
                LocationModel.newHotelLocation(
                    id = id,
                    name = name,
                    type = SEARCHTYPE.LOCATION.type
                ).apply { this.countryCode = countryCode }
            } else {
                LocationModel.newFlightCityLocation(airportCode = id, cityName = name)
            }

            startActivity(
                HotelIntentUtils.toMainSearchFormWithDestination(
                    context = this,
                    defaultDestination = locationModel,
                    index = if (!isHotel) 1 else 0
                )
            )
        }
    }

    /**
     * Only an OK result for the add-city request is passed back to the caller, which also closes
     * this screen; any other request code or result is ignored.
     */
    override fun onIntentResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == RESULT_OK &&
            requestCode == resources.getInteger(R.integer.REQUEST_ADD_CITY)
        ) {
            setResult(RESULT_OK)
            finish()
        }
    }

    override fun onTopDestinationsLoaded(
        isHotel: Boolean,
        foregroundColor: AllTimeStatsTierColor,
        backgroundColor: AllTimeStatsTierColor,
        totalCount: Int,
        destinationCity: String,
        list: List<TopDestinationUIModel>
    ) {
        // Each call replaces the previous Compose content, so it is rebuilt with the latest
        // colours and list.
        binding?.composeView?.setContent {
            val presenter = presenter ?: return@setContent

            // collectAsState makes the composition recompose whenever the presenter emits a new
            // loading state or page number.
            val isLoading = presenter.isLoading().collectAsState().value
            val pageNumber = presenter.getPageNumber().collectAsState().value

            // Page number 0 while a load is running means no page has loaded yet, which the
            // screen shows as the initial loading state.
            TopDestinationScreen(
                isInitialLoading = isLoading && pageNumber == 0,
                isLoading = isLoading,
                hasNextPage = presenter.getHasNextPage().collectAsState().value,
                foregroundColor = foregroundColor,
                backgroundColor = backgroundColor,
                isHotel = isHotel,
                iconRes = list.first().iconRes,
                destinationCity = presenter.getTitle(),
                items = list,
                loadNextItems = presenter::onPagination,
                onBookNowClick = ::onBookNowClicked,
            )
        }
    }

    /**
     * Hides the error view before asking the presenter to load the destinations again.
     */
    private var retryListener: View.OnClickListener = View.OnClickListener {
        binding?.errorHandlerView?.visibility = View.GONE
        presenter?.loadTopDestinations()
    }

    /**
     * Passes the retry listener and the error type to the error handler view.
     */
    override fun showErrorView(errorType: Int) {
        binding?.errorHandlerView?.setListener(retryListener, errorType)
    }

    companion object
}
