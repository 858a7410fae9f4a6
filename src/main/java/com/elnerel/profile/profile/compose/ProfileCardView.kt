/*
 * Draws a full-width card with a header row and a body column of caller-supplied content. The
 * header shows the title and an optional trailing slot. By default that slot is a clickable row
 * with an optional "view all" label and an arrow image. Clicks go to onClick when it is set, and
 * no ripple is shown. Passing null for trailing leaves only the title in the header.
 */
package com.elnerel.profile.profile.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.elnerel.common.views.compose.MainText
import com.elnerel.common.views.compose.mediumBoldText
import com.elnerel.common.views.compose.regularText
import com.newtravel.R
import kotlin.text.Typography

/**
 * The default trailing lambda reads onClick and showViewAll from this call's parameters. Its row
 * stays clickable even when onClick is null, and a tap then does nothing.
 */
@Composable
fun ProfileCardView(
    modifier: Modifier = Modifier,
    title: String,
    contentPadding: PaddingValues = PaddingValues(12.dp),
    onClick: (() -> Unit)? = null,
    showViewAll: Boolean? = false,
    trailing: (@Composable RowScope.() -> Unit)? = {
        val source = remember { MutableInteractionSource() }
        Row(
            modifier = modifier
                .wrapContentHeight()
                .clickable(
                    interactionSource = source,
                    indication = null,
                    onClick = { onClick?.invoke() },
                ),
            horizontalArrangement = Arrangement.spacedBy(6.dp),
            verticalAlignment = Alignment.CenterVertically,

            ) {
            // showViewAll is nullable, so comparing it with true makes null behave like false.
            if (showViewAll == true) {
                MainText(
                    modifier = Modifier.wrapContentHeight(),
                    text = stringResource(R.string.view_all),
                    color = colorResource(id = R.color.colorPrimary),
                    style = Typography.regularText,
                )
            }
            // The default trailing always shows the arrow. It has no content description, so
            // accessibility services skip it.
            Image(
                painter = painterResource(id = R.drawable.ic_hotel_arrow),
                contentDescription = null,
            )
        }
    },
    content: (@Composable ColumnScope.() -> Unit),
) {
    // The card is at least 150dp tall even with short content. With zero elevation, only the
    // container colour sets it apart from the background.
    Card(
        modifier = modifier
            .fillMaxWidth()
            .heightIn(min = 150.dp),
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(containerColor = colorResource(R.color.backgroundCardColor)),
        elevation = CardDefaults.cardElevation(0.dp)
    ) {

        Column(
            modifier = Modifier.fillMaxWidth()
        ) {
            // The header is padded 12dp at the sides and top but not below it, so the gap to the
            // body comes from contentPadding.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 12.dp)
                    .padding(top = 12.dp),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The title takes its weighted share of the width left after the trailing slot, so
                // a long title is squeezed instead of pushing the trailing slot out.
                MainText(
                    modifier = Modifier.weight(1f),
                    text = title,
                    style = Typography.mediumBoldText,
                    textSizeRes = R.dimen._15ssp,
                )
                // Passing this RowScope lets trailing content use weight and vertical alignment.
                trailing?.invoke(this)
            }
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(contentPadding)
            ) {
                // Content runs inside the padded column, which has 12dp on every side unless
                // contentPadding is overridden.
                content.invoke(this)
            }
        }
    }
}
