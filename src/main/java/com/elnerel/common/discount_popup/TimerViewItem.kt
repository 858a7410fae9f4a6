/*
 * Draws one countdown unit as a centered column: the value in bold at the larger size over its
 * label at the smaller size. Each is colored from the color resource id the caller passes.
 */
package com.elnerel.common.discount_popup

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.elnerel.common.views.compose.MainText
import com.elnerel.common.views.compose.boldText
import com.newtravel.R
import kotlin.text.Typography

/**
 * One unit of a countdown: the two-digit value above its label (hours, minutes or seconds).
 */
@Composable
fun TimerViewItem(
    title: String,
    subTitle: String,
    titleColorId: Int,
    subTitleColorId: Int,
) {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        MainText(
            text = title,
            color = colorResource(id = titleColorId),
            style = Typography.boldText,
            align = TextAlign.Center,
            textSizeRes = R.dimen._13sdp,
        )
        // The 2dp gap keeps the label just under the value. Title and subTitle are drawn exactly
        // as given, so any zero padding is the caller's job.
        MainText(
            modifier = Modifier.padding(top = 2.dp),
            text = subTitle,
            color = colorResource(id = subTitleColorId),
            align = TextAlign.Center,
            textSizeRes = R.dimen._11sdp,
        )
    }
}
