/*
 * Sort choices for gifts, each tied to a string resource for its label.
 */
package com.elnerel.profile.profile.giftCenter

import com.newtravel.R

enum class SortOption(val titleResourceId: Int) {
    OLDEST(R.string.oldest_gift_first),
    NEWEST(R.string.newest_gift_first),
    EXPIRE_FIRST(R.string.expire_soon_first),
}
