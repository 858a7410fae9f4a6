/*
 * Draws a checkout footer with three parts: an optional price breakdown, a total row with a
 * short-lived coupon or wallet badge, and a proceed button. ContinuePaymentStickyView owns one
 * expanded flag. It passes the flag down, and tapping either the total row or the open breakdown
 * flips it. Loading state, button state and applied discounts all come from PaymentViewModel state
 * collected with collectAsState, so each emission recomposes the part that reads it.
 * AnimatedPriceView rolls a price one character at a time, and WalletView, PriceView and
 * BookingInfo build on it or on the same toggle idea.
 */
package com.elnerel.common.payment.view

import androidx.annotation.ColorRes
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.with
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.elnerel.accommodation.checkout.viewModel.PaymentViewModel
import com.elnerel.common.PriceManager
import com.elnerel.common.TimedLayoutView
import com.elnerel.common.views.compose.getRegularText
import com.elnerel.common.views.compose.getSemiBoldText
import com.newtravel.R

/**
 * The breakdown sits above the price row in the same column, so expanding it grows the footer
 * upward while the price row and button stay at the bottom. The caller supplies the breakdown rows
 * through priceBreakDownDetails, and this function only decides whether they are shown.
 */
@Composable
fun ContinuePaymentStickyView(
    paymentViewModel: PaymentViewModel,
    totalAmount: String,
    defaultAmount: String? = null,
    priceBreakDownDetails: @Composable () -> Unit,
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        // Top border
        Divider(
            modifier = Modifier.fillMaxWidth(),
            thickness = 1.dp,
            color = colorResource(id = R.color.colorSeparator)
        )

        // Main content column
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(colorResource(id = R.color.backgroundCardColor))
                .padding(bottom = 16.dp),
            horizontalAlignment = Alignment.End
        ) {
            // rememberSaveable keeps the breakdown open or closed across configuration changes
            // such as rotation, where plain remember would reset it to collapsed.
            var isExpanded by rememberSaveable { mutableStateOf(false) }
            // Price breakdown (only shown when expanded)
            if (isExpanded) {
                // It is the only weighted child, so weight(1f, false) gives it the height left
                // after the price row and button are measured, without forcing it to fill that
                // space. verticalScroll lets a long breakdown scroll inside that space instead of
                // pushing the button off the footer.
                ExpandableSection(
                    paymentViewModel,
                    modifier = Modifier
                        .weight(1f, false)
                        .verticalScroll(rememberScrollState()),
                    onExpanded = {
                        isExpanded = !isExpanded
                    }
                ) {
                    priceBreakDownDetails()
                }
            }
            // Remembered so the same source survives recompositions. With indication set to null,
            // tapping the row toggles the breakdown with no ripple.
            val interactionSource = remember { MutableInteractionSource() }

            ExpandablePriceSection(
                modifier = Modifier.clickable(
                    indication = null,
                    interactionSource = interactionSource
                ) {
                    isExpanded = !isExpanded
                },
                isExpanded,
                totalAmount,
                defaultAmount,
                paymentViewModel
            )

            // The button reads the view model itself and draws nothing when neither of its show
            // flags is set.
            ProceedButton(paymentViewModel)
        }
    }
}

/**
 * Shows the title and optional subtitle stacked on the left and the price on the right, with the
 * tops of both sides aligned.
 */
@Composable
fun PriceBreakDownItem(title: String, subtitle: String? = null, price: String) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = title,
                color = colorResource(R.color.text_color),
                fontSize = 16.sp,
                style = getSemiBoldText(Typography)
            )
            subtitle?.let {
                Text(
                    modifier = Modifier,
                    text = it,
                    color = colorResource(R.color.colorPrimaryDisabled),
                    fontSize = 16.sp,
                    style = getRegularText(Typography)
                )
            }
        }
        // weight(1f) makes this row take all the width left over by the title column, and
        // Arrangement.End pushes the price to the right edge.
        Row(
            modifier = Modifier.weight(1f),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.Top
        ) {
            Text(
                modifier = Modifier,
                text = price,
                color = colorResource(
                    id = if (price == stringResource(R.string.free)) {
                        R.color.text_positive
                    } else {
                        R.color.text_color
                    }
                ),
                fontSize = 16.sp,
                style = getRegularText(Typography),
                textAlign = TextAlign.Start
            )
        }
    }
}


