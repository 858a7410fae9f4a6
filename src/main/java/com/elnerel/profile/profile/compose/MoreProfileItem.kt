/*
 * Builds the "more" card of a profile screen: a fixed list of entries, each shown as a clickable
 * row with an icon, a title and an optional trailing arrow. MoreItemsSection pairs each
 * MoreProfileItemEnum value with its resources, picks colours by position and hands each row to
 * MoreProfileItem to draw. A tap sends the row's enum value back through onItemClick, so the
 * caller decides what each entry does.
 */
package com.elnerel.profile.profile.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.elnerel.common.views.compose.MainText
import com.newtravel.R

/**
 * Display order is the order of the list below, and the section itself never acts on a tap; it
 * only reports which enum was chosen.
 */
@Composable
fun MoreItemsSection(onItemClick: (MoreProfileItemEnum) -> Unit) {
    ProfileCardView(
        title = stringResource(R.string.bar_more)
    ) {
        // In each Triple, first is the leading icon, second is the title string and third is the
        // trailing icon. SIGN_OUT passes null as third, so its row has no arrow.
        val items = listOf(
            MoreProfileItemEnum.FAVOURITE to Triple(
                R.drawable.fav_hotel_ic,
                R.string.favourite,
                R.drawable.ic_hotel_arrow
            ),
            MoreProfileItemEnum.SEARCH_HISTORY to Triple(
                R.drawable.hotel_search_ic,
                R.string.search_history,
                R.drawable.ic_hotel_arrow
            ),
            MoreProfileItemEnum.ADDITIONAL_PASSENGERS to Triple(
                R.drawable.ic_add_passenger,
                R.string.additional_passengers,
                R.drawable.ic_hotel_arrow
            ),
            MoreProfileItemEnum.MY_DOCUMENTS to Triple(
                R.drawable.ic_add_document,
                R.string.my_documents,
                R.drawable.ic_hotel_arrow
            ),
            MoreProfileItemEnum.FFP to Triple(
                R.drawable.ic_flyer_program,
                R.string.frequent_flyer_program,
                R.drawable.ic_hotel_arrow
            ),
            MoreProfileItemEnum.CHANGEPASSWORD to Triple(
                R.drawable.ic_change_password,
                R.string.change_password,
                R.drawable.ic_hotel_arrow
            ),
            MoreProfileItemEnum.QIBLAH_PRAYER_TIMES to Triple(R.drawable.ic_hajj , R.string.qiblah_prayer_times, R.drawable.ic_hotel_arrow),
            MoreProfileItemEnum.SIGN_OUT to Triple(
                R.drawable.ic_sign_out,
                R.string.sign_out,
                null
            )
        )

        // The last entry (sign out) is drawn in red and without a divider
        items.forEachIndexed { index, (item, iconSet) ->
            val isLastItem = index == items.lastIndex
            // The red styling and the missing divider depend on the list position, not on SIGN_OUT
            // itself. Any entry appended after it would become the red, undivided row instead.
            val iconTint =
                if (!isLastItem) colorResource(id = R.color.icon_primary_interactive) else Color.Red
            val textColor =
                if (!isLastItem) colorResource(id = R.color.text_color) else Color.Red
            MoreProfileItem(
                iconResId = iconSet.first,
                sectionTitleResId = iconSet.second,
                endIconResId = iconSet.third,
                iconTint = iconTint,
                textColor = textColor,
                showDivider = !isLastItem
            ) {
                // Each row's lambda captures its own item, so a tap on the third row reports
                // ADDITIONAL_PASSENGERS.
                onItemClick(item)
            }
        }
    }
}

/**
 * Draws one row. The defaults match the ordinary styling of the non-last rows, and a null
 * endIconResId leaves out the trailing icon.
 */
@Composable
fun MoreProfileItem(
    iconResId: Int,
    sectionTitleResId: Int,
    endIconResId: Int? = R.drawable.ic_hotel_arrow,
    iconTint: Color = colorResource(id = R.color.icon_primary_interactive),
    textColor: Color = colorResource(id = R.color.text_color),
    showDivider: Boolean = true,
    onItemClick: () -> Unit,
) {
    // The interaction source is remembered so it is kept across recompositions. Because indication
    // is null, a press shows no ripple.
    val interactionSource = remember { MutableInteractionSource() }
    // The whole column is the click target, so the gap above the divider also responds to taps.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(interactionSource = interactionSource, indication = null) {
                onItemClick()
            },
        verticalArrangement = Arrangement.spacedBy(12.dp, Alignment.CenterVertically)
    ) {
        // The leading icon is fixed at 20dp. Weight 1f lets the text take the remaining width,
        // which pushes the trailing icon to the right edge.
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Item icon
            Icon(
                painter = painterResource(id = iconResId),
                contentDescription = null,
                modifier = Modifier.size(20.dp),
                tint = iconTint
            )

            // Text
            MainText(
                modifier = Modifier.weight(1f),
                text = stringResource(id = sectionTitleResId),
                color = textColor,
                textSizeRes = R.dimen._13ssp
            )
            if (endIconResId != null) {
                // The trailing icon has no size modifier, so it keeps the painter's own size. It
                // uses the same tint as the leading icon.
                Icon(
                    painter = painterResource(id = endIconResId),
                    contentDescription = null,
                    tint = iconTint
                )
            }
        }
        // Separator
        if (showDivider) {
            // The row sits 12dp above the divider, and the divider adds 12dp below itself. Rows
            // with showDivider false get neither gap.
            Divider(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 12.dp),
                thickness = 1.dp,
                color = colorResource(id = R.color.dash_color)
            )
        }

    }
}
