/*
 * Holds ready-made composable item bodies for a lazy list: one bold heading and four full-width
 * 1dp lines in the separator colour. Each is stored as a value of the object, so every use shares
 * the same lambda instance instead of building a new one.
 */
package com.elnerel.flight.checkout.views

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.elnerel.common.views.compose.boldText
import com.newtravel.R
import kotlin.text.Typography

// Static list items of the flight price breakdown: the title and the separators.
internal object ComposableSingletonsFlightsPriceBreakdown {

    /**
     * Heading row in bold 16sp text using the app's text colour, with 16dp of space above it.
     */
    val lambda1: @Composable LazyItemScope.() -> Unit = {
        Text(
            text = stringResource(R.string.price_summary_details),
            modifier = Modifier.padding(top = 16.dp),
            color = colorResource(R.color.text_color),
            fontSize = 16.sp,
            style = Typography.boldText
        )
    }

    /**
     * The padding comes after fillMaxWidth and adds 16dp above the 1dp line only, so the row takes
     * 17dp of height and the next row starts right under the line.
     */
    val lambda2: @Composable LazyItemScope.() -> Unit = {
        Divider(
            Modifier
                .fillMaxWidth()
                .padding(top = 16.dp),
            1.dp,
            colorResource(R.color.colorSeparator)
        )
    }

    /**
     * Identical to lambda2: 16dp above a 1dp line, for 17dp of height.
     */
    val lambda3: @Composable LazyItemScope.() -> Unit = {
        Divider(
            Modifier
                .fillMaxWidth()
                .padding(top = 16.dp),
            1.dp,
            colorResource(R.color.colorSeparator)
        )
    }

    /**
     * Identical to lambda2 and lambda3.
     */
    val lambda4: @Composable LazyItemScope.() -> Unit = {
        Divider(
            Modifier
                .fillMaxWidth()
                .padding(top = 16.dp),
            1.dp,
            colorResource(R.color.colorSeparator)
        )
    }

    /**
     * Vertical padding puts 16dp both above and below the 1dp line, so this separator takes 33dp
     * of height, compared with 17dp for the others.
     */
    val lambda5: @Composable LazyItemScope.() -> Unit = {
        Divider(
            Modifier
                .fillMaxWidth()
                .padding(vertical = 16.dp),
            1.dp,
            colorResource(R.color.colorSeparator)
        )
    }
}
