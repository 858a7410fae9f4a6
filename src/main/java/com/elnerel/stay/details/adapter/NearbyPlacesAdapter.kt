/*
 * Binds nothing in convert, so each row keeps its views exactly as inflated and the item is
 * unused.
 */
package com.elnerel.stay.details.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class NearbyPlacesAdapter protected constructor() : BaseQuickAdapter<Any, BaseViewHolder>(0) {
    override fun convert(helper: BaseViewHolder?, item: Any?) {
    }
}
