/*
 * Plays a tier-upgrade sequence inside a card. A small wrapper loads and plays a Lottie raw
 * resource and reports when its tracked progress reaches the end. The upgrade view runs three
 * timed message steps and a progress bar through two coroutines that start once on entry. While
 * step is below 2, the view shows the avatar, the old tier's frame, name and colour, and the
 * current message. At step 2 it plays the upgrade animation, and that animation's finish sets
 * isAnimating, which switches the view to the new tier's name and colour, an emptied bar, a
 * next-goal message, a dismiss button and a looping success animation.
 */
package com.elnerel.profile.profile.view

import androidx.annotation.RawRes
import androidx.compose.animation.core.animate
import androidx.compose.animation.core.tween
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.elnerel.common.views.compose.MainCard
import com.elnerel.common.views.compose.MainText
import com.elnerel.common.views.compose.boldRTLText
import com.elnerel.common.views.compose.boldText
import com.elnerel.common.views.compose.regularText
import com.elnerel.model.profile.response.WalletStats
import com.newtravel.R
import kotlinx.coroutines.delay
import kotlin.text.Typography

@Composable
fun ComposeLottieAnimation(
    modifier: Modifier,
    @RawRes rawRes: Int,
    iterations: Int = LottieConstants.IterateForever,
    onAnimatedFinished: () -> Unit,
) {
    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(rawRes))
    // Progress is tracked by its own animateLottieCompositionAsState, which is given no iteration
    // count, separately from the playback inside LottieAnimation; the finish check below reads
    // this tracked progress.
    val progress by animateLottieCompositionAsState(
        composition = composition
    )
    LottieAnimation(
        composition = composition,
        modifier = modifier,
        iterations = iterations,
    )
    // The callback runs from composition, so it fires on each recomposition that reads progress as
    // 1f and must be harmless to repeat; UpgradeTier's callback only sets a flag to true.
    if (progress == 1f){
        onAnimatedFinished()
    }
}
@Composable
fun UpgradeTier(
    avatarUrl:String?,
    @RawRes animationRes: Int,
    buttonText: String,
    walletState: WalletStats,
    onDismissRequest: () -> Unit,
) {
    // The card is at least 450dp tall, the same height as the success overlay box further down.
    MainCard(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .heightIn(min = 450.dp)){
        val levels = walletState
        // The tier being left comes from previousLevelTier and the tier reached from
        // currentLevelTier, while the step texts read their counts from walletState.previousTier.
        val previousTier = levels.previousLevelTier
        val nextTier = levels.currentLevelTier
        // The first two texts show the last booking being counted: with totalBookings of 5 they
        // read 4/5 and then 5/5. A missing previousTier makes the first count 1 - 1 = 0.
        val steps = arrayOf(
            stringResource(R.string.first_animated_text, "${(walletState.previousTier?.totalBookings ?: 1) - 1}/${walletState.previousTier?.totalBookings}"),
            stringResource(R.string.first_animated_text, "${walletState.previousTier?.totalBookings}/${walletState.previousTier?.totalBookings}"),
            stringResource(R.string.third_animated_text)
        )
        // step indexes steps and only takes 0, 1 or 2; progress is a percentage starting at 90;
        // isAnimating turns true once the upgrade animation finishes and is never set back.
        var step by remember { mutableIntStateOf(0) }
        var progress by remember { mutableFloatStateOf(90f) }
        var isAnimating by remember { mutableStateOf(false) }
        // Both effects are keyed on Unit, so they start once when this enters composition, run
        // side by side, and are cancelled if it leaves; recompositions do not restart them.
        LaunchedEffect(Unit) {
            animateTierText(text = steps, step = { step = it })
        }
        // Both coroutines take 1500ms, so the bar reaches 100 at the moment step moves to 1.
        LaunchedEffect(Unit) {
            animateProgress(animatedProgress = {
                progress = it
            })
        }
        Box(modifier = Modifier.align(Alignment.CenterHorizontally), contentAlignment = Alignment.TopStart) {
            Column(
                modifier = Modifier
                    .wrapContentHeight()
                    .padding(horizontal = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally

            ) {
                Image(
                    painter = painterResource(id = R.drawable.hotel_close_ic),
                    contentDescription = "",
                    modifier = Modifier
                        .padding(16.dp)
                        .align(Alignment.Start)
                        .clickable { onDismissRequest() },
                    contentScale = ContentScale.Inside
                )
                Spacer(modifier = Modifier.height(35.dp))
                Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
                    //Profile image
                    if (step < 2 || isAnimating) {
                         // Before the upgrade finishes, the fallback avatar is the old tier's, and
                         // afterwards the new tier's; the placeholder below makes the same choice.
                         val defaultImg = painterResource(id = if (step < 2) previousTier.profileAvatar else nextTier.profileAvatar)
                        AsyncImage(
                            model = avatarUrl,
                            contentDescription = "",
                            modifier = Modifier
                                .width(dimensionResource(id = R.dimen._63sdp))
                                .height(dimensionResource(id = R.dimen._63sdp))
                                .clip(CircleShape)
                                .align(Alignment.Center),
                            contentScale = ContentScale.Fit,
                            placeholder = if (step < 2) painterResource(id = previousTier.profileAvatar) else painterResource(
                                id = nextTier.profileAvatar
                            ),
                            error = defaultImg
                        )
                    }
                    // The old tier's frame is declared after the avatar, so in this Box it draws
                    // on top of it.
                    if (step < 2) {
                        Image(
                            painter = painterResource(id = previousTier.profileBackground),
                            contentDescription = "",
                            modifier = Modifier
                                .width(94.dp)
                                .height(114.dp)
                                .padding(top = 10.dp)
                                .clip(RoundedCornerShape(8.dp))
                                .align(Alignment.Center),
                            contentScale = ContentScale.Fit
                        )
                    }
                    // At step 2 the avatar and frame disappear until this animation ends. It plays
                    // once, and its finish sets isAnimating, which brings the avatar back with the
                    // new tier's image beneath the finished animation.
                    if (step == 2){
                        ComposeLottieAnimation(modifier = Modifier
                            .height(dimensionResource(id = R.dimen._89sdp))
                            .width(dimensionResource(id = R.dimen._70sdp))
                            .align(Alignment.Center)
                            .padding(top = 11.dp),rawRes = animationRes, iterations = 1) {
                            isAnimating = true
                        }
                    }
                }
                // The level block is hidden only between step reaching 2 and the upgrade animation
                // finishing.
                if (isAnimating || step < 2) {
                    //Level
                    Column(
                        modifier = Modifier
                            .wrapContentHeight()
                            .padding(horizontal = 16.dp, vertical = 8.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        //Tier name
                        Text(
                            text = if (isAnimating) nextTier.tierName else previousTier.tierName,
                            modifier = Modifier
                                .padding(top = 8.dp, bottom = 16.dp)
                                .fillMaxWidth(),
                            fontSize = 28.sp,
                            textAlign = TextAlign.Center,
                            color = colorResource(id = if (isAnimating) nextTier.color else previousTier.color),
                            style = Typography.boldRTLText
                        )
                        // After the upgrade the bar is shown empty for the new tier, drawn with
                        // previousTier's colour.
                        CustomLinearProgressIndicator(
                            progress = if (isAnimating) 0f else progress,
                            progressColor = previousTier.color,
                        )
                        // Reaching the else branch means isAnimating is false, so step is 0 or 1
                        // and steps[step] never picks the third text. When nextTierBookings is
                        // set, the message gives the bookings needed and nextTierName, which is
                        // blank when null.
                        val text = if(isAnimating){
                            if(walletState.nextTierBookings != null){
                                stringResource(R.string.complete_level, walletState.nextTierBookings!! , walletState.nextTierName ?: "")
                            }else{
                                stringResource(R.string.keep_your_booking_msg)
                            }
                        }else{
                            steps[step]
                        }
                        MainText(
                            modifier = Modifier.padding(top = 16.dp),
                            text = text,
                            color = colorResource(id = R.color.text_color),
                            style = Typography.regularText
                        )
                    }
                }
                Spacer(modifier = Modifier.height(20.dp))

                // The dismiss button appears only after the upgrade animation, while the close
                // icon works at every step.
                if (isAnimating) {
                    Button(
                        onClick = { onDismissRequest() },
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(24.dp),
                        shape = RoundedCornerShape(6.dp),
                        colors = ButtonDefaults.buttonColors(containerColor = colorResource(id = R.color.colorThird))
                    ) {
                        Text(
                            text = buttonText,
                            modifier = Modifier.padding(vertical = 8.dp),
                            color = Color.White,
                            fontSize = 16.sp,
                            style = Typography.boldText
                        )
                    }
                }
                Spacer(modifier = Modifier.height(20.dp))
            }
        }
        // The success animation uses the default IterateForever for playback and an empty finish
        // callback, so it loops without changing any state.
        if(isAnimating){
            Box(modifier = Modifier
                .height(450.dp)
                .fillMaxWidth(),contentAlignment = Alignment.TopStart){
                ComposeLottieAnimation(modifier = Modifier.fillMaxSize(),rawRes = R.raw.fortune_success) {
                }
            }

        }
    }
}

// Shows each message in turn, holding all but the last for 1.5s.
private suspend fun animateTierText(text: Array<String>, step: (Int) -> Unit) {
    // With three texts, step becomes 0 at once, 1 after 1.5s and 2 after 3s. No delay follows the
    // last text, and an empty array never calls step.
    for (i in text.indices) {
        step(i)
        if (i < text.lastIndex) delay(1500)
    }
}

// Fills the bar from 90 to 100 percent while the first message shows.
private suspend fun animateProgress(animatedProgress: (Float) -> Unit) {
    // animate calls the block on each frame with the current value and velocity, and only the
    // value is passed on; tween(1500) sets a 1500ms duration, the same as the text delay.
    animate(90f, 100f, animationSpec = tween(1500)) { value, _ -> animatedProgress(value) }
}
