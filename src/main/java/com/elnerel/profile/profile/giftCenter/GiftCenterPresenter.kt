/*
 * Loads the user's gifts into a list held by the presenter, sorts that list and passes it to
 * GiftCenterView, and requests gift codes. loadUserGifts replaces the list and resets sorting to
 * NEWEST. setSortOption sorts the same list in place on the io scheduler and hands it back on the
 * main thread. generateCode writes the returned code into the entry at the clicked position, so
 * positions given to the view index into this list.
 */
package com.elnerel.profile.profile.giftCenter

import com.elnerel.common.utils.CollectionsUtil
import com.elnerel.common.utils.SchedulerProvider
import com.elnerel.model.profile.response.UserGift
import com.elnerel.mvp.BasePresenter
import com.elnerel.network.repository.ProfileDataRepository
import com.elnerel.profile.profile.giftCenter.sort.comparator.GiftComparator
import com.elnerel.profile.profile.giftCenter.sort.comparator.GiftDateComparator
import com.elnerel.profile.profile.giftCenter.sort.comparator.GiftExpiryComparator
import com.newtravel.R
import io.reactivex.Single
import java.util.ArrayList
import java.util.Collections

class GiftCenterPresenter(view: GiftCenterView,
                          private val profileDataRepository: ProfileDataRepository,
                          schedulerProvider: SchedulerProvider) :
        BasePresenter<GiftCenterView>(view, schedulerProvider) {

    /**
     * Replaced on each successful load and sorted in place; the view receives this same list
     * object.
     */
    private var gifts: MutableList<UserGift> = ArrayList()
    /**
     * Null until the first sort and cleared before each load's sort; getSortOption falls back to
     * NEWEST.
     */
    private var sortOption: SortOption? = null

    /**
     * NEWEST sorts by date descending, OLDEST by date ascending and EXPIRE_FIRST by expiry
     * ascending.
     */
    private fun getGiftComparator(sortOption: SortOption): GiftComparator {
        return when(sortOption) {
            SortOption.OLDEST -> GiftDateComparator(GiftComparator.SortOrder.ASC)
            SortOption.NEWEST -> GiftDateComparator(GiftComparator.SortOrder.DESC)
            SortOption.EXPIRE_FIRST -> GiftExpiryComparator(GiftComparator.SortOrder.ASC)
        }
    }

    fun generateCode(userGiftId: Long, clickedItemPosition: Int) {
        if (isNetworkAvailable) {
            showProgress()
            addDisposable(profileDataRepository.generateGiftCode(userGiftId)
                    .subscribeOn(schedulerProvider?.io())
                    .observeOn(schedulerProvider?.mainThread())

                    .subscribe({
                        // Progress is hidden before the position check, so a reply whose id no
                        // longer matches ends with no view callback.
                        hideProgess()

                        //Sanity check: make sure the clicked item position belongs to the requested `userGiftId`
                        if (clickedItemPosition < gifts.size && gifts[clickedItemPosition].id == userGiftId) {
                            gifts[clickedItemPosition].code = it.code
                            gifts[clickedItemPosition].isActive = true

                            view?.onCodeGenerated(clickedItemPosition, gifts[clickedItemPosition])
                        }
                    }, {
                        hideProgess()
                        // The position is handed back so the view's retry can request the same
                        // entry again.
                        view?.onCodeGenerationError(clickedItemPosition)
                    }))
        } else {
            // Without a network no request is made and no view callback runs.
            showFailMessage(R.string.no_internet_connection)
        }
    }

    fun getSortOption(): SortOption {
        return sortOption ?: SortOption.NEWEST
    }

    fun loadUserGifts() {
        if (isNetworkAvailable) {
            showProgress()
            addDisposable(profileDataRepository.getUserGifts()
                    .subscribeOn(schedulerProvider?.io())
                    .observeOn(schedulerProvider?.mainThread())
                    .subscribe({
                        // Results that arrive after the view is gone leave the stored list
                        // untouched.
                        if (view != null) {
                            this.gifts = it.toMutableList()
                            // Applies NEWEST on each load; the stored option is cleared first so the
                            // new list is always sorted.
                            this.sortOption = null
                            // setSortOption sorts asynchronously, so the view gets the list
                            // unsorted below and again through onGiftsAvailable once sorting
                            // completes.
                            this.setSortOption(SortOption.NEWEST)
                            hideProgess()

                            // An empty response shows the empty layout instead of the list.
                            if (!CollectionsUtil.isEmpty(gifts)) {
                                view?.onGiftsAvailable(gifts)
                            } else {
                                view?.onNoGiftsAvailable()
                            }
                        }
                    }, this::handleNetworkError))
        } else {
            showFailMessage(R.string.no_internet_connection)
        }
    }

    /** Shows the sort option bottom sheet. */
    fun onSortClicked() {
        view?.showSortSheet(getSortOption())
    }

    /** Sorts and shows the user's gifts according to the requested sort option. */
    fun setSortOption(sortOption: SortOption) {
        // Picking the current option again neither re-sorts nor calls the view.
        if (sortOption == this.sortOption) {
            //Do nothing, we're already sorted in the users requested choice
            return
        }

        this.sortOption = sortOption

        //Sort off the UI thread
        addDisposable(
            Single.fromCallable {
                // Sorts the held list itself, so later position lookups in generateCode see this
                // order.
                Collections.sort(gifts, getGiftComparator(sortOption))
                return@fromCallable gifts
            }
                .subscribeOn(schedulerProvider?.io())
                .observeOn(schedulerProvider?.mainThread())
                .subscribe(
                    {
                        if (view != null) {
                            view?.onGiftsAvailable(it)
                        }
                    },
                    {
                        //Silently fail
                    }
                )
        )
    }
}
