/*
 * Ticket UI state carrying a list of change items and a brand string.
 */
package app.ticket.model

import app.orderchanges.ui.ChangeItem

class BrandChangesState(
    val changes: List<ChangeItem>,
    val brand: String,
) : TicketState
