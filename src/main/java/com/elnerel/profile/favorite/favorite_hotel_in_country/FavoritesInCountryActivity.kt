/*
 * Shows the favourite hotels saved for one country, page by page, and takes the country code and
 * name from the launching intent. These values are passed to a presenter built by Injection. The
 * presenter sends back the title, the list and the error states through the view methods. The list
 * is drawn in a Compose view that follows the presenter's paging state flows. Screen actions go to
 * a details activity, a share chooser, or presenter calls for unfavouriting and paging.
 */
package com.elnerel.profile.favorite.favorite_hotel_in_country

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.view.isVisible
import com.elnerel.common.intent.FavoriteIntentUtils
import com.elnerel.common.intent.HotelIntentUtils
import com.elnerel.common.utils.Injection
import com.elnerel.common.utils.Logger
import com.elnerel.databinding.ActivityCountryWishlistBinding
import com.elnerel.model.accommodation.request.HotelSearchRequest
import com.elnerel.model.profile.response.GetCountryWishListResponse
import com.elnerel.mvp.BaseActivity
import com.elnerel.profile.favorite.FavoriteHotelInCountryScreen
import com.newtravel.R

class FavoritesInCountryActivity : BaseActivity<FavoritesInCountryPresenter, ActivityCountryWishlistBinding>(), FavoritesInCountryView {


    override fun getActivityTitle(): String {
        return ""
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // The presenter's init block calls setupToolbar while it is being built, so the title is
        // set here, before the first load.
        presenter = Injection.presenter(this, FavoriteIntentUtils.toCountryCode(intent), FavoriteIntentUtils.toCountryName(intent))

        binding?.let { activityBinding ->
            presenter?.let { presenter ->
                setUpActionBar(activityBinding.toolbar, R.drawable.ic_p_arrow)
                // The first request is for page 0, because the presenter's page number starts at
                // 0.
                presenter.loadCountryWishList()
            }
        }

        // Pressing back ends the screen with RESULT_OK instead of the default cancelled result.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                setResult(RESULT_OK)
                finish()
            }
        })
    }

    override fun setupToolbar(countryName: String?) {
        binding?.run {
            // A null or blank name hides the title view. The text is still assigned.
            tvTitle.isVisible = !countryName.isNullOrBlank()
            tvTitle.text = countryName
        }
    }


    override fun showCountryWishlist(countryWishlist: List<GetCountryWishListResponse>) {

        // The whole composition is replaced on every successful load. The presenter passes its own
        // growing list, so the first page plus the next page both appear here.
        binding?.composeView?.apply {
            // Dispose of the Composition when the view's LifecycleOwner is destroyed
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                // Only the page number, loading and has-next-page flags are collected as state.
                // The list is a plain value, so new items appear only when this method runs again.
                presenter?.let { presenter ->
                    FavoriteHotelInCountryScreen(
                        isFirstPage = presenter.pageNumber.collectAsState().value == 0,
                        loading = presenter.isLoading.collectAsState().value,
                        hasNextPage = presenter.hasNextPage.collectAsState().value,
                        countryWishlist = countryWishlist,
                        selectDetailAction = { hotelCode: String, searchRequest: HotelSearchRequest ->
                            startActivity(
                                HotelIntentUtils.toHotelDetailsIntent(
                                    hotelCode,
                                    searchRequest.copy(currency = "SAR"),
                                    context
                                ),
                            )
                        },
                        shareAction = {link ->
                            shareLink(link)
                            Log.i("TAG", "showCountryWishlist: $link")
                        },
                        unFavoriteAction = { id: String, searchRequest: HotelSearchRequest ->
                            presenter.unFavouriteHotel(id, searchRequest)
                        },
                        onPagination = presenter::onPagination
                    )
                }
            }

        }
    }

    /**
     * Retry hides the error view and reloads the presenter's current page number. It does not
     * reset paging.
     */
    var clickListener = View.OnClickListener {
            binding?.errorHandlerView?.visibility = View.GONE
            presenter?.loadCountryWishList()
    }

    /**
     * The presenter sends type 2 after a failed request and type 3 when the first page comes back
     * empty.
     */
    override fun showErrorView(errorType: Int) {
        binding?.let { activityBinding ->
            activityBinding.errorHandlerView?.setListener(clickListener, errorType)
        }
    }

    override fun getViewBinding() =
        ActivityCountryWishlistBinding.inflate(layoutInflater)

    /**
     * Shares a plain-text message made of the share header, a blank line and the link. Any failure
     * while building or starting the chooser is only logged.
     */
    private fun shareLink(link: String) {
        try {
            val sharingIntent = Intent(Intent.ACTION_SEND)
            sharingIntent.type = "text/plain"
            val headerTxt = resources.getString(R.string.share_text)
            val shareBody = "$headerTxt\n\n$link"
            sharingIntent.putExtra(
                Intent.EXTRA_SUBJECT,
                resources.getString(R.string.app_name)
            )
            sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody)
            startActivity(
                Intent.createChooser(
                    sharingIntent,
                    resources.getString(R.string.share_hotel_link)
                )
            )
        } catch (e: Throwable) {
            Logger.logE(e)
        }
    }

}
