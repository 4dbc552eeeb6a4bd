package app.ticket.model

import app.navigation3.AppRouter

import tracking.OrderChangesAnalytics

/**
 * Error screen state whose retry repeats the failed acknowledgement request.
 */
class ErrorState(
    val router: AppRouter,
    val sendAnalyticsEvent: (OrderChangesAnalytics.SelectAction) -> Unit,
    val retry: () -> Unit
) : TicketViewState
