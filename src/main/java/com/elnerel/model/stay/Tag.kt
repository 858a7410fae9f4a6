/*
 * Tag styles built from color resource ids; title is mutable and shared by every use of a
 * constant.
 */
package com.elnerel.model.stay

import com.newtravel.R

enum class Tag(
    var title: String,
    val backgroundColor: Int,
    val titleColor: Int
) {
    RATE("", R.color.background_rate_tag, R.color.gradient_start_gold),
    OTHER("", R.color.background_amenities_tag, R.color.text_positive)
}