/**
 * Shows the discount badge, if any, on the left and the total on the right. The modifier passed in
 * carries the click that toggles the breakdown for the whole row.
 */
@Composable
fun ExpandablePriceSection(
    modifier: Modifier = Modifier,
    isExpanded: Boolean,
    totalAmount: String,
    defaultAmount: String?,
    paymentViewModel: PaymentViewModel
) {
    val couponApplied by paymentViewModel.couponApplied.collectAsState()
    val walletApplied by paymentViewModel.walletApplied.collectAsState()
    val couponValue by paymentViewModel.couponValue.collectAsState()

    // Formats the first element of the wallet pair as a Float, with the second element as the
    // other argument. A result of exactly "0" becomes empty, so an empty wallet produces no badge
    // text.
    val walletValue =
        PriceManager.formatDecimalPriceWithoutCurrency(
            paymentViewModel.walletFlow.collectAsState().value.first.toFloat(),
            paymentViewModel.walletFlow.collectAsState().value.second
        ).let {
            if (it == "0") {
                ""
            } else {
                it
            }
        }
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(16.dp)
            .background(colorResource(id = R.color.backgroundCardColor)),
        verticalAlignment = Alignment.Top
    ) {
        // TimedLayoutView gets 2000 ms. Its timeListenner clears both applied flags in the view
        // model, which removes this branch on the next recomposition, so the badge appears only
        // once for each time a coupon or wallet is applied.
        if (couponApplied || walletApplied) {
            // The content check lets the badge through if either value is non-empty, but only the
            // value that matches the applied flag is passed on. For example, a coupon is applied
            // but couponValue is empty while walletValue is set: WalletView gets an empty string
            // and draws nothing because of its own empty check.
            TimedLayoutView(
                duration = 2000L,
                content = {
                    if (couponValue.isNotEmpty() || walletValue.isNotEmpty())
                        WalletView(
                            couponApplied,
                            if (couponApplied) couponValue else walletValue
                        )
                },
                timeListenner = {
                    paymentViewModel.setCouponApplied(false)
                    paymentViewModel.setWalletApplied(false)
                }
            )
        }

        // The weighted spacer keeps PriceView against the right edge whether or not the badge is
        // present.
        Spacer(Modifier.weight(1f))
        PriceView(isExpanded, totalAmount, defaultAmount)
    }
}

/**
 * Wraps the breakdown content so that a tap anywhere on it calls onExpanded, which the caller uses
 * to collapse the breakdown. The tap is ignored while a loading state is active.
 */
@Composable
fun ExpandableSection(
    paymentViewModel: PaymentViewModel,
    modifier: Modifier = Modifier,
    onExpanded: () -> Unit,
    content: @Composable () -> Unit
) {
    val loadingType by paymentViewModel.loadingType.collectAsState()

    // loadingType is a plain string. Any value other than "NONE" counts as loading, which blocks
    // collapsing here and also blocks the proceed action in ProceedButton.
    val isLoading = loadingType != "NONE"
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clickable(indication = null, interactionSource = MutableInteractionSource()) {
                if (!isLoading) onExpanded()
            },
        horizontalAlignment = Alignment.End,
        verticalArrangement = Arrangement.Top
    ) {
        // visible is fixed at true, so whether this section appears at all is decided by the
        // caller's if around ExpandableSection, not here.
        AnimatedVisibility(
            visible = true
        ) {
            content()
        }
    }
}

