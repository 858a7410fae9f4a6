/*
 * Builds a swipeable card deck in Compose. On every composition the content lambda runs against a
 * fresh LazySwipeCardsScope, filling in the item list, the item renderer and the swipe listener,
 * which LazySwipeCards then reads. Only the focused card and up to two cards behind it are
 * composed. The front card alone takes drag input and follows a shared Animatable offset, and a
 * completed swipe advances the remembered focused index. Once focused passes the last item the
 * deck draws nothing.
 */
package com.elnerel.profile.profile.view.swipecards

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ScaleFactor
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch
import kotlin.math.abs

/**
 * Taken from the sign of the drag offset when the swipe completes: positive is RIGHT, negative is
 * LEFT.
 */
enum class SwipeDirection { LEFT, RIGHT }

/**
 * Collects the deck's items and its swipe listener.
 */
class LazySwipeCardsScope internal constructor() {
    /**
     * The list is untyped so that one scope can hold any item type; items stores the list it is
     * given.
     */
    internal var cards: List<Any?> = emptyList()
    internal var itemContent: (@Composable (Any?, Int) -> Unit)? = null
    internal var swipedListener: ((Any?, SwipeDirection) -> Unit)? = null

    fun onSwiped(listener: (item: Any?, direction: SwipeDirection) -> Unit) {
        swipedListener = listener
    }

