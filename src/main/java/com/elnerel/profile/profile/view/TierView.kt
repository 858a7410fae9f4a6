/*
 * Draws one loyalty-tier card with the tier name, a message about remaining bookings, a progress
 * bar and, in some cases, a booking count. The isPreviousLevel flag switches every value from the
 * current tier to the previous tier, and it replaces live progress with fixed figures.
 */
package com.elnerel.profile.profile.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.elnerel.common.views.compose.MainCard
import com.elnerel.common.views.compose.MainText
import com.elnerel.common.views.compose.getBoldRTLText
import com.elnerel.model.profile.response.WalletStats
import com.newtravel.R

import kotlin.text.Typography

@Composable
fun LoadUserTier(walletState: WalletStats,isPreviousLevel:Boolean) {
    // The tier chosen here supplies the name and colour for the rest of the card.
    val tier = if (isPreviousLevel) walletState.previousLevelTier else walletState.currentLevelTier
    // For the current level, the progress bar keeps the tier colour only when nextTierBookings is
    // set; otherwise it takes mainBackground. The title text still uses the tier colour in both
    // cases.
    val levelColor = if (isPreviousLevel) tier.color else {
        if (walletState.nextTierBookings!=null) {
            tier.color
        } else {
            R.color.mainBackground
        }
    }


    MainCard(elevationRes = R.dimen._10sdp) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(12.dp))
                .padding(16.dp), verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            MainText(
                modifier = Modifier
                    .padding(bottom = 8.dp)
                    .fillMaxWidth(),
                text = tier.tierName,
                color = colorResource(tier.color),
                style = getBoldRTLText(Typography),
                align = TextAlign.Center,
            )
            // The previous level uses the complete_level string with the count 1 and the current
            // tier name, or an empty string if that name is null. The current level prefers the
            // message from the server and falls back to keep_your_booking_msg.
            val remainingBookingText =if (isPreviousLevel) stringResource(
                R.string.complete_level, 1,walletState.currentTierName ?: ""
            ) else walletState.remainingBookingsMessage ?: stringResource(R.string.keep_your_booking_msg)


            MainText(
                modifier = Modifier.padding(bottom = 8.dp),
                text = remainingBookingText,
                textSizeRes = R.dimen.medium_text_view,
            )
            // The previous level always shows the fixed value 90.0f instead of achievementRatio.
            CustomLinearProgressIndicator(
                progress = if (isPreviousLevel) 90.0f else walletState.achievementRatio,
                progressColor = levelColor
            )

            // This is the same condition that decides levelColor: the count line shows only where
            // the bar keeps its tier colour.
            if (walletState.nextTierBookings != null || isPreviousLevel) {
                // For the previous level the text is (total - 1)/total, so totalBookings 10 gives
                // "9/10". For the current level it is current/next, such as "3/5".
                MainText(
                    modifier = Modifier.padding(top = 5.dp),
                    text = if (isPreviousLevel) stringResource(
                        R.string.total_booking_percent,
                        "${
                            ((walletState.previousTier?.totalBookings ?: 1) - 1).toString()
                        }/${walletState.previousTier?.totalBookings.toString()}"
                    ) else stringResource(
                        R.string.total_booking_percent,
                        "${walletState.currentTierBookings}/${walletState.nextTierBookings}"
                    ),
                    color = colorResource(R.color.text_color_static),
                )
            }
        }

    }
}
