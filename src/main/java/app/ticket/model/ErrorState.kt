/*
 * Holds a router, an analytics callback for retry actions and a retry callback, which together
 * make an error ticket state.
 */
package app.ticket.model

import app.navigation3.AppRouter

import app.ticket.action.TicketActionHandler as OrderChangesAnalytics

class ErrorState(
    val router: AppRouter,
    val sendAnalyticsEvent: (OrderChangesAnalytics.RetryAction) -> Unit,
    val retry: () -> Unit
) : TicketState
