/*
 * Draws the booking summary card in Compose: a heading, the optional hotel name and stars, then
 * two rows pairing check-in with check-out and guests with rooms. PaymentBookingDetails builds the
 * pluralised guest and room strings from the counts in BookingDetails. It wraps each label and
 * value pair in ColumnItemData and hands the pairs to RowSections. RowSections lays out two
 * ColumnItems side by side, and ColumnItem renders one title over its value.
 */
package com.elnerel.accommodation.checkout.guestDetails.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.elnerel.common.StarRatingBar
import com.elnerel.common.utils.StringUtils
import com.elnerel.common.views.compose.MainText
import com.elnerel.common.views.compose.getRegularText
import com.elnerel.common.views.compose.getSemiBoldText
import com.newtravel.R
import kotlin.text.Typography

/**
 * Stacks a semi-bold title over a regular subtitle; the title's 16dp top and 6dp bottom padding
 * give the spacing between rows. Despite its name, date receives any subtitle, such as the guest
 * summary.
 */
@Composable
fun ColumnItem(title: String, date: String, modifier: Modifier = Modifier) {
    Column(
        modifier = modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
    ) {
        MainText(
            text = title,
            style = getSemiBoldText(Typography),
            color = colorResource(R.color.text_color),
            modifier = Modifier.padding(
                top = 16.dp, bottom = 6.dp
            )
        )
        MainText(
            text = date,
            style = getRegularText(Typography),
            color = colorResource(R.color.text_color),
        )
    }
}

@Composable
fun PaymentBookingDetails(bookingDetails: BookingDetails) {
    // Each count both selects the plural form and is formatted into it, so one value decides the
    // wording and fills the number.
    val adultText = StringUtils.formatWith(
        LocalContext.current.resources.getQuantityString(R.plurals.numberOfAdults, bookingDetails.adultCount),
        bookingDetails.adultCount
    )
    // Children and infants are appended after a " , " separator only when their count is nonzero;
    // for 2 adults, 0 children and 1 infant the result is the adult text, then " , ", then the
    // infant text.
    val childText = if (bookingDetails.childCount != 0) " , " + StringUtils.formatWith(
        LocalContext.current.resources.getQuantityString(R.plurals.numberOfChilds, bookingDetails.childCount),
        bookingDetails.childCount
    )
    else ""

    val infantText = if (bookingDetails.infantCount != 0) " , " + StringUtils.formatWith(
        LocalContext.current.resources.getQuantityString(R.plurals.numberOfInfants, bookingDetails.infantCount),
        bookingDetails.infantCount
    )
    else ""
    Column(
        verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start,
        modifier = Modifier
            .fillMaxWidth()
            .background(colorResource(R.color.backgroundCardColor), RoundedCornerShape(12.dp))
            .padding(16.dp)
    ) {
        MainText(
            text = stringResource(R.string.booking_details),
            color = colorResource(R.color.text_color),
            style = getRegularText(Typography),
            textSizeRes = R.dimen._18ssp
        )
        // The hotel name is drawn only when present, and its padding separates it from the heading
        // above.
        bookingDetails.name?.let {
            MainText(
                text = it,
                color = colorResource(R.color.text_color),
                style = getSemiBoldText(Typography),
                textSizeRes = R.dimen._13sdp,
                modifier = Modifier.padding(
                    top = dimensionResource(R.dimen.padding_with_card_view), bottom = dimensionResource(R.dimen._4sdp)
                )
            )
        }
        // The stars are skipped when rating is exactly 0. maxStars takes the truncated rating, so
        // 3.5 passes maxStars 3 together with rating 3.5.
        if (bookingDetails.rating != 0f) StarRatingBar(
            maxStars = bookingDetails.rating.toInt(),
            rating = bookingDetails.rating,
            activeColorRes = R.color.rating_color_2,
            inactiveColorRes = R.color.grey,
            starSize = 6f
        )
        val checkInData =
            ColumnItemData(stringResource(R.string.check_in), bookingDetails.checkInDate)
        val checkOutData =
            ColumnItemData(stringResource(R.string.check_out), bookingDetails.checkOutDate)
        // Both rows use the same two-column layout, first check-in beside check-out and then
        // guests beside rooms.
        RowSections(
            data = RowSectionData(column1 = checkInData, column2 = checkOutData),
        )
        val guests = ColumnItemData(stringResource(R.string.guest), adultText + childText + infantText)
        // The room count goes through the same plural-then-format step as the guest counts.
        val rooms = ColumnItemData(
            stringResource(R.string.rooms), StringUtils.formatWith(
                LocalContext.current.resources.getQuantityString(R.plurals.numberOfRooms, bookingDetails.roomSize),
                bookingDetails.roomSize
            )
        )
        RowSections(
            data = RowSectionData(column1 = guests, column2 = rooms),
        )
    }
}

/**
 * Places column1 at the row start and column2 40dp after it; neither column has a fixed width, so
 * column2 moves with the width of column1's text.
 */
@Composable
fun RowSections(data: RowSectionData) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        ColumnItem(title = data.column1.title, date = data.column1.subTitle)
        ColumnItem(
            title = data.column2.title, date = data.column2.subTitle,
            modifier = Modifier.padding(
                start = 40.dp
            )
        )
    }
}
