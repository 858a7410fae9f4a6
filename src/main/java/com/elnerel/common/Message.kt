/*
 * Renders a rounded, color-coded banner with an icon and text for a MessageData, in two overloads:
 * one observes a MutableState and uses fixed spacing, the other takes the data directly with a
 * caller-set modifier, paddings and icon size. Both draw nothing when the data is null. Both pick
 * their background and text colors from the message type through computeBackgroundColor and
 * computeTextColor, so the two color functions must stay in step for each type.
 */
package com.elnerel.common

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.newtravel.R

@Composable
fun Message(messageState: MutableState<MessageData?>) {
    // Reading value here subscribes the composable to the state, so setting it to null removes the
    // banner on the next recomposition and setting new data redraws it.
    messageState.value?.let {
        // Modifier order matters here. The first padding sits outside the background and leaves a
        // 16dp gap above the banner, while the padding after background insets the content inside
        // the colored shape.
        Row(
            modifier = Modifier
                .padding(top = 16.dp)
                .fillMaxWidth()
                .background(
                    colorResource(computeBackgroundColor(it.type)),
                    shape = RoundedCornerShape(8.dp)
                )
                .padding(16.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            Image(painterResource(it.imageID), contentDescription = null)
            com.elnerel.common.views.compose.MainText(
                modifier = Modifier.padding(start = 16.dp),
                text = it.text,
                color = colorResource(computeTextColor(it.type))
            )
        }
    }
}

@Composable
fun Message(
    modifier: Modifier = Modifier,
    verticalPadding: Dp = 16.dp,
    horizontalPadding: Dp = 16.dp,
    imageSize: Dp = 24.dp,
    data: com.elnerel.common.MessageData?,
) {
    data?.let {
        // The caller's modifier comes first, so any margin it adds stays outside the background,
        // and the given paddings are applied inside it.
        Row(
            modifier = modifier
                .background(
                    colorResource(computeBackgroundColor(it.type)),
                    shape = RoundedCornerShape(8.dp)
                )
                .padding(horizontal = horizontalPadding, vertical = verticalPadding),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            Image(
                painterResource(it.imageID),
                contentDescription = null,
                modifier = Modifier.size(imageSize)
            )
            // The gap between icon and text reuses horizontalPadding, so a 12dp horizontal padding
            // also gives 12dp between them.
            com.elnerel.common.views.compose.MainText(
                modifier = Modifier.padding(start = horizontalPadding),
                text = it.text,
                color = colorResource(computeTextColor(it.type))
            )
        }
    }
}

/**
 * Returns a color resource ID, not a color. ERROR and INFO have their own entries and SUCCESS
 * falls to the else branch, so any new enum value would silently get the success colors.
 */
fun computeBackgroundColor(type: MessageType): Int {
    return when (type) {
        MessageType.ERROR -> R.color.surface_negative_banner
        MessageType.INFO -> R.color.surfaceInfo
        else -> R.color.green_loyalty_background//MessageType.SUCCESS
    }
}

/**
 * Mirrors computeBackgroundColor branch for branch, so INFO pairs colorTextInfo text with a
 * surfaceInfo background.
 */
fun computeTextColor(type: MessageType): Int {
    return when (type) {
        MessageType.ERROR -> R.color.text_negative
        MessageType.INFO -> R.color.colorTextInfo
        else -> R.color.text_positive//MessageType.SUCCESS
    }
}
