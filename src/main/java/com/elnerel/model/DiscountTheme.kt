/*
 * Groups four color resource ids that together style one discount popup.
 */
package com.elnerel.model

import androidx.annotation.ColorRes

data class DiscountTheme (
    @ColorRes val textColor: Int,
    @ColorRes val backgroundColor: Int,
    @ColorRes val buttonColor: Int,
    @ColorRes val dismissBtnColor: Int
)
