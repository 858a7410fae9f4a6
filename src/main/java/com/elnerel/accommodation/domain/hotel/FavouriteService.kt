package com.elnerel.accommodation.domain.hotel

import com.elnerel.common.exception.InvalidUserException
import com.elnerel.common.utils.SchedulerProvider
import com.elnerel.model.accommodation.request.AddToWishListRequest
import com.elnerel.model.accommodation.request.IsFavouriteRequest
import com.elnerel.model.accommodation.response.IsFavouriteResponse
import com.elnerel.model.profile.response.WishListMangeItemResponse
import com.elnerel.network.repository.HotelDataRepository
import com.elnerel.profile.authorization.UserManager
import io.reactivex.Single

/**
 * services that handle wether the current property is favourite or not and do the job accordingley
 * @param schedulerProvider scheduler provider instance to handle the rxjava stuff
 */
class FavouriteService(private var schedulerProvider: SchedulerProvider?,repository: HotelDataRepository) {

    /** hotel repository instance for data managment */
      private var hotelRepository = repository

    /* for keeping a local copy of wether this hotel is favourited or not */
    private var favourited = false

    /**
     * add current hotel to user favourites list
     */
    private fun addToFavourites(addToFavRequest: AddToWishListRequest?): Single<Boolean> {
        // Success always maps to true whatever the response holds, and the local flag is only set
        // after the call succeeds, so a failed add leaves the hotel marked as not favourited.
        return hotelRepository.addToWishList(addToFavRequest)
                .subscribeOn(schedulerProvider?.io())
                .observeOn(schedulerProvider?.mainThread())
                .map { response: WishListMangeItemResponse -> true }
                .doOnSuccess { value: Boolean? -> favourited = true }
                .doOnError { e: Throwable -> doOnError(e) }
    }

    /**
     * handles the response for is favourite api and decide wether this hotel is In Favourite or not
     */
    private fun handleFavouriteResponse(response: IsFavouriteResponse?, id: Int): Boolean {
        // A false result means the lookup itself gave nothing usable, not that the hotel is not a
        // favourite.
        if (response == null) {
            return false
        }
        val data = response.data
        if (data == null) {
            return false
        }
        // True is returned even when the id is absent; the caller must read isFavourite for the
        // actual status.
        if (data != null && data.contains(id)) {
            favourited = true
        }
        return true
    }

    /**
     * remove current hotel from user favourites list
     */
    private fun removeFromFavourites(addToFavRequest: AddToWishListRequest): Single<Boolean> {
        // Unlike adding, the result is the server's data flag, yet the local flag is cleared on
        // any success, even when that flag is false.
        return hotelRepository.deleteWishListItem(addToFavRequest.id)
                .subscribeOn(schedulerProvider?.io())
                .observeOn(schedulerProvider?.mainThread())
                .map { response: WishListMangeItemResponse -> response.data ?: false }
                .doOnSuccess { result: Boolean? -> favourited = false }
                .doOnError { e: Throwable -> doOnError(e) }
    }

    /**
     * main method that controls the change of favourite status of this hotel
     * @return single of boolean to state the result of the action
     */
    fun changeFavouriteStatus(addToFavRequest: AddToWishListRequest?): Single<Boolean> {
        // With no request nothing is sent and the current local status is emitted unchanged.
        return if (addToFavRequest != null) {
            // The toggle direction comes from the cached flag, so showFavourite should run first
            // or the first tap always adds.
            if (!favourited) {
                addToFavourites(addToFavRequest)
            } else {
                removeFromFavourites(addToFavRequest)
            }
        } else Single.just(favourited)
    }

    fun clean() {
        schedulerProvider = null
    }

    /**
     * Only an invalid user triggers logout; other errors pass through to the subscriber untouched.
     */
    fun doOnError(throwable: Throwable?) {
        if (throwable is InvalidUserException) {
            val user: UserManager? = UserManager.instance
            user?.logOut()
        }
    }

    val isFavourite: Boolean
        get() = favourited

    /**
     * calls rest client to retrieve wether current hotel is already in favourites or not
     * @param id hotel id
     */
    fun showFavourite(id: Int): Single<Boolean> {
        return hotelRepository.isFavourite(IsFavouriteRequest(id))
                .subscribeOn(schedulerProvider?.io())
                .observeOn(schedulerProvider?.mainThread())
                .map { response: IsFavouriteResponse? -> handleFavouriteResponse(response, id) }
                .doOnError { e: Throwable -> doOnError(e) }
    }

}
