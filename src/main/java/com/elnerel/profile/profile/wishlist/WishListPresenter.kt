/*
 * Loads the user's wish list a page at a time, deletes entries and builds the hotel search that
 * opens an entry's details. Each network call runs on the io scheduler and reports on the main
 * thread. Each subscription is kept through addDisposable, and outcomes reach the screen through
 * WishListView callbacks. removeItem saves the row position in a field, and the delete response
 * reads it back, so a second removeItem before the first answers replaces the saved position.
 */
package com.elnerel.profile.profile.wishlist

import com.elnerel.accommodation.details.SEARCHTYPE
import com.elnerel.common.utils.CalendarUtils
import com.elnerel.common.utils.CollectionsUtil
import com.elnerel.common.utils.SchedulerProvider
import com.elnerel.common.utils.StringUtils
import com.elnerel.model.accommodation.request.HotelSearchRequest
import com.elnerel.model.currency.Currency
import com.elnerel.model.location.LocationModel
import com.elnerel.model.profile.WishList
import com.elnerel.model.profile.response.WishListMangeItemResponse
import com.elnerel.model.profile.response.WishListResponse
import com.elnerel.mvp.BasePresenter
import com.elnerel.network.repository.ProfileDataRepository
import com.elnerel.profile.authorization.UserManager
import io.reactivex.Single
import io.reactivex.functions.Consumer
import org.joda.time.LocalDate

/**
 * Loads the user's wish list, removes items from it and opens hotel details for an item.
 */
class WishListPresenter(
    wishListView: WishListView?,
    schedulerProvider: SchedulerProvider?,
    private val profileRepository: ProfileDataRepository
) : BasePresenter<WishListView>(wishListView, schedulerProvider) {

    /**
     * Row index of the entry being deleted. removeItem sets it and removedItemResponse reports it
     * to the view.
     */
    private var pendingRemovePosition = 0

    private fun handleRemoveItemError(throwable: Throwable) {
        hideProgess()
        handleNetworkError(throwable)
    }

    /**
     * Counts as a success only when both the response and its data are non-null. Otherwise the
     * view is told the removal failed.
     */
    private fun removedItemResponse(response: WishListMangeItemResponse?) {
        hideProgess()
        if (response?.data == null) {
            view?.removeItemFailed()
            return
        }
        view?.removeItemSuccess(pendingRemovePosition)
    }

    /**
     * Builds a one-night stay that starts on the date from CalendarUtils.getTuesDayAfter2Weeks.
     * The destination is filled only when the item has params, taking the id from params and the
     * country and city from content. The result is never null, although its type allows it.
     */
    fun getSearchRequest(wishItem: WishList): HotelSearchRequest? {
        val startDate: LocalDate = CalendarUtils.getTuesDayAfter2Weeks()
        var endDate = startDate.plusDays(1)

        var destination: LocationModel? = null
        if (wishItem.params != null) {
            destination =
                LocationModel(
                    wishItem.params!!.id,
                    wishItem.content?.countryName,
                    wishItem.content?.cityName
                )
        }

        // The safe call skips this when there are no params, so the request then carries a null
        // destination.
        destination?.type = SEARCHTYPE.SEARCH_WITH_HOTEL.type

        val searchRequest: HotelSearchRequest =
            if (startDate.isBefore(LocalDate.now()) || !endDate.isAfter(startDate)) {
                val today = LocalDate.now()
                endDate = today.plusDays(1)
                HotelSearchRequest(
                    destination, wishItem.params?.guestRooms,
                    Currency.getCurrencyDefault().code, today, endDate
                )
            } else {
                HotelSearchRequest(
                    destination, wishItem.params?.guestRooms,
                    Currency.getCurrencyDefault().code, startDate, endDate
                )
            }

        return searchRequest
    }

    /**
     * pageCounter starts at 0. When no user is logged in, nothing is requested and the view gets
     * no callback. Offline, the error view is shown with type 1.
     */
    fun loadWishList(pageCounter: Int) {
        val userManager = UserManager.getInstance()
        if (userManager != null && userManager.isLoggedIn()) {
            if (!isNetworkAvailable) {
                hideProgess()
                view?.showErrorView(1)
                return
            }

            // The progress indicator appears only for the first page, so loading later pages does
            // not block the list.
            if (pageCounter == 0) showProgress()

            val call: Single<WishListResponse> =
                profileRepository.getWishList(pageCounter)
            addDisposable(call
                .subscribeOn(schedulerProvider?.io())
                .observeOn(schedulerProvider?.mainThread())
                .subscribe(Consumer { response: WishListResponse? ->
                    hideProgess()
                    val data = response?.data
                    if (data == null) {
                        view?.onNoWishListAvailable()
                        return@Consumer
                    }

                    // Five items are loaded per page
                    if (data.totalCount <= (pageCounter + 1) * 5)
                        view?.hideLoadMore()

                    // A null list fails this test, so onWishListAvailable is called with null.
                    if (data.list?.isEmpty() == true) {
                        view?.onNoWishListAvailable()
                    } else {
                        view?.onWishListAvailable(data.list?.filterNotNull())
                    }
                }, Consumer { e: Throwable ->
                    handleNetworkError(e)
                }))
        }
    }

    /**
     * The image URL is used only when the base URL, the image list and the first image's uid are
     * all non-empty. Otherwise the overload without an image is called.
     */
    fun openHotelDetails(clickedWishItem: WishList?) {
        clickedWishItem ?: return
        val searchRequest = getSearchRequest(clickedWishItem)

        val mainImageUrl: String =
            if (StringUtils.isNotEmpty(clickedWishItem.content?.baseImgUrl) && CollectionsUtil.isNotEmpty(
                    clickedWishItem.content?.images
                ) && StringUtils.isNotEmpty(clickedWishItem.content?.images?.get(0)?.uid)
            ) {
                clickedWishItem.content?.baseImgUrl + clickedWishItem.content?.images?.get(0)?.uid
            } else ""

        if (mainImageUrl.isEmpty()) {
            view?.openHotelWithListDetails(clickedWishItem.content?.profileKey, searchRequest)
        } else {
            view?.openHotelWithListDetails(
                clickedWishItem.content?.profileKey,
                mainImageUrl,
                searchRequest
            )
        }
    }


    /**
     * Returns without a request when no view is attached. Progress stays visible until the
     * response handler or error handler hides it.
     */
    fun removeItem(id: Int, position: Int) {
        if (view == null) return
        pendingRemovePosition = position
        showProgress()

        addDisposable(profileRepository.deleteWishListItem(id)
            .subscribeOn(schedulerProvider?.io())
            .observeOn(schedulerProvider?.mainThread())
            .subscribe(Consumer { response: WishListMangeItemResponse? ->
                removedItemResponse(
                    response
                )
            }, Consumer { throwable: Throwable ->
                handleRemoveItemError(
                    throwable
                )
            }))
    }

}
