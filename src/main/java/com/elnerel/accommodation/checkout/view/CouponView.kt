/*
 * Builds the checkout coupon card in Compose, driven entirely by PaymentViewModel flows.
 * CouponView is the entry point: it shows a title, CouponInput for typing a code, a horizontal
 * CouponsSuggestionList of CouponItem cards when the view model offers coupons, and then success,
 * error and gift messages. Every piece reads the same flows: couponFlow for the typed code,
 * successFlow for whether a coupon is applied, and loadingType, where the string "COUPON" marks a
 * coupon request. Typing and suggestion taps both call setCoupon. The button calls
 * onButtonClicked, and a suggestion tap also calls applyAction, so the view model owns all coupon
 * state.
 */
package com.elnerel.accommodation.checkout.view

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.elnerel.accommodation.checkout.viewModel.PaymentViewModel
import com.elnerel.accommodation.domain.HotelsUtils
import com.elnerel.common.Message
import com.elnerel.common.MessageData
import com.elnerel.common.MessageType
import com.elnerel.common.TextFieldWithPlaceholder
import com.elnerel.common.views.compose.getBoldText
import com.elnerel.common.views.compose.getRegularText
import com.elnerel.model.accommodation.AppliedCoupon
import com.elnerel.model.payment.CouponColor
import com.newtravel.R
import kotlin.text.Typography

@Composable
fun CouponInput(paymentViewModel: PaymentViewModel) {
    val cornerRadius = 12.dp
    // The coupon value is used through first, which holds the typed code as a String.
    val coupon = paymentViewModel.couponFlow.collectAsState().value
    // The first element of successFlow's pair is the applied flag, and it decides both the button
    // label and the field's state.
    val isCouponApplied: Boolean = paymentViewModel.successFlow.collectAsState().value.first
    val isLoadingCoupon: Boolean = paymentViewModel.loadingType.collectAsState().value == "COUPON"
    // Input is rounded on the start side, the button on the end side, so both join into one field
    val inputShape = RoundedCornerShape(topStart = cornerRadius, bottomStart = cornerRadius)

    Box(
        modifier = Modifier.padding(
            top = dimensionResource(id = R.dimen.padding_with_card_view),
            start = dimensionResource(id = R.dimen.padding_with_card_view),
            end = dimensionResource(id = R.dimen.padding_with_card_view),
        )
    ) {
        Row {
            // The field value is rebuilt from couponFlow on each recomposition, with the selection
            // collapsed at the end of the text. For example, a code of length 6 gives
            // TextRange(6), which keeps the cursor after the last character. Each edit goes
            // straight to setCoupon with an empty second argument, and the last argument passes
            // !isCouponApplied, so the field's state flips once a coupon is applied.
            TextFieldWithPlaceholder(
                stringResource(R.string.coupon_code),
                TextFieldValue(coupon.first, TextRange(coupon.first.length)),
                { newText -> paymentViewModel.setCoupon(newText.text, "") },
                Modifier
                    .weight(1f)
                    .height(dimensionResource(R.dimen._46sdp))
                    .background(colorResource(R.color.surface_input_default), inputShape),
                !isCouponApplied
            )
            Button(
                onClick = { paymentViewModel.onButtonClicked() },
                modifier = Modifier
                    .width(dimensionResource(R.dimen._100sdp))
                    .height(dimensionResource(R.dimen._46sdp)),
                enabled = !isLoadingCoupon && (isCouponApplied || coupon.first.isNotEmpty()),
                shape = RoundedCornerShape(topEnd = cornerRadius, bottomEnd = cornerRadius),
                colors = ButtonDefaults.buttonColors(
                    containerColor = colorResource(R.color.colorThird),
                    disabledContainerColor = colorResource(R.color.payment_continue_color)
                )
            ) {
                // An applied coupon turns the button into a "clear" action
                val buttonText = if (isCouponApplied) R.string.clear else R.string.apply
                // While loading, the label is replaced by a spinner, so the button keeps its fixed
                // 100sdp by 46sdp size instead of showing text.
                if (isLoadingCoupon) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(30.dp),
                        color = colorResource(R.color.white),
                        trackColor = colorResource(R.color.white).copy(alpha = 0.2f)
                    )
                } else {
                    Text(
                        text = stringResource(buttonText),
                        color = colorResource(R.color.white),
                        fontSize = 16.sp,
                        style = Typography.getBoldText(),
                    )
                }
            }
        }
    }
}

