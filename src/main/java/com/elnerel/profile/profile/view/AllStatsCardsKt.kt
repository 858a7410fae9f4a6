/*
 * Shows the profile's all-time statistics as a deck of swipeable cards. AllTimeStatsCard reads the
 * view model's allStatesList as Compose state and places the result inside a ProfileCardView with
 * a view-all action. An empty list shows one placeholder StackedCard; otherwise AllTimeStateView
 * copies the list into its own state list and hands it to LazySwipeCards. Every card, placeholder
 * or real, is drawn by StackedCard, which changes its layout depending on whether the stat has a
 * title.
 */
package com.elnerel.profile.profile.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ScaleFactor
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.elnerel.common.views.compose.MainCard
import com.elnerel.common.views.compose.MainText
import com.elnerel.common.views.compose.mediumBoldText
import com.elnerel.common.views.compose.regularText
import com.elnerel.model.profile.TimeCard
import com.elnerel.profile.profile.compose.ProfileCardView
import com.elnerel.profile.profile.view.swipecards.LazySwipeCards
import com.elnerel.profile.profile.viewmodel.ProfileViewModel
import com.newtravel.R
import kotlin.text.Typography

@Composable
fun AllTimeStatsCard(
    viewModel: ProfileViewModel,
    onClick: () -> Unit
) {
    // collectAsState makes this composable recompose on each emission, so the empty/non-empty
    // choice below is made again whenever the list changes.
    val allTimeStates = viewModel.allStatesList.collectAsState().value
    ProfileCardView(
        modifier = Modifier,
        title = stringResource(R.string.all_stats),
        content = {
            if(allTimeStates.isEmpty()) {
                // The empty title makes StackedCard skip its title row and spacer and use the
                // smaller value size, so only the no-stats text is shown, in text_color instead of
                // the default highlight color.
                StackedCard(
                    timeStat = TimeCard("", stringResource(R.string.no_stats)),
                    modifier = Modifier.padding(16.dp),
                    color = colorResource(id = R.color.text_color)
                )
            }else{
                AllTimeStateView(arr = allTimeStates)
            }
        },
        showViewAll = true,
        onClick = onClick
    )
}

@Composable
fun AllTimeStateView(
    arr: List<TimeCard>
) {
    // The remembered list lives across recompositions and is filled from arr only while it is
    // empty. Once it holds cards, a new arr on a later recomposition is not copied in.
    val items = remember { mutableStateListOf<TimeCard>() }
    if(items.isEmpty())
        items.addAll(arr)
    Box(
        modifier = Modifier
            .wrapContentSize()
            .padding(top = 20.dp), contentAlignment = Alignment.TopStart
    ) {
        LazySwipeCards(
            modifier = Modifier,
            shape = RoundedCornerShape(dimensionResource(id = R.dimen._12sdp)),
            backgroundColor = colorResource(id = R.color.mainBackground),
            cardColor = colorResource(id = R.color.mainBackground),
            shadowElevation = 2.dp,
            frontRemainingOffset = ScaleFactor(0.09f,0.04f),
            cardOffset = 15.dp,
            swipedMinGap = 10.0f,
            initialFocused = 4,
            innerPadding = PaddingValues(16.dp),
            swipedGracefulTransitionFactor = 0.1f,
        ) {
            // Each swiped card is appended to the end of the list, so the deck never runs out. For
            // example, with stats A, B and C, swiping A gives A, B, C, A, and the list grows by
            // one on every swipe.
            onSwiped { item, _ ->
                items.add(item as TimeCard) //make it infinite-Scroll
            }
            // Since items is a snapshot state list, the append in onSwiped triggers recomposition
            // and the deck picks up the new entry.
            this.items(items) { card, _ ->
                StackedCard(timeStat = card)
            }
        }
    }

}

@Composable
fun StackedCard(
    modifier: Modifier = Modifier,
    timeStat: TimeCard,
    color:Color = colorResource(id = R.color.highlightTextColor)
) {
    MainCard(
        modifier =  modifier
            .shadow(
                elevation = 11.151125.dp,
                ambientColor = Color(0x14000000),
                spotColor = Color(0x14000000)
            ),
        backgroundColorRes = R.color.mainBackground,
        elevationRes = R.dimen._12sdp
    ) {
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            // A title gets a 16dp gap above it; without a title the value box starts at the top of
            // the card.
            if(!timeStat.title.isNullOrEmpty())
                Spacer(modifier = Modifier.height(16.dp))
            if(!timeStat.title.isNullOrEmpty()) {
                MainText(
                    text = timeStat.title ?: "",
                    color = colorResource(id = R.color.text_color),
                    modifier = Modifier
                        .wrapContentSize()
                        .padding(
                            horizontal = dimensionResource(
                                id = R.dimen._16sdp
                            )
                        ),
                    textSizeRes = R.dimen._13sdp,
                    align = TextAlign.Start,
                    style = Typography.mediumBoldText
                )
            }
            // The value sits in a box at least 150dp tall and is centered in it, so cards keep a
            // similar height whatever the text length.
            Box(modifier = Modifier.heightIn(150.dp).padding(vertical = 16.dp), contentAlignment = Alignment.Center) {
                // A null value shows as empty text. The value uses _39sdp when a title is present
                // and _30sdp when it is not, for example for the no-stats placeholder.
                MainText(
                    text = timeStat.value ?: "",
                    color = color,
                    align = TextAlign.Center,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            horizontal = dimensionResource(
                                id = R.dimen._16sdp
                            )
                        ),
                    textSizeRes = if(!timeStat.title.isNullOrEmpty()) R.dimen._39sdp else R.dimen._30sdp,
                    style = Typography.regularText
                )
            }
        }
    }
}
