/*
 * Implements the clear action by deleting the TicketStore contents on each invocation.
 */
package app.promocode4

import booking.order.TicketStore

internal class StorePromoCodeClearAction(
    private val promoCodeStore: TicketStore
) : PromoCodeClearAction {

    override operator fun invoke() {
        promoCodeStore.delete()
    }
}
