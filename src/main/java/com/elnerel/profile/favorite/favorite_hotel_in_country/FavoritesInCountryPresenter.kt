/*
 * Loads one country's wishlist a page at a time and gathers every page into a single list, which
 * goes to the view after each success. Loading, has-next-page and page number are kept in state
 * flows that the screen watches. onPagination moves the page forward and reloads, but after a
 * failed or offline request it asks for the same page again. Unfavouriting first asks
 * FavouriteService for the hotel's status. It then resets paging to page 0 and either changes the
 * status before reloading or just reloads.
 */
package com.elnerel.profile.favorite.favorite_hotel_in_country

import com.elnerel.accommodation.domain.hotel.FavouriteService
import com.elnerel.common.utils.SchedulerProvider
import com.elnerel.model.accommodation.request.AddToWishListRequest
import com.elnerel.model.accommodation.request.HotelSearchRequest
import com.elnerel.model.profile.response.GetCountryWishListResponse
import com.elnerel.mvp.BasePresenter
import com.elnerel.network.repository.ProfileDataRepository
import com.elnerel.profile.authorization.UserManager
import com.newtravel.R
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class FavoritesInCountryPresenter(
    private val wishListView: FavoritesInCountryView,
    schedulerProvider: SchedulerProvider?,
    private val profileRepository: ProfileDataRepository,
    private var favouriteService: FavouriteService?,
    private val countryCode: String?,
    countryName: String?
) : BasePresenter<FavoritesInCountryView>(wishListView, schedulerProvider) {

    private val _loadingState = MutableStateFlow(false)
    private val _hasNextPageState = MutableStateFlow(true)
    private val _pageNumberState = MutableStateFlow(0)
    /**
     * Holds every page loaded so far. The view receives this same list object.
     */
    private val wishList = mutableListOf<GetCountryWishListResponse>()
    /**
     * Set when a page request fails, so the next onPagination asks for that page again.
     */
    private var retryFailedPage = false
    val pageNumber: StateFlow<Int>
        get() = _pageNumberState
    val hasNextPage: StateFlow<Boolean>
        get() = _hasNextPageState
    val isLoading: StateFlow<Boolean>
        get() = _loadingState

    init {
        wishListView.setupToolbar(countryName)
    }
    /**
     * Does nothing when no service is set. On success it reloads from the page set earlier by
     * resetPagination, which is 0. This chain sets no schedulers.
     */
    private fun changeFavouriteStatus(id: Int, searchRequest: HotelSearchRequest?) {
        val addToListObservable = favouriteService?.changeFavouriteStatus(getAddToWishListRequest(id, searchRequest)) ?: return
        addDisposable(addToListObservable.subscribe({
            loadCountryWishList()
        }) { throwable -> onReceivedError(throwable) })
    }

    private fun getAddToWishListRequest(
        hotelId: Int,
        hotelSearchRequest: HotelSearchRequest?,
    ) = AddToWishListRequest(
        fromDate = hotelSearchRequest?.fromDate,
        toDate = hotelSearchRequest?.toDate,
        id = hotelId,
        rooms = hotelSearchRequest?.rooms,
    )

    private fun isFirstPage(): Boolean {
        return _pageNumberState.value == 0
    }

    /**
     * Clears the progress and loading flag, shows the error message and switches the view to error
     * type 2.
     */
    fun onReceivedError(error: Throwable?) {
        hideProgess()
        _loadingState.value = false
        showFailMessage(error?.message)
        wishListView.showErrorView(2)
    }

    /**
     * Example: page 0 returns 5 items, so the list holds 5 and hasNext is true. Page 1 returns 3
     * items, so the list holds 8 and hasNext becomes false. An empty page 0 shows error type 3
     * instead.
     */
    fun onCountryWishListLoaded(countryWishlistResponse: List<GetCountryWishListResponse>?) {
        hideProgess()
        retryFailedPage = false
        val loadedItems = countryWishlistResponse?.filterNotNull()
        // Reloading page 0 clears the old items first, so a fresh load replaces the list and does
        // not add to it.
        if (isFirstPage())
            resetPagination()
        // A full page of 5 items means more may follow
        _hasNextPageState.value = (loadedItems?.size ?: 0) >= 5
        if (!loadedItems.isNullOrEmpty()) wishList.addAll(loadedItems)
        if (wishList.isNotEmpty())
            wishListView.showCountryWishlist(wishList)
        else if (isFirstPage())
            wishListView.showErrorView(3)

        _loadingState.value = false
    }

    /**
     * Paging is reset before either request, so the reload starts again from page 0.
     */
    private fun onFavouriteStatusChanged(isFavorite: Boolean?, id: Int, searchRequest: HotelSearchRequest?) {
        resetPagination()
        if (isFavorite == true)
            changeFavouriteStatus(id, searchRequest)
        else
            loadCountryWishList()
    }

    /**
     * Sets loading to true. onCountryWishListLoaded or onReceivedError clears it when the request
     * finishes.
     */
    private fun resetPagination() {
        wishList.clear()
        _pageNumberState.value = 0
        _loadingState.value = true
        _hasNextPageState.value = true
    }
    /**
     * Without a country code nothing is requested. The page sent is whatever the page number holds
     * at that moment.
     */
    fun loadCountryWishList() {
        val countryCode = countryCode ?: return
        if (isNetworkAvailable) {
            showProgress()
            addDisposable(
                profileRepository.getCountryWishList(_pageNumberState.value, countryCode)
                    .subscribeOn(schedulerProvider?.io())
                    .observeOn(schedulerProvider?.mainThread())
                    .subscribe(
                        { countryWishlistResponse -> onCountryWishListLoaded(countryWishlistResponse) },
                        { throwable ->
                            retryFailedPage = true
                            onReceivedError(throwable)
                        })
            )
        } else {
            // Offline, the loading flag is cleared and the page is kept so it can be retried.
            _loadingState.value = false
            retryFailedPage = true
            showFailMessage(R.string.no_internet_connection)
        }
    }

    /**
     * Moves to the next page before the request, so loadCountryWishList asks for that page; for
     * example, going from page 0 requests page 1. After a failed request the same page is asked
     * for again.
     */
    fun onPagination() {
        _loadingState.value = true
        if (!retryFailedPage) _pageNumberState.value += 1
        loadCountryWishList()
    }


    /**
     * Returns silently when the user is known to be logged out or the id is not an integer; for
     * example, "12a" gives null. If UserManager returns no instance, the check passes.
     */
    fun unFavouriteHotel(hotelId: String?, hotelSearchRequest: HotelSearchRequest?) {
        val hotelCode = hotelId?.toIntOrNull()
        if (UserManager.getInstance()?.isLoggedIn == false || hotelCode == null) return

        if (isNetworkAvailable) {
            showProgress()
            favouriteService?.let { service ->
                addDisposable(
                    service.showFavourite(hotelCode)
                        .subscribe(
                            { isFavorite -> onFavouriteStatusChanged(isFavorite, hotelCode, hotelSearchRequest) },
                            { throwable -> onReceivedError(throwable) }
                        )
                )
            }
        } else {
            // When offline, only a message is shown. Progress, loading and paging state stay as
            // they were.
            showFailMessage(R.string.no_internet_connection)
        }
    }
}
