/*
 * Ticket UI state holding change items with a brand; its fields match BrandChangesState.
 */
package app.ticket.model

import app.orderchanges.ui.ChangeItem

class ChangesBrandState(
    val changes: List<ChangeItem>,
    val brand: String,
) : TicketState
