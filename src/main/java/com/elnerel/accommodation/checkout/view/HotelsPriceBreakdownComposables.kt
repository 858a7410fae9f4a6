/*
 * Supplies ready-made content for lazy-list items in a hotel price breakdown. One value shows the
 * gift-included line, and the other four each draw the same full-width separator. Each value is a
 * LazyItemScope extension lambda, so it can be passed as the content of an item in a lazy list.
 * The string and colour resources are resolved during composition, so they follow the current
 * configuration.
 */
package com.elnerel.accommodation.checkout.view

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.elnerel.common.payment.view.SubPriceBreakdown
import com.newtravel.R

internal object HotelsPriceBreakdownComposables {

    /**
     * Shows the localized gift-included text through SubPriceBreakdown, passing only a title. The
     * 8dp top padding separates it from the item above.
     */
    val `lambda-1`: @Composable LazyItemScope.() -> Unit = {
        val giftText = stringResource(R.string.gift_included)
        SubPriceBreakdown(
            title = giftText,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 8.dp)
        )
    }

    /**
     * Draws a 1dp line in colorSeparator, 16dp below the previous item. lambda-3, lambda-4 and
     * lambda-5 repeat exactly this content.
     */
    val `lambda-2`: @Composable LazyItemScope.() -> Unit = {
        Divider(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp),
            thickness = 1.dp,
            color = colorResource(R.color.colorSeparator),
        )
    }

    val `lambda-3`: @Composable LazyItemScope.() -> Unit = {
        Divider(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp),
            thickness = 1.dp,
            color = colorResource(R.color.colorSeparator),
        )
    }

    val `lambda-4`: @Composable LazyItemScope.() -> Unit = {
        Divider(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp),
            thickness = 1.dp,
            color = colorResource(R.color.colorSeparator),
        )
    }

    val `lambda-5`: @Composable LazyItemScope.() -> Unit = {
        Divider(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp),
            thickness = 1.dp,
            color = colorResource(R.color.colorSeparator),
        )
    }
}
