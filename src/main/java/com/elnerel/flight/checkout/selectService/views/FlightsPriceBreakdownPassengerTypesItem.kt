/*
 * Builds one line of text that lists every passenger type with its count, using plural string
 * resources, and draws it in the primary colour.
 */
package com.elnerel.flight.checkout.selectService.views

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.unit.sp
import com.elnerel.common.utils.StringUtils
import com.elnerel.common.views.compose.getRegularText
import com.elnerel.model.flight.FlightCartDetails
import com.elnerel.model.flight.PassengerConfig
import com.newtravel.R
import kotlin.text.Typography

/**
 * Passenger types summary row (ex: 1 Adult).
 *
 */
class FlightsPriceBreakdownPassengerTypesItem(
    private val details: FlightCartDetails?,
) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        // For each type, PassengerConfig.getPlurals picks the plural resource, using an empty
        // string when the type is null. The count then selects the plural form and fills the
        // format. For example, one adult and two children give two phrases.
        val typesText = buildString {
            details?.itinerary?.passengerTypes?.forEachIndexed { i, t ->
                append(
                    StringUtils.formatWith(
                        pluralStringResource(
                            PassengerConfig.getPlurals(
                                t.passengerType ?: ""
                            ), t.count
                        ), t.count
                    )
                )
                // Comparing against lastIndex puts a comma between phrases but not after the last
                // one, with no space after it. If details, itinerary or the list is null, the loop
                // never runs and the text is empty.
                if (i != (details?.itinerary?.passengerTypes?.lastIndex ?: -1)) {
                    append(",")
                }
            }
        }

        Text(
            text = typesText,
            color = colorResource(R.color.colorPrimary),
            fontSize = 14.sp,
            style = getRegularText(Typography)
        )
    }
}
