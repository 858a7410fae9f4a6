/*
 * Renders a card where the user types a voucher code and submits it through a callback.
 * VoucherView draws the card background and heading, then passes the view model and callback
 * unchanged to VoucherInput. VoucherInput keeps the typed code in its own remembered state and
 * watches the view model's voucherApplied flag. While that flag is true, the field is emptied on
 * each recomposition. Any edit sets the flag back to false through setVoucherApplied. The claim
 * button hands the current text to onClaimVoucher and is enabled only while that text is
 * non-empty.
 */
package com.elnerel.profile.profile.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.elnerel.common.TextFieldWithPlaceholder
import com.elnerel.common.views.compose.MainText
import com.elnerel.common.views.compose.getBoldText
import com.elnerel.common.views.compose.getMediumBoldText
import com.elnerel.profile.profile.viewmodel.ProfileViewModel
import com.newtravel.R

import kotlin.text.Typography

@Composable
fun VoucherView(profileViewModel: ProfileViewModel, onClaimVoucher: (code: String) -> Unit) {
    Box(
        modifier = Modifier
            .fillMaxWidth(),
        contentAlignment = Alignment.Center
    ) {
        // The column has no horizontal padding, so the heading and the input each add the side
        // inset themselves and line up with each other.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    colorResource(R.color.backgroundCardColor),
                    shape = RoundedCornerShape(12.dp)
                )
                .padding(
                    vertical = dimensionResource(R.dimen.padding_with_card_view),
                    horizontal = 0.dp
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            MainText(
                modifier = Modifier
                    .padding(
                        horizontal = dimensionResource(R.dimen.padding_with_card_view)
                    ),
                text = stringResource(R.string.enter_your_voucher),
                style = Typography.getMediumBoldText(),
                color = colorResource(R.color.text_color),
                textSizeRes = R.dimen._15ssp
            )
            // Sits below the heading inside the same card column.
            VoucherInput(profileViewModel, onClaimVoucher)
        }
    }
}

@Composable
fun VoucherInput(profileViewModel: ProfileViewModel, onClaimVoucher: (code: String) -> Unit) {
    val radius = 12.dp
    // The code lives in composition state, not in the view model, so it survives recomposition but
    // is lost when VoucherInput leaves the composition.
    val voucherCode = remember { mutableStateOf("") }
    // Collecting the flag as Compose state makes each change trigger recomposition, which re-runs
    // the clearing check below.
    val isVoucherApplied by profileViewModel.voucherApplied.collectAsState()
    // The corner order is top-start, top-end, bottom-end, bottom-start, so only the left side is
    // rounded. The button uses the mirrored shape, so together they look like a single pill.
    val shape = RoundedCornerShape(radius, 0.dp, 0.dp, radius)
    // Clear the entered code once the voucher has been applied
    if (isVoucherApplied) {
        // This write runs during composition on every pass while the flag is true. That is why
        // onTextChanged resets the flag before storing the new text; otherwise typed text would be
        // emptied again.
        voucherCode.value = ""
    }
    // Remembered so the same requester stays attached to the field across recompositions.
    val focusRequester = remember { FocusRequester() }
    // Padding is applied on start, top and end only; the space below comes from the card column's
    // vertical padding.
    Box(
        contentAlignment = Alignment.TopStart,
        modifier = Modifier
            .padding(
                start = dimensionResource(R.dimen.padding_with_card_view),
                top = dimensionResource(R.dimen.padding_with_card_view),
                end = dimensionResource(R.dimen.padding_with_card_view)
            )
    ) {
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // TextFieldValue limits the selection to the text bounds. For "ABC", the offset 1000
            // becomes 3, which puts the cursor after the last character.
            TextFieldWithPlaceholder(
                placeholder = stringResource(R.string.enter_your_voucher_code),
                // Keeps the cursor at the end of the text
                text = TextFieldValue(
                    voucherCode.value,
                    TextRange(1000)
                ),
                onTextChanged = {
                    profileViewModel.setVoucherApplied(false)
                    voucherCode.value = it.text
                },
                modifier = Modifier
                    .weight(1f)
                    .height(dimensionResource(R.dimen._46sdp))
                    .focusRequester(focusRequester)
                    .background(
                        colorResource(R.color.surface_input_default),
                        shape = shape
                    )
            )
            // Both the click and the enabled state read voucherCode directly, so the button turns
            // on or off with each keystroke, and a click sends exactly the text shown.
            Button(
                onClick = {
                    onClaimVoucher(voucherCode.value)
                },
                modifier = Modifier
                    .width(dimensionResource(R.dimen._100sdp))
                    .height(dimensionResource(R.dimen._46sdp)),
                enabled = voucherCode.value.isNotEmpty(),
                shape = RoundedCornerShape(0.dp, radius, radius, 0.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = colorResource(R.color.colorThird),
                    disabledContainerColor = colorResource(R.color.surface_secondary_disabled)
                ),
            ) {
                // The label colour uses the same non-empty test as the button's enabled flag, so
                // it is white only when the button can be pressed.
                Text(
                    text = stringResource(R.string.claim),
                    color = if (voucherCode.value.isNotEmpty()) colorResource(R.color.white)
                    else colorResource(R.color.text_secondary_surface_disabled),
                    fontSize = 16.sp,
                    style = Typography.getBoldText(),
                )
            }
        }
    }
}
