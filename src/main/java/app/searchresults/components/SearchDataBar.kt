/*
 * Draws a rounded, clickable search summary bar whose background also shows loading progress.
 * SearchDataBar stacks a progress indicator the size of the box under a row made of a search icon
 * and the search content. The content is drawn by its type: a composite gets two texts with a
 * count badge between them, plain text gets one text, and null leaves only the icon. The indicator
 * keeps its own progress and alpha values across recompositions and animates them from the state
 * passed in. It calls onAnimationFinished after the finish animation, so the caller can move to
 * its next state.
 */
package app.searchresults.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import text.asComposableText
import app.designsystem.AppTheme
import app.common.holder.SharedHolder
import app.icons.SearchOutlined16
import app.search.ui.SearchBarAnimationState
import app.search.ui.SearchBarComposite
import app.search.ui.SearchBarContent
import app.search.ui.SearchBarText
import app.theme.Spacing
import app.theme.TextStyles
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.LinearEasing

@Composable
fun SearchDataBar(
    content: SearchBarContent?,
    animationState: SearchBarAnimationState,
    onAnimationFinished: () -> Unit,
    onSearchLineClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The click handler is on the outer Box, so taps anywhere on the bar, progress layer included,
    // reach onSearchLineClick.
    Box(
        modifier = modifier
            .background(
                color = AppTheme.colors.surfaceColor,
                shape = RoundedCornerShape(Spacing.cornerRadius),
            )
            .clickable(onClick = onSearchLineClick),
    ) {
        // It is placed first in the Box, so the Row draws over it; matchParentSize sizes it to the
        // Row without changing how the Box is measured.
        SearchBarProgressIndicator(
            animationState = animationState,
            onAnimationFinished = onAnimationFinished,
        )
        Row(
            modifier = Modifier.padding(vertical = Spacing.padding12, horizontal = Spacing.padding16),
        ) {
            Icon(
                modifier = Modifier.size(Spacing.space16),
                imageVector = SharedHolder.SearchOutlined16,
                contentDescription = null,
                tint = AppTheme.colors.iconColor,
            )
            Spacer(Modifier.width(Spacing.space12))
            // When content is null, the spacer takes no space and the bar shows only the icon.
            when (content) {
                is SearchBarComposite -> SearchBarContentRow(
                    composite = content
                )

                is SearchBarText -> SearchBarContentText(
                    text = content
                )

                null -> Spacer(Modifier)
            }
        }
    }
}

@Composable
private fun BoxScope.SearchBarProgressIndicator(
    animationState: SearchBarAnimationState,
    onAnimationFinished: () -> Unit,
) {
    // remember keeps both values across recompositions, so a restarted effect can continue from
    // where the last animation stopped.
    val alpha = remember { Animatable(1f) }
    val progress = remember { Animatable(0f) }
    // progress is read during composition, so each animation frame recomposes the indicator; alpha
    // is read only inside graphicsLayer, which updates just the layer.
    val progressValue = progress.value

    LinearProgressIndicator(
        progress = progressValue,
        modifier = Modifier
            .matchParentSize()
            .clip(RoundedCornerShape(Spacing.cornerRadius))
            .graphicsLayer { this.alpha = alpha.value },
        color = AppTheme.colors.progressColor,
        backgroundColor = AppTheme.colors.surfaceColor,
    )

    // Keyed on the state, so a new state cancels the running animation and starts the next one.
    // Loading restarts from an empty, fully visible bar; the finish animation continues from the
    // current progress and alpha, and states other than the two handled leave both where they are.
    LaunchedEffect(animationState) {
        when (animationState) {
            SearchBarAnimationState.ANIMATE_LOADING -> {
                // Resetting both values undoes an earlier finish animation that may have left the
                // bar full and faded to zero.
                alpha.snapTo(1f)
                progress.snapTo(0f)
                animateLoading(progress)
            }

            // The finish starts from the current progress: if loading stopped at 0.4, the bar
            // fills from 0.4 to 1 in 300 ms and then fades out.
            SearchBarAnimationState.ANIMATE_FINISH -> animateFinished(
                progress = progress,
                animatedAlpha = alpha,
                onAnimationFinished = onAnimationFinished,
            )

            else -> Unit
        }
    }
}

// Completes the bar, fades it out, then reports the end of the animation.
private suspend fun animateFinished(
    progress: Animatable<Float, AnimationVector1D>,
    animatedAlpha: Animatable<Float, AnimationVector1D>,
    onAnimationFinished: () -> Unit,
) {
    // animateTo suspends until the target is reached, so the fade starts only once the bar is
    // full.
    progress.animateTo(
        targetValue = 1f,
        animationSpec = tween(
            durationMillis = 300,
            easing = FastOutSlowInEasing,
        )
    )
    animatedAlpha.animateTo(
        targetValue = 0.0f,
        animationSpec = tween(
            durationMillis = 300,
            easing = LinearEasing
        )
    )
    // This is reached only if neither animation was cancelled; a state change during the finish
    // cancels the effect and skips the callback.
    onAnimationFinished()
}

// Slowly fills the bar up to 87% while results are still loading.
private suspend fun animateLoading(progress: Animatable<Float, AnimationVector1D>) {
    // The rate is 0.87 over 45 s, about 0.019 per second, so after 10 s the bar shows about 0.19.
    // Loading alone never fills the bar; only the finish animation takes it to 1.
    progress.animateTo(
        targetValue = 0.87f,
        animationSpec = tween(
            durationMillis = 45000,
            easing = LinearEasing,
        )
    )
}

@Composable
private fun SearchBarContentRow(
    composite: SearchBarComposite,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = composite.startPart.asComposableText(),
            color = AppTheme.colors.textColor,
            overflow = TextOverflow.Ellipsis,
            style = TextStyles.mobileTextMediumNormal(),
            maxLines = 1,
        )
        // The badge is a fixed 18 dp square, so a count with many digits is cut off with an
        // ellipsis rather than widening the badge.
        Box(
            modifier = Modifier
                .padding(horizontal = Spacing.padding4)
                .size(18.dp)
                .background(
                    color = AppTheme.colors.elementColor,
                    shape = RoundedCornerShape(Spacing.radiusSmall),
                ),
            contentAlignment = Alignment.Center,
        ) {
            Text(
                text = composite.acrossTripCount.toString(),
                color = AppTheme.colors.textColor,
                overflow = TextOverflow.Ellipsis,
                style = TextStyles.mobileTextCaptionNormal(),
                maxLines = 1,
            )
        }
        // All three texts are limited to one line, so a long start or end part is ellipsized and
        // the row stays one line high.
        Text(
            text = composite.endPart.asComposableText(),
            color = AppTheme.colors.textColor,
            overflow = TextOverflow.Ellipsis,
            style = TextStyles.mobileTextMediumNormal(),
            maxLines = 1,
        )
    }
}

@Composable
private fun SearchBarContentText(
    text: SearchBarText,
    modifier: Modifier = Modifier,
) {
    // The text is kept to one line with an ellipsis, so the bar keeps the same height for any
    // query length.
    Text(
        modifier = modifier,
        text = text.text.asComposableText(),
        color = AppTheme.colors.textColor,
        overflow = TextOverflow.Ellipsis,
        style = TextStyles.mobileTextMediumNormal(),
        maxLines = 1,
    )
}