/**
 * Shows a smaller muted title on the left and an optional subtitle on the right. The caller must
 * pass a modifier because this parameter has no default.
 */
@Composable
fun SubPriceBreakdown(
    title: String,
    subtitle: String? = null,
    modifier: Modifier,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Text(
            modifier = Modifier,
            text = title,
            color = colorResource(R.color.colorPrimaryDisabled),
            fontSize = 14.sp,
            style = getRegularText(Typography),
            fontWeight = FontWeight(400)
        )
        // The weighted spacer pushes the subtitle to the right edge. When the subtitle is null,
        // the spacer simply fills the row.
        Spacer(modifier = Modifier.weight(1f))
        subtitle?.let {
            Text(
                modifier = Modifier,
                text = it,
                color = colorResource(R.color.colorPrimaryDisabled),
                fontSize = 14.sp,
                style = getRegularText(Typography)
            )
        }
    }
}

/**
 * The button is shown when either showPaymentButton or showBookNowButton is true. The enabled flag
 * only changes the container color, because Button's own enabled parameter is not set.
 */
@Composable
fun ProceedButton(viewModel: PaymentViewModel) {
    val paymentText by viewModel.paymentButtonText.collectAsState()
    val showButton = viewModel.showPaymentButton.collectAsState().value ||
            viewModel.showBookNowButton.collectAsState().value
    val enabled by viewModel.paymentButtonEnabled.collectAsState()
    val colors = ButtonDefaults.buttonColors(
        containerColor =
            colorResource(
                id = if (enabled) R.color.colorThird else R.color.colorPrimaryDisabled
            )
    )

    val loadingType by viewModel.loadingType.collectAsState()
    val isLoading = loadingType != "NONE"

    if (showButton) {
        // Because the Button is always clickable while it is shown, this check is what stops
        // onNextAction from running when the button is disabled or while loading.
        Button(
            onClick = {
                if (enabled && !isLoading)
                    viewModel.onNextAction()
            },
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            shape = RoundedCornerShape(6.dp),
            colors = colors
        ) {
            Row(
                modifier = Modifier.padding(vertical = 8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // While loading, a 30dp spinner replaces the label, so the button keeps its size
                // but shows no text.
                if (isLoading) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(30.dp),
                        trackColor = colorResource(R.color.white).copy(alpha = 0.2f),
                        color = colorResource(R.color.white),
                    )
                } else {
                    Text(
                        text = paymentText,
                        fontSize = 16.sp,
                        style = getRegularText(Typography)
                    )
                }
            }
        }
    }
}

/**
 * Draws each character of totalPrice in its own AnimatedContent, keyed by its position. Each
 * position remembers its last character and slides when that character changes. For example, going
 * from "120" to "130" slides only the middle digit up, while the 1 and the 0 stay still. The
 * currency abbreviation follows in the given color.
 */
@OptIn(ExperimentalAnimationApi::class)
@Composable
fun AnimatedPriceView(
    totalPrice: String,
    @ColorRes color: Int = R.color.colorThird
) {
    var oldCount by remember { mutableStateOf(totalPrice) }

    // SideEffect runs after each composition that succeeds, so oldCount is updated to the new
    // price only after the characters for it have been emitted.
    SideEffect {
        oldCount = totalPrice
    }

    // Forcing left-to-right keeps the digits and the trailing currency in reading order even in
    // right-to-left locales.
    CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {
        Row(
            verticalAlignment = Alignment.Top,
        ) {
            totalPrice.forEachIndexed { index, char ->
                val oldChar = oldCount.getOrNull(index)
                AnimatedContent(
                    targetState = if (oldChar == char) oldChar else char,
                    transitionSpec = {
                        // Define the transition for content changes
                        slideInVertically { height -> height } with
                                slideOutVertically { height -> -height }
                    }, label = ""
                ) { targetChar ->
                    Text(
                        text = targetChar.toString(),
                        color = colorResource(color),
                        fontSize = 16.sp,
                        style = getSemiBoldText(Typography)
                    )
                }
            }
            // A 3dp gap separates the last digit from the currency abbreviation.
            Spacer(modifier = Modifier.width(3.dp))
            Text(
                text = PriceManager.getDefaultCurrencyAbvrr(),
                color = colorResource(color),
                fontSize = 16.sp,
                style = getSemiBoldText(Typography)
            )
        }
    }
}

