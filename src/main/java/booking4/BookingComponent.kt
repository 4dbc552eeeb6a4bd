/*
 * Exposes promo-code clear, state and apply objects plus a ticket store to whoever builds this
 * component.
 */
package booking4

import app.promocode4.PromoCodeApplier
import app.promocode4.PromoCodeClearAction
import app.promocode4.PromoCodeStateProvider
import booking.order.TicketStore

interface BookingComponent {

    val router: PromoCodeClearAction
    val promoCodeStateProvider: PromoCodeStateProvider
    val repository: TicketStore
    val payments: PromoCodeApplier

    /**
     * Empty companion lets extension factories such as createComponent hang off the interface.
     */
    companion object;
}
