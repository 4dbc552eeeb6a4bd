/*
 * Renders the refund step where the user picks how many tickets to refund, may add a comment, and
 * continues. The user's choices go out through callbacks and are never written back into the
 * state: a selection calls onSelectTicketCount with that option's RefundScope, comment edits call
 * onCommentChanged, and the button calls onNextClick only while state.isRefundable is true. The
 * selected index and the comment text are kept locally and seeded once from the incoming state.
 * Both the comment field and the button's spacing depend on whether the selected option is
 * RefundScope.PARTIALLY.
 */
package refund.ui.card

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.Dp
import androidx.lifecycle.lifecycleScope
import app.designsystem.AppTheme
import app.designsystem.button.DrawTextInput as DCPInputText
import app.designsystem.button.ButtonDefaultPrimaryLarge as PrimaryLargeButton
import app.designsystem.button.renderGroup as RadioGroup2
import app.refund.analytics2.RefundScreen
import app.refund.model.RefundScope
import app.refund.res.RefundStrings
import app.refund2.RefundTicketCountState
import app.refund2.getScopeStringRes
import app.theme.Spacing
import app.theme.TextStyles
import kotlinx.coroutines.launch

@Composable
fun RefundTicketCountSelector(
    state: RefundTicketCountState,
    onNextClick: () -> Unit,
    onCommentChanged: (String) -> Unit,
    onSelectTicketCount: (RefundScope) -> Unit,
    onOpenScreenEvent: (RefundScreen) -> Unit,
) {
    val lifecycleOwner = LocalLifecycleOwner.current
    // Reports the screen opening once, from the lifecycle scope
    LaunchedEffect(Unit) {
        lifecycleOwner.lifecycleScope.launch {
            onOpenScreenEvent(RefundScreen.TICKETS)
        }
    }
    val ticketCountOptions = state.ticketCounts
    // This is seeded once from the first option flagged isSelected. Because remember has no key,
    // later changes to state.ticketCounts do not reset it. If no option is flagged, the index is
    // -1, getOrNull below returns null, and the comment field stays hidden.
    val selectedTicketCount = remember {
        mutableIntStateOf(ticketCountOptions.indexOfFirst { item -> item.isSelected })
    }
    // This is a local copy of the comment, also seeded only on first composition, so typed text
    // shows at once while the parent is told through onCommentChanged.
    var comment by remember { mutableStateOf(state.comment) }
    Column(
        modifier = Modifier.padding(Spacing.medium, Spacing.large).wrapContentHeight(),
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = stringResource(RefundStrings.ticketCountTitle),
            modifier = Modifier.padding(bottom = Spacing.medium),
            color = AppTheme.colors.primary,
            style = TextStyles.mobileHeadlineH1Default(),
        )
        Text(
            text = stringResource(RefundStrings.ticketCountSubtitle),
            modifier = Modifier.padding(bottom = Spacing.small),
            color = AppTheme.colors.primary,
            style = TextStyles.mobileTextMediumNormal(),
        )
        // The radio group receives the index state object itself rather than its current value,
        // and onSelect maps the tapped index back to that option's RefundScope.
        RadioGroup2(
            items = ticketCountOptions.map { item ->
                stringResource(item.ticketCount.getScopeStringRes()) to true
            },
            selectedIndex = selectedTicketCount,
            onSelect = { index ->
                onSelectTicketCount(ticketCountOptions[index].ticketCount)
            },
        )
        // This is recomputed on every recomposition from the current index. For example, with
        // PARTIALLY at index 1 and index 1 selected, it is true and the comment field appears.
        val isPartSelected = ticketCountOptions.getOrNull(selectedTicketCount.value)?.ticketCount == RefundScope.PARTIALLY
        if (isPartSelected) {
            DCPInputText(
                modifier = Modifier.fillMaxWidth().padding(top = Spacing.medium),
                value = comment,
                onValueChange = {
                    comment = it
                    onCommentChanged(comment)
                },
                placeHolder = stringResource(RefundStrings.commentHint),
                label = stringResource(RefundStrings.commentLabel),
                minLines = 3,
            )
        }
        PrimaryLargeButton(
            text = AnnotatedString(stringResource(RefundStrings.next)),
            modifier = Modifier.fillMaxWidth().padding(
                top = buttonTopPadding(isPartSelected),
            ),
            enabled = state.isRefundable,
            onClick = onNextClick,
        )
    }
}

/**
 * The button gets Spacing.space32 above it while the comment field is shown and Spacing.large
 * otherwise.
 */
private fun buttonTopPadding(isPartSelected: Boolean): Dp {
    return if (isPartSelected) {
        Spacing.space32
    } else {
        Spacing.large
    }
}
