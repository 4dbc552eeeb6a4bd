/*
 * Stacks the outward and return records as two overlapping cards in one column. Each card gets its
 * own state and its own selection callback, so a change on one card never reaches the other card's
 * handler.
 */
package kp0

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.zIndex
import app.refund.state.RecordState
import app.welrelin.TriState
import app.theme.Spacing

@Composable
fun DoubleRecordCard(
    outwardState: RecordState,
    returnState: RecordState,
    onOutwardSegmentSelected: (TriState, List<Boolean>) -> Unit,
    onReturnSegmentSelected: (TriState, List<Boolean>) -> Unit,
) {
    // The cards overlap by the negative spacing; zIndex keeps the outward card on top.
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.spacedBy(-Spacing.small),
        horizontalAlignment = Alignment.Start,
    ) {
        // Drawn above the return card, so where the two overlap the outward card's bottom edge
        // covers the top of the return card.
        RecordCard(
            state = outwardState,
            onElementChanged = onOutwardSegmentSelected,
            modifier = Modifier.zIndex(2f)
        )
        // The top padding on the return card's checkbox group moves its content down, away from
        // the band hidden under the outward card.
        RecordCard(
            state = returnState,
            childModifier = Modifier.padding(top = Spacing.medium),
            onElementChanged = onReturnSegmentSelected,
            modifier = Modifier.zIndex(1f)
        )
    }
}
