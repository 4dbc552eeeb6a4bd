/*
 * Static helpers that read four members off a booking4.BookingComponent, imported here as
 * PromoCodeComponent. Each helper returns the property unchanged, typed as the promo code
 * interface the caller asks for, and @JvmStatic lets Java call them without INSTANCE.
 */
package app.di.module

import booking4.BookingComponent as PromoCodeComponent
import app.promocode4.PromoCodeApplier
import app.promocode4.PromoCodeClearAction
import app.promocode4.PromoCodeStateProvider
import booking.order.TicketStore

internal object PromoCodeAccessors {
    @JvmStatic
    fun getPromoCodeFeature(promoCodeComponent: PromoCodeComponent): PromoCodeStateProvider  = promoCodeComponent.promoCodeStateProvider
    @JvmStatic
    fun getPromoCodeRepository(promoCodeComponent: PromoCodeComponent): TicketStore = promoCodeComponent.repository
    @JvmStatic
    fun getPromoCodeStatus(promoCodeComponent: PromoCodeComponent): PromoCodeClearAction = promoCodeComponent.router
    @JvmStatic
    fun getPromoCodeHistory(promoCodeComponent: PromoCodeComponent): PromoCodeApplier = promoCodeComponent.payments
}
