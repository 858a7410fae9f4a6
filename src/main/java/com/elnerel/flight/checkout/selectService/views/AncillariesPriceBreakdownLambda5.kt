/*
 * Provides a lazy list item with a 1 dp full-width separator line padded equally above and below.
 */
package com.elnerel.flight.checkout.selectService.views

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp

import com.newtravel.R

internal object AncillariesPriceBreakdownLambda5 {
    /**
     * Unlike the other dividers, vertical = 16 dp pads both sides, so the item is 33 dp tall (16 +
     * 1 + 16). The line therefore stays centred between its neighbours.
     */
    val `lambda-5`: @Composable (LazyItemScope.() -> Unit) = {
        Divider(modifier = Modifier.fillMaxWidth().padding(vertical = 16.dp), thickness = 1.dp, color = colorResource(R.color.colorSeparator))
    }
}
