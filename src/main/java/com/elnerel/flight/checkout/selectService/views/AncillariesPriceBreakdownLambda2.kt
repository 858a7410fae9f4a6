/*
 * Provides a lazy list item that draws a full-width, 1 dp horizontal separator line in the
 * separator colour.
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

internal object AncillariesPriceBreakdownLambda2 {
    /**
     * Padding comes after fillMaxWidth, so the 16 dp gap sits above the line while the line still
     * spans the whole item. The item is 17 dp tall: 16 + 1.
     */
    val `lambda-2`: @Composable (LazyItemScope.() -> Unit) = {
        Divider(modifier = Modifier.fillMaxWidth().padding(top = 16.dp), thickness = 1.dp, color = colorResource(R.color.colorSeparator))
    }
}