@Composable
fun CouponsSuggestionList(paymentViewModel: PaymentViewModel) {
    Column(
        modifier = Modifier
            .padding(top = dimensionResource(id = R.dimen.padding_with_card_view))
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(R.string.coupon_selections_list_title),
            modifier = Modifier.padding(
                horizontal = dimensionResource(id = R.dimen.padding_with_card_view),
            ),
            color = colorResource(id = R.color.highlightTextColor),
            fontSize = 16.sp,
            style = Typography.getRegularText(),
        )
        LazyRow(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 8.dp),
            contentPadding = PaddingValues(horizontal = dimensionResource(R.dimen.padding_with_card_view)),
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // The items come from the current value of couponsList, and each entry becomes one
            // CouponItem with the same view model.
            val items = paymentViewModel.couponsList.value
            items(items) { coupon ->
                CouponItem(coupon = coupon, paymentViewModel)
            }
        }
    }
}

@Composable
fun CouponItem(
    coupon: AppliedCoupon,
    paymentViewModel: PaymentViewModel
) {
    // The stroke width is in pixels, not dp. The dash pattern is 20px on and 25px off, starting
    // 20px into the pattern.
    val dashedStroke = Stroke(
        width = 5f,
        pathEffect = PathEffect.dashPathEffect(floatArrayOf(20f, 25f), 20f) // Dash/Gap pattern
    )
    val isLoadingCoupon: Boolean = paymentViewModel.loadingType.collectAsState().value == "COUPON"
    // The view model maps the selected and loading flags to a set of color resource ids, which are
    // resolved below with colorResource.
    val couponColors: CouponColor = paymentViewModel.computeCouponColor(coupon.isSelected, isLoadingCoupon)
    // This color is resolved here, outside the drawBehind lambda, because colorResource is
    // composable and cannot be called inside the draw scope.
    val couponCodeBorderColor = colorResource(couponColors.couponCodeBorder)

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier
            .width(151.dp)
            .wrapContentHeight()
            .border(
                1.5.dp, colorResource(couponColors.borderColor), RoundedCornerShape(6.dp)
            )
            .background(
                colorResource(couponColors.backgroundColor),
                RoundedCornerShape(6.dp)
            )
            .padding(8.dp)
    ) {

        // The headline appears only when the coupon carries a points type or a discount type.
        // Otherwise the card starts with the description.
        if (coupon.pointsType != null || coupon.discountType != null) {
            // These two flows are collected only inside this branch, so a card without a headline
            // does not subscribe to them.
            val currencyFactor by paymentViewModel.roe.collectAsState()
            val currencyCode by paymentViewModel.currency.collectAsState()
            // HotelsUtils builds the headline from the coupon, the roe value converted to Float as
            // the currency factor, and the currency code.
            Text(
                text = HotelsUtils.getCouponDescription(LocalContext.current, coupon, currencyFactor.toFloat(), currencyCode),
                modifier = Modifier
                    .fillMaxWidth(),
                color = colorResource(couponColors.textColor),
                fontSize = 14.sp,
                style = Typography.getBoldText(),
            )
        }
        // The description text appears only when the coupon has one.
        coupon.couponDescription?.let { description ->
            Text(
                text = description,
                color = colorResource(R.color.text_color_static),
                fontSize = 10.sp,
                textAlign = TextAlign.Start,
                style = Typography.getRegularText(),
            )
        }
        // Coupon Code + Apply Button Container
        ConstraintLayout(
            modifier = Modifier
                .padding(top = 8.dp)
                .drawBehind {
                    // The dashed rounded border is drawn behind the code box's content, using the
                    // code-border color chosen for the coupon's state.
                    drawRoundRect(
                        color = couponCodeBorderColor,
                        cornerRadius = CornerRadius(8f, 8f),
                        style = dashedStroke
                    )
                }
                .fillMaxWidth()
                .wrapContentHeight()
                .background(
                    color = colorResource(couponColors.couponCodeBackground),
                    shape = RoundedCornerShape(4.dp)
                )
                .clickable(
                    interactionSource = MutableInteractionSource(),
                    indication = null
                ) {
                    // Only an unselected coupon can be applied, and not while one is loading
                    if (!coupon.isSelected && !isLoadingCoupon) {
                        // The code is written first with setCoupon, which also shows it in the
                        // input field, and then applyAction is triggered. A null code becomes an
                        // empty string.
                        paymentViewModel.setCoupon(coupon.code.orEmpty(), "")
                        paymentViewModel.applyAction()
                    }
                }
                .padding(8.dp, 4.dp, 8.dp, 4.dp)
        ) {
            // Two references let the code text and the apply label be positioned against each
            // other inside the box.
            val (couponText, applyButton) = createRefs()
            // Coupon Code Text
            Text(
                text = coupon.code.orEmpty(),
                modifier = Modifier
                    .padding(end = 8.dp)
                    .constrainAs(couponText) {
                        // The code text runs from the box's start to the start of the apply label.
                        // With fillToConstraints, a long code takes only the remaining width
                        // rather than pushing the label out.
                        start.linkTo(parent.start)
                        end.linkTo(applyButton.start)
                        width = Dimension.fillToConstraints
                    },
                color = colorResource(couponColors.couponCodeColor),
                fontSize = 14.sp,
                textAlign = TextAlign.Start,
                style = Typography.getRegularText(),
            )

            // Apply label (the whole container handles the click)
            Text(
                text = stringResource(R.string.apply),
                modifier = Modifier.constrainAs(applyButton) {
                    // The apply label is centered vertically and pinned to the box's end.
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    end.linkTo(parent.end)
                },
                color = colorResource(couponColors.couponCodeColor),
                fontSize = 14.sp,
                textDecoration = TextDecoration.Underline,
                textAlign = TextAlign.End,
                style = Typography.getBoldText(),
            )
        }

    }
}


