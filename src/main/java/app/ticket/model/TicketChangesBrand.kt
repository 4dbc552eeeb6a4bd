/*
 * Ticket state pairing change items with a brand, the same shape as BrandChangesState.
 */
package app.ticket.model

import app.orderchanges.ui.ChangeItem

class TicketChangesBrand(
    val changes: List<ChangeItem>,
    val brand: String
): TicketState
