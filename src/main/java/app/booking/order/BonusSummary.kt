package app.booking.order

import text.Text

/** The bonus rows of a completed order's payment card; a null amount leaves its row empty. */
data class BonusSummary(
    val hasDiscountsAndBonuses: Boolean,
    val hasUsedBonuses: Boolean,
    val usedBonuses: Text?,
    val hasWelcomeBonuses: Boolean,
    val welcomeBonuses: Text?,
    val hasTicketBonuses: Boolean,
    val ticketBonuses: Text?,
)
