/*
 * Provides a lazy list item that shows the price details heading in bold, 16 sp, in the text
 * colour resource.
 */
package com.elnerel.flight.checkout.selectService.views

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.elnerel.common.views.compose.getBoldText
import com.newtravel.R

import kotlin.text.Typography

internal object AncillariesPriceBreakdownLambda1 {
    /**
     * The 16 dp bottom padding spaces the heading from the item that follows it. The LazyItemScope
     * receiver lets this lambda fill a lazy list item slot; padding is applied outside the text,
     * so the item measures the text height plus 16 dp.
     */
    val `lambda-1`: @Composable (LazyItemScope.() -> Unit) = {
        Text(text = stringResource(R.string.price_details), modifier = Modifier.padding(bottom = 16.dp), color = colorResource(R.color.text_color), fontSize = 16.sp, style = Typography.getBoldText())
    }
}