@Composable
fun CouponView(
    paymentViewModel: PaymentViewModel,
) {
    // The success pair holds the applied flag first and an optional success message second.
    val couponSuccess by paymentViewModel.successFlow.collectAsState() as MutableState<Pair<Boolean, String?>>
    val couponError by paymentViewModel.errorFlow.collectAsState() as MutableState<String>
    // The error message data is rebuilt from the latest error text on each recomposition, and it
    // is shown only when that text is non-empty.
    val errorMessageData = mutableStateOf<MessageData?>(MessageData(couponError, R.drawable.ic_info_1, MessageType.ERROR))
    val isLoadingCoupon: Boolean = paymentViewModel.loadingType.collectAsState().value == "COUPON"
    // Any loading type other than "NONE" counts as loading, including "COUPON".
    val loading = paymentViewModel.loadingType.collectAsState().value != "NONE"
    // The gift warning appears only when no coupon is applied, a code has been typed, and a gift
    // is available. For example, typing "ABC" while giftAvailable is true and nothing is applied
    // shows the warning. Once that code is applied, the warning disappears.
    val showGiftsWarning = !couponSuccess.first
            && paymentViewModel.couponFlow.collectAsState().value.first.isNotEmpty()
            && paymentViewModel.giftAvailable.collectAsState().value
    Box(
        contentAlignment = Alignment.Center,
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = dimensionResource(id = R.dimen.padding_with_card_view))
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    colorResource(id = R.color.backgroundCardColor),
                    shape = RoundedCornerShape(12.dp)
                )
                .padding(vertical = dimensionResource(id = R.dimen.padding_with_card_view)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            Text(
                text = stringResource(R.string.do_you_have_coupon_code),
                modifier = Modifier.padding(
                    horizontal = dimensionResource(id = R.dimen.padding_with_card_view),
                ),
                color = colorResource(id = R.color.text_color),
                fontSize = 21.sp,
                style = Typography.getRegularText(),
            )

            CouponInput(
                paymentViewModel
            )
            // Collecting couponsList here makes this card recompose when the list changes, and the
            // suggestion row is skipped entirely while the list is empty.
            if (paymentViewModel.couponsList.collectAsState().value.isNotEmpty()) {
                CouponsSuggestionList(paymentViewModel)
            }

            Column(
                modifier = Modifier.padding(
                    horizontal = dimensionResource(id = R.dimen.padding_with_card_view),
                ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // A success message is shown only when the second element of the pair is non-null.
                couponSuccess.second?.let {
                    Message(
                        messageState = mutableStateOf(
                            MessageData(
                                text = it,
                                imageID = R.drawable.ic_coupon_sucess,
                                type = MessageType.SUCCESS
                            )
                        )
                    )
                }
                // The error message reuses the state built above, so it always shows the current
                // couponError text.
                if (couponError.isNotEmpty())
                    Message(messageState = errorMessageData)
                // This info message uses the data parameter, unlike the two messages above, which
                // use messageState.
                if (showGiftsWarning)
                    Message(modifier = Modifier.fillMaxWidth().padding(top = 16.dp),
                        data = MessageData(
                            text = stringResource(R.string.gift_options_will_change_if_a_coupon_is_applied),
                            imageID = R.drawable.ic_info_blue_24dp,
                            type = MessageType.INFO
                        )
                    )
            }
        }
        // Overlay that swallows clicks on the card while a request is running
        if (loading || isLoadingCoupon) {
            // The overlay matches the size of the card Column and has an empty click handler with
            // no indication. Taps on the card therefore do nothing while a request runs. The
            // overlay color is dimmed_overlay whenever loading is true.
            Box(
                modifier = Modifier
                    .matchParentSize()
                    .background(
                        color = colorResource(if (loading) R.color.dimmed_overlay else R.color.loading_overlay),
                        shape = RoundedCornerShape(12.dp)
                    )
                    .clickable(
                        interactionSource = MutableInteractionSource(),
                        indication = null
                    ) {}
            )
        }
    }
}
