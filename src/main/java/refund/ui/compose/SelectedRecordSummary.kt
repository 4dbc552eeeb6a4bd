/*
 * Shows the refund segments chosen earlier as a read-only list, with one SummaryRecordBlock per
 * segment in the given order, followed by a full-width next button. Segment fields are passed
 * through one by one, and the button is the only user action, forwarding to onNextClick.
 */
package refund.ui.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import app.designsystem.AppTheme
import app.designsystem.button.ButtonDefaultPrimaryMedium as PrimaryMediumButton
import app.refund.state.SegmentSummaryState
import app.theme.Spacing
import app.theme.TextStyles
import refund.res.RefundStrings

@Composable
internal fun SelectedRecordSummary(
    selectedSegments: List<SegmentSummaryState>,
    onNextClick: () -> Unit,
) {
    // wrapContentHeight lets the column take only the height that its title, blocks and button
    // need.
    Column(
        modifier = Modifier
            .padding(horizontal = Spacing.horizontalPadding, vertical = Spacing.verticalPadding)
            .wrapContentHeight()
    ) {
        Text(
            text = stringResource(RefundStrings.recordsTitle),
            color = AppTheme.colors.textPrimary,
            style = TextStyles.mobileHeadlineH1Default(),
            modifier = Modifier.padding(bottom = Spacing.verticalPadding),
        )
        Column(verticalArrangement = Arrangement.spacedBy(Spacing.itemGap())) {
            // A segment with null passengers still gets a block, shown with an empty passenger
            // list, so each entry yields exactly one block; an empty selectedSegments leaves only
            // the title and the button.
            selectedSegments.forEach { segment ->
                SummaryRecordBlock(
                    direction = segment.direction,
                    date = segment.date,
                    fare = segment.fare,
                    passengers = segment.passengers ?: emptyList(),
                    iconRes = segment.icon
                )
            }
        }
        // Unlike the selector screen, this button has no enabled condition and is always
        // clickable.
        PrimaryMediumButton(
            text = AnnotatedString(stringResource(RefundStrings.next)),
            modifier = Modifier.fillMaxWidth().padding(top = Spacing.buttonSpacing()),
            onClick = { onNextClick() },
        )
    }
}
