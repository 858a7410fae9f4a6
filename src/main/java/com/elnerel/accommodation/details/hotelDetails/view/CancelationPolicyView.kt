/*
 * Builds a Compose cancellation-policy screen from one NavigationToCancellationPolicy value.
 * CancellationPolicyView stacks four parts from top to bottom: a check-in, nights and check-out
 * timeline, an optional time-zone note, the policy tiers and a bottom action area. TimeLine turns
 * raw time and date strings into three TimeLineData entries, and TimeLineItem draws each one in an
 * evenly spread ConstraintLayout chain. BreakDownDetails maps each CancellationPolicy through
 * getBreadDownDetailsData into one BreakDownDetailsData row. No state is held; each part reads
 * only its arguments, resources and LocalContext.
 */
package com.elnerel.accommodation.details.hotelDetails.view

import android.app.Activity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ChainStyle
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.elnerel.common.intent.HotelIntentUtils
import com.elnerel.common.utils.CalendarUtils
import com.elnerel.common.utils.StringUtils
import com.elnerel.common.views.compose.CommonButtonText
import com.elnerel.common.views.compose.MainText
import com.elnerel.common.views.compose.boldText
import com.elnerel.common.views.compose.regularText
import com.elnerel.model.cancelllation.CancellationPolicy
import com.elnerel.model.cancelllation.NavigationToCancellationPolicy
import com.newtravel.R

/**
 * The timeline is drawn only when both the check-in hour and the check-out hour are non-null;
 * otherwise the screen starts with the note or the tiers. The weighted Spacer takes up any
 * leftover height so BottomView sits at the bottom of the column.
 */
@Composable
fun CancellationPolicyView(navigationToCancellationPolicy: NavigationToCancellationPolicy) {
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        content = {
            val hour = navigationToCancellationPolicy.hotelRules?.checkInRule?.hour
            if (hour != null && navigationToCancellationPolicy.hotelRules?.checkOutRule?.hour != null) {
                // Each time label joins hour, a space and daySegment, so an hour of "11:00" with
                // segment "AM" gives "11:00 AM". A null totalNights falls back to 0, and both
                // dates are passed on as strings via toString. The !! calls follow from the guard
                // above, since a non-null hour means the safe-call chain found hotelRules and both
                // rules.
                TimeLine(
                    navigationToCancellationPolicy.hotelRules!!.checkInRule!!.hour + " " + navigationToCancellationPolicy.hotelRules!!.checkInRule!!.daySegment,
                        navigationToCancellationPolicy.checkInDate.toString(),
                        navigationToCancellationPolicy.totalNights?:0,
                        navigationToCancellationPolicy.hotelRules!!.checkOutRule!!.hour + " " + navigationToCancellationPolicy.hotelRules!!.checkOutRule!!.daySegment,
                        navigationToCancellationPolicy.checkOutDate.toString()
                    )
            }
            navigationToCancellationPolicy.policy?.timeZoneNote?.let {
                // Shown only when timeZoneNote is non-null. The modifier order matters: the outer
                // 16dp top padding stays untinted, and the background is applied before the inner
                // 16dp padding so the rounded tint also covers that inner space.
                Row(
                    modifier = Modifier
                        .padding(top = 16.dp)
                        .fillMaxWidth()
                        .background(
                            colorResource(id = R.color.surfaceInfo),
                            shape = RoundedCornerShape(8.dp)
                        )
                        .padding(16.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start,
                    content = {
                        Image(
                            painterResource(id = R.drawable.ic_info_blue_24dp),
                            contentDescription = null,
                        )
                        MainText(
                            text = navigationToCancellationPolicy.policy?.timeZoneNote.toString(),
                            modifier = Modifier.padding(start = 16.dp),
                            color = colorResource(id = R.color.colorTextInfo)
                        )
                    }

                )
            }
            BreakDownDetails(navigationToCancellationPolicy.cancellationPolicies)
            Spacer(Modifier.weight(1f))
            BottomView(navigationToCancellationPolicy.remarks)


        }
    )
}



/**
 * Shows a terms link only when remarks is non-null and non-empty. The button below always appears
 * and closes the hosting Activity.
 */