/**
 * Shows a tax note, the total label and an arrow on one line, then the animated total in a rounded
 * box, then an optional default amount below.
 */
@Composable
fun PriceView(
    isExpanded: Boolean,
    totalAmount: String,
    defaultAmount: String? = null
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.End
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(R.string.include_taxes),
                color = colorResource(R.color.text_color_static),
                fontSize = 16.sp,
                style = getRegularText(Typography)
            )
            Text(
                modifier = Modifier.padding(start = 8.dp),
                text = stringResource(R.string.total_amount),
                color = colorResource(R.color.text_color),
                fontSize = 16.sp,
                style = getRegularText(Typography)
            )
            // The arrow image keeps its drawn direction when expanded and is flipped vertically
            // with a y scale of -1 when collapsed. BookingInfo uses the opposite mapping.
            Image(
                modifier = Modifier
                    .padding(start = 8.dp)
                    .scale(
                        1f,
                        if (isExpanded) 1f else -1f
                    ),
                painter = painterResource(R.drawable.ic_arrow_down_hotel),
                contentDescription = null
            )
        }
        Spacer(Modifier.height(8.dp))
        Box(
            modifier = Modifier
                .background(
                    color = colorResource(R.color.mainBackground),
                    shape = RoundedCornerShape(4.dp) // 4dp corner radius
                )
                .padding(horizontal = 16.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // With one argument, Kotlin picks the one-parameter AnimatedPriceView overload,
            // because a candidate that needs no default values is preferred. So the digits here
            // take the default Text color, and only the currency uses colorThird.
            AnimatedPriceView(totalAmount)
        }

        // When defaultAmount is null, the line is left out. Otherwise the value is inserted into
        // the default_payment_ammount format string.
        defaultAmount?.let {
            Text(
                text = stringResource(R.string.default_payment_ammount, it),
                color = colorResource(R.color.text_color_static),
                fontSize = 12.sp,
                style = getRegularText(Typography)
            )
        }
    }
}


/**
 * On the first composition showWallet is true, so the price box shows "0". The LaunchedEffect then
 * sets it to false, and the next composition shows savedMoney, so the digits roll from zero to the
 * saved amount. For example, with "25", position 0 slides from 0 to 2 and position 1 appears with
 * 5.
 */
@Composable
fun WalletView(isCoupon: Boolean, savedMoney: String) {
    var showWallet by remember { mutableStateOf(true) }
    val secondText = if (showWallet) {
        "0"
    } else {
        savedMoney
    }
    // An empty savedMoney draws nothing, but the effect below still runs and flips showWallet.
    if (savedMoney.isNotEmpty())
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // This flag starts true and nothing in this function changes it, so the applied label
            // stays visible while WalletView is in the composition.
            var couponApplied by remember { mutableStateOf(true) }
            val density = LocalDensity.current
            AnimatedVisibility(
                visible = couponApplied,
                enter = slideInVertically(
                    initialOffsetY = { with(density) { -10.dp.roundToPx() } }) +
                        expandVertically(expandFrom = Alignment.Top) +
                        fadeIn(initialAlpha = 0.3f),
                exit = slideOutVertically() +
                        shrinkVertically() +
                        fadeOut()
            ) {
                Text(
                    text = stringResource(if (isCoupon) R.string.coupon_applied else R.string.wallet_applied),
                    color = colorResource(R.color.text_positive),
                    fontSize = 16.sp
                )
            }
            Spacer(Modifier.height(8.dp))
            Box(
                modifier = Modifier
                    .background(
                        color = colorResource(R.color.mainBackground),
                        shape = RoundedCornerShape(4.dp) // 4dp corner radius
                    )
                    .padding(horizontal = 18.dp),
                contentAlignment = Alignment.TopStart
            ) {
                AnimatedPriceView(secondText, R.color.text_positive)
            }
        }
    // LaunchedEffect(Unit) runs once each time this point enters the composition. After it sets
    // showWallet to false, the if branch leaves the composition and the effect does not run again
    // for this WalletView.
    if (showWallet) {
        LaunchedEffect(Unit) {
            showWallet = false
        }
    }
}

