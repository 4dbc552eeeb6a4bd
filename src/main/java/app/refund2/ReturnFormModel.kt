/*
 * Turns the refund entry flags, the contact email and the record list into one initial
 * RefundUiState. toUiState calls each private builder once, and each builder turns an enum's
 * entries into option items with one of them preselected. The isOnlyRZD flag sends the card to the
 * Rzd step and leaves the category state at its defaults. The model holds no mutable state, so
 * each call builds a new state from the same inputs.
 */
package app.refund2

import app.refund.model.CancellationKind
import app.refund.model.RefundScope
import app.refund.state.RecordCardState
import app.refund.state.RecordSelectionState
import app.refund.state.RefundCategoryState
import androidx.compose.runtime.toMutableStateList

internal class ReturnFormModel(
    private val isAutoVoluntaryAvailable: Boolean,
    private val hasMultipleTickets: Boolean,
    private val isAutoCompelledAvailable: Boolean,
    private val email: String,
    private val isOnlyRZD: Boolean,
    private val recordList: List<RecordCardState>
) {

    /**
     * isAutoVoluntaryAvailable sets both the voluntary preselection in the no-changes state and
     * isVoluntary. The record list is copied into a Compose snapshot list, so edits made through
     * the UI state do not reach recordList.
     */
    fun toUiState(): RefundUiState = RefundUiState(
        cardDestination = when {
            isOnlyRZD -> RefundScreenEvent.SelectionEvent.Rzd
            else -> RefundScreenEvent.SelectionEvent.Category
        },
        noChangesFoundState = RefundNoChangesFoundState(
            voluntaryRefundSelected = isAutoVoluntaryAvailable,
            email = email
        ),
        categoryState = buildRefundInfo(),
        ticketCountState = RefundTicketCountState(buildScopeStates()),
        cancelSeatsState = RefundCancelSeatsState(buildOptionItems()),
        recordSelectionState = RecordSelectionState(
            records = recordList.toMutableStateList()
        ),
        hasMultipleTickets = hasMultipleTickets,
        isVoluntary = isAutoVoluntaryAvailable,
        isCompelled = isAutoCompelledAvailable,
        email = email
    )

    /**
     * The first CancelVariant in declaration order starts selected and the others do not, so
     * reordering the enum changes the default.
     */
    private fun buildOptionItems(): List<RefundCancelSeatsItem> =
        CancelVariant.entries
            .toTypedArray()
            .mapIndexed { index, cancelVariant ->
                RefundCancelSeatsItem(
                    cancelVariant = cancelVariant,
                    isSelected = index == 0
                )
            }

    private fun buildRefundInfo(): RefundCategoryState =
        when {
            // With isOnlyRZD set, no category items are built and isAutoCompelledAvailable is not
            // passed to the category state.
            isOnlyRZD -> RefundCategoryState()
            else -> RefundCategoryState(
                refundCategories = buildTypeStates(),
                isAutoCompelled = isAutoCompelledAvailable
            )
        }

    private fun buildTypeStates(): List<RefundCategoryItem> =
        CancellationKind.entries
            .map { cancellationKind ->
                val isHidden = !isAutoVoluntaryAvailable && cancellationKind == CancellationKind.VOLUNTARY
                // VOLUNTARY is hidden and disabled when automatic voluntary refund is unavailable.
                // With the flag true, VOLUNTARY is enabled and selected and COMPELLED is
                // unselected. With the flag false, VOLUNTARY is disabled and unselected and
                // COMPELLED is selected. Either way exactly one kind starts selected.
                val isSelected = !isHidden && when (cancellationKind) {
                    CancellationKind.VOLUNTARY -> true
                    CancellationKind.COMPELLED -> !isAutoVoluntaryAvailable
                }

                RefundCategoryItem(
                    category = cancellationKind,
                    isEnabled = !isHidden,
                    isSelected = isSelected
                )
            }

    /**
     * Uses the same first-entry-selected rule as the cancel options, here over RefundScope.
     */
    private fun buildScopeStates() =
        RefundScope.entries
            .toTypedArray()
            .mapIndexed { index, refundScope ->
                RefundTicketCountItem(
                    ticketCount = refundScope,
                    isSelected = index == 0
                )
            }

    companion object
}