@Composable
fun BottomView(remarks: String?) {
    val context = LocalContext.current
    // The safe cast yields null when the composition's context is not an Activity, and the
    // button's finish call then does nothing.
    val activity = context as? Activity

        Column(
            modifier = Modifier.padding(bottom = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            content = {
                if(remarks?.isNotEmpty()==true) {
                    // The clickable uses a null indication, so the underlined text opens its
                    // screen without a ripple.
                    Text(
                        text = stringResource(R.string.booking_terms_and_conditions),
                        modifier = Modifier
                            .align(Alignment.CenterHorizontally)
                            .padding(bottom = 16.dp)
                            .clickable(
                                interactionSource = MutableInteractionSource(),
                                indication = null
                            ) {
                                // remarks is passed as is; the enclosing check guarantees it is
                                // non-null and non-empty here.
                                context.startActivity(
                                    HotelIntentUtils.toTermsAndConditionsActivity(
                                        context,
                                        remarks
                                    )
                                )
                            },
                        color = colorResource(id = R.color.colorThird),
                        style = Typography.boldText,
                        fontSize = 16.sp,
                        textAlign = TextAlign.Center,
                        textDecoration = TextDecoration.Underline
                    )
                }

                Button(
                    onClick = {
                        activity?.finish()
                    },
                    modifier = Modifier.fillMaxWidth(),
                    shape = RoundedCornerShape(6.dp),
                    colors = ButtonDefaults.buttonColors(containerColor = colorResource(R.color.colorThird)),
                ) {
                    // The button label is a fixed literal, unlike the other texts, which come from
                    // string resources.
                    CommonButtonText(
                        text = "Go back & make changes",
                        textColor = colorResource(id = R.color.colorOnThird)
                    )
                }
            }
        )
    }



/**
 * Takes the dates as strings because each is parsed with parseToDateMMddyy and then reformatted
 * with localDateToEEEMMMd. The nights entry picks the plural form for nights and fills it in
 * through StringUtils.formatWith; for 3 nights, the resource's quantity-3 form is formatted with
 * 3.
 */
@Composable
fun TimeLine(
    checkInTime: String,
    checkInDate: String,
    nights:Int,
    checkOutTime: String,
    checkOutDate: String
) {

    // The list order is fixed: the layout below reads index 0 as check-in, 1 as nights and 2 as
    // check-out.
    val timeLineData = listOf(
        TimeLineData(
            stringResource(id = R.string.total_checkin_cancellation, checkInTime),
            CalendarUtils.localDateToEEEMMMd(
                CalendarUtils.parseToDateMMddyy(checkInDate)
            ),
            R.drawable.ic_checkin
        ),

        TimeLineData(
            stringResource(id = R.string.total_nights_cancellation),
                StringUtils.formatWith(
                    pluralStringResource(R.plurals.numberOfNights, nights),
                    nights
                ),
            R.drawable.ic_dates
        ),

        TimeLineData(
            stringResource(id = R.string.total_checkout_cancellation, checkOutTime),
            CalendarUtils.localDateToEEEMMMd(
                CalendarUtils.parseToDateMMddyy(checkOutDate)
            ),
            R.drawable.ic_checkout
        )
    )
    ConstraintLayout(
        modifier = Modifier.fillMaxWidth()
    ) {
        // The destructured names only label constraint references; the three items are placed by
        // the chain and the links below.
        val (Item1, Item2, Item3) = createRefs()
        // ChainStyle.Spread shares the free width equally before, between and after the three
        // items, so they stay evenly spaced on any screen width.
        createHorizontalChain(Item1, Item2, Item3, chainStyle = ChainStyle.Spread)

        // The explicit start and end links match the chain's neighbour order: parent, Item1,
        // Item2, Item3, parent.
        TimeLineItem( timeLineData[0],
            modifier = Modifier.constrainAs(Item1) {
                start.linkTo(parent.start)
                end.linkTo(Item2.start)
            })
        TimeLineItem( timeLineData[1],
            modifier = Modifier.constrainAs(Item2) {
                start.linkTo(Item1.end)
                end.linkTo(Item3.start)
            })
        TimeLineItem(
            timeLineData[2],
                modifier = Modifier.constrainAs(Item3) {
                    start.linkTo(Item2.end)
                    end.linkTo(parent.end)
                }
            )
    }
    // Separates the timeline from the content below it, with a 16dp gap above.
    Divider(
        modifier = Modifier
            .padding(top = 16.dp)
            .height(1.dp)
            .background(colorResource(id = R.color.backgroundCardColor))
    )
}




/**
 * An empty policies list produces no rows. The mapping runs before the LazyColumn because
 * getBreadDownDetailsData needs to know each entry's index against the list size.
 */
@Composable
fun BreakDownDetails(policies: List<CancellationPolicy>) {
    // Every entry except the last one draws the connector line below its icon
    val breadDownDetailsDataList = policies.mapIndexed { index: Int, cancellationPolicy: CancellationPolicy ->
        getBreadDownDetailsData(cancellationPolicy, index != policies.size - 1)
    }
    // Each BreakDownDetailsData becomes one ConstraintLayout row with 16dp of top padding.
    LazyColumn() {
        items(breadDownDetailsDataList) { data ->
            ConstraintLayout(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp)
            ) {
                // dividerRef is only placed when the row's enableDivider is true; the other three
                // references are always used.
                val ( icon, title, dividerRef, bar) = createRefs()

                // The icon's top is linked to the parent and its bottom to the title's bottom, so
                // it is centred vertically against the title line.
                Image(painterResource(id = data.icon),
                    contentDescription = null,
                    modifier = Modifier.constrainAs(icon) {
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                        bottom.linkTo(title.bottom)
                        width = Dimension.wrapContent
                    })

                Text(text = data.title,
                    style = Typography.boldText,
                    color = colorResource(id = R.color.text_color),
                    fontSize = 18.sp,
                    modifier = Modifier
                        .padding(start = 8.dp)
                        .constrainAs(title) {
                            top.linkTo(parent.top)
                            start.linkTo(icon.end)
                        })

                // The body starts at the title's start and stretches to the parent's end through
                // fillToConstraints, so long duration or fee text wraps within that width instead
                // of overflowing.
                Column(
                    modifier = Modifier
                        .constrainAs(bar) {
                            top.linkTo(title.bottom)
                            start.linkTo(title.start)
                            end.linkTo(parent.end)

                            width = Dimension.fillToConstraints
                            height = Dimension.wrapContent
                        }
                        .padding(start = 8.dp, top = 4.dp)

                ) {
                    Text(text = data.duration,
                        style = Typography.regularText,
                        fontSize = 12.sp,
                        color = colorResource(id = R.color.text_color)
                    )

                    // An empty fee string adds no Text, so no extra 4dp gap appears.
                    if (data.cancellationFees.length > 0) {
                        Text(
                            text = data.cancellationFees,
                            style = Typography.regularText,
                            fontSize = 14.sp,
                            color = colorResource(id = R.color.text_color),
                            modifier = Modifier.padding(top = 4.dp)
                        )
                    }

                    // The same rule applies to the description: an empty string leaves no line and
                    // no gap.
                    if (data.description.length > 0) {
                        Text(
                            text =  data.description,
                            style = Typography.regularText,
                            fontSize = 12.sp,
                            color = colorResource(id = R.color.text_color_static),
                            modifier = Modifier.padding(top = 4.dp)
                        )
                    }
                }
                // The comparison with true takes a Boolean value from the row data; when it is
                // false, the row ends without a connector.
                if (data.enableDivider == true)
                    Divider(
                        color = colorResource(id = R.color.colorSeparator),
                        modifier = Modifier
                            .constrainAs(dividerRef) {
                                // The connector is 1dp wide and spans the body column from top to
                                // bottom. It is centred under the icon because both its start and
                                // end link to the icon's edges.
                                width = Dimension.value(1.dp)
                                top.linkTo(bar.top)
                                bottom.linkTo(bar.bottom)
                                start.linkTo(icon.start)
                                end.linkTo(icon.end)
                                height = Dimension.fillToConstraints
                            }
                            .padding(top = 4.dp)
                    )
            }
        }
    }
}