    /**
     * The typed renderer is wrapped with an unchecked cast. This holds because the deck only ever
     * passes back elements of the same cards list.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> items(items: List<T>, itemContent: @Composable (item: T, index: Int) -> Unit) {
        cards = items
        this.itemContent = { item, index -> itemContent(item as T, index) }
    }
}

/**
 * The front card plus two behind it. Later items stay uncomposed until earlier ones are swiped
 * away.
 */
private const val VISIBLE_CARDS = 3

/**
 * A stack of cards; the front one is dragged sideways and, once past swipedMinGap percent of the
 * width, flies off, is reported to onSwiped and the next card comes to the front. Cards behind
 * peek out cardOffset lower each, shrunk by frontRemainingOffset per step. initialFocused is the
 * index of the first front card.
 */
@Composable
fun LazySwipeCards(
    modifier: Modifier = Modifier,
    shape: Shape = RoundedCornerShape(12.dp),
    backgroundColor: Color = Color.Transparent,
    cardColor: Color = Color.White,
    shadowElevation: Dp = 0.dp,
    frontRemainingOffset: ScaleFactor = ScaleFactor(0.05f, 0.05f),
    cardOffset: Dp = 12.dp,
    swipedMinGap: Float = 10f,
    initialFocused: Int = 0,
    innerPadding: PaddingValues = PaddingValues(0.dp),
    swipedGracefulTransitionFactor: Float = 0.1f,
    content: LazySwipeCardsScope.() -> Unit,
) {
    // A new scope is built on each composition, so the items and the onSwiped listener always come
    // from the latest content lambda.
    val scope = LazySwipeCardsScope().apply(content)
    val cards = scope.cards
    // initialFocused is read only on the first composition and is clamped only when cards exist
    // then. For example, 5 with three cards becomes 2.
    var focused by remember { mutableIntStateOf(if (cards.isEmpty()) initialFocused else initialFocused.coerceIn(0, cards.lastIndex)) }
    val offsetX = remember { Animatable(0f) }
    val coroutineScope = rememberCoroutineScope()
    val density = LocalDensity.current.density
    // After the last card is swiped, focused equals cards.size and nothing is drawn. The state is
    // never reset, so items appended later are shown starting from that index.
    if (cards.isEmpty() || focused > cards.lastIndex) return
    // Clamps a negative focused to 0.
    val front = focused.coerceIn(0, cards.lastIndex)
    // For example, focused 4 with 6 items shows only cards 4 and 5.
    val last = minOf(front + VISIBLE_CARDS - 1, cards.lastIndex)

    BoxWithConstraints(
        modifier = modifier
            .background(backgroundColor)
            .padding(innerPadding),
        contentAlignment = Alignment.TopCenter,
    ) {
        val widthPx = with(LocalDensity.current) {
            // An unbounded width falls back to 1000 px, which then sets both the swipe threshold
            // and the fly-off distance.
            if (maxWidth == Dp.Infinity) 1000f else maxWidth.toPx()
        }
        // Drawn back to front, so the front card is on top.
        for (index in last downTo front) {
            // Depth is 0 for the front card and 1 or 2 behind it. It drives each card's scale and
            // downward offset.
            val depth = index - front
            // Each card is keyed by item index, so it keeps its composition state as it moves
            // forward in the stack.
            key(index) {
                val cardModifier = if (depth == 0) {
                    Modifier
                        .graphicsLayer {
                            translationX = offsetX.value
                            // Tilt grows with the drag. For example, 200 px at density 2 with
                            // factor 0.1 gives 200 / 2 × 0.1 = 10 degrees.
                            rotationZ = offsetX.value / density * swipedGracefulTransitionFactor
                            // Fades to half opacity after one full width of drag and stays there
                            // beyond that.
                            alpha = 1f - minOf(abs(offsetX.value) / widthPx, 1f) * 0.5f
                        }
                        .pointerInput(front) {
                            detectHorizontalDragGestures(
                                onDragEnd = {
                                    coroutineScope.launch {
                                        // swipedMinGap is a percentage. With the default 10 and a
                                        // 400 px width, a drag of more than 40 px counts as a
                                        // swipe; anything less springs back.
                                        if (abs(offsetX.value) > widthPx * swipedMinGap / 100f) {
                                            val right = offsetX.value > 0
                                            // Animates to 1.5 widths so the card is carried past
                                            // the screen edge before focus moves.
                                            offsetX.animateTo(if (right) widthPx * 1.5f else -widthPx * 1.5f)
                                            // The listener runs after the fly-off animation ends
                                            // and before the next card comes forward.
                                            scope.swipedListener?.invoke(
                                                cards[front],
                                                if (right) SwipeDirection.RIGHT else SwipeDirection.LEFT
                                            )
                                            // offsetX is shared by whichever card is in front, so
                                            // it is zeroed for the card that now takes the front.
                                            focused = front + 1
                                            offsetX.snapTo(0f)
                                        } else {
                                            offsetX.animateTo(0f)
                                        }
                                    }
                                },
                                onDragCancel = { coroutineScope.launch { offsetX.animateTo(0f) } },
                            ) { change, dragAmount ->
                                change.consume()
                                // Each drag delta is applied as a snap in its own launch, so the
                                // card follows the finger without animation.
                                coroutineScope.launch { offsetX.snapTo(offsetX.value + dragAmount) }
                            }
                        }
                } else {
                    Modifier.graphicsLayer {
                        // With the default 0.05, the card at depth 1 is drawn at 95% and the card
                        // at depth 2 at 90%.
                        scaleX = 1f - frontRemainingOffset.scaleX * depth
                        scaleY = 1f - frontRemainingOffset.scaleY * depth
                        // Scaling about the bottom centre, together with the top padding below,
                        // leaves each back card's lower edge sitting lower than the card in front
                        // of it.
                        transformOrigin = TransformOrigin(0.5f, 1f)
                    }
                }
                // Each step of depth also pushes the card down by cardOffset, so depth 2 sits 24
                // dp lower at the default.
                Surface(
                    modifier = Modifier
                        .padding(top = cardOffset * depth)
                        .fillMaxWidth()
                        .then(cardModifier),
                    shape = shape,
                    color = cardColor,
                    shadowElevation = shadowElevation,
                ) {
                    Box { scope.itemContent?.invoke(cards[index], index) }
                }
            }
        }
    }
}
