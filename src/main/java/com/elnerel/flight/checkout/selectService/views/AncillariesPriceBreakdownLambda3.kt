/*
 * Provides a lazy list item drawing a 1 dp full-width separator line with a 16 dp gap above it.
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

internal object AncillariesPriceBreakdownLambda3 {
    /**
     * Identical to lambda-2 and lambda-4. Changing one of the three without the others makes the
     * breakdown's dividers differ in spacing.
     */
    val `lambda-3`: @Composable (LazyItemScope.() -> Unit) = {
        Divider(modifier = Modifier.fillMaxWidth().padding(top = 16.dp), thickness = 1.dp, color = colorResource(R.color.colorSeparator))
    }
}
