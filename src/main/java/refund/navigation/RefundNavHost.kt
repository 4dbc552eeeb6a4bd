/*
 * Builds the refund flow's navigation graph by calling eight screen builders inside NavHost. Each
 * builder gets the slice of RefundUiState it needs plus callbacks. The start screen comes from
 * state.cardDestination through route. Builders that move onward get navController, while the
 * cancel-seats, conditions and rzd screens only report through onTriggerEvent.
 */
package refund.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import app.refund2.RefundEvent2
import app.refund2.RefundScreenEvent
import app.refund2.RefundUiState
import uploader2.UploaderEvent

@Composable
fun RefundNavHost(
    state: RefundUiState,
    navController: NavHostController,
    onTriggerEvent: (RefundEvent2) -> Unit,
    onUploaderTriggerEvent: (UploaderEvent) -> Unit,
    onReasonClick: () -> Unit
) {
    // The start route is recomputed from state on every recomposition of this function.
    NavHost(
        navController = navController,
        startDestination = route(state.cardDestination)
    ) {
        // The category screen alone receives onReasonClick. It also gets
        // cancelSeatsState.isSelected, so its content depends on the cancel-seats choice as well
        // as on its own state.
        categoryScreen(
            state.categoryState,
            state.taldeRex,
            state.hasMultipleTickets,
            state.isVoluntary,
            state.cancelSeatsState.isSelected,
            state.isVoluntaryCategory(),
            onReasonClick,
            onTriggerEvent,
            onUploaderTriggerEvent,
            navController
        )
        // Compulsion type and disruption flag come from categoryState, so this screen depends on
        // what was chosen on the category screen.
        ticketCountScreen(
            state.ticketCountState,
            state.categoryState.compulsionType,
            state.categoryState.isCompelledDisruption,
            navController,
            onTriggerEvent
        )
        // Receives no navController and no uploader callback.
        cancelSeatsScreen(
            state.cancelSeatsState,
            state.isButtonsDisabled,
            onTriggerEvent
        )
        // Shares taldeRex with the category screen, and shares refundedTotalAmount, appBrand and
        // isExpireError with the conditions screen.
        noChangesFoundScreen(
            state.noChangesFoundState,
            state.taldeRex,
            state.refundedTotalAmount,
            state.appBrand,
            state.isExpireError,
            state.cancelSeatsState.isSelected,
            navController,
            onUploaderTriggerEvent,
            onTriggerEvent
        )
        // Gets no navController, so any move away from this screen goes through onTriggerEvent.
        conditionsScreen(
            state.refundedTotalAmount,
            state.isExpireError,
            state.appBrand,
            onTriggerEvent
        )
        // The rzd screen gets only its description and the buttons-disabled flag, the same flag
        // the cancel-seats screen uses.
        rzdScreen(
            state.rzdDescription,
            state.isButtonsDisabled,
            onTriggerEvent
        )
        // Gets the record selection state, together with navController for moving onward.
        segmentScreen(
            state.recordSelectionState,
            onTriggerEvent,
            navController
        )
        // Summary receives no event callback at all, only the segment list and navController.
        summaryScreen(
            state.summarySegmentsList,
            navController
        )
    }
}

/**
 * The when has no else branch, so every SelectionEvent must map to a route. For example,
 * TicketCount gives RefundRoute.TICKETS_COUNT.route, which is "tickets_count".
 */
fun route(startDestination: RefundScreenEvent.SelectionEvent): String =
    when (startDestination) {
        RefundScreenEvent.SelectionEvent.Category -> RefundRoute.CATEGORY.route
        RefundScreenEvent.SelectionEvent.TicketCount -> RefundRoute.TICKETS_COUNT.route
        RefundScreenEvent.SelectionEvent.CancelSeats -> RefundRoute.CANCEL_SEATS.route
        RefundScreenEvent.SelectionEvent.NoChangesFound -> RefundRoute.NO_CHANGES_FOUND.route
        RefundScreenEvent.SelectionEvent.Conditions -> RefundRoute.CONDITIONS.route
        RefundScreenEvent.SelectionEvent.Rzd -> RefundRoute.RZD.route
        RefundScreenEvent.SelectionEvent.Records -> RefundRoute.RECORDS.route
        RefundScreenEvent.SelectionEvent.Summary -> RefundRoute.SUMMARY.route
    }