@Composable
fun getBreadDownDetailsData(
    policy: CancellationPolicy,
        enableDivider: Boolean
    ): BreakDownDetailsData {
    // nonRefunded is checked first, so a policy with both flags set is shown as non-refundable.
    // For example, nonRefunded=false and fullRefunded=true give the full-refund row with toDate.
    // When both flags are false, the partial row shows fromDate, toDate and cancellationFees.
    return if (policy.nonRefunded)
        BreakDownDetailsData(
            title = stringResource(R.string.full_nonrefundable_cancellation),
            duration = stringResource(R.string.cancellation_After, policy.fromDate),
            icon = R.drawable.ic_incorrect,
            enableDivider = enableDivider
        )

    else if (policy.fullRefunded)
        BreakDownDetailsData(
            title = stringResource(R.string.full_refundable_cancellation),
            duration = stringResource(R.string.cancellation_before, policy.toDate),
            description = stringResource(R.string.cancellation_Refundable_description),
            icon = R.drawable.ic_correct,
            enableDivider = enableDivider)

    else
        BreakDownDetailsData(
            title = stringResource(R.string.partial_refundable_cancellation),
            duration = stringResource(
                R.string.partial_refundable_cancellation_description,
                policy.fromDate,
                policy.toDate
            ),
            cancellationFees = stringResource(
                R.string.partial_refundable_cancellation_fees,
                policy.cancellationFees
            ),
            icon = R.drawable.ic_incorrect,
            enableDivider = enableDivider
        )
}

/**
 * The caller's modifier carries the chain constraints. The icon and texts are centred horizontally
 * within the item's slot.
 */
@Composable
fun TimeLineItem(
                 timeLine: TimeLineData,modifier:Modifier) {

    Column(
        modifier = modifier,

        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,

        content = {
            Image(painterResource(id = timeLine.icon),
                contentDescription = null)
            timeLine.title?.let { Text(text = it,
                style = Typography.boldText,
                color = colorResource(id = R.color.text_color),
                fontSize = 14.sp,
                modifier = Modifier.padding(top = 8.dp)
            )}

            Text(text = timeLine.description,
                style = Typography.regularText,
                fontSize = 12.sp,
                color = colorResource(id = R.color.text_color),
                modifier = Modifier.padding(top = 4.dp)
            )
        }
    )
}
