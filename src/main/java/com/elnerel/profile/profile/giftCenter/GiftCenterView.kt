/*
 * Callbacks the presenter uses to drive the gift screen; each position is an index into the
 * presenter's gift list.
 */
package com.elnerel.profile.profile.giftCenter

import com.elnerel.model.profile.response.UserGift
import com.elnerel.mvp.BaseView

interface GiftCenterView : BaseView {
    fun onCodeGenerated(position: Int, item: UserGift)
    fun onCodeGenerationError(clickedItemPosition: Int)
    fun onGiftsAvailable(userGifts: List<UserGift>)
    fun onNoGiftsAvailable()
    fun showSortSheet(sortOption: SortOption)
}