/**
 * Works like the overload above, but the digit Text has no color set, so only the currency
 * abbreviation gets colorThird.
 */
@OptIn(ExperimentalAnimationApi::class)
@Composable
fun AnimatedPriceView(
    totalPrice: String
) {
    var oldCount by remember { mutableStateOf(totalPrice) }


    SideEffect {
        oldCount = totalPrice
    }

    CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {
        Row(
            verticalAlignment = Alignment.Top,
        ) {
            totalPrice.forEachIndexed { index, char ->
                val oldChar = oldCount.getOrNull(index)
                AnimatedContent(
                    targetState = if (oldChar == char) oldChar else char,
                    transitionSpec = {
                        // Define the transition for content changes
                        slideInVertically { height -> height } with
                                slideOutVertically { height -> -height }
                    }, label = ""
                ) { targetChar ->
                    Text(
                        text = targetChar.toString(),
                        fontSize = 16.sp,
                        style = getSemiBoldText(Typography)
                    )
                }
            }
            Spacer(modifier = Modifier.width(3.dp))
            Text(
                text = PriceManager.getDefaultCurrencyAbvrr(),
                color = colorResource(R.color.colorThird),
                fontSize = 16.sp,
                style = getSemiBoldText(Typography)
            )
        }
    }
}

/**
 * A bordered card whose header row shows a title, a price and an arrow, and toggles the content
 * below it. The open state is saved with rememberSaveable, so it survives configuration changes.
 */
@Composable
fun BookingInfo(
    title: String,
    price: String,
    content: @Composable () -> Unit
) {
    var isExpanded by rememberSaveable { mutableStateOf(false) }
    Column(
        modifier = Modifier
            .padding(top = 16.dp)
            .fillMaxWidth()
            .border(
                width = 1.dp,
                color = colorResource(id = R.color.colorSeparator),
                shape = RoundedCornerShape(6.dp)
            )
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(indication = null, interactionSource = MutableInteractionSource()) {
                    isExpanded = !isExpanded
                },
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = title,
                color = colorResource(R.color.text_color),
                fontSize = 16.sp,
                style = getRegularText(Typography),
            )
            Spacer(
                modifier = Modifier.weight(1f)
            )
            Text(
                text = price,
                color = colorResource(R.color.colorThird),
                fontSize = 16.sp,
                style = getSemiBoldText(Typography),
            )
            // Here the arrow is flipped when expanded, the reverse of PriceView. The content
            // description switches between the show-less and more strings to match the state.
            Image(
                modifier = Modifier
                    .padding(start = 8.dp)
                    .scale(
                        1f,
                        if (isExpanded) -1f else 1f
                    ),
                painter = painterResource(id = R.drawable.ic_arrow_down_hotel),
                contentDescription = stringResource(if (isExpanded) R.string.show_less else R.string.more)
            )
        }
        // Unlike ExpandableSection, visibility here follows isExpanded, so opening and closing the
        // content is animated by AnimatedVisibility itself.
        AnimatedVisibility(
            visible = isExpanded,
            modifier = Modifier.fillMaxWidth()
        ) {
            content()
        }
    }
}
