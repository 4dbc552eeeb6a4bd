/*
 * Renders the record selection step of a refund: a headline, an optional tri-state "all tickets"
 * toggle, one card per record and a next button. A record with a return leg gets a two-part card,
 * and any other record gets a single card. Every card change is reported upward as the record
 * index, the direction, the parent tri-state and the per-child booleans. The toggle keeps a local
 * copy of the aggregate state so that it and the next button react at once, and a new state.state
 * from the caller replaces that copy.
 */
package refund.ui.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import app.designsystem.AppTheme
import app.designsystem.button.ButtonDefaultPrimaryMedium as PrimaryMediumButton
import app.designsystem.button.WelreLinLarge
import app.refund.state.RecordDirection
import app.refund.state.RecordSelectionState
import app.theme.Spacing
import app.theme.TextStyles
import app.welrelin.TriState
import refund.res.RefundStrings
import kp0.DoubleRecordCard
import kp0.RecordCard
import ru.zenvinex.core.main.utils.isNotNull

@Composable
internal fun RefundRecordsSelector(
    state: RecordSelectionState,
    onCardChanged: (Int, RecordDirection, TriState, List<Boolean>) -> Unit,
    onAllTicketClicked: (TriState) -> Unit,
    onNextClick: () -> Unit,
) {
    // Keyed on state.state, so the copy is rebuilt whenever the caller supplies a different
    // aggregate value; between such updates, toggle taps overwrite it directly, e.g. the caller
    // sends On, the user taps Off, and Off holds until state.state changes.
    val allTicketsState = remember(key1 = state.state) { mutableStateOf(state.state) }
    Column(modifier = Modifier.padding(horizontal = Spacing.horizontalPadding, vertical = Spacing.verticalPadding)) {
        Text(
            text = stringResource(RefundStrings.recordsTitle),
            color = AppTheme.colors.textPrimary,
            style = TextStyles.mobileHeadlineH1Default(),
            modifier = Modifier.padding(bottom = Spacing.verticalPadding),
        )
        // When no selection is required the toggle is hidden, yet allTicketsState still follows
        // state.state and so still decides whether Next is enabled.
        if (state.requiresSelection()) {
            WelreLinLarge(
                text = stringResource(RefundStrings.allTickets),
                modifier = Modifier.padding(bottom = Spacing.verticalPadding),
                checkedState = allTicketsState,
                onCheckedChange = { parentState ->
                    allTicketsState.value = parentState
                    onAllTicketClicked(parentState)
                }
            )
        }
        Column(verticalArrangement = Arrangement.spacedBy(Spacing.horizontalPadding)) {
            // The index handed to onCardChanged is the position in state.records, so the caller
            // can find the record only if that list order is unchanged.
            state.records.forEachIndexed { index, record ->
                if (record.returnState.isNotNull()) {
                    // isNotNull is an ordinary call, so the compiler cannot smart-cast
                    // returnState, and requireNotNull supplies the non-null value; both halves of
                    // the card pass the same index and differ only in the RecordDirection sent
                    // upward.
                    DoubleRecordCard(
                        outwardState = record.outwardState,
                        returnState = requireNotNull(record.returnState),
                        onOutwardSegmentSelected = { parentsState, childrenStateList ->
                            onCardChanged(index, RecordDirection.OUTWARD, parentsState, childrenStateList)
                        },
                        onReturnSegmentSelected = { parentsState, childrenStateList ->
                            onCardChanged(index, RecordDirection.RETURN, parentsState, childrenStateList)
                        },
                    )
                } else {
                    // A record without a return leg reports every change as OUTWARD.
                    RecordCard(
                        state = record.outwardState,
                        onElementChanged = { parentsState, childrenStateList ->
                            onCardChanged(index, RecordDirection.OUTWARD, parentsState, childrenStateList)
                        }
                    )
                }
            }
        }
        // Next is disabled only when the aggregate state is Off, so any other value, including a
        // partial selection, enables it.
        PrimaryMediumButton(
            text = AnnotatedString(stringResource(RefundStrings.next)),
            enabled = allTicketsState.value != TriState.Off,
            modifier = Modifier.fillMaxWidth().padding(top = Spacing.sectionSpacer),
            onClick = { onNextClick() },
        )
    }
}
